/*
 * Shows each voice attachment of a student note as a bar whose width grows with its duration;
 * tapping the bar toggles playback through the shared AudioPlayManagerPro. Playback state lives in
 * that manager, not in the adapter, so a tap on one row stops whatever other row was playing. The
 * listener passed to startPlay swaps the tapped row's icon between an animation and a still image.
 */
package com.cyvano.aries.module.newaries.adapter.home_course

import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.aries.common.bean.CurrentPublicIdeaData
import com.aries.common.util.DensityUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.utils.audio.AudioPlayManagerPro
import io.rong.imkit.manager.IAudioPlayListener
import kotlin.math.min

//学员笔记语音item
class StudentsNoteVoiceAdapter (val maxWidth: Int) : BaseQuickAdapter<CurrentPublicIdeaData.CurrentPublicIdea.IdeaAttachmentBean, BaseViewHolder>(R.layout.item_note_voice){
    override fun convert(
        helper: BaseViewHolder,
        item: CurrentPublicIdeaData.CurrentPublicIdea.IdeaAttachmentBean
    ) {
        val root = helper.getView<ConstraintLayout>(R.id.root)
        val ivPlay = helper.getView<ImageView>(R.id.iv_play)
        val tvDuration = helper.getView<TextView>(R.id.tv_duration)
        root.setOnClickListener {
            val uri = Uri.parse(item.accessoryUrl)
            playVoice(uri, ivPlay)
        }
        tvDuration.text = item.duration.toString() + """″"""
        // Width is 100 dp in pixels plus 40 px for each whole ten units of duration, capped at
        // maxWidth; for duration 25, integer division gives 2, so 80 px is added.
        root.layoutParams.width = min(DensityUtil.dip2px(100f) + item.duration / 10 * 40, maxWidth)
    }

    private fun playVoice(uri: Uri, ivPlay: ImageView) {
        // A tap on the uri that is already playing only stops it; any other uri stops the current
        // one first and then starts.
        if (AudioPlayManagerPro.isPlaying) {
            if (uri == AudioPlayManagerPro.playingUri) {
                AudioPlayManagerPro.stopPlay()
                return
            } else
                AudioPlayManagerPro.stopPlay()
        }
        AudioPlayManagerPro.startPlay(mContext, uri, object : IAudioPlayListener {
            override fun onStart(uri: Uri?) {
                val drawable = mContext.resources
                    .getDrawable(R.drawable.note_voice_play) as AnimationDrawable
                ivPlay.setImageDrawable(drawable)
                drawable.start()
            }

            override fun onStop(uri: Uri?) {
                ivPlay.setImageDrawable(mContext.resources.getDrawable(R.mipmap.voice_play3))
            }

            override fun onComplete(uri: Uri?) {
                ivPlay.setImageDrawable(mContext.resources.getDrawable(R.mipmap.voice_play3))
            }
        })
    }

}
