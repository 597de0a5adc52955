/*
 * A placeholder layout for a list with no data. It names common_view_empty as its layout and, in
 * initView, looks up the message text, the background image and the root layout, which the setters
 * then change. Every setter uses a field that initView assigns, so initView must have run first.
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
 * 数据为空时的占位View
 */
public class EmptyView extends BaseLinearLayout {
    private TextView tvEmpty;
    private ImageView ivBg;
    private LinearLayout llRooot;

    public EmptyView(Context context) {
        super(context);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.common_view_empty;
    }

    @Override
    protected void initView() {
        // The casts need these ids in common_view_empty to have these view types.
        tvEmpty = (TextView) findViewById(R.id.common_tv_empty_msg);
        ivBg = (ImageView) findViewById(R.id.common_iv_empty_bg);
        llRooot = (LinearLayout) findViewById(R.id.common_ll_empty_view);
    }

    /**
     * A null title is ignored, so the message already shown stays.
     */
    public void setEmptyMsg(String title) {
        if (title == null) {
            return;
        }
        tvEmpty.setText(title);
    }

    /**
     * redId is a string resource id here and an image resource id in setBgImg.
     */
    public void setEmptyMsg(int redId) {
        tvEmpty.setText(redId);
    }

    public void setBgImg(int redId) {
        ivBg.setImageResource(redId);
    }

    /**
     * true paints the root white; false removes its background so whatever lies behind shows
     * through.
     */
    public void setBackgroundProperty(boolean flag) {
        if (flag) {
            llRooot.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            llRooot.setBackground(null);
        }
    }
}
