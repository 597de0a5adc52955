/*
 * Draws a circular progress indicator made of a filled disc, an arc swept clockwise from the top,
 * and a thin outline ring. Styled attributes are read once at construction. onSizeChanged derives
 * the centre, the arc's bounding box and, when the sweep flag is set, a gradient shader, and
 * onDraw paints from that state. setPercent is the entry point: it either jumps straight to a full
 * circle or uses a ValueAnimator to grow mAngle from zero, invalidating on every frame.
 */
package com.aries.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.aries.common.R;
import com.aries.common.util.DensityUtil;

public class CircleProgressView extends View {
    /**
     * Degrees of arc that onDraw paints, from 0 to 360; written by setPercent and by the animator.
     */
    private float mAngle;               //当前扫过的角度
    private float centerX, centerY;     //圆心坐标
    private RectF mRectF = new RectF(); //绘制圆弧的矩形区域
    private float mBoardWidth;          //空心圆圆弧的大小
    private float circleWidth;          //圆弧的宽度
    private int bg_color;               //圆背景
    private int font_color;             //圆弧颜色
    private boolean color_sweep;        //圆弧是否使用渐变色
    private SweepGradient sweepGradient;//圆弧渐变层
    private final int start_color = Color.parseColor("#ffffff"); //渐变色起始颜色
    private final int end_color = Color.parseColor("#4Dffffff"); //渐变色结束颜色
    /**
     * Fallback size that onMeasure uses when the parent does not fix a size.
     */
    private final int DEFAULTSIZE = DensityUtil.dip2px(100);

    private Paint mBgPaint;              //空心圆绘制
    private Paint mCirclePaint;          //绘制圆背景
    private Paint mFontPaint;            //画笔
    private ValueAnimator valueAnimator;
    private int percent;   //传入进来的百分比

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    //初始化画笔、颜色什么的
    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.CircleProgressView);
        // The default of 40 is in pixels; this value is both the arc's stroke width and the inset
        // of the arc's bounding box.
        circleWidth = typedArray.getDimension(R.styleable.CircleProgressView_circle_width,40);
        bg_color = typedArray.getColor(R.styleable.CircleProgressView_circle_bg_color,Color.parseColor("#ffffff"));
        font_color = typedArray.getColor(R.styleable.CircleProgressView_circle_font_color,Color.parseColor("#ffffff"));
        color_sweep = typedArray.getBoolean(R.styleable.CircleProgressView_circle_color_sweep,false);
        // Recycled once every value has been copied into fields; the array must not be read after
        // this.
        typedArray.recycle();

        mBoardWidth = DensityUtil.dip2px(2);          //空心圆大小

        //空心
        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgPaint.setColor(bg_color);
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeWidth(mBoardWidth);

        //圆背景
        mCirclePaint = new Paint();
        mCirclePaint.setColor(bg_color);
        mCirclePaint.setStyle(Paint.Style.FILL);

        //圆弧
        mFontPaint = new Paint();
        mFontPaint.setColor(font_color);
        mFontPaint.setStyle(Paint.Style.STROKE);
        mFontPaint.setStrokeWidth(circleWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps an exact size from the parent and caps the 100dp default at any
        // AT_MOST limit, so wrap_content gives at most 100dp per side.
        setMeasuredDimension(resolveSize(DEFAULTSIZE, widthMeasureSpec), resolveSize(DEFAULTSIZE, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //这样获得的是圆的中心坐标
        centerX = w / 2f;
        centerY = h / 2f;

        // Inset by half the stroke so the arc's stroke stays inside the view; for example, a 200px
        // view with a 40px stroke gives a box from 20 to 180.
        mRectF.set(circleWidth / 2, circleWidth / 2, w - circleWidth / 2, h - circleWidth / 2);
        if (color_sweep) {
            Matrix matrix = new Matrix();
            // SweepGradient starts at the 3 o'clock direction; rotating it by -90 degrees about
            // the centre moves its start to 12 o'clock, where the arc begins.
            matrix.setRotate(-90, centerX, centerY);
            sweepGradient = new SweepGradient(centerX, centerY, start_color, end_color);
            sweepGradient.setLocalMatrix(matrix);
            mFontPaint.setShader(sweepGradient);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Order matters: the disc is painted first so the arc and the outline sit on top of it.
        // All radii are taken from centerX, which is half the width.
        super.onDraw(canvas);
        //画圆背景,半径为画布宽度一半减去圆弧宽度
        canvas.drawCircle(centerX, centerY, centerX - circleWidth, mCirclePaint);

        //画弧形
        canvas.drawArc(mRectF, -90, mAngle, false, mFontPaint);

        //画空心圆
        canvas.drawCircle(centerX, centerY, centerX - mBoardWidth / 2, mBgPaint);
    }

    /**
     * 设置百分比并开始动画
     */
    public void setPercent(int percent) {
        // Stored so that startDrawAnim can animate from 0 up to this value.
        this.percent = percent;
        // Stops any running animation so its later updates cannot overwrite the angle set below.
        if (valueAnimator != null) valueAnimator.cancel();
        if (percent == 100) {
            // Clearing the flag means a later onSizeChanged will not rebuild the gradient, so the
            // arc keeps a solid font_color.
            color_sweep = false;
            mAngle = 360;
            mFontPaint.setShader(null);
            mFontPaint.setColor(font_color);
            invalidate();
        } else {
            // Puts the gradient back after an earlier 100% call removed it. sweepGradient stays
            // null unless color_sweep was set during a size change, and a null shader leaves the
            // plain colour.
            mFontPaint.setShader(sweepGradient);
            // Resets to an empty arc and redraws before the animation starts from zero.
            mAngle = 0;
            invalidate();
            startDrawAnim();
        }
    }

    /**
     * 开始执行绘制动画
     */
    private void startDrawAnim() {
        // A zero or negative percent leaves the arc empty, as reset by setPercent.
        if (percent <= 0) return;
        // Animates the percentage itself, and each update converts it to degrees: for example, 25
        // becomes 25 / 100 * 360 = 90, so the arc ends at 3 o'clock.
        valueAnimator = ValueAnimator.ofFloat(0, percent);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator()); //在开始和结束的地方减速
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //绘制百分比动画
                mAngle = (float) animation.getAnimatedValue() / 100 * 360;
                invalidate();
            }

        });
        // Each animation lasts one second, with a slow start and end from the interpolator.
        valueAnimator.setDuration(1000).start();
    }

}
