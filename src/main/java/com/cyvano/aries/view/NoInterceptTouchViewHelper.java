/*
 * On each press, asks the view's parent not to intercept the rest of the gesture.
 */
package com.cyvano.aries.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * 按下时禁止父布局拦截该View的触摸事件
 */
public class NoInterceptTouchViewHelper {
    public static void attachView(View btn) {
        if (btn == null) return;
        if (btn.getParent() == null) return;
        btn.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // 按下时禁止父布局拦截事件
                view.getParent().requestDisallowInterceptTouchEvent(true);
            }
            // Returning false leaves the event to the view's own click and press handling.
            return false;
        });
    }
}
