// Stand-in for MagicIndicator's LinePagerIndicator (buildins.commonnavigator.indicators), written
// from this project's callers: a rounded line at the bottom of the tab strip that slides from
// tab to tab as the pager scrolls (its two ends eased by the start and end interpolators).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line spans the whole title. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line spans the title's text. */
    public static final int MODE_WRAP_CONTENT = 1;
    /** The line is lineWidth wide, centred under the title. */
    public static final int MODE_EXACTLY = 2;

    private int mMode = MODE_MATCH_EDGE;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private float mXOffset;
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    private int[] mColors;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private List<Rect> mTitleBounds = new ArrayList<>();
    private List<Rect> mContentBounds = new ArrayList<>();

    public LinePagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        if (mode != MODE_MATCH_EDGE && mode != MODE_WRAP_CONTENT && mode != MODE_EXACTLY) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        mMode = mode;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    /** Inset of the line from each side of its span. */
    public void setXOffset(float xOffset) {
        mXOffset = xOffset;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        mStartInterpolator = startInterpolator == null ? new LinearInterpolator() : startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator == null ? new LinearInterpolator() : endInterpolator;
    }

    /** One colour per tab, repeating. */
    public void setColors(int... colors) {
        mColors = colors;
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds, List<Rect> contentBounds) {
        mTitleBounds = titleBounds;
        mContentBounds = contentBounds;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mTitleBounds.isEmpty()) {
            return;
        }
        int last = mTitleBounds.size() - 1;
        int current = Math.max(0, Math.min(position, last));
        int next = Math.max(0, Math.min(position + 1, last));
        // The library blends the colours of the current and next tab by positionOffset; this stub
        // paints the current tab's colour alone until the next tab is reached.
        if (mColors != null && mColors.length > 0) {
            mPaint.setColor(mColors[current % mColors.length]);
        }
        float[] from = span(current);
        float[] to = span(next);
        mLineRect.left = from[0] + (to[0] - from[0]) * mStartInterpolator.getInterpolation(positionOffset);
        mLineRect.right = from[1] + (to[1] - from[1]) * mEndInterpolator.getInterpolation(positionOffset);
        // The library can lift the line with a vertical offset; here the line always touches the
        // bottom edge.
        mLineRect.top = getHeight() - mLineHeight;
        mLineRect.bottom = getHeight();
        invalidate();
    }

    private float[] span(int index) {
        Rect title = mTitleBounds.get(index);
        if (mMode == MODE_EXACTLY && mLineWidth > 0) {
            float center = title.exactCenterX();
            return new float[]{center - mLineWidth / 2, center + mLineWidth / 2};
        }
        Rect bounds = mMode == MODE_WRAP_CONTENT && index < mContentBounds.size() ? mContentBounds.get(index) : title;
        return new float[]{bounds.left + mXOffset, bounds.right - mXOffset};
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }
}
