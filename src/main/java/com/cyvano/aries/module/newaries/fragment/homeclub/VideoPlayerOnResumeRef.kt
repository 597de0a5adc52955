/*
 * Acts as a bound mutable reference to the fragment's videoPlayer property, described by name and
 * JVM getter signature. Reads and writes go straight through to the fragment held as the bound
 * receiver.
 */
package com.cyvano.aries.module.newaries.fragment.homeclub

import com.aries.videoplayer.widget.AriesVideoView
import kotlin.jvm.internal.MutablePropertyReference0Impl

/** Bound reference to [ClubStudyTogetherFragment.videoPlayer] used in onResume. */
internal class VideoPlayerOnResumeRef(fragment: ClubStudyTogetherFragment) :
    MutablePropertyReference0Impl(
        fragment,
        ClubStudyTogetherFragment::class.java,
        "videoPlayer",
        "getVideoPlayer()Lcom/aries/videoplayer/widget/AriesVideoView;",
        0,
    ) {
    override fun get() = (boundReceiver as ClubStudyTogetherFragment).videoPlayer
    /**
     * A value that is not an AriesVideoView makes the cast throw instead of being stored.
     */
    override fun set(value: Any?) { (boundReceiver as ClubStudyTogetherFragment).videoPlayer = value as AriesVideoView }
}
