/*
 * Builds and shows a themed alert dialog from an inflated layout. The dialog can have an icon and
 * title header, a message or a custom content view, and up to three text buttons. Callers set up a
 * Builder through chained setters and then call create or show. create reads every stored setting
 * once, makes the Builder itself the listener for the buttons, and keeps the dialog so that show
 * and the click handler act on it. Each button click calls its listener and then dismisses the
 * dialog.
 */
package com.cyvano.aries.module.download.manger;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvano.aries.R;

import org.xutils.common.util.DensityUtil;

public class MyAlertDialog extends Dialog {

    /**
     * Message view from the inflated layout; it is assigned only in Builder.create, so a dialog
     * made directly through a constructor has no message view.
     */
    private TextView msg;

    public MyAlertDialog(Context context) {
        super(context);
    }

    public MyAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Always parses the text as HTML, whatever Builder.isHtml was set to, and needs msg to have
     * been set by Builder.create.
     */
    public void setMessage(String msgStr) {
        msg.setText(Html.fromHtml(msgStr));
    }

    /**
     * Holds all dialog settings until create and is also the click listener for the three buttons,
     * so one Builder instance belongs to the dialog it last created.
     */
    public static class Builder implements android.view.View.OnClickListener {
        private Context context;

        private String message;
        private String title;
        private String positiveButtonText;
        private String neutralButtonText;
        private String negativeButtonText;
        /**
         * -1 means no icon; any other value is used as a drawable resource for the icon
         * background.
         */
        private int icon = -1;
        /**
         * Applied only to the message text; the title is always centered horizontally.
         */
        private int gravity = Gravity.CENTER_HORIZONTAL;

        /**
         * Resolved colors for the positive, neutral and negative buttons; -1 keeps that button's
         * layout color.
         */
        private int color1 = -1, color2 = -1, color3 = -1;

        private OnClickListener positiveButtonClickListener;
        private OnClickListener neutralButtonClickListener;
        private OnClickListener negativeButtonClickListener;

        /**
         * Passed to Dialog.setCancelable, which decides whether the back key cancels the dialog;
         * touching outside never cancels it.
         */
        private boolean isCancel = true;
        private View mView;
        private View layout;
        /**
         * Set by create and reused by show and onClick; null until create runs.
         */
        private MyAlertDialog dialog;
        /**
         * create multiplies this by one seventh of the screen width, so 7 gives the full width.
         */
        private int w = 6;//对话框的宽度，默认是屏幕宽度的6/7
        /**
         * When true the builder message is parsed as HTML, so tags render and a literal < must be
         * escaped; when false it is shown as plain text.
         */
        private boolean isHtml = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder isHtml(boolean isHtml) {
            this.isHtml = isHtml;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setIcon(int iconId) {
            this.icon = iconId;
            return this;
        }

        public Builder setView(View v) {
            this.mView = v;
            return this;
        }

        /**
         * Arguments are color resource ids, resolved right away; pass -1 for any button that
         * should keep its layout color.
         */
        public Builder setButtonColor(int color1, int color2, int color3) {
            if (color1 != -1) {
                this.color1 = context.getResources().getColor(color1);
            }
            if (color2 != -1) {
                this.color2 = context.getResources().getColor(color2);
            }
            if (color3 != -1) {
                this.color3 = context.getResources().getColor(color3);
            }
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText, OnClickListener listener) {
            this.positiveButtonText = (String) context.getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNeutralButton(int neutralButtonText, OnClickListener listener) {
            this.neutralButtonText = (String) context.getText(neutralButtonText);
            this.neutralButtonClickListener = listener;
            return this;
        }

        public Builder setNeutralButton(String neutralButtonText, OnClickListener listener) {
            this.neutralButtonText = neutralButtonText;
            this.neutralButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText, OnClickListener listener) {
            this.negativeButtonText = (String) context.getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * 设置是否按返回键取消
         *
         * @param isCancel
         * @return
         */
        public Builder setCancelable(boolean isCancel) {
            this.isCancel = isCancel;
            return this;
        }

        /**
         * 设置对齐方式
         *
         * @param gravity
         * @return
         */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * Each call inflates a new layout and replaces the stored dialog, so later clicks act on
         * the newest dialog; settings changed after create do not reach a dialog already built.
         */
        public MyAlertDialog create() {
            dialog = new MyAlertDialog(context, R.style.Dialog);
            dialog.setCancelable(isCancel);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });

            layout = View.inflate(context, R.layout.myalertdialog, null);

            LinearLayout head = (LinearLayout) layout.findViewById(R.id.head);
            View icon = layout.findViewById(R.id.icon);
            TextView titleView = (TextView) layout.findViewById(R.id.title);
            // Stored on the dialog so its setMessage can change the text later.
            dialog.msg = (TextView) layout.findViewById(R.id.message);
            TextView positiveButton = (TextView) layout.findViewById(R.id.positiveButton);
            TextView neutralButton = (TextView) layout.findViewById(R.id.neutralButton);
            TextView negativeButton = (TextView) layout.findViewById(R.id.negativeButton);
            LinearLayout lay = (LinearLayout) layout.findViewById(R.id.content);

            // The header row is removed only when neither icon nor title was given; with just one
            // of them, the other is made INVISIBLE so it still takes space and the row keeps its
            // shape.
            if (this.icon == -1 && this.title == null) {
                head.setVisibility(View.GONE);

            } else {
                head.setVisibility(View.VISIBLE);
            }

            if (this.icon != -1) {
                icon.setBackgroundResource(this.icon);
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.INVISIBLE);
            }

            if (this.title != null) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(title);
                titleView.setGravity(Gravity.CENTER_HORIZONTAL);
            } else {
                titleView.setVisibility(View.INVISIBLE);
            }

            // A button with no text is hidden and gets no click listener; with text but a null
            // listener the button still shows, and clicking it only dismisses.
            if (positiveButtonText != null) {
                positiveButton.setText(positiveButtonText);
                if (color1 != -1) {
                    positiveButton.setTextColor(color1);
                }
                positiveButton.setOnClickListener(this);
            } else {
                positiveButton.setVisibility(View.GONE);
            }

            if (neutralButtonText != null) {
                neutralButton.setText(neutralButtonText);
                if (color2 != -1) {
                    neutralButton.setTextColor(color2);
                }
                neutralButton.setOnClickListener(this);
                neutralButton.setVisibility(View.VISIBLE);
            } else {
                neutralButton.setVisibility(View.GONE);
            }

            if (negativeButtonText != null) {
                negativeButton.setText(negativeButtonText);
                if (color3 != -1) {
                    negativeButton.setTextColor(color3);
                }
                negativeButton.setOnClickListener(this);
            } else {
                negativeButton.setVisibility(View.GONE);
            }

            // A message takes precedence: when both message and custom view are set the view is
            // ignored, and with neither the content area keeps the inflated layout as it is.
            if (message != null) {
                dialog.msg.setVisibility(View.VISIBLE);
                dialog.msg.setText(isHtml ? Html.fromHtml(message) : message);
                dialog.msg.setGravity(gravity);
                dialog.msg.setMovementMethod(ScrollingMovementMethod.getInstance());
            } else if (mView != null) {
                lay.removeAllViews();
                lay.addView(mView, new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT));
            }

            // Width uses integer math: on a 1080 px wide screen with w = 6, 1080 / 7 = 154 and 154
            // * 6 = 924 px; the height follows the content.
            dialog.setContentView(
                    layout,
                    new LayoutParams((DensityUtil.getScreenWidth() / 7) * w,
                            LayoutParams.WRAP_CONTENT));

            return dialog;
        }

        public Builder setWidth(int w) {
            this.w = w;
            return this;
        }

        /**
         * Creates the dialog only on the first call; later calls show the same dialog again
         * without rereading changed settings.
         */
        public MyAlertDialog show() {
            if (null == dialog) {
                dialog = create();
            }

            dialog.show();
            return dialog;
        }

        /**
         * Buttons are told apart by view id; the listener gets the dialog and the matching
         * DialogInterface button constant, and runs before the dismiss.
         */
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.positiveButton:
                    if (positiveButtonClickListener != null) {
                        positiveButtonClickListener.onClick(dialog,
                                DialogInterface.BUTTON_POSITIVE);
                    }
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    break;

                case R.id.neutralButton:

                    if (neutralButtonClickListener != null) {
                        neutralButtonClickListener.onClick(dialog,
                                DialogInterface.BUTTON_NEUTRAL);
                    }
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    break;
                case R.id.negativeButton:
                    if (negativeButtonClickListener != null) {
                        negativeButtonClickListener.onClick(dialog,
                                DialogInterface.BUTTON_NEGATIVE);
                    }
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    break;
            }
        }
    }
}
