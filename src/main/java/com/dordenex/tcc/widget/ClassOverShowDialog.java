/*
 * Shows a modal dialog with one confirm button, which back, menu and outside taps cannot close.
 * Confirm dismisses the dialog, runs the optional ViewClickListener and then finishes the
 * CloudClassroomActivity if one was passed in. As a result, the listener runs while that activity
 * is still open.
 */
package com.dordenex.tcc.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.dordenex.tcc.CloudClassroomActivity;
import com.dordenex.tcc.R;

public class ClassOverShowDialog extends Dialog {

    private String tipshow = "";
    private CloudClassroomActivity classroomActivity;
    private ViewClickListener mViewClickListener;


    public ClassOverShowDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ClassOverShowDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Only this constructor sets classroomActivity. With the other constructors, confirm does not
     * finish any activity.
     */
    public ClassOverShowDialog(CloudClassroomActivity _classroomActivity) {
        super(_classroomActivity, R.style.dialog_scaling);
        this.classroomActivity = _classroomActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_class_over_show);
        setCancelable(false);// false按手机返回键和菜单键都无反应
        setCanceledOnTouchOutside(false);// false点击外部不会消失
        findViewById(R.id.tv_confirm_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing comes before the listener and finish, so the dialog is gone before
                // the host activity is finished.
                dismiss();
                if (mViewClickListener != null) {
                    mViewClickListener.onConfirmClick();
                }
                if (classroomActivity != null) {
                    classroomActivity.finish();
                }
            }
        });

    }

    public interface ViewClickListener {
        void onConfirmClick();
    }


    /**
     * This can be set before or after show(), because the click handler reads the field at click
     * time.
     */
    public void setViewClickListener(ViewClickListener viewClickListener) {
        mViewClickListener = viewClickListener;
    }

}
