/*
 * Tracks vertical drags in dispatchTouchEvent and resizes the image given to setParallaxImage. A
 * drag down grows the image toward a cap 150 px above its starting size, and a drag up shrinks it
 * toward its original height. On release or cancel, an overshooting animation returns it to that
 * height. goMessage runs on every release, and also on the first downward move while
 * noGoMessagePage is set. setParallaxImage must be called before any touch, since the touch code
 * reads the image directly.
 */
package com.cyvano.aries.module.newaries.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;

import java.math.BigDecimal;

/**
 * Scroll view that stretches a header image on downward drags and springs it back on release. It
 * calls onScrollDown once the stretched image passes 80% of its maximum height.
 */
public class OverScrollView extends NestedScrollView {
    private ImageView imageview;

    float deltaX;
    float deltaY;

    private float slop;

    private Context context;

    /**
     * Growth cap: the drawable's intrinsic height plus 150, or the view's own height plus 150 when
     * there is no drawable.
     */
    private int drawableHeight;

    /**
     * Resting height captured in setParallaxImage. Shrinking stops above it and every spring-back
     * animates to it. It is 0 if the image had not been laid out yet.
     */
    private int height;

    /**
     * When true, the first downward move calls goMessage and clears the flag, so it fires at most
     * once until it is set again.
     */
    public boolean noGoMessagePage;

    /**
     * Reference point for deltas. It is moved only after a vertical-dominant move, so each delta
     * is measured from the last vertical step, not from the touch-down.
     */
    private float x;
    private float y;
    private float nowX;
    private float nowY;

    onScrollDownListener onScrollDownListener;

    public interface onScrollDownListener{
        void onScrollDown();
    }
    public void setOnScrollDownListener(onScrollDownListener onScrollDownListener) {
        this.onScrollDownListener = onScrollDownListener;
    }

    public OverScrollView(Context context) {
        this(context, null);
    }

    public OverScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        ViewConfiguration config = ViewConfiguration.get(context);
        //系统所能识别的最小滑动距离
        slop = config.getScaledTouchSlop();
    }
    /**
     * Reads the image's current height, so call it after layout. For example, a 300 px drawable
     * gives a cap of 450.
     */
    public void setParallaxImage(ImageView imageview, Activity activity) {
        this.imageview = imageview;
        this.context = activity;
        if (imageview.getDrawable()!=null) {
            this.drawableHeight = imageview.getDrawable().getIntrinsicHeight()+150;
        } else {
            this.drawableHeight = imageview.getHeight()+150;
        }
        this.height = imageview.getHeight();
    }

    public void setNoGoMessagePage(boolean noGoMessagePage) {
        this.noGoMessagePage = noGoMessagePage;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Downward growth is a third of the finger movement (a 30 px drag adds 10 px), while
        // upward moves shrink the image by the full distance.
        float sensitivity = 3;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x = ev.getX();
                y = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                nowX = ev.getX();
                nowY = ev.getY();
                deltaX = nowX - x;
                deltaY = nowY - y;
                // 判断滑动方向, x > y说明在滑动方向偏左右轻滑, 此时不回弹
                if (Math.abs(deltaY) > Math.abs(deltaX)) {
                    if (deltaY > 0) {
                        // 下滑时View放大
                        if ( imageview.getHeight() < drawableHeight) {
                            // The cap is checked before growing, so a single move can end up to
                            // deltaY/3 past drawableHeight.
                            int height = (int) (imageview.getHeight() + Math.abs(deltaY / sensitivity));
                            imageview.getLayoutParams().height = height;
                            imageview.requestLayout();
                        }
                        if (noGoMessagePage) {
                            noGoMessagePage = false;
                            goMessage();
                        }
                    } else if (deltaY < 0) {
                        // View缩小
                        if (imageview.getHeight() > height) {
                            int height = (int) (imageview.getHeight() - Math.abs(deltaY));
                            imageview.getLayoutParams().height = height;
                            imageview.requestLayout();
                        }
                    }
                    // Horizontal-dominant moves leave x and y unchanged, so their drift keeps
                    // building until a vertical move wins.
                    y = nowY;
                    x = nowX;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                valueAnimator( imageview.getHeight(), height);
                break;
            // 手指抬起, View在高度方向伸长则以动画形式回弹
            case MotionEvent.ACTION_UP:
                goMessage();

                    valueAnimator( imageview.getHeight(), height);

                break;
            default:
                break;
        }
        // Every event is still passed to the scroll view, so normal scrolling goes on alongside
        // the resize.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 提供较精确的除法运算
     * @param v1
     * @param v2
     * @return
     */
    public static double divide(double v1, double v2) {
        // Divides with ten decimal places, using half-even rounding.
        return divide(v1, v2, 10);
    }

    /**
     * 提供按银行家舍入法的除法运算
     *
     * @param v1
     * @param v2
     * @param scale
     *
     * @return
     */
    public static double divide(double v1, double v2, int scale) {
        return divide(v1, v2, scale, BigDecimal.ROUND_HALF_EVEN);
    }

    /**
     * 提供（相对）精确的除法运算。
     * 当发生除不尽的情况时，由scale参数指定精度
     *
     * @param v1
     * @param v2
     * @param scale 保留几位小数
     * @param round_mode 舍入模式
     *
     * @return v1 / v2 的结果
     */
    public static double divide(double v1, double v2, int scale, int round_mode) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // Double.toString gives the shortest decimal form, so 0.1 stays exactly 0.1 rather than
        // its binary expansion. A zero divisor makes BigDecimal.divide throw ArithmeticException.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, round_mode).doubleValue();
    }

    private void goMessage() {
        // Fires only on a stretched image above 0.8. For example, 361/450 ≈ 0.802 fires, but 360/450
        // = 0.8 does not; a tall image at its resting height does not either.
        if (imageview.getHeight() > height && divide( imageview.getHeight(), drawableHeight)>0.8) {
            if (onScrollDownListener!=null) {
                onScrollDownListener.onScrollDown();
            }
        }
    }

    /**
     * 属性动画使View回弹
     *
     * @param start 起始高度
     * @param end   结束高度
     */
    private void valueAnimator(final int start, final int end) {
        // Only the animated fraction is used; ofInt(1) acts as a 0-to-1 timer over 300 ms.
        // OvershootInterpolator(1) briefly carries the fraction past 1, so the height passes end
        // before it settles.
        ValueAnimator animator = ValueAnimator.ofInt(1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                Integer evaluate = evaluate(fraction, start, end);
                imageview.getLayoutParams().height = evaluate;
                imageview.requestLayout();
            }
        });
        animator.setInterpolator(new OvershootInterpolator(1));
        animator.setDuration(300);
        animator.start();
    }

    /**
     * @param fraction 属性动画执行比例
     * @param start 起始高度
     * @param end 结束高度
     **/
    public Integer evaluate(float fraction, Integer start, Integer end) {
        int startInt = start;
        // Linear interpolation: a fraction of 0.5 between 450 and 300 gives 450 + 0.5 × (300 −
        // 450) = 375.
        return (int) (startInt + fraction * (end - startInt));
    }
}
