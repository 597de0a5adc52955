/*
 * Toggles a floating overlay, tagged HttpUrlProviderManager, that lists the default provider's
 * recorded URLs. showPrintWindow builds the layout, wires the collapse, clear and close buttons,
 * binds the adapter to the provider's list and starts a main-thread timer. New URLs appear only
 * when that timer sees the item count change and refreshes. A second showPrintWindow call while
 * the float exists closes it, and removeWindow stops the timer before dismissing the float.
 */
package com.lantalio.net.netr.urlprint;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;
import com.dordenex.applib.util.ConvertUtils;
import com.lantalio.common.util.utils.GlobalContext;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.net.netr.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public class HttpUrlPrintWindow {
    private HttpUrlPrintAdapter httpUrlPrintAdapter;
    private Disposable mIntervalDisposable;

    public void showPrintWindow(final WeakReference<Activity> activity) {

        if (null != EasyFloat.getAppFloatView("HttpUrlProviderManager")) {
            removeWindow();
            return;
        }

        // The float is shown at all times, sits at the right edge, and starts with dragging
        // disabled.
        EasyFloat.with(activity.get()).setTag("HttpUrlProviderManager").setShowPattern(ShowPattern.ALL_TIME)
                .setGravity(Gravity.END).setDragEnable(false).setSidePattern(SidePattern.RESULT_RIGHT)
                .setLayout(R.layout.window_http_urlprint, new OnInvokeView() {
                    @Override
                    public void invoke(final View view) {

                        httpUrlPrintAdapter = new HttpUrlPrintAdapter();
                        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                        view.findViewById(R.id.tv_toggle).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The height is read before it is changed: an open panel (height
                                // above zero) collapses to 0 and becomes draggable, while a
                                // collapsed one expands to 400dp and dragging is turned off again.
                                int height = view.findViewById(R.id.fl_content).getHeight();
                                view.findViewById(R.id.fl_content).getLayoutParams().height = height > 0 ? 0 : ConvertUtils.dp2px(400);
                                EasyFloat.Companion.appFloatDragEnable(height > 0, "HttpUrlProviderManager");
                                view.findViewById(R.id.fl_content).requestLayout();
                            }
                        });
                        view.findViewById(R.id.tv_clear).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Redraws at once rather than waiting for the timer; the next tick
                                // then records the new count.
                                HttpUrlProviderManager.INSTANCE.getListContent().clear();
                                httpUrlPrintAdapter.notifyDataSetChanged();
                            }
                        });

                        view.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                removeWindow();
                            }
                        });
                        recyclerView.setLayoutManager(new LinearLayoutManager(GlobalContext.getAppContext()));
                        LogCatUtil.DLog("httpUrlPrintAdapter",httpUrlPrintAdapter.toString());
                        recyclerView.setAdapter(httpUrlPrintAdapter);
                        // Binding the provider's list itself lets later additions reach the
                        // adapter without another setData call.
                        httpUrlPrintAdapter.setData(HttpUrlProviderManager.INSTANCE.getDefault().onListContentProvider());
                    }
                }).show();

        startInterval();

    }

    /**
     * Item count at the last refresh. It is kept across close and reopen, so the first tick after
     * reopening redraws only if the count differs.
     */
    private int lastCount = 0;

    private void startInterval() {

        // The first tick comes after one second, then one every two seconds, delivered on the main
        // thread so views can be touched.
        Observable.interval(1, 2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mIntervalDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        final View appFloatView = EasyFloat.getAppFloatView("HttpUrlProviderManager");
                        if (null == appFloatView) {
                            return;
                        }
                        final RecyclerView view = appFloatView.findViewById(R.id.recyclerView);
                        CheckBox cbScroll = appFloatView.findViewById(R.id.tv_scroll);
                        // Redraws only when the count differs from lastCount, so a change that
                        // keeps the count equal, such as an add at the 50-entry cap, is not
                        // redrawn by this check.
                        if (null != view.getAdapter() && lastCount != view.getAdapter().getItemCount()) {
                            lastCount = view.getAdapter().getItemCount();
                            view.getAdapter().notifyDataSetChanged();
                            // Scrolls to the newest row only when the scroll checkbox is ticked
                            // and the list is non-empty, which avoids scrolling to position -1.
                            if (cbScroll.isChecked() && view.getAdapter().getItemCount() > 0) {
                                view.smoothScrollToPosition(view.getAdapter().getItemCount() - 1);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void removeWindow() {
        // The timer is stopped before the float is checked, so it ends even when the float is
        // already gone.
        endInterval();
        if (null == EasyFloat.getAppFloatView("HttpUrlProviderManager")) {
            return;
        }
        EasyFloat.dismissAppFloat("HttpUrlProviderManager");
    }

    private void endInterval() {
        if (null != mIntervalDisposable) {
            mIntervalDisposable.dispose();
            mIntervalDisposable = null;
        }
    }
}
