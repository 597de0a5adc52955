/*
 * Connects AboutActivity's annotated fields and click handlers to views found under a root view.
 * The constructor looks up each required view, assigns it to the activity, and attaches click
 * listeners that call onViewclick for the share icon and onClick for the back button. unbind
 * undoes this: it clears the fields and listeners and may run only once.
 */
package com.cyvano.aries.module.fragment.main.myself;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.common.widget.CommonErrorView;
import com.dordenex.college.R;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    private View view2131362981;

    private View view2131363839;

    public AboutActivity_ViewBinding(AboutActivity target) {
        // With no root given, lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        target.mTvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'mTvPageTitle'", TextView.class);
        // The share view is assigned to mIvShare and also kept in a field, so unbind can remove
        // its listener later.
        view = Utils.findRequiredView(source, com.cyvano.aries.R.id.iv_share, "field 'mIvShare' and method 'onViewclick'");
        target.mIvShare = Utils.castView(view, com.cyvano.aries.R.id.iv_share, "field 'mIvShare'", ImageView.class);
        view2131362981 = view;
        // DebouncingOnClickListener ignores taps that follow too closely on one it has just
        // handled, then calls the activity's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewclick(p0);
            }
        });
        target.mLl_root = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.ll_root, "field 'mLl_root'", LinearLayout.class);
        target.errorView = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.error_view, "field 'errorView'", CommonErrorView.class);
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
        view2131363839 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvPageTitle = null;
        target.mIvShare = null;
        target.mLl_root = null;
        target.errorView = null;

        // Removing the click listeners stops these views from calling back into the released
        // activity.
        view2131362981.setOnClickListener(null);
        view2131362981 = null;
        view2131363839.setOnClickListener(null);
        view2131363839 = null;
    }
}
