/*
 * Shows a modal that tells the user they no longer have classroom access to the named course.
 * Confirming notifies an optional listener, finishes the host activity and closes the dialog. Only
 * the Activity and course-name constructor stores the activity and the name that onCreate and the
 * confirm handler read.
 */
package com.dordenex.zscloudclass.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dordenex.zscloudclass.R;

public class CloudClassKickoutTipDialog extends Dialog {
    private Activity mActivity;
    /**
     * Defaults to empty, so the message still builds when a constructor that does not set it is
     * used.
     */
    private String courseName = "";

    private ViewClickListener mViewClickListener;


    public void setViewClickListener(ViewClickListener viewClickListener) {
        this.mViewClickListener = viewClickListener;
    }

    public CloudClassKickoutTipDialog(Activity mActivity, String courseName) {
        super(mActivity, R.style.dialog_scaling);
        this.mActivity = mActivity;
        this.courseName = courseName;


    }

    public CloudClassKickoutTipDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CloudClassKickoutTipDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cloudclass_kickout_show);
        // With both the back key and outside taps disabled, the confirm button is the user's way
        // out, so the activity finish on that path is reached.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        ((TextView) findViewById(R.id.tv_content_dialog_addaddr)).setText("你没有" + courseName + "的课堂学习权限了");
        findViewById(R.id.tv_confirm_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before finish and dismiss, while the activity and dialog are
                // still alive.
                if (mViewClickListener != null) {
                    mViewClickListener.onConfirmClick();
                }
                mActivity.finish();
                dismiss();
            }
        });

    }


    public interface ViewClickListener {
        void onConfirmClick();
    }
}
