package com.aries.chat.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import com.aries.chat.R;

public class ProgressDialog extends Dialog {
    private static ProgressDialog dialog;
    private ProgressDialog(Context context) {
        super(context);
    }

    private ProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Builds a fresh dialog on every call and keeps no reference to it. Back
     * cancels it, but outside taps do not.
     */
    public static ProgressDialog getInstance(Context context){
        ProgressDialog dialog = new ProgressDialog(context, R.style.ProgressDialog);
        dialog.setContentView(R.layout.common_dialog_loading);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getAttributes().gravity=Gravity.CENTER;
        return dialog;
    }
}
