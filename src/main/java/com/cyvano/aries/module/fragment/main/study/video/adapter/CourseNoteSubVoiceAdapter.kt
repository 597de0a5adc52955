/*
 * Shows each voice attachment of a note as a row whose width grows with the clip's duration, and
 * toggles playback through the shared AudioPlayManagerPro when a row is tapped. convert fills the
 * duration label and width and registers the delete icon as a child click for the adapter's
 * child-click listener. playVoice checks the manager's current state before starting, and its
 * listener swaps the play icon between an animation and a still frame.
 */
package com.cyvano.aries.module.fragment.main.study.video.adapter

import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.aries.common.bean.note.CourseNoteSubList
import com.aries.common.util.DensityUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.utils.audio.AudioPlayManagerPro

import io.rong.imkit.manager.IAudioPlayListener

import kotlin.math.min

class CourseNoteSubVoiceAdapter :
        BaseQuickAdapter<CourseNoteSubList.CourseNoteSubInfo.AttachmentInfo, BaseViewHolder>(
                R.layout.item_note_voice_blue) {
    override fun convert(helper: BaseViewHolder,
                         attachment: CourseNoteSubList.CourseNoteSubInfo.AttachmentInfo?) {
        val rootView = helper.getView<ConstraintLayout>(R.id.root)
        val ivPlay = helper.getView<ImageView>(R.id.iv_play)
        val tvDuration = helper.getView<TextView>(R.id.tv_duration)
        helper.itemView.setOnClickListener {
            val uri = Uri.parse(attachment?.attachUrl!!)
            playVoice(uri, ivPlay)
        }
        helper.addOnClickListener(R.id.iv_del)
        tvDuration.text = "${attachment?.audioDuration}″"
        // Integer division steps the width every 10 units: an audioDuration of 25 gives 2, so the
        // width is dip2px(100f) plus 80, capped at dip2px(300f).
        rootView.layoutParams.width = min(DensityUtil.dip2px(300f), DensityUtil.dip2px(100f) + (attachment!!.audioDuration / 10) * 40)
    }

    private fun playVoice(uri: Uri, ivPlay: ImageView) {
        // Tapping the row that is playing only stops it; tapping another row stops the current
        // clip and then starts the new one.
        if (AudioPlayManagerPro.isPlaying) {
            if (AudioPlayManagerPro.playingUri == uri) {
                AudioPlayManagerPro.stopPlay()
                return
            } else {
                AudioPlayManagerPro.stopPlay()
            }
        }
        AudioPlayManagerPro.startPlay(mContext, uri, object : IAudioPlayListener {
            override fun onStart(uri: Uri?) {
                val animation = mContext!!.resources.getDrawable(R.drawable.note_voice_play_white) as AnimationDrawable
                ivPlay.setImageDrawable(animation)
                animation.start()
            }

            // Both completion and stop restore the still icon, so the animation ends whichever way
            // playback ends.
            override fun onComplete(uri: Uri?) {
                ivPlay.setImageDrawable(mContext!!.resources.getDrawable(R.mipmap.voice_whiteplay3))
            }

            override fun onStop(uri: Uri?) {
                ivPlay.setImageDrawable(mContext!!.resources.getDrawable(R.mipmap.voice_whiteplay3))
            }
        })
    }

}
