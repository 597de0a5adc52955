/*
 * Shows a centred two-button confirmation dialog with an optional title and a content line. All
 * constructors funnel into the four-argument one, which inflates the layout, binds the views and
 * applies the content and any non-null button labels. Callers add left and right callbacks through
 * the setters; onClick runs the callback for the tapped button and then dismisses.
 */
package com.aries.chat.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aries.chat.R;

public class CommonBtnDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    private TextView tvTitle, tvContent;
    private Button btnLeft, btnRight;

    private OnLeftClickListener onLeftClickListener;
    private OnRightClickListener onRightClickListener;

    public void setOnLeftClickListener(OnLeftClickListener onLeftClickListener) {
        this.onLeftClickListener = onLeftClickListener;
    }

    public void setOnRightClickListener(OnRightClickListener onRightClickListener) {
        this.onRightClickListener = onRightClickListener;
    }

    public CommonBtnDialog(@NonNull Context context) {
        // Passes empty content and null labels, so the content text is cleared and both buttons
        // keep the labels from the layout.
        this(context, "", null, null);
    }

    public CommonBtnDialog(@NonNull Context context, String dialogContent) {
        this(context, dialogContent, null, null);
    }

    public CommonBtnDialog(@NonNull Context context, String dialogContent, String leftBtnContent, String rightBtnContent) {
        super(context, R.style.CenterShowDialog);
        setContentView(R.layout.vote_layout_dialog_common_2btn);
        mContext = context;
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);

        initView();
        tvContent.setText(dialogContent);
        // A null label keeps the layout's default text, while an empty string would blank the
        // button.
        if (leftBtnContent != null) {
            btnLeft.setText(leftBtnContent);
        }
        if (rightBtnContent != null) {
            btnRight.setText(rightBtnContent);
        }
    }

    private void initView() {
        tvTitle = findViewById(R.id.dialog_common_2btn_title);
        tvContent = findViewById(R.id.dialog_common_2btn_content);
        btnLeft = findViewById(R.id.btn_common_dialog_left);
        btnRight = findViewById(R.id.btn_common_dialog_right);
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        // The right button is recoloured on every construction, so any text colour given to it in
        // the layout is overridden.
        btnRight.setTextColor(mContext.getResources().getColor(R.color.color_03C37D));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_common_dialog_left) {
            if (onLeftClickListener != null) {
                onLeftClickListener.onLeftClick();
            }
            dismiss();
        } else if (id == R.id.btn_common_dialog_right) {
            if (onRightClickListener != null) {
                onRightClickListener.onRightClick();
            }
            dismiss();
        }
    }

    /**
     * Overloads rather than overrides Dialog.setTitle, because the parameter is String. The title
     * view becomes visible only when a non-empty title is passed; an empty or null value leaves it
     * as it was and never hides it again.
     */
    public CommonBtnDialog setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        return this;
    }

    /**
     * Empty or null content is ignored, so this cannot clear text already set by the constructor.
     */
    public CommonBtnDialog setContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        return this;
    }

    public CommonBtnDialog setTitleTextColor(int color) {
        tvTitle.setTextColor(color);
        return this;
    }

    public CommonBtnDialog setContentTextColor(int color) {
        tvContent.setTextColor(color);
        return this;
    }

    public interface OnLeftClickListener {
        void onLeftClick();
    }

    public interface OnRightClickListener {
        void onRightClick();
    }
}
