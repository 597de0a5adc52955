/*
 * Builds and immediately shows a modal result dialog with an icon, a message and a single OK
 * button. The nested Builder collects text, an icon type and a listener through chained setters.
 * create() inflates the layout, binds the message, OK text and icon, makes OK notify the listener
 * and then dismiss, and reports every dismissal through the listener.
 */
package com.aries.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.common.R;

public class CommonImageDialog extends Dialog {
    public CommonImageDialog(Context context) {
        super(context);
    }

    public CommonImageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CommonImageDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * create() registers its own dismiss listener through this method, so a later call on the
     * returned dialog replaces the builder's onDismiss callback.
     */
    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

    /**
     * Setters return the builder for chaining; the text setters ignore null, so a null argument
     * keeps the earlier value.
     */
    public static class Builder {

        private String mTitle;
        private String mOk;
        private String mCancel;
        private String mMessage;
        private IDialogListener mListener;
        private TextView tvOk;
        private ImageView img_icon;
        private TextView tvMessage;

        /**
         * 弹出的图标类型
         */
        private int imageType;
        private Context context;
        public int getImageType() {
            return imageType;
        }
        public Builder setImageType(int imageType) {
            this.imageType = imageType;
            return this;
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

        public Builder setTitleText(String title) {
            if (title != null) {
                this.mTitle = title;
            }
            return this;
        }

        public String getMessage() {
            return mMessage;
        }

        public Builder setMessage(String message) {
            if (message != null) {
                this.mMessage = message;
            }
            return this;
        }

        public String getCancelText() {
            return mCancel;
        }

        public Builder setCancelText(String cancel) {
            if (cancel != null) {
                this.mCancel = cancel;
            }
            return this;
        }

        public String getOkText() {
            return mOk;
        }

        public Builder setOkText(String o) {
            if (o != null) {
                this.mOk = o;
            }
            return this;
        }

        /**
         * Each call builds a fresh dialog, overwrites the builder's view fields, and returns a
         * dialog that is already showing.
         */
        public CommonImageDialog create() {
            // The themed constructor applies the common_customDialog style to the window.
            final CommonImageDialog dialog = new CommonImageDialog(context, R.style.common_customDialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.common_image_dialog, null);
            tvOk = layout.findViewById(R.id.ok);
            img_icon = layout.findViewById(R.id.img_icon);
            //imageType 为 1 时显示支付成功图标，否则显示支付失败图标
            if (imageType==1) {
                img_icon.setBackgroundResource(R.mipmap.common_pay_true);
            }else{
                // Any value other than 1, including the default 0 when setImageType was never
                // called, selects the failure icon.
                img_icon.setBackgroundResource(R.mipmap.common_pay_false);
            }

            tvMessage = layout.findViewById(R.id.tv_message);
            // If no message was set, mMessage is null and the text view shows empty text.
            tvMessage.setText(mMessage);
            tvOk.setText(mOk);
            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onOkClick runs before dismiss, so the listener sees onOkClick and then
                    // onDismiss.
                    if (mListener != null) {
                        mListener.onOkClick();
                    }
                    dialog.dismiss();
                }
            });

            // Fires on every way the dialog closes, including the OK button and the back key.
            dialog.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (mListener != null) {
                        mListener.onDismiss();
                    }
                }
            });
            dialog.setContentView(layout);
            // Touches outside do not close it; the back key still can, since cancelable keeps its
            // default.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            return dialog;
        }

        /**
         * 对话框点击时间监听器
         */
        public interface IDialogListener {
            void onOkClick();

            void onCancelClick();

            void onDismiss();
        }

    }
}
