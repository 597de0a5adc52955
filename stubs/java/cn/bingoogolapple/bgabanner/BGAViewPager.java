// Stand-in for BGABanner's BGAViewPager (cn.bingoogolapple:bga-banner; see BGABanner.java): the
// banner's ViewPager, whose pages are clipped to rounded corners of the radius given (pixels).
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Clips drawing to a rounded rectangle over the visible, scrolled area when the radius is
 * positive; otherwise draws as a ViewPager.
 */
public class BGAViewPager extends ViewPager {

    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    private int mRoundRadius;

    public BGAViewPager(Context context) {
        super(context);
    }

    public BGAViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRoundRadius(int roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mRoundRadius <= 0) {
            super.dispatchDraw(canvas);
            return;
        }
        int save = canvas.save();
        mRect.set(getScrollX(), 0, getScrollX() + getWidth(), getHeight());
        mClipPath.reset();
        mClipPath.addRoundRect(mRect, mRoundRadius, mRoundRadius, Path.Direction.CW);
        canvas.clipPath(mClipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
