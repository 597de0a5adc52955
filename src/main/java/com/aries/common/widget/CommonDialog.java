/*
 * Builds and shows a two-button confirmation dialog from a fixed layout. Callers set the title,
 * message and button texts, plus an optional IDialogListener, on the Builder and then call create.
 * create inflates the layout, copies the texts into its views and wires each button to notify the
 * listener before dismissing. create also shows the dialog, so the instance it returns is already
 * visible.
 */
package com.aries.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.aries.common.R;

public class CommonDialog extends Dialog {

    public CommonDialog(Context context) {
        super(context);
    }

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CommonDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Holds the texts and the listener between setter calls; the TextView fields are filled again
     * on each create.
     */
    public static class Builder {
        private Context context;
        private TextView tvMessage;
        private TextView tvTitle;
        private TextView tvCancel;
        private TextView tvOk;
        private String mTitle;
        private String mMessage;
        private String mCancel;
        private String mOk;

        private IDialogListener mListener;

        /**
         * onOkClick or onCancelClick runs before the dialog dismisses itself.
         */
        public interface IDialogListener {
          public void onOkClick();
          public void onCancelClick();
        }

        public Builder(Context context) {
            this.context = context;
        }
        public IDialogListener getListener() {
            return mListener;
        }

        public Builder setListener(IDialogListener listener) {
            this.mListener = listener;
            return this;
        }

        public String getTitleText() {
            return mTitle;
        }
        /**
         * A null argument is ignored so any earlier title remains; the other text setters follow
         * the same rule.
         */
        public Builder setTitleText(String title) {
            if(title!=null){
                mTitle = title;
            }
            return this;
        }
        public String getMessage() {
            return mMessage;
        }
        public Builder setMessage(String hintText) {
            if(hintText!=null){
                mMessage = hintText;
            }
            return this;
        }
        public String getCancelText() {
            return mCancel;
        }
        public Builder setCancelText(String cancelText) {
            if(cancelText!=null){
                mCancel = cancelText;
            }
            return this;
        }
        public String getOkText() {
            return mOk;
        }
        public Builder setOkText(String okText) {
            if(okText!=null){
                mOk = okText;
            }
            return this;
        }

        /**
         * Each call builds a new dialog with the common_customDialog theme from the values set so
         * far; a text that was never set is null and leaves its view empty.
         */
        public CommonDialog create() {
            int layoutRes = R.layout.common_dialog;
            final CommonDialog dialog = new CommonDialog(context, R.style.common_customDialog);
            View layout = LayoutInflater.from(context).inflate(layoutRes, null);
            tvCancel = layout.findViewById(R.id.cancel);
            tvOk = layout.findViewById(R.id.ok);
            tvMessage = layout.findViewById(R.id.tv_message);
            tvTitle = layout.findViewById(R.id.tv_title);
            tvTitle.setText(mTitle);
            tvMessage.setText(mMessage);
            tvCancel.setText(mCancel);
            tvOk.setText(mOk);
            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read when the button is tapped, not when create runs,
                    // so setListener after create still takes effect.
                    if(mListener!=null){
                        mListener.onOkClick();
                    }
                    dialog.dismiss();
                }
            });
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mListener!=null){
                        mListener.onCancelClick();
                    }
                    dialog.dismiss();
                }
            });
            dialog.setContentView(layout);
            dialog.show();
            return dialog;
        }
    }
}
