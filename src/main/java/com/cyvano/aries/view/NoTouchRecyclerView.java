/*
 * RecyclerView that, while setIntercepted(true) is in effect, takes every touch at interception
 * and consumes it without acting on it. Items can then be neither tapped nor scrolled by touch.
 */
package com.cyvano.aries.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * setIntercepted(true) 时拦截所有触摸，列表里的项不能点击也不能滑动
 */
public class NoTouchRecyclerView extends RecyclerView {

    private boolean intercepted;

    public NoTouchRecyclerView(Context context) {
        super(context);
    }

    public NoTouchRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoTouchRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setIntercepted(boolean intercepted) {
        this.intercepted = intercepted;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Intercepting first keeps children from seeing the gesture; onTouchEvent then returns
        // true so the rest of the stream stays here and is dropped.
        return intercepted || super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (intercepted) {
            return true;
        }
        return super.onTouchEvent(e);
    }
}
