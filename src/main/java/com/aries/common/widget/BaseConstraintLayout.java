/*
 * Base for compound views: every constructor chains to the three-argument one, which inflates the
 * subclass layout into this ConstraintLayout and then calls initView.
 */
package com.aries.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 组合控件基类：加载 getLayoutResourceId() 的布局后调用 initView()
 */
public abstract class BaseConstraintLayout extends ConstraintLayout {

    public BaseConstraintLayout(Context context) {
        this(context, null);
    }

    public BaseConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs inside the superclass constructor, so subclass fields with initializers are assigned
     * only after initView returns and overwrite what it set.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(getLayoutResourceId(), this, true);
        initView();
    }

    protected abstract int getLayoutResourceId();

    protected abstract void initView();
}
