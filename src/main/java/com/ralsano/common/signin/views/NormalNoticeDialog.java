/*
 * Builds a centered notice dialog that shows the given content text and one button, labeled btn,
 * that dismisses it.
 */
package com.ralsano.common.signin.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ralsano.common.signin.R;

public class NormalNoticeDialog extends Dialog {

    public NormalNoticeDialog(Context context, String content, String btn) {
        this(context, R.style.ProgressDialog, content, btn);
    }

    public NormalNoticeDialog(Context context, int theme, String content, String btn) {
        super(context, theme);
        this.setContentView(R.layout.dialog_signin_normal_notice);
        // Back can cancel the dialog, but a touch outside it does not.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(false);
        // Gravity is set on the window's existing attributes object so the dialog sits in the
        // center of the screen.
        getWindow().getAttributes().gravity = Gravity.CENTER;

        TextView tvDialogDissmiss = findViewById(R.id.tv_dialog_dismiss);
        tvDialogDissmiss.setText(btn);
        tvDialogDissmiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NormalNoticeDialog.this.dismiss();
            }
        });

        TextView tvDialogContent = findViewById(R.id.tv_dialog_content);
        tvDialogContent.setText(content);
    }
}
