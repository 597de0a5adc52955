/*
 * A centered text view that can draw a filled badge circle in its top-right corner, with a count
 * in white centered inside it. setShowNum formats the count, switches the badge on for positive
 * values, and asks for a new layout and redraw. The text metrics in init give the baseline offset
 * that centers the digits vertically in the circle.
 */
package com.aries.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.aries.common.util.DensityUtil;

public class RedDotAndNumTextView extends AppCompatTextView {
    Paint mPaint;//画圆点的画笔
    Paint mTextPaint;//画文字的画笔
    private float mRadius;//圆的半径
    /**
     * The distance from the circle's center down to the text baseline.
     */
    private float distance;
    private boolean showReddot;
    private String showNumStr;

    public RedDotAndNumTextView(Context context) {
        super(context);
        init();
    }

    public RedDotAndNumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RedDotAndNumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        //设置文字居中显示
        setGravity(Gravity.CENTER);
        mPaint = new Paint();
        mTextPaint = new Paint();
        //抗锯齿
        mPaint.setAntiAlias(true);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(Color.parseColor("#FF4F21"));
        mTextPaint.setColor(Color.parseColor("#FFFFFF"));
        mTextPaint.setTextSize(DensityUtil.dip2px(12));
        mPaint.setStyle(Paint.Style.FILL);
        // A radius of 9 dp gives an 18 dp badge whose edge touches the top and right sides of the
        // view.
        mRadius = DensityUtil.dip2px(9f);
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        // (bottom - top) / 2 - bottom moves the baseline so the glyphs are centered on y. With top
        // = -11 and bottom = 3, this gives 7 - 3 = 4 px below the center.
        distance = (metrics.bottom - metrics.top) / 2 - metrics.bottom;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showReddot) {
            // 画圆形
            // 画图的时候当前圆心的x,y坐标系是以整个布局的左上角为原点（0，0）的
            canvas.drawCircle(getWidth() - mRadius, mRadius, mRadius, mPaint);
            // showNumStr is set whenever showReddot is true, because setShowNum assigns both.
            canvas.drawText(showNumStr,getWidth() - mRadius,mRadius + distance,mTextPaint);
        }

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setShowNum(int userNum) {
        // 5 gives "5" and 120 gives "99+". Zero or a negative number hides the badge but still
        // stores the text.
        showNumStr = userNum+"";
        if(userNum>99){
            showNumStr = "99+";
        }
        showReddot = userNum>0;
        // Both a layout request and a redraw are asked for, so the badge updates at once.
        requestLayout();
        invalidate();
    }
}
