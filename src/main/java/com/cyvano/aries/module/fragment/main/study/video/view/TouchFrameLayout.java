/*
 * On each ACTION_DOWN it notifies the listener. If needInterceptTouch was true at that moment, the
 * container takes the whole gesture from its children and consumes it here. The flag is read
 * before onDown runs, so a listener that clears it changes only the next gesture.
 */
package com.cyvano.aries.module.fragment.main.study.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 播放器容器：按下时通知监听者；needInterceptTouch 为 true 时（如课程介绍盖在视频上）本次触摸由容器消费，不传给播放器
 */
public class TouchFrameLayout extends FrameLayout {

    public interface OnActionDownListener {
        void onDown();
    }

    private OnActionDownListener actionDownListener;
    private boolean needInterceptTouch;
    /**
     * Set only on ACTION_DOWN and kept for the rest of the gesture, so onTouchEvent keeps claiming
     * the move and up events.
     */
    private boolean consuming;

    public TouchFrameLayout(Context context) {
        super(context);
    }

    public TouchFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setActionDownListener(OnActionDownListener listener) {
        this.actionDownListener = listener;
    }

    public void setNeedInterceptTouch(boolean needInterceptTouch) {
        this.needInterceptTouch = needInterceptTouch;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 先记下按下时的状态：onDown 可能收起介绍并改变 needInterceptTouch
        boolean intercept = needInterceptTouch;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            consuming = intercept;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && actionDownListener != null) {
            actionDownListener.onDown();
        }
        // For later events the flag is read again, so turning it on mid-gesture takes the rest of
        // that gesture away from the child.
        return intercept || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return consuming || super.onTouchEvent(event);
    }
}
