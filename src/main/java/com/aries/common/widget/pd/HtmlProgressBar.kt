/*
 * Animates a ProgressBar toward target values instead of jumping to them. updateProgress stores
 * the target, raises values from 1 to 69 to 70, shows the bar and starts a run unless one is
 * active. Each run reuses one ValueAnimator with a decelerating curve. When a run ends at 100 the
 * bar fades out and resets; otherwise the end listener may start another run toward the latest
 * target.
 */
package com.aries.common.widget.pd

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ProgressBar

class HtmlProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0) : ProgressBar(context, attrs, defStyleAttr) {

    private var valueAnimator: ValueAnimator? = null
    /**
     * -1 means no pending target; progress is never below it, so animationProgress returns without
     * starting.
     */
    private var delayProgress = -1

    private fun animationProgress() {
        if (valueAnimator == null) {
            valueAnimator = ValueAnimator()
        }
        if (progress >= delayProgress) {
            return
        }
        valueAnimator?.setIntValues(progress, delayProgress)
        // Duration scales with distance at 500 ms per 70 steps, e.g. 30 to 100 gives 500*70/70 =
        // 500 ms, and 70 to 100 gives about 214 ms.
        var duration: Float = 500 * ((delayProgress - progress).toFloat() / 70)
        valueAnimator?.setDuration(duration.toLong())?.apply {
            interpolator = DecelerateInterpolator()
        }
        valueAnimator?.apply {
            // The animator is reused, so the listeners of the previous run are dropped first.
            removeAllListeners()
            removeAllUpdateListeners()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Targets set during a run are only stored, so the end re-checks: at 100 it
                    // hides once reached, otherwise it animates the remaining distance.
                    if (delayProgress == 100) {
                        if (progress == 100) {
                            hideProgress()
                        } else {
                            animationProgress()
                        }
                    } else if (delayProgress > 70) {
                        animationProgress()
                        delayProgress = -1
                    }
                }
            })
        }
        valueAnimator?.apply {
            addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animator: ValueAnimator) {
                    val animatedValue = animator.animatedValue
                    progress = animatedValue as Int
                }
            })
        }
        valueAnimator?.start()
    }

    fun updateProgress(currentProgress: Int) {
        delayProgress = currentProgress
        amendProgress()
        if (valueAnimator?.isRunning == true) {
            return
        }
        visibility = View.VISIBLE
        animationProgress()
    }

    private fun amendProgress() {
        // Example: a target of 20 becomes 70, while 0 and values of 70 and above stay as given.
        if (delayProgress in 1..69) {
            delayProgress = 70
        }
    }

    private fun hideProgress() {
        animate().alpha(0F).setDuration(500).setInterpolator(DecelerateInterpolator()).withEndAction {
            visibility = View.GONE
            // Ready for the next load: opaque again and starting from zero.
            alpha = 1F
            progress = 0
        }.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the animator so its listeners no longer set progress after the view leaves the
        // window.
        valueAnimator?.cancel()
    }
}
