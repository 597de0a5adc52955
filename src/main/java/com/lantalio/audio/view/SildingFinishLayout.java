/*
 * Turns horizontal drags on a separate touch view, set by setTouchView, into scrolling of this
 * layout's content. onTouch measures raw x from the down point and scrolls by each move step once
 * the drag passes the touch slop. On release the position picks scrollRight or scrollOrigin; both
 * animate through a Scroller that computeScroll advances frame by frame. isFinish carries the
 * release decision to computeScroll, which calls the listener once the outward animation ends.
 */
package com.lantalio.audio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;
import android.widget.Scroller;

/**
 * 右滑关闭的布局. The touch view's horizontal drags move this layout's content; released past half
 * the width it scrolls out and reports onSildingFinish, otherwise it scrolls back.
 */
public class SildingFinishLayout extends RelativeLayout implements View.OnTouchListener {

    private final Scroller mScroller;
    private final int mTouchSlop;
    private OnSildingFinishListener onSildingFinishListener;
    /**
     * Raw x at touch down; the drag distance is measured from it.
     */
    private int downX;
    /**
     * Raw x of the previous event; each scroll step is the difference from it.
     */
    private int tempX;
    /**
     * Latches on once the drag passes mTouchSlop to the right; cleared on release.
     */
    private boolean isSilding;
    private boolean isFinish;

    public SildingFinishLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SildingFinishLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScroller = new Scroller(context);
    }

    public void setOnSildingFinishListener(OnSildingFinishListener onSildingFinishListener) {
        this.onSildingFinishListener = onSildingFinishListener;
    }

    /**
     * The view whose touches drive the slide (the window's decor view on the lock screen).
     */
    public void setTouchView(View touchView) {
        touchView.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = tempX = (int) event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) event.getRawX();
                // Previous x minus current x. A move to the right gives a negative delta, and
                // scrollBy with it shifts the content right, making getScrollX negative.
                int deltaX = tempX - moveX;
                tempX = moveX;
                if (moveX - downX > mTouchSlop) {
                    isSilding = true;
                }
                // Only a drag to the right moves the content.
                if (moveX - downX >= 0 && isSilding) {
                    scrollBy(deltaX, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                isSilding = false;
                // Past half the width the view finishes. Example: width 1080, so scrollX -600 is
                // at or below -540 and finishes, while -400 springs back.
                if (getScrollX() <= -getWidth() / 2) {
                    isFinish = true;
                    scrollRight();
                } else {
                    scrollOrigin();
                    isFinish = false;
                }
                break;
        }
        // Every event is consumed, so the touch view's own touch handling does not run.
        return true;
    }

    private void scrollRight() {
        // delta is the distance left to a full width. Example: scrollX -600 and width 1080 give
        // delta 480; the scroll moves by -479 to -1079 over 480 ms.
        final int delta = getWidth() + getScrollX();
        mScroller.startScroll(getScrollX(), 0, -delta + 1, 0, Math.abs(delta));
        postInvalidate();
    }

    private void scrollOrigin() {
        int delta = getScrollX();
        // Animates back to scroll 0; the duration in ms equals the distance in px.
        mScroller.startScroll(getScrollX(), 0, -delta, 0, Math.abs(delta));
        postInvalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame scrolls and requests another draw until the Scroller finishes.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
            if (mScroller.isFinished() && isFinish && onSildingFinishListener != null) {
                // Cleared before the call, so the listener fires once per finish.
                isFinish = false;
                onSildingFinishListener.onSildingFinish();
            }
        }
    }

    public interface OnSildingFinishListener {
        void onSildingFinish();
    }
}
