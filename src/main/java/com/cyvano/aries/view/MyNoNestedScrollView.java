/*
 * ScrollView whose touch interception can be switched off with doNotIntercept and back on with
 * resetIntercept. While it is off, the scroll view never takes a gesture over, so child views
 * receive the whole gesture.
 */
package com.cyvano.aries.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 可以临时不拦截触摸事件的 ScrollView（让里面的控件自己处理滑动）
 */
public class MyNoNestedScrollView extends ScrollView {

    private boolean intercept = true;

    public MyNoNestedScrollView(Context context) {
        super(context);
    }

    public MyNoNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNoNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void doNotIntercept() {
        intercept = false;
    }

    public void resetIntercept() {
        intercept = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The flag is checked first, so when it is false the scroll view's own check is skipped
        // entirely.
        return intercept && super.onInterceptTouchEvent(ev);
    }
}
