/*
 * Declares four setup hooks: initLoad, initView, initData and initListener.
 */
package com.aries.common.base.ui;

@Deprecated
public interface BaseFuncIml {
    void initLoad();

    void initView();

    void initData();

    void initListener();
}
