/*
 * Shows a centered sign-in success dialog with a time: the current device time by default, or the
 * check time when the serverDate constructor is used. Every constructor reaches the theme
 * constructor, which sets the layout before the others touch its views.
 */
package com.ralsano.common.signin.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ralsano.common.signin.R;
import com.ralsano.common.signin.utils.SignDateUtils;

public class SigninSuccessDialog extends Dialog {

    /**
     * Assigned after the chained constructor returns, so the click handler reads this field at
     * click time and skips the call when it is null, as it is with the theme-only constructor.
     */
    private OnClickListener onClickListener;

    public interface OnClickListener {
        void onClick();
    }

    public SigninSuccessDialog(Context context, OnClickListener onClickListener) {
        this(context, R.style.ProgressDialog);
        this.onClickListener = onClickListener;
    }

    public SigninSuccessDialog(Context context, String serverDate, long checkTime,OnClickListener onClickListener) {
        this(context, R.style.ProgressDialog);
        this.onClickListener = onClickListener;
        TextView tvDialogTime = findViewById(R.id.tv_dialog_time);
        // Overwrites the device time that the theme constructor already wrote with checkTime
        // formatted by getServerDateHm.
        tvDialogTime.setText(SignDateUtils.getServerDateHm(String.valueOf(checkTime)));
    }

    public SigninSuccessDialog(Context context, int theme) {
        super(context, theme);
        this.setContentView(R.layout.dialog_signin_success);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(false);
        getWindow().getAttributes().gravity = Gravity.CENTER;

        TextView tvDialogDissmiss = findViewById(R.id.tv_dialog_dismiss);
        // The button does not dismiss the dialog itself; closing it is left to the listener or to
        // the back key.
        tvDialogDissmiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener!=null){
                    onClickListener.onClick();
                }
            }
        });
        TextView tvDialogTime = findViewById(R.id.tv_dialog_time);
        String hm = SignDateUtils.getSystemDateHm();
        tvDialogTime.setText(hm);
    }


}
