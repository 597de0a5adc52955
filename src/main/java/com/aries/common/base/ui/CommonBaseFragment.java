/*
 * Base fragment that inflates the subclass layout once and keeps that view across view
 * recreations. It also listens on EventBus for network-state events between onCreateView and
 * onDestroyView, and adds toast and loading helpers. onStop and onStart together turn a start
 * after a stop into an onRestart callback. The BaseFuncIml hooks are empty defaults for subclasses
 * to fill.
 */
package com.aries.common.base.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.aries.common.event.NetWorkConnect;
import com.aries.common.util.ToastUtils;
import com.aries.common.widget.ProgressDialog;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.NetUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 所有子Fragment继承该Fragment
 */
public abstract class CommonBaseFragment extends Fragment implements BaseFuncIml {

    protected String TAG;

    /**
     * Seeded in onCreateView and updated by NetWorkConnect events.
     */
    public boolean isNetConnected = false;
    public ProgressDialog pd;
    /**
     * Cached root view, kept through onDestroyView so a recreated view hierarchy reuses it.
     */
    public View mContentView;
    protected ViewGroup container;
    // 正常状态
    public final int NORMAL = -1;
    // 空
    public final int EMPTY = 0;
    // 错误
    public final int ERROR = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "college-tag-" + this.getClass().getSimpleName();
        // Built in onCreate, when the fragment is already attached, so getActivity returns the
        // host.
        pd = new ProgressDialog(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only on the first call; later calls return the same view, so state held in it
        // survives detach and reattach.
        if (mContentView == null) {
            mContentView = inflater.inflate(doGetLayoutResId(), container, false);
        }
        this.container = container;
        isNetConnected = NetUtils.isConnected(getActivity());
        // Registered each time a view is created and unregistered in onDestroyView, so events
        // arrive only while a view exists.
        EventBus.getDefault().register(this);
        return mContentView;
    }

    public void setContentView(int layoutResID) {
        // Uses the container recorded by the last onCreateView; if called earlier, it inflates
        // without a parent, and onCreateView then returns this view because the cache is no longer
        // null.
        mContentView = getActivity().getLayoutInflater().inflate(layoutResID, container, false);
    }

    public abstract int doGetLayoutResId();

    public void showToast(String message) {
        showToast(message, Toast.LENGTH_SHORT);
    }

    public void showToast(String message, int duration) {
        // Null is ignored; any duration other than SHORT or LONG, for example 3000, falls back to
        // SHORT.
        if (message == null) {
            return;
        }
        if (duration != Toast.LENGTH_SHORT && duration != Toast.LENGTH_LONG) {
            ToastUtils.show(getActivity(), message, Toast.LENGTH_SHORT);
        } else {
            ToastUtils.show(getActivity(), message, duration);
        }
    }

    public void showToast(int message) {
        showToast(message, Toast.LENGTH_SHORT);
    }

    public void showToast(int message, int duration) {
        // Uses the same duration fallback as the text version, but has no null guard.
        if (duration != Toast.LENGTH_SHORT && duration != Toast.LENGTH_LONG) {
            ToastUtils.show(getActivity(), message, Toast.LENGTH_SHORT);
        } else {
            ToastUtils.show(getActivity(), message, duration);
        }
    }

    /**
     * Set in onStop so the next onStart can tell a restart apart from the first start.
     */
    private boolean onStoped = false;

    public void showLoadingDialog() {
        if (pd != null) {
            // Passes 10L, where the activity's showLoadingDialog passes 6L.
            pd.show(10L);
        }
    }

    public void dismissLoadingDialog() {
        if (pd != null) {
            pd.dismiss();
        }
    }

    public void refreshData() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // On the first start the flag is false and onRestart is skipped; after any onStop, the
        // next onStart calls onRestart once and resets the flag.
        if (onStoped) {
            onRestart();
            onStoped = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        onStoped = true;
    }

    protected void onRestart() {
    }


    public void setViewVisible(int postition) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initLoad() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkConnect(NetWorkConnect netWorkConnect) {
        isNetConnected = (boolean) netWorkConnect.getData();
        LogCatUtil.DLog("college-tag", "netWorkConnect: " + netWorkConnect.getData());
    }
}
