/*
 * Shows or hides two shade images beside a horizontally scrolling row, depending on whether
 * content is hidden on each side. setParam hands in the row's content container, the two shades
 * and a fallback width. After that, the shades are recomputed on every scroll change and every
 * layout pass through updateShade. Until setParam supplies a container, updateShade does nothing.
 */
package com.cyvano.aries.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 横向滑动的课程标题栏：左右还有没露出的标题时显示对应一侧的阴影
 */
public class CourseHorizontalScrollView extends HorizontalScrollView {

    private int screenWidth;
    private LinearLayout container;
    private ImageView leftShade;
    private ImageView rightShade;

    public CourseHorizontalScrollView(Context context) {
        super(context);
    }

    public CourseHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CourseHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setParam(Activity activity, int screenWidth, LinearLayout container, ImageView leftShade, ImageView rightShade) {
        this.screenWidth = screenWidth;
        this.container = container;
        this.leftShade = leftShade;
        this.rightShade = rightShade;
        // Applies the current state right away, since no scroll or layout pass may follow this
        // call.
        updateShade(getScrollX());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateShade(l);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateShade(getScrollX());
    }

    private void updateShade(int scrollX) {
        if (container == null) {
            return;
        }
        // Before the first layout getWidth() is 0, so the screen width from setParam is used.
        // Example: container 900, scrollX 300, visible 600 gives 900 - 300 = 600, which is not
        // greater than 600, so the right shade is hidden.
        int visibleWidth = getWidth() > 0 ? getWidth() : screenWidth;
        boolean moreOnRight = container.getWidth() - scrollX > visibleWidth;
        if (leftShade != null) {
            leftShade.setVisibility(scrollX > 0 ? View.VISIBLE : View.GONE);
        }
        if (rightShade != null) {
            rightShade.setVisibility(moreOnRight ? View.VISIBLE : View.GONE);
        }
    }
}
