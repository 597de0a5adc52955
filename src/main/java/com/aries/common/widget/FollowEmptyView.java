/*
 * Empty-state view with a message, a background image and a switchable root background. It hands
 * BaseLinearLayout its layout id and child lookups through the two overrides, and the setters
 * write to the views initView finds, so they need initView to have run first.
 */
package com.aries.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aries.common.R;

/**
 * 关注相关的空布局
 */

public class FollowEmptyView extends BaseLinearLayout {
    private TextView tvEmpty;
    private ImageView ivBg;
    private LinearLayout llRooot;

    public FollowEmptyView(Context context) {
        super(context);
    }

    public FollowEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FollowEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FollowEmptyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.common_view_follow_empty;
    }

    @Override
    protected void initView() {
        tvEmpty = (TextView) findViewById(R.id.common_tv_empty_msg);
        ivBg = (ImageView) findViewById(R.id.common_iv_empty_bg);
        llRooot = (LinearLayout) findViewById(R.id.common_ll_empty_view);
    }

    public void setEmptyMsg(String msg) {
        // A null message keeps the current text instead of clearing it.
        if (msg == null) {
            return;
        }
        tvEmpty.setText(msg);
    }

    /**
     * Takes a string resource id; an id with no matching string throws
     * Resources.NotFoundException.
     */
    public void setEmptyMsg(int redId) {
        tvEmpty.setText(redId);
    }

    public void setBgImg(int id) {
        ivBg.setImageResource(id);
    }

    /**
     * 设置根布局背景
     * @param hasImage true 时使用白色背景，false 时去掉背景
     */
    public void setBackgroundProperty(boolean hasImage) {
        // true gives an opaque white root; false removes the background so whatever lies behind
        // shows through.
        if (hasImage) {
            llRooot.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            llRooot.setBackground(null);
        }
    }
}
