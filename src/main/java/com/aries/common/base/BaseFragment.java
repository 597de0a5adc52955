/*
 * Base fragment that binds ButterKnife views to the view built by its parent class and runs setup
 * hooks, with optional lazy loading of initData. With lazy mode off, initData runs each time the
 * view is created. With it on, initData runs once, when the view exists and the fragment is
 * visible to the user, whichever happens last.
 */
package com.aries.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aries.common.base.ui.CommonBaseFragment;

/**
 * 基类
 */
public abstract class BaseFragment extends CommonBaseFragment {
    private Unbinder mUnbinder;

    /**
     * ***begin:lazyLoad begin**********************************************
     **/

    /**
     * 是否对用户可见
     */
    private boolean isVisible = false;

    /**
     * 是否已经初始化完毕
     */
    private boolean isInitView = false;

    /**
     * 是否是第一次加载
     */
    private boolean isFirstLoad = true;

    private boolean onStoped = false;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
        // Set before lazyLoadData so that, in lazy mode, a fragment already marked visible loads
        // its data here.
        isInitView = true;
        lazyLoadData();
        initView();
        initListener();
        initLoad();
        return view;
    }


    protected void lazyLoadData() {// 防止重复加载
        if(!setLazyMode() || (isFirstLoad && isVisible && isInitView)){
            initData();
            isFirstLoad = false;
        }else{
            return;
        }
    }

    //默认不使用懒加载
    protected boolean setLazyMode(){return false;}

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // In lazy mode, a visibility change that arrives before the view exists only records the
        // flag; loading waits for onCreateView.
        if(setLazyMode()){
            if (isVisibleToUser) {
                isVisible = true;
                lazyLoadData();
            } else {
                isVisible = false;
            }
        }
    }
    /**
     * ***end:lazyLoad end**********************************************
     **/

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null)
            mUnbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
