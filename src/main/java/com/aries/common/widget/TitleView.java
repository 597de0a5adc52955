/*
 * A title bar inflated from a layout through BaseRelativeLayout's getLayoutResourceId and initView
 * hooks. initView looks up the child views that every setter and getter uses. The background
 * overrides paint the inner container rather than this view. The back image finishes the hosting
 * Activity. The right-hand images are handed to the caller to configure.
 */
package com.aries.common.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.common.R;

/**
 * 通用标题栏
 * <p>
 * 1. 通用的：名称、返回、右侧按钮
 * 2. 支持修改背景色
 */
public class TitleView extends BaseRelativeLayout implements View.OnClickListener {
    // 右侧的按钮
    private ImageView commonImg;
    private ImageView common_img2;
    /**
     * The inner container that receives the background calls.
     */
    private FrameLayout rlTitle;
    private ImageView ivBack;
    private ImageView img_group;
    private TextView tvTitle;
    private View viewBottomLine;
    private ImageView ivTitle;

    public TitleView(Context context) {
        super(context);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.common_layout_title;
    }

    /**
     * The fields filled here are used by all the setters and getters, and the back click is wired
     * here as well.
     */
    @Override
    protected void initView() {
        commonImg = findViewById(R.id.common_img);
        common_img2 = findViewById(R.id.common_img2);
        rlTitle = findViewById(R.id.common_rl_title);
        ivBack = findViewById(R.id.common_rl_back);
        tvTitle = findViewById(R.id.common_tv_title);
        img_group = findViewById(R.id.img_group);
        viewBottomLine = findViewById(R.id.common_view_bottom_line);
        ivTitle = findViewById(R.id.iv_title);
        ivBack.setOnClickListener(this);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Overridden so the color goes to the inner title container instead of this layout.
        rlTitle.setBackgroundColor(color);
    }

    @Override
    public void setBackgroundResource(int resid) {
        rlTitle.setBackgroundResource(resid);
    }

    public void setTitle(String str) {
        // A null title leaves the current text unchanged.
        if (str == null) {
            return;
        }
        tvTitle.setText(str);
    }

    public void setTitleImg(int titleImgResid) {
        ivTitle.setImageResource(titleImgResid);
    }

    public ImageView getIvTitle() {
        return ivTitle;
    }

    public void setBackResource(int resid) {
        ivBack.setImageResource(resid);
    }

    public void setTitleTextColor(int color) {
        tvTitle.setTextColor(color);
    }

    /**
     * 控制标题栏底部线条显隐
     */
    public void updateLineVisibility(boolean flag) {
        viewBottomLine.setVisibility(flag ? VISIBLE : GONE);
    }

    /**
     * Returns the right-hand image so the caller can set its image and click handling.
     */
    public ImageView getRigthButton() {
        return commonImg;
    }

    public ImageView getRigthButton2() {
        return common_img2;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // This assumes the view's context is an Activity; any other context fails the cast when
        // back is tapped.
        if (id == R.id.common_rl_back) {
            ((Activity) getContext()).finish();
        }
    }
}
