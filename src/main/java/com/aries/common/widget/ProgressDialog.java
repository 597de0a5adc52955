/*
 * Shows a centered loading dialog over a FragmentActivity, which it holds only through a weak
 * reference. show(ms, msg) adds the fragment through that activity's support fragment manager.
 * When ms is positive, it also starts a Timer that dismisses the dialog after ms seconds and
 * toasts msg. The isShowed flag is set on show and cleared by dismiss and onDismiss, so repeated
 * show or dismiss calls do nothing. onDismiss also cancels any pending timer.
 */
package com.aries.common.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.aries.common.R;
import com.dordenex.applib.util.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class ProgressDialog extends DialogFragment {
    /**
     * Stays null when the Context constructor is given something other than a FragmentActivity,
     * and in a dialog the fragment manager re-creates through the no-argument constructor.
     */
    private WeakReference<FragmentActivity> mActivity = null;

    /**
     * Set right after super.show; this covers the moment before the add transaction has run, when
     * isAdded is still false and a second show would otherwise get through.
     */
    private boolean isShowed = false;
    /**
     * A new Timer is created for each timed show; onDismiss cancels it.
     */
    private Timer timer;

    public ProgressDialog() {
    }

    public ProgressDialog(Context context) {
        if (context instanceof FragmentActivity) {
            mActivity = new WeakReference<>((FragmentActivity) context);
        }
    }

    public ProgressDialog(FragmentActivity activity) {
        mActivity = new WeakReference<>(activity);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, once the dialog window exists; it centers the window and keeps it
        // at content size.
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // A dim amount of 0 leaves the screen behind the spinner undimmed.
        getDialog().getWindow().setDimAmount(0);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public int getTheme() {
        return R.style.common_ProgressDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature is requested here, before the dialog's content is set, since a window
        // feature cannot be requested after that.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The back key cancels the dialog, but touches outside it do not.
        setCancelable(true);
        getDialog().setCanceledOnTouchOutside(false);
        return inflater.inflate(R.layout.common_dialog_loading, null);
    }

    /**
     * 是否拦截返回按钮
     */
    public void setOnBackListener(final boolean flag) {
        // Before the fragment has created its dialog this call is ignored, so it only takes effect
        // once show has run.
        if (null == getDialog()) {
            return;
        }

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Checking the repeat count reacts only to the first event of a press. Returning
                // true consumes back and keeps the dialog open; returning false lets the default
                // cancel happen.
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
                    return flag;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * ms is in seconds, because the timer multiplies it by 1000.
     */
    public void show(long ms) {
        show(ms, "请求失败，请稍后重试");
    }

    public void show(long ms, String msg) {
        // Does nothing if already shown or added, if there is no activity, or if the manager's state
        // is saved. Showing after the state is saved would throw IllegalStateException.
        if (isShowed || isAdded() || mActivity == null || mActivity.get() == null || mActivity.get().getSupportFragmentManager().isStateSaved()) { // 已经show过 && dialog正在显示
            return;
        }

        super.show(mActivity.get().getSupportFragmentManager(), "ProgressDialog");
        isShowed = true;

        // If ms is zero or negative, no timer is set and the dialog stays until dismissed;
        // show(10) closes it after 10000 ms.
        if (ms > 0) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The task runs on the Timer's own thread. It acts only if the dialog's decor
                    // view is still attached, so a timer that fires after the dialog has gone does
                    // nothing.
                    if (getDialog() != null && getDialog().getWindow() != null && getDialog().getWindow().getDecorView().isAttachedToWindow()) {
                        dismiss();
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtils.showShort(msg);
                        }
                    }
                }
            }, 1000 * ms);
        }
    }

    /**
     * Shows the dialog with no auto-dismiss timer.
     */
    public void show() {
        show(0);
    }

    @Override
    public void dismiss() {
        // dismissAllowingStateLoss does not throw when the state is already saved. checkAvailable
        // requires the fragment to still have a manager.
        if (isShowed && checkAvailable()) { // isShowed && dialog正在显示
            super.dismissAllowingStateLoss();
            isShowed = false;
        }
    }

    /**
     * This is true only while the fragment is associated with a fragment manager.
     */
    private boolean checkAvailable() {
        if (getFragmentManager() != null) {
            return true;
        }
        return false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // onDismiss also runs when the user cancels with back, so a timed toast cannot follow a
        // dismissal by the user.
        if (timer != null) {
            timer.cancel();
        }
        super.onDismiss(dialog);
        isShowed = false;
    }
}
