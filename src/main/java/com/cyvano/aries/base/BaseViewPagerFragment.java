/*
 * Base for the pages of a ViewPager that runs initData once for each created view. lazyLoadData is
 * the single gate, reached from onViewCreated, setUserVisibleHint and onResume, and its two flags
 * make sure data loads only once per view.
 */
package com.cyvano.aries.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aries.common.base.ui.CommonBaseFragment;

/**
 * ViewPager 中的子页面：视图建好后 initView、initListener，
 * 懒加载模式下第一次对用户可见时才 initData，否则视图建好即 initData
 */
public abstract class BaseViewPagerFragment extends CommonBaseFragment {

    /**
     * 是否已经初始化完毕
     */
    private boolean isInitView = false;

    /**
     * 是否是第一次加载
     */
    private boolean isFirstLoad = true;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initListener();
        isInitView = true;
        // Reset on every view creation, so a page whose view is destroyed and rebuilt loads its
        // data again.
        isFirstLoad = true;
        lazyLoadData();
    }

    //默认不使用懒加载
    protected boolean setLazyMode() {
        return false;
    }

    private void lazyLoadData() {
        if (!isInitView || !isFirstLoad) {
            return;
        }
        // A visibility hint that arrives before the view exists is dropped by the flag check
        // above; onResume and later hints try again.
        if (setLazyMode() && !getUserVisibleHint()) {
            return;
        }
        isFirstLoad = false;
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && setLazyMode()) {
            lazyLoadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyLoadData();
    }
}
