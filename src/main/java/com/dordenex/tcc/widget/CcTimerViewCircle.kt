/*
 * Drives a countdown ring from a single ValueAnimator. start builds the animator, and each frame
 * stores the animated fraction and invalidates. onDraw turns that fraction into both the arc sweep
 * and the text. The text shows longTime scaled by the ratio of the current fraction to
 * startFraction. stopAnim runs before each start, in stop and on detach, so an earlier animator
 * never keeps updating.
 */
package com.dordenex.tcc.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import com.aries.common.util.DateUtils
import com.dordenex.applib.util.ConvertUtils

/**
 * Teacher's countdown: a ring whose arc is the share of the whole time still left, with the
 * remaining time in its centre. start(longTime, progress) takes the remaining seconds and that
 * share as a percentage (100 for a fresh timer); both run down to 0 together.
 */
class CcTimerViewCircle @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    private var longTime: Int = 0
    /**
     * The filled share of the ring at start, from 0 to 1. getRemainTime divides by it, so 0 is
     * guarded there.
     */
    private var startFraction: Float = 1f
    private var mAnimatedValue: Float = 1f
    private var valueAnimator: ValueAnimator? = null
    private val ringWidth = ConvertUtils.dp2px(6f).toFloat()
    private val ringBounds = RectF()

    private val paintBack: Paint by lazy {
        Paint().apply {
            color = Color.parseColor("#94000000")
            isAntiAlias = true
        }
    }

    private val paintRing: Paint by lazy {
        Paint().apply {
            color = Color.parseColor("#FFA421")
            style = Paint.Style.STROKE
            strokeWidth = ringWidth
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
        }
    }

    private val paintText: Paint by lazy {
        Paint().apply {
            color = Color.WHITE
            textSize = ConvertUtils.sp2px(20f).toFloat()
            textAlign = Paint.Align.CENTER
            isAntiAlias = true
            typeface = Typeface.SANS_SERIF
        }
    }

    fun start(longTime: Int, progress: Int) {
        stopAnim()
        this.longTime = longTime
        // Example: progress 150 is clamped to 100 and gives 1.0, and progress 40 gives 0.4.
        startFraction = progress.coerceIn(0, 100) / 100f
        mAnimatedValue = startFraction
        visibility = View.VISIBLE
        // With no seconds left nothing animates, and a single redraw shows the static state.
        if (longTime > 0) {
            valueAnimator = ValueAnimator.ofFloat(startFraction, 0f).apply {
                // The animator spans the whole remaining time, so the arc and the text reach 0
                // together.
                duration = longTime * 1000L
                interpolator = LinearInterpolator()
                addUpdateListener { animation ->
                    mAnimatedValue = animation.animatedValue as Float
                    invalidate()
                }
                start()
            }
        } else {
            invalidate()
        }
    }

    /**
     * Nothing here resumes the animator. A later start cancels it and builds a new one.
     */
    fun pause() {
        valueAnimator?.pause()
    }

    fun stop() {
        stopAnim()
        mAnimatedValue = 0f
        visibility = View.INVISIBLE
    }

    private fun stopAnim() {
        valueAnimator?.cancel()
        valueAnimator = null
    }

    /** Seconds still to run, as the text shows them. */
    fun getRemainTime(): Long = if (startFraction <= 0f) 0L else (longTime * mAnimatedValue / startFraction).toLong()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The ring fits the smaller side and is centred. The half-stroke inset keeps the stroke
        // inside the view. Example: for 200x300, size is 200 and top is 50 + ringWidth/2.
        val size = Math.min(w, h).toFloat()
        val left = (w - size) / 2 + ringWidth / 2
        val top = (h - size) / 2 + ringWidth / 2
        ringBounds.set(left, top, left + size - ringWidth, top + size - ringWidth)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawOval(ringBounds, paintBack)
        // -90 starts the arc at twelve o'clock. A fraction of 0.25 sweeps a quarter clockwise.
        canvas.drawArc(ringBounds, -90f, 360f * mAnimatedValue, false, paintRing)
        val fontMetrics: Paint.FontMetrics = paintText.fontMetrics
        // Example: longTime 60, startFraction 0.5 and fraction 0.25 give 30 seconds. The offset of
        // half of top plus bottom centres the text vertically.
        canvas.drawText(DateUtils.time2mmss(getRemainTime()), ringBounds.centerX(), ringBounds.centerY() - fontMetrics.top / 2 - fontMetrics.bottom / 2, paintText)
    }

    /**
     * Cancelling here stops update callbacks from invalidating a detached view.
     */
    override fun onDetachedFromWindow() {
        stopAnim()
        super.onDetachedFromWindow()
    }
}
