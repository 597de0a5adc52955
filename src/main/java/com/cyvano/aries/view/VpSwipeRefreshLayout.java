/*
 * A SwipeRefreshLayout that stops intercepting for the rest of a gesture once the touch moves
 * farther sideways than vertically and past the touch slop, so a horizontally scrolling child
 * keeps it. Vertical moves past the slop are reported to an optional onScrollListener, and
 * setInterceptEnabled can veto interception.
 */
package com.cyvano.aries.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyvano.aries.module.common.listener.onScrollListener;

/**
 * 解决ViewPager和SwipeRefreshLayout滑动冲突问题
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {
    private float startX;
    private float startY;
    private final int mTouchSlop;
    /**
     * Set when the current gesture is judged horizontal; reset on down, up and cancel.
     */
    private boolean mIsVpDragger;
    private boolean interceptEnable = true;
    private onScrollListener mListener;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnScroollListener(onScrollListener listener){
        this.mListener = listener;
    }

    /**
     * On events that reach the end, super.onInterceptTouchEvent runs before interceptEnable is
     * checked, so the refresh logic still tracks the gesture while the result is forced to false.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                startX = ev.getX();
                // 初始化标记
                mIsVpDragger = false;
                break;

            case MotionEvent.ACTION_MOVE:
                // 如果viewpager正在拖拽中，那么不拦截它的事件，直接return false；
                if (mIsVpDragger) {
                    return false;
                }

                float dis = ev.getY()-startY;
                // Fires on every move event past the slop, not once per gesture; a finger moving
                // down (dis > 0) calls onScrollUp.
                if (Math.abs(dis) > mTouchSlop){
                    if (dis > 0){// 下拉
                        if (mListener != null)
                            mListener.onScrollUp();
                    }else {// 上滑
                        if (mListener != null)
                            mListener.onScrollDown();
                    }
                }

                // 获取X/Y轴滑动的距离
                float endY = ev.getY();
                float endX = ev.getX();
                float distanceX = Math.abs(endX - startX);
                float distanceY = Math.abs(endY - startY);

                // X轴滑动的距离> 系统认为的最小滑动距离，并且X轴滑动的距离>Y轴滑动的距离，那么说明是左右滑动
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    // 说明viewpager正在拖拽
                    mIsVpDragger = true;
                    // Example with a slop of 8: dx 20 and dy 5 marks the gesture horizontal; later
                    // moves return false at once, skipping the listener too.
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                // 初始化标记
                mIsVpDragger = false;
                break;

            case MotionEvent.ACTION_CANCEL:

                mIsVpDragger = false;
                break;
        }

        // 其他的情况交给父类处理
        return super.onInterceptTouchEvent(ev) && interceptEnable;
    }

    public void setInterceptEnabled(boolean enable) {
        this.interceptEnable = enable;
    }
}
