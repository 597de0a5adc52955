/*
 * Dialog subclass that adds nothing beyond the two Dialog constructors; the themeResId one lets
 * callers pick the window style.
 */
package com.cyvano.aries.view;

import android.app.Dialog;
import android.content.Context;

/**
 * 不带标题、无背景框的对话框，内容由调用方设置
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
