/*
 * Lays out a row whose first child fills the width and whose other visible children sit one after
 * another past its right edge. It reveals them by scrolling the whole layout horizontally, kept
 * between 0 and the menus' total width. open and close animate the scroll with an OverScroller
 * that computeScroll advances each frame, while dragBy moves it at once. OnSwipeItemTouchListener
 * finds the row under the finger, feeds finger movement to dragBy, and remembers the row it opened
 * so a touch elsewhere closes it.
 */
package com.aries.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 侧滑菜单条目：第一个子 View 是内容，其余子 View 依次排在内容右侧作为菜单；向左滑出菜单。
 * 放在 RecyclerView 中时，给 RecyclerView 加上 {@link OnSwipeItemTouchListener} 处理滑动。
 */
public class SwipeItemLayout extends ViewGroup {

    private final OverScroller mScroller;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new OverScroller(context);
    }

    /**
     * 菜单的总宽度，也就是最大滑动距离
     */
    public int getMenuWidth() {
        // Uses measured widths, so the result is only meaningful after a measure pass; menus of 80
        // and 120 px give 200.
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                width += child.getMeasuredWidth();
            }
        }
        return width;
    }

    /**
     * 菜单已打开（或正在打开）
     */
    public boolean isOpen() {
        // Also true during the opening animation or a partial drag.
        return getScrollX() > 0;
    }

    public void open() {
        smoothScrollTo(getMenuWidth());
    }

    public void close() {
        smoothScrollTo(0);
    }

    void smoothScrollTo(int x) {
        // Stopping a running animation first lets the new one start from the current offset: from
        // 50 toward 200, the scroll moves by 150 over 250 ms.
        mScroller.forceFinished(true);
        mScroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
        // The redraw calls computeScroll, which applies each animation step.
        postInvalidateOnAnimation();
    }

    void dragBy(int dx) {
        // Positive dx opens further, and the clamp keeps the offset in range: menu 200, offset 190
        // and dx 30 give 200.
        int x = Math.max(0, Math.min(getMenuWidth(), getScrollX() + dx));
        scrollTo(x, 0);
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View content = getChildAt(0);
        // Content margins are subtracted from the available space here, which is why children need
        // MarginLayoutParams.
        measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
        // Under an UNSPECIFIED width the row is as wide as its content; otherwise it takes the
        // full size offered.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? content.getMeasuredWidth() : MeasureSpec.getSize(widthMeasureSpec);
        int height = content.getMeasuredHeight();
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) continue;
            LayoutParams lp = menu.getLayoutParams();
            // Only a positive pixel width is exact; MATCH_PARENT and WRAP_CONTENT are negative
            // constants, so both let the menu take its own desired width.
            int menuWidthSpec = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            menu.measure(menuWidthSpec, menuHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) return;
        int width = r - l;
        View content = getChildAt(0);
        content.layout(0, 0, width, content.getMeasuredHeight());
        // Menus start at the row's right edge and stay outside the visible area until the layout
        // scrolls.
        int left = width;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) continue;
            menu.layout(left, 0, left + menu.getMeasuredWidth(), menu.getMeasuredHeight());
            left += menu.getMeasuredWidth();
        }
        // If the menus became narrower, e.g. one turned GONE, the offset is pulled back so no
        // empty space shows past them.
        if (getScrollX() > getMenuWidth()) {
            scrollTo(getMenuWidth(), 0);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // measureChildWithMargins casts to MarginLayoutParams; rejecting other types makes
        // ViewGroup convert them through generateLayoutParams.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * 加到 RecyclerView 上：横向滑动时拖动手指下的 SwipeItemLayout，抬手时按位置或速度打开或关闭；
     * 按下其它条目时先关闭已打开的条目。
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        private final int mTouchSlop;
        private final int mMinFlingVelocity;
        /**
         * Row under the current gesture's down event, or null; mOpenItem is the row this listener
         * last opened.
         */
        private SwipeItemLayout mTouchItem;
        private SwipeItemLayout mOpenItem;
        private VelocityTracker mVelocityTracker;
        private float mDownX;
        private float mDownY;
        private float mLastX;
        private boolean mDragging;

        public OnSwipeItemTouchListener(Context context) {
            ViewConfiguration configuration = ViewConfiguration.get(context);
            mTouchSlop = configuration.getScaledTouchSlop();
            mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    mDownX = mLastX = e.getX();
                    mDownY = e.getY();
                    mDragging = false;
                    resetVelocity();
                    mVelocityTracker.addMovement(e);
                    mTouchItem = findSwipeItem(rv.findChildViewUnder(e.getX(), e.getY()));
                    // Also fires when the finger lands on empty space or on a non-swipe row, where
                    // mTouchItem is null. Returning true sends the rest of the gesture to
                    // onTouchEvent, where mDragging stays false, so nothing else is dragged.
                    if (mOpenItem != null && mOpenItem != mTouchItem) {
                        // 点到别处：关闭已打开的条目，这次触摸不再传下去
                        mOpenItem.close();
                        mOpenItem = null;
                        return true;
                    }
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    if (mVelocityTracker != null) mVelocityTracker.addMovement(e);
                    if (mTouchItem == null) break;
                    float dx = e.getX() - mDownX;
                    float dy = e.getY() - mDownY;
                    // A drag starts only when horizontal travel exceeds the slop and outweighs
                    // vertical travel: with slop 16, dx -20 and dy 5 start one, while dx 10 does
                    // not.
                    if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                        mDragging = true;
                        // Resetting mLastX here makes the first dragBy step start from this point,
                        // so the slop distance is not applied to the row.
                        mLastX = e.getX();
                        // Keeps views above the RecyclerView from taking over the horizontal
                        // gesture.
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                    break;
                }
                // Reached only when no drag was intercepted. The visible content ends at width
                // minus scroll, e.g. 1080 - 200 = 880, so taps left of that close the row while
                // taps on the menu pass through to it.
                case MotionEvent.ACTION_UP: {
                    // 菜单打开时点内容区：关闭菜单
                    if (mTouchItem != null && mTouchItem.isOpen() && mTouchItem.getChildCount() > 0
                            && e.getX() < mTouchItem.getWidth() - mTouchItem.getScrollX()) {
                        mTouchItem.close();
                        mOpenItem = null;
                        return true;
                    }
                    break;
                }
                default:
                    break;
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (mVelocityTracker != null) mVelocityTracker.addMovement(e);
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (mDragging && mTouchItem != null) {
                        // Moving the finger left by 10 px gives dx +10, which reveals more of the
                        // menu.
                        mTouchItem.dragBy((int) (mLastX - e.getX()));
                        mLastX = e.getX();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mDragging && mTouchItem != null) {
                        float velocityX = 0;
                        if (mVelocityTracker != null) {
                            // Velocity is in pixels per second; a negative value means the finger
                            // moved left.
                            mVelocityTracker.computeCurrentVelocity(1000);
                            velocityX = mVelocityTracker.getXVelocity();
                        }
                        boolean open;
                        // A fast enough fling decides by its direction; otherwise the row opens
                        // when more than half the menu shows, e.g. menu 200 and offset 120 open.
                        if (Math.abs(velocityX) > mMinFlingVelocity) {
                            open = velocityX < 0;
                        } else {
                            open = mTouchItem.getScrollX() > mTouchItem.getMenuWidth() / 2;
                        }
                        if (open) {
                            mTouchItem.open();
                            mOpenItem = mTouchItem;
                        } else {
                            mTouchItem.close();
                            mOpenItem = null;
                        }
                    }
                    mDragging = false;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        private void resetVelocity() {
            // One tracker is obtained on first use and cleared for each later gesture.
            if (mVelocityTracker == null) {
                mVelocityTracker = VelocityTracker.obtain();
            } else {
                mVelocityTracker.clear();
            }
        }

        private static SwipeItemLayout findSwipeItem(View view) {
            // Depth-first search from the child under the finger: it returns that view if it is a
            // SwipeItemLayout, otherwise the first one nested inside, or null.
            if (view == null) return null;
            if (view instanceof SwipeItemLayout) return (SwipeItemLayout) view;
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    SwipeItemLayout found = findSwipeItem(group.getChildAt(i));
                    if (found != null) return found;
                }
            }
            return null;
        }
    }
}
