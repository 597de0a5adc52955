/*
 * Runs refreshData at most once per instance, the first time lazyLoadData finds the page visible
 * and its view created. Only setUserVisibleHint(true) calls lazyLoadData here, so if that hint
 * comes before the view exists, nothing loads until lazyLoadData is called again.
 */
package com.aries.common.base.ui;

/**
 * 懒加载基类：视图已创建且对用户可见时才调用一次 refreshData()（列表子类在那里拉取第一页）
 */
public abstract class CommonLazyFragment extends CommonBaseFragment {

    /**
     * 是否对用户可见
     */
    private boolean isVisible = true;

    /**
     * 是否是第一次加载
     */
    private boolean isFirstLoad = true;

    protected void lazyLoadData() {// 防止重复加载
        // isVisible starts true, so a call before any hint can already load.
        if (isFirstLoad && isVisible && getView() != null) {
            isFirstLoad = false;
            refreshData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoadData();
        }
    }

    /**
     * 是否懒加载（子类可覆盖）
     */
    protected boolean setLazyMode() {
        return true;
    }
}
