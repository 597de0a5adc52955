/*
 * Shows, hides and queries the soft keyboard for a given View. Every method gets the
 * InputMethodManager from getManager, which uses the View's own context when the passed context is
 * null; with neither, nothing happens and the query returns false.
 */
package com.aries.common.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的显示与隐藏
 */
public class InputUtils {

    /**
     * 隐藏软键盘
     *
     * @param view 当前持有输入焦点的 View（任一在窗口中的 View 均可）
     */
    public static void hideSoftInputWindow(Context context, View view) {
        InputMethodManager imm = getManager(context, view);
        if (imm != null && view != null) {
            // The keyboard is hidden for the window this view is attached to, so any view in that
            // window works; no extra flags are passed.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 让 view 取得焦点并弹出软键盘
     */
    public static void showSoftInputWindow(Context context, View view) {
        InputMethodManager imm = getManager(context, view);
        if (imm != null && view != null) {
            // Focus is forced first because showSoftInput acts on the view that currently holds
            // input focus.
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 软键盘当前是否正为 view 输入
     */
    public static boolean isInputWindowActive(Context context, View view) {
        InputMethodManager imm = getManager(context, view);
        return imm != null && view != null && imm.isActive(view);
    }

    private static InputMethodManager getManager(Context context, View view) {
        if (context == null && view != null) {
            context = view.getContext();
        }
        if (context == null) {
            return null;
        }
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
