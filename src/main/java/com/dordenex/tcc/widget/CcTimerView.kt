/*
 * Draws a countdown as centered white text over a translucent rounded box. start stores the total
 * and shows the view. A linear ValueAnimator then runs a fraction from 1 to 0, and it is posted to
 * run later if the view has no size yet. Each frame stores the fraction in mAnimatedValue and
 * redraws, and onDraw formats longTime times that fraction. stop cancels the animator, sets the
 * fraction to 0 and hides the view.
 */
package com.dordenex.tcc.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator

import com.aries.common.util.DateUtils
import com.cyvano.aries.view.TouchViewHelper
import com.dordenex.applib.util.ConvertUtils

class CcTimerView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    /**
     * Total from start: times 1000 it gives the animation length in milliseconds, and times
     * mAnimatedValue it gives the shown value.
     */
    private var longTime: Int = 0
    private var valueAnimator: ValueAnimator? = null
    private var gradientDrawable: GradientDrawable = GradientDrawable()
    /**
     * Starts at 1, falls linearly to 0 while animating, and is set to 0 when an existing animator
     * is stopped.
     */
    private var mAnimatedValue: Float = 1.0f

    init {
        gradientDrawable.setColor(Color.parseColor("#94000000"))
        gradientDrawable.cornerRadius = ConvertUtils.dp2px(6f).toFloat()
        gradientDrawable.setStroke(ConvertUtils.dp2px(1f), Color.parseColor("#38999999"))

        // The listener removes itself on its first call, so the touch helper is attached once,
        // after the first layout.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                TouchViewHelper().attach(this@CcTimerView)
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    private val paintText: Paint by lazy {
        val paint = Paint()
        with(paint) {
            color = Color.WHITE
            textSize = ConvertUtils.sp2px(28f).toFloat()
            textAlign = Paint.Align.CENTER
            isAntiAlias = true
            typeface = Typeface.SANS_SERIF
        }
        paint
    }

    fun start(longTime: Int, progress: Int) {
        this.longTime = longTime
        visibility = View.VISIBLE
        // Width and height are 0 before the first layout, so the work is posted until the view has
        // been measured.
        if (width != 0 && height != 0) {
            setDataInner(longTime, progress)
        } else {
            post { setDataInner(longTime, progress) }
        }
    }

    private fun setDataInner(longTime: Int, progress: Int) {
        // A non-positive total starts no animator; the view only redraws with the fraction it
        // already holds.
        if (longTime > 0) {
            startAnim(longTime * 1000)
        } else {
            invalidate()
        }
    }

    private fun startAnim(time: Int) {
        stopAnim()
        startViewAnim(1f, 0f, time.toLong())
    }

    private fun startViewAnim(startF: Float, endF: Float, time: Long): ValueAnimator? {
        valueAnimator = ValueAnimator.ofFloat(startF, endF)
        valueAnimator?.duration = time
        valueAnimator?.interpolator = LinearInterpolator()
        valueAnimator?.repeatCount = 0
        valueAnimator?.repeatMode = ValueAnimator.RESTART

        valueAnimator?.addUpdateListener { animation ->
            mAnimatedValue = animation.animatedValue as Float
            // Example: start(90, p) runs for 90000 ms; halfway the fraction is 0.5, so the text
            // shows time2mmss(45).
            invalidate()
        }

        if (valueAnimator?.isRunning == false) {
            valueAnimator?.start()
        }
        return valueAnimator
    }

    fun stop() {
        stopAnim()
        visibility = View.INVISIBLE
    }

    private fun stopAnim() {
        if (valueAnimator != null) {
            clearAnimation()
            valueAnimator!!.repeatCount = 0
            valueAnimator!!.cancel()
            mAnimatedValue = 0f
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The background draws only inside these bounds, so they must follow the view size for it
        // to fill the view.
        gradientDrawable.setBounds(0, 0, w, h)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawContentBg(canvas)
        drawText(canvas)
    }

    private fun drawContentBg(canvas: Canvas) {
        gradientDrawable.draw(canvas)
    }

    private fun drawText(canvas: Canvas?) {
        val fontMetrics: Paint.FontMetrics = paintText.fontMetrics
        // Baseline equals center minus (top + bottom) / 2; with top -30 and bottom 8 it sits 11 px
        // below center, which centers the glyphs vertically.
        canvas?.drawText(DateUtils.time2mmss((longTime * mAnimatedValue).toLong()), (width / 2).toFloat(), (height / 2).toFloat() - fontMetrics.top / 2 - fontMetrics.bottom / 2, paintText)
    }

    fun pause() {

    }
}
