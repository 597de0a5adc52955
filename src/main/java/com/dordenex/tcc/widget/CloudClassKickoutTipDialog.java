/*
 * Shows a modal dialog with one confirm button, telling the user they no longer have classroom
 * learning permission for the named course. Back, menu and outside taps do not close it. Confirm
 * calls the optional ViewClickListener, finishes the activity and then dismisses the dialog.
 */
package com.dordenex.tcc.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dordenex.tcc.R;

public class CloudClassKickoutTipDialog extends Dialog {

    /**
     * courseName and mActivity are set only by the Activity constructor.
     */
    private String courseName = "";
    private Activity mActivity;

    private ViewClickListener mViewClickListener;


    public CloudClassKickoutTipDialog(Activity activity, String name) {

        super(activity, R.style.dialog_scaling);
        mActivity = activity;
        courseName = name;
    }

    public CloudClassKickoutTipDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CloudClassKickoutTipDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cloudclass_kickout_show);
        setCancelable(false);// false按手机返回键和菜单键都无反应
        setCanceledOnTouchOutside(false);// false点击外部不会消失

        ((TextView) findViewById(R.id.tv_content_dialog_addaddr)).setText("你没有"+courseName+"的课堂学习权限了");
        findViewById(R.id.tv_confirm_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewClickListener != null) {
                    mViewClickListener.onConfirmClick();
                }
                // Here the activity is finished before dismiss, the reverse of the order in
                // ClassOverShowDialog.
                mActivity.finish();
                dismiss();
            }
        });
    }

    public interface ViewClickListener {
        void onConfirmClick();
    }


    public void setViewClickListener(ViewClickListener viewClickListener) {
        mViewClickListener = viewClickListener;

    }

}
