/*
 * Shows a non-cancellable end-of-class dialog. Its confirm button dismisses the dialog, calls the
 * optional listener and, when the dialog was built from the classroom activity, finishes that
 * activity.
 */
package com.dordenex.zscloudclass.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.dordenex.zscloudclass.CloudClassroomActivity;
import com.dordenex.zscloudclass.R;

//查看下课对话框
public class ClassOverShowDialog extends Dialog {

    private String tipshow = "";
    private ViewClickListener mViewClickListener;
    /**
     * Set only by the activity constructor; with the other constructors it stays null and confirm
     * does not finish anything.
     */
    private CloudClassroomActivity classroomActivity;


    public ClassOverShowDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ClassOverShowDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Uses the dialog_scaling theme and keeps the activity so confirm can close the classroom.
     */
    public ClassOverShowDialog(CloudClassroomActivity classroomActivity) {
        super(classroomActivity, R.style.dialog_scaling);
        this.classroomActivity = classroomActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_class_over_show);
        setCancelable(false); //设置Dialog不可取消
        setCanceledOnTouchOutside(false);//设置点击Dialog外部区域不关闭Dialog
        findViewById(R.id.tv_confirm_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order is dismiss first, then the listener callback, then finishing the
                // activity.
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

    /**
     * A null listener is allowed; confirm then skips the callback.
     */
    public void setViewClickListener(ViewClickListener viewClickListener) {
        mViewClickListener = viewClickListener;
    }

    public interface ViewClickListener {
        void onConfirmClick();
    }
}
