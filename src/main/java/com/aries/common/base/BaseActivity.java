/*
 * Base activity that binds ButterKnife views after the parent's onCreate, then runs initData,
 * initView, initListener and initAnim in that order. The binding is released in onDestroy.
 */
package com.aries.common.base;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aries.common.base.ui.CommonBaseActivity;

/**
 * 基类
 */
public abstract class BaseActivity extends CommonBaseActivity {
    private Unbinder binder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binder = ButterKnife.bind(this);
        initData();
        initView();
        initListener();
        initAnim();
    }

    public void initAnim() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (binder != null)
            binder.unbind();
    }
}
