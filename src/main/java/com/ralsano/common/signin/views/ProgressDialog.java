package com.ralsano.common.signin.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import com.ralsano.common.signin.R;

public class ProgressDialog extends Dialog {

    private static ProgressDialog dialog;

    private ProgressDialog(Context context) {
        super(context);
    }

    private ProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Each call builds a new dialog and keeps no reference to it. Earlier dialogs are neither
     * reused nor dismissed here.
     */
    public static ProgressDialog getInstance(Context context) {
        ProgressDialog dialog = new ProgressDialog(context, R.style.ProgressDialog);
        dialog.setContentView(R.layout.dialog_signin_progress);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        return dialog;
    }
}
