/*
 * Shows recorded voice clips as rows whose width grows with clip length. Tapping a row plays the
 * file at the item's uri through the shared AudioPlayManager. Tapping the clip that is already
 * playing stops it instead. Playback callbacks switch the row's play icon between an animation and
 * a still image. Delete taps go to the adapter's item-child click listener.
 */
package com.cyvano.aries.module.fragment.main.study.adapter

import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.aries.common.util.DensityUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.utils.audio.AudioInfo
import io.rong.imkit.manager.AudioPlayManager
import io.rong.imkit.manager.IAudioPlayListener
import java.io.File

/**
 * 语音布局
 */
class NoteVoiceAdapter(val maxWidth: Int) : BaseQuickAdapter<AudioInfo, BaseViewHolder>(R.layout.item_note_voice) {
    override fun convert(helper: BaseViewHolder, item: AudioInfo?) {
        val llPlay = helper.getView<ConstraintLayout>(R.id.root)
        val ivPlay = helper.getView<ImageView>(R.id.iv_play)
        val tvSecond = helper.getView<TextView>(R.id.tv_duration)
        helper.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val file = File(item?.uri)
                val uri = Uri.fromFile(file)
                playVoice(uri, ivPlay)
            }
        })
        helper.setGone(R.id.iv_del, true)
        helper.addOnClickListener(R.id.iv_del)
        // The duration is shown followed by a double-prime sign.
        tvSecond.setText(item?.duration.toString() + '\u2033')
        val parmas = llPlay.getLayoutParams()
        // Integer division adds 40 px for each full 10 units of duration to a 100 dp base, capped
        // at maxWidth. For example, a duration of 25 adds 80 px.
        parmas.width = Math.min(DensityUtil.dip2px(100f) + item!!.duration / 10 * 40, maxWidth)
    }


    private fun playVoice(uri: Uri?, ivPlay: ImageView?) {
        val playManager = AudioPlayManager.getInstance()
        if (playManager.isPlaying) {
            // If the same clip is playing, the tap acts as stop. Otherwise the running clip is
            // stopped before the new one starts.
            if (playManager.playingUri == uri) {
                AudioPlayManager.getInstance().stopPlay()
                return
            } else {
                AudioPlayManager.getInstance().stopPlay()
            }
        }
        // Playback is started with the base context taken from the adapter's context, so mContext
        // must be a ContextThemeWrapper or this cast throws.
        playManager.startPlay((mContext as ContextThemeWrapper).getBaseContext(), uri, object : IAudioPlayListener {
            override fun onStart(uri: Uri?) {
                val drawable = mContext.getResources().getDrawable(R.drawable.note_voice_play) as AnimationDrawable
                ivPlay?.setImageDrawable(drawable)
                drawable?.start()
            }

            override fun onStop(uri: Uri?) {
                ivPlay?.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.voice_play3))
            }

            override fun onComplete(uri: Uri?) {
                ivPlay?.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.voice_play3))
            }
        })
    }
}
