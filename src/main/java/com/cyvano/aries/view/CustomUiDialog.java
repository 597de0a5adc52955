/*
 * Builds a Dialog only through its Builder, whose constructors are the sole way in. The Builder
 * collects a content view, cancel flags, a theme, a width mode and click listeners keyed by view
 * id. build creates the dialog with the common_customDialog style, applies these settings in turn,
 * and wraps each bound listener so the dialog is dismissed after it runs.
 */
package com.cyvano.aries.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordenex.uicomposelib.R;

import java.util.LinkedHashMap;
import java.util.Map;

public class CustomUiDialog extends Dialog {

    private CustomUiDialog(Context context) {
        this(context, R.style.common_customDialog);
    }

    private CustomUiDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private void initView(Context context) {

    }

    public static class Builder {
        private Context context;
        private int resId;
        /**
         * Both flags stay false unless set, so by default the dialog cannot be cancelled with back
         * or an outside touch.
         */
        private boolean cancelable;
        private boolean canceledOnTouchOutside;
        /**
         * LinkedHashMap keeps binding order; binding the same id again replaces its listener.
         */
        private Map<Integer, View.OnClickListener> clickListenerMap = new LinkedHashMap<>();
        private View contentView;
        private boolean autoNegative;
        private boolean matchWidth;
        private int themeResId;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(int resId) {
            // Inflated with no parent, so the root's layout_* attributes from the XML are not
            // applied.
            contentView = LayoutInflater.from(context).inflate(resId, null);
            return this;
        }

        public Builder setContentView(View view) {
            this.contentView = view;
            return this;
        }

        public Builder autoNegative(boolean auto) {
            this.autoNegative = auto;
            return this;
        }

        public Builder matchWidth(boolean matchWidth) {
            this.matchWidth = matchWidth;
            return this;
        }

        public Builder setThemeResId(int themeResId) {
            this.themeResId = themeResId;
            return this;
        }

        public Builder setCancelableAndOnTouchOutside(boolean cancelable, boolean canceledOnTouchOutside) {
            this.cancelable = cancelable;
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder bindClickListener(int id, View.OnClickListener clickListener) {
            // Requires setContentView first, although the ids are only looked up in build.
            if (contentView == null) {
                throw new IllegalStateException("contentView is null, you muse set contentView first!");
            }
            clickListenerMap.put(id, clickListener);
            return this;
        }

        public CustomUiDialog build() {
            CustomUiDialog dialog = new CustomUiDialog(context);
            // A themeResId of 0 means none was set, leaving the dialog's own style in place.
            if (themeResId != 0) {
                dialog.getContext().setTheme(themeResId);
            }
            dialog.setContentView(contentView);

            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            if (autoNegative) {
                // Runs before the bound listeners are attached, so a listener bound to tv_negative
                // replaces this plain dismiss.
                View negative = contentView.findViewById(R.id.tv_negative);
                if (negative != null) {
                    negative.setOnClickListener((view) -> dialog.dismiss());
                }
            }
            if (matchWidth) {
                // Makes the window span the full width, with its height set to wrap its content.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            for (Map.Entry<Integer, View.OnClickListener> entry : clickListenerMap.entrySet()) {
                // Each bound id must exist in contentView; for a missing one, view is null and
                // setOnClickListener throws.
                View view = contentView.findViewById(entry.getKey());
                view.setOnClickListener((v) -> {
                    entry.getValue().onClick(v);
                    // Dismisses after the caller's handler runs, so the handler still sees the
                    // dialog showing.
                    dialog.dismiss();
                });
            }
            return dialog;
        }
    }
}
