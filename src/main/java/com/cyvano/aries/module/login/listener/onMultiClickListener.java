/*
 * Base click listener that passes a click on to onMultiClick only when at least 1000 ms have
 * passed since the last accepted click. Because lastClickTime is static, every instance shares
 * this interval, so a click on one view can block another view for a second.
 */
package com.cyvano.aries.module.login.listener;

import android.view.View;

/**
 * desc   : 防快速点击监听器
 */
public abstract class onMultiClickListener implements View.OnClickListener {

    private final static int MIN_CLICK_DELAY_TIME = 1000;

    private static long lastClickTime;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onMultiClick(v);
        }
    }

    /***********************************************************
     * 两次点击间隔足够时回调的对外接口
     **********************************************************/
    public abstract void onMultiClick(View v);
}
