/*
 * Draws a rounded, translucent box with the remaining time centred in it, counting down from a
 * given number of seconds to zero. start stores the total and runs a linear ValueAnimator from 1
 * to 0 over that many seconds. If the view has no size yet, it waits for post first. Each frame
 * stores the fraction and invalidates, and onDraw paints the background and then the total times
 * the fraction. stop cancels the animator and hides the view.
 */
package com.dordenex.zscloudclass.widget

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

/**
 * 定时器动画view
 */
class CcTimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Bounds are set only in onSizeChanged, so the drawable paints nothing before the first
     * layout.
     */
    private var gradientDrawable = GradientDrawable()        //整体背景（矩形边框描边
    private var valueAnimator: ValueAnimator? = null     //图形动画

    /**
     * Total seconds from the last start call, scaled by mAnimatedValue on every draw.
     */
    private var longTime = 0

    /**
     * 动画进度值（从1到0）
     */
    private var mAnimatedValue = 1f

    init {
        gradientDrawable.setColor(Color.parseColor("#94000000"))
        gradientDrawable.cornerRadius = ConvertUtils.dp2px(6f).toFloat()
        gradientDrawable.setStroke(ConvertUtils.dp2px(1f), Color.parseColor("#38999999"))

        // Runs after the first layout pass, attaching TouchViewHelper once and then unregistering
        // itself so later layouts do not attach it again.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

            override fun onGlobalLayout() {
                TouchViewHelper().attach(this@CcTimerView)
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * 开始播放
     *
     * @param longTime 倒计时总时间（秒）
     */
    fun start(longTime: Int, progress: Int) {
        this.longTime = longTime
        visibility = View.VISIBLE
        if (width == 0 || height == 0)
            post { setDataInner(longTime, progress) } // 界面渲染完成才设置数据
        else
            setDataInner(longTime, progress)
    }

    private fun setDataInner(longTime: Int, progress: Int) {
        // With zero or a negative time no animator runs, and the view only redraws with its
        // current fraction.
        if (longTime > 0) {
            startAnim(longTime * 1000)
        } else {
            invalidate()
        }
    }

    private fun startAnim(time: Int) {
        // Cancelling first keeps an older animator from still writing mAnimatedValue alongside the
        // new one.
        stopAnim()
        startViewAnim(1f, 0f, time.toLong())
    }

    private fun startViewAnim(
        startF: Float,
        endF: Float,
        time: Long
    ): ValueAnimator? {
        valueAnimator = ValueAnimator.ofFloat(startF, endF)
        valueAnimator!!.duration = time
        valueAnimator!!.interpolator = LinearInterpolator()
        valueAnimator!!.repeatCount = 0
        valueAnimator!!.repeatMode = ValueAnimator.RESTART
        // At 45 s into a 60 s run the value is 0.25, so the next onDraw passes 15 to
        // DateUtils.time2mmss.
        valueAnimator!!.addUpdateListener { valueAnimator->
            mAnimatedValue = valueAnimator.animatedValue as Float
            invalidate()
        }
        if (!valueAnimator!!.isRunning) {
            valueAnimator!!.start()
        }
        return valueAnimator
    }

    /**
     * 停止播放
     */
    fun stop() {
        stopAnim()
        // INVISIBLE rather than GONE keeps the view's layout space, and so its size, for the next
        // start.
        visibility = View.INVISIBLE
    }

    fun pause() {
    }

    private fun stopAnim() {
        if (valueAnimator != null) {
            clearAnimation()
            valueAnimator!!.repeatCount = 0
            valueAnimator!!.cancel()
            // This is reset only when an animator has existed, and the next draw then passes 0 to
            // DateUtils.time2mmss.
            mAnimatedValue = 0f
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        gradientDrawable.setBounds(0, 0, w, h)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawContentBg(canvas)
        drawText(canvas)
    }

    /**
     * 绘制内容矩形背景
     */
    private fun drawContentBg(canvas: Canvas) {
        gradientDrawable.draw(canvas)
    }


    /**
     * 绘制中间的时间文字
     */
    private val paintText: Paint by lazy {
        Paint().apply {
            color = Color.WHITE
            textSize = ConvertUtils.sp2px(28f).toFloat()
            textAlign = Paint.Align.CENTER
            isAntiAlias = true
            typeface = Typeface.SANS_SERIF
        }
    }

    private fun drawText(canvas: Canvas) {
        val fontMetrics = paintText.fontMetrics
        val text: String =
            DateUtils.time2mmss((longTime * mAnimatedValue).toLong())
        val x = width / 2
        // This baseline centres the glyph box. With height 100, top -30 and bottom 8 it is 50 + 15
        // - 4 = 61, and height / 2 uses integer division.
        val y: Float =
            height / 2 - fontMetrics.top / 2 - fontMetrics.bottom / 2
        canvas.drawText(text, x.toFloat(), y, paintText)
    }
}
