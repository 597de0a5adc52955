/*
 * CommonErrorView whose constructors all pass through the three-argument one, which sets a fixed
 * description asking the user to check the network and retry.
 */
package com.cyvano.aries.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 网页加载失败时的占位
 */
public class CommonHtmlErrorView extends CommonErrorView {

    public CommonHtmlErrorView(Context context) {
        this(context, null);
    }

    public CommonHtmlErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonHtmlErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setErrorDescContent("页面加载失败，请检查网络后重试");
    }
}
