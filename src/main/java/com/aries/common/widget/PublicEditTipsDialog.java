/*
 * A dialog that is 3/4 of the screen wide, with a message and two buttons, built from a fixed
 * layout. The cancel button calls its listener when one is set and otherwise cancels the dialog.
 * The positive button only calls its listener and never closes the dialog itself.
 */
package com.aries.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aries.common.R;
import com.aries.common.util.ScreenUtils;

/**
 * Description: 带编辑框的提示Dialog
 */

public class PublicEditTipsDialog extends Dialog {

    private TextView tvCancel;
    private TextView tvPositive;
    private TextView tvContent;

    /**
     * When this listener is set, the cancel button no longer closes the dialog; the listener has
     * to close it.
     */
    private onCancelListener mCancelListener;
    private onExitListener mExitListener;

    public PublicEditTipsDialog(Context context) {
        super(context, R.style.CDialog);
        initDialog();
    }

    private void initDialog() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_public_edit_tips_layout, null);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvPositive = view.findViewById(R.id.tv_exit);
        tvContent = view.findViewById(R.id.tv_content);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If a listener is present, the dialog stays open.
                if (mCancelListener != null) {
                    mCancelListener.onCancelClick();
                } else {
                    cancel();
                }
            }
        });
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, tapping the positive button does nothing.
                if (mExitListener != null) {
                    mExitListener.onExitClick();
                }
            }
        });
        // The content is set before the window layout so the width applies to this view.
        super.setContentView(view);
        int width = ScreenUtils.getScreenWidth(getContext());
        // A 1080 px wide screen gives a dialog width of 810 px.
        int dWidth = width * 3 / 4;
        getWindow().setLayout(dWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Sets the message, the cancel label and the positive label, in that order.
     */
    public void setConentDesc(String desc, String Cancel, String Positive) {
        tvContent.setText(desc);
        tvCancel.setText(Cancel);
        tvPositive.setText(Positive);
    }

    public void setonCancelListener(onCancelListener listener) {
        mCancelListener = listener;
    }

    public void setOnExitListener(onExitListener listener) {
        mExitListener = listener;
    }

    public interface onCancelListener {
        void onCancelClick();
    }

    public interface onExitListener {
        void onExitClick();
    }
}
