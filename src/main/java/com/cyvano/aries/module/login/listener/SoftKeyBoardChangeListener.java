/*
 * Detects the soft keyboard opening and closing by watching how tall an activity's visible window
 * frame is. setListener wraps a CommonBaseActivity in a weak reference and builds an instance,
 * which registers a global layout listener on the decor view. It then attaches the callback and
 * clears it once the lifecycle reaches ON_DESTROY. Each layout pass compares the visible frame
 * height with the last recorded height and reports changes larger than 200 pixels as a show or a
 * hide.
 */
package com.cyvano.aries.module.login.listener;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.lifecycle.GenericLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.aries.common.base.ui.CommonBaseActivity;
import com.lantalio.common.util.utils.LogCatUtil;

import java.lang.ref.WeakReference;

/**
 * 软键盘监听,监听软键盘的出现和隐藏,可通过该类来自定义动态改变页面位置
 */
public class SoftKeyBoardChangeListener {
    /**
     * First visible height seen while resumed; a show counts only if the new height is below it, a
     * hide only if the old one was.
     */
    int screenHeight = 0;
    /**
     * Height at the last reported change; 0 means no baseline has been taken yet.
     */
    int rootViewVisibleHeight;
    private View rootView;
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    public SoftKeyBoardChangeListener(final WeakReference<CommonBaseActivity> activity) {
        if (activity.get() != null) {
            rootView = activity.get().getWindow().getDecorView();
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Passes while the activity is gone or not resumed are skipped, so their
                    // heights never become the baseline.
                    if (activity.get() == null || !activity.get().isResume()) {

                        return;
                    }
                    Rect r = new Rect();
                    rootView.getWindowVisibleDisplayFrame(r);
                    int visibleHeight = r.height();
                    if (screenHeight == 0) {
                        screenHeight = visibleHeight;
                    }
                    // The first resumed pass only records the baseline and reports nothing.
                    if (rootViewVisibleHeight == 0) {
                        rootViewVisibleHeight = visibleHeight;
                        return;
                    }
                    //根视图显示高度没有变化，可以不用处理
                    if (rootViewVisibleHeight == visibleHeight) {
                        return;
                    }
                    //根视图显示高度变小超过200，可能软键盘弹出了
                    if (rootViewVisibleHeight - visibleHeight > 200 && visibleHeight < screenHeight) {
                        if (onSoftKeyBoardChangeListener != null) {
                            onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                        }
                        // The baseline moves even with no callback set, so the next pass compares
                        // against the new height.
                        rootViewVisibleHeight = visibleHeight;
                        return;
                    }

                    //根视图显示高度变大超过200，可能软键盘隐藏了
                    if (visibleHeight - rootViewVisibleHeight > 200 && rootViewVisibleHeight < screenHeight) {
                        if (onSoftKeyBoardChangeListener != null) {
                            onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                        }
                        rootViewVisibleHeight = visibleHeight;
                        return;
                    }

                }
            });

        }
    }

    /**
     * 软键盘显示隐藏监听接口
     */
    public interface OnSoftKeyBoardChangeListener {
        /***
         * 软键盘隐藏了
         * @param height 软键盘高度
         */
        void keyBoardHide(int height);

        /***
         * 软键盘显示了
         * @param height 软键盘高度
         */
        void keyBoardShow(int height);
    }

    /**
     * Private, so a callback is attached only through setListener; passing null detaches it.
     */
    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }

    /**
     * 设置软键盘隐藏显示监听,注意仅在Activity中用，Fragment中不允许使用
     */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        // For any other activity type the mismatch is only logged and no layout listener is
        // registered.
        if (activity instanceof CommonBaseActivity) {
            WeakReference<CommonBaseActivity> weakReference = new WeakReference<>((CommonBaseActivity) activity);
            final SoftKeyBoardChangeListener softKeyBoardListener = new SoftKeyBoardChangeListener(weakReference);
            softKeyBoardListener.setOnSoftKeyBoardChangeListener(onSoftKeyBoardChangeListener);
            ((CommonBaseActivity) activity).getLifecycle().addObserver(new GenericLifecycleObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    // On destroy the callback is set to null so later layout passes report
                    // nothing, and this observer unregisters itself.
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        softKeyBoardListener.setOnSoftKeyBoardChangeListener(null);
                        source.getLifecycle().removeObserver(this);
                    }
                }
            });
        } else {
            LogCatUtil.ELog("SoftKeyBoardChangeListener", "activity not instanceof CommonBaseActivity");
        }

    }


}
