/*
 * Fragment base that inflates a layout, binds its views with ButterKnife and then drives its hooks
 * from the visibility hint. initData runs on every view creation, lazyLoad on every visible hint
 * once the view exists, and stopLoad when the page turns invisible after a load. The isInit and
 * isLoad flags, shared by onCreateView, setUserVisibleHint and onDestroyView, carry that state.
 */
package com.cyvano.aries.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aries.chat.view.ProgressDialog;

/**
 * 懒加载：视图建好后 initData，对用户可见时 lazyLoad，变为不可见时 stopLoad
 */
public abstract class LazyLoadFragment extends Fragment {

    protected View view;
    protected ProgressDialog pd;
    private Unbinder unbinder;

    /**
     * 视图是否已经初始化
     */
    protected boolean isInit = false;
    /**
     * 是否已经加载过数据
     */
    protected boolean isLoad = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(setContentView(), container, false);
        unbinder = ButterKnife.bind(this, view);
        pd = ProgressDialog.getInstance(getActivity());
        isInit = true;
        // initData runs before isCanLoadData, so for each view it always comes before the first
        // lazyLoad.
        initData();
        isCanLoadData();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }

    private void isCanLoadData() {
        if (!isInit) {
            return;
        }
        // lazyLoad is not limited to the first time: each visible hint after the view exists calls
        // it again. isLoad only decides whether stopLoad may run.
        if (getUserVisibleHint()) {
            lazyLoad();
            isLoad = true;
        } else if (isLoad) {
            stopLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both flags makes hints that arrive while no view exists do nothing.
        isInit = false;
        isLoad = false;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 布局资源 id
     */
    protected abstract int setContentView();

    /**
     * 视图建好后初始化
     */
    protected abstract void initData();

    /**
     * 对用户可见时加载数据
     */
    protected abstract void lazyLoad();

    /**
     * 不再可见时停止加载
     */
    protected void stopLoad() {
    }
}
