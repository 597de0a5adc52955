/*
 * Base for compound views on RelativeLayout: each of the four constructors calls init itself,
 * which inflates the subclass layout into this view and then calls initView so child views can be
 * looked up.
 */
package com.aries.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

/**
 * 组合控件基类：加载 getLayoutResourceId() 的布局后调用 initView()
 */
public abstract class BaseRelativeLayout extends RelativeLayout {

    public BaseRelativeLayout(Context context) {
        super(context);
        init(context);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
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
