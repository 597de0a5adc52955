/*
 * Measures the content child at the full row width and the menu children at their natural widths,
 * summed in menuWidth. It lays the menu outside the row's bounds and reveals it by changing this
 * view's own scrollX rather than moving the children. onInterceptTouchEvent records the down point
 * and may close another open row. Once horizontal travel passes the touch slop, it takes the
 * gesture, and onTouchEvent then scrolls by each move's delta within the menu range and settles on
 * release. The static sViewCache points to at most one open row: expanding sets it, and closing or
 * detaching clears it only when it points at this row.
 */
package com.aries.chat.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Row with a swipe-out menu. The first child is the content and fills the row; the other children
 * are the menu, laid out beside it (right of it with leftSwipe, left of it otherwise). A
 * horizontal drag reveals the menu; on release it opens fully when more than half is out, else it
 * closes. The open row is getViewCache(); with ios set, touching another row first closes it.
 */
public class SwipeMenuLayout extends ViewGroup {

    /**
     * Static, so shared by every row; it keeps a view reference until that row closes or detaches.
     */
    private static SwipeMenuLayout sViewCache;

    private final int touchSlop;
    private boolean swipeEnable = true;
    private boolean ios = true;
    private boolean leftSwipe = true;
    /**
     * Recomputed on each measure, and used as the scroll limit and the halfway threshold.
     */
    private int menuWidth;
    /**
     * downX is the gesture's start point for the slop test; lastX is the previous move point, used
     * for the per-move delta.
     */
    private float downX;
    private float lastX;
    private boolean dragging;
    private ValueAnimator animator;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Clickable, so this view consumes the down itself and keeps getting the moves and the up
        // even when no child takes them.
        setClickable(true);
    }

    public static SwipeMenuLayout getViewCache() {
        return sViewCache;
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
        if (!swipeEnable) {
            // Disabling snaps the row shut without animation.
            quickClose();
        }
    }

    public boolean isSwipeEnable() {
        return swipeEnable;
    }

    public SwipeMenuLayout setIos(boolean ios) {
        this.ios = ios;
        return this;
    }

    public SwipeMenuLayout setLeftSwipe(boolean leftSwipe) {
        this.leftSwipe = leftSwipe;
        // The relayout puts the menu on the other side; the current scrollX is left as it is.
        requestLayout();
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Only the first child is measured with the parent's specs; its height becomes the row
            // height.
            if (i == 0) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                height = Math.max(height, child.getMeasuredHeight());
                // With an unconstrained width, the row takes the content's own width.
                if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                    width = child.getMeasuredWidth();
                }
            }
        }
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Each menu child is forced to the row height and may take any width it wants.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec);
            menuWidth += child.getMeasuredWidth();
        }
        if (getChildCount() > 0) {
            // The content is remeasured at exactly the row width and height so it fills the row.
            getChildAt(0).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeightSpec);
        }
        // Left and right padding take no part in measuring or layout.
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (i == 0) {
                child.layout(0, top, child.getMeasuredWidth(), top + child.getMeasuredHeight());
                left = child.getMeasuredWidth();
            } else if (leftSwipe) {
                // Example: content 1080 wide and menu widths 80 and 60 give spans [1080, 1160] and
                // [1160, 1220], revealed by scrolling up to 140.
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                left += child.getMeasuredWidth();
            } else {
                // The menu stacks leftward from x=0: with widths 80 and 60, the first child gets
                // [-80, 0] and the second [-140, -80].
                int right = -(left - getChildAt(0).getMeasuredWidth());
                child.layout(right - child.getMeasuredWidth(), top, right, top + child.getMeasuredHeight());
                left += child.getMeasuredWidth();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, ordinary ViewGroup handling runs and nothing is swiped.
        if (!swipeEnable) return super.onInterceptTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getRawX();
                dragging = false;
                // A down on any other row first animates the open one closed; this row's gesture
                // then carries on normally.
                if (ios && sViewCache != null && sViewCache != this) {
                    sViewCache.smoothClose();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal distance from the down point is tested.
                if (Math.abs(ev.getRawX() - downX) > touchSlop) {
                    dragging = true;
                    // The parent list can no longer intercept for the rest of this gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // Returning true cancels the touched child and routes the following events to
                    // onTouchEvent.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnable) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getRawX();
                // super keeps pressed-state and click handling; returning true keeps the following
                // events coming even if no child took the down.
                super.onTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                // dx is positive when the finger moves left: from 500 to 480, dx is 20 and scrollX
                // goes from 0 to 20, pulling a right-side menu in.
                float dx = lastX - ev.getRawX();
                lastX = ev.getRawX();
                if (Math.abs(ev.getRawX() - downX) > touchSlop) dragging = true;
                if (dragging) {
                    // Once it is a drag, the pending long press and the pressed look are dropped
                    // so the release does not count as a press.
                    cancelLongPress();
                    setPressed(false);
                }
                if (dragging) scrollTo(clamp(getScrollX() + (int) dx), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Integer half: with menuWidth 140, a scroll of 80 (> 70) expands and a scroll
                    // of 60 closes.
                    if (Math.abs(getScrollX()) > menuWidth / 2) smoothExpand();
                    else smoothClose();
                    // The drag consumes the up, so super is skipped and no click fires.
                    dragging = false;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private int clamp(int scroll) {
        // Example: with menuWidth 140, a right-side menu keeps scroll within [0, 140], so 170
        // becomes 140; a left-side menu keeps it within [-140, 0].
        return leftSwipe ? Math.max(0, Math.min(menuWidth, scroll)) : Math.min(0, Math.max(-menuWidth, scroll));
    }

    public void smoothExpand() {
        // The row counts as open as soon as the animation starts, so a down elsewhere during the
        // animation already closes it.
        sViewCache = this;
        animateTo(leftSwipe ? menuWidth : -menuWidth);
    }

    public void smoothClose() {
        // The record is cleared only when it is this row, so closing a row never forgets another
        // open one.
        if (sViewCache == this) sViewCache = null;
        animateTo(0);
    }

    public void quickClose() {
        if (sViewCache == this) sViewCache = null;
        if (animator != null) animator.cancel();
        scrollTo(0, 0);
    }

    private void animateTo(int target) {
        // The running animation is cancelled so two animators never fight; the new one starts from
        // the current scrollX, so a reversal mid-way stays smooth.
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofInt(getScrollX(), target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing here stops a detached or recycled row from being kept or later closed through
        // the static.
        if (sViewCache == this) sViewCache = null;
        super.onDetachedFromWindow();
    }
}
