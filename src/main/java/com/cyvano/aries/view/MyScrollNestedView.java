/*
 * NestedScrollView for a header, a tab bar and a pager stacked vertically. onMeasure finds the
 * first ViewPager or ViewPager2 in its tree and sets its height to this view's height minus offset
 * and vhOffset, so once the header scrolls away the pager fills the rest. onNestedPreScroll lets
 * this view take upward drags from the nested list until it can scroll no further. Only then does
 * the list get the drag.
 */
package com.cyvano.aries.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

/**
 * 头部加吸顶标签加 ViewPager 的页面：内部列表向上滑动时先把头部滑走，
 * 头部滑到离顶部 offset 处停住；ViewPager 的高度为本控件高度减去 offset 和 vhOffset（标签栏高度）
 */
public class MyScrollNestedView extends NestedScrollView {

    private int offset;
    private int vhOffset;

    public MyScrollNestedView(@NonNull Context context) {
        super(context);
    }

    public MyScrollNestedView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollNestedView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 头部停住时距顶部的距离（像素）
     */
    public void setOffset(int offset) {
        this.offset = offset;
        requestLayout();
    }

    /**
     * 除 ViewPager 外始终显示的高度，如标签栏（像素）
     */
    public void setVHOffset(int vhOffset) {
        this.vhOffset = vhOffset;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View pager = findPager(this);
        // Example: height 2000, offset 100 and vhOffset 120 give a pager of 1780px. Non-positive
        // results are ignored.
        int height = getMeasuredHeight() - offset - vhOffset;
        if (pager != null && height > 0) {
            ViewGroup.LayoutParams lp = pager.getLayoutParams();
            // The height is written, and the view measured again, only when it changes, so
            // repeated passes settle instead of re-measuring each time.
            if (lp.height != height) {
                lp.height = height;
                pager.setLayoutParams(lp);
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    private static View findPager(View view) {
        // Depth-first search; the first pager found in child order is returned.
        if (view instanceof ViewPager || view instanceof ViewPager2) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findPager(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // 向上滑且头部还没滑到顶时，先由本控件滑动
        if (dy > 0 && canScrollVertically(1)) {
            int before = getScrollY();
            scrollBy(0, dy);
            // Reports only the distance actually scrolled. With dy 50 and 20px left to scroll, 20
            // is consumed and the remaining 30 stay with the nested list.
            consumed[1] = getScrollY() - before;
            return;
        }
        super.onNestedPreScroll(target, dx, dy, consumed, type);
    }
}
