/*
 * Wires TeacherChenActivity's annotated fields and click handler to views found under a source
 * view, and undoes that wiring in unbind. The one-argument constructor uses the window's decor
 * view as the source. Both clickable views, common_img and common_rl_back, forward to
 * onViewClicked through debouncing listeners. References to those views are kept so that unbind
 * can clear their listeners.
 */
package com.cyvano.aries.module.study.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.common.widget.CommonBannerView;
import com.cyvano.aries.R;
import com.cyvano.aries.view.TeacherTabLayout;

public class TeacherChenActivity_ViewBinding implements Unbinder {
    private TeacherChenActivity target;

    private View commonImgView;
    private View rlBackView;

    @UiThread
    public TeacherChenActivity_ViewBinding(TeacherChenActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeacherChenActivity_ViewBinding(final TeacherChenActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the view is missing or of the wrong type, and the quoted
        // text names the field or method in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_tv_title, "field 'tvTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.common_img, "field 'commonImg' and method 'onViewClicked'");
        target.commonImg = Utils.castView(view, R.id.common_img, "field 'commonImg'", ImageView.class);
        commonImgView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession before it passes
        // one to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", CommonBannerView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TeacherTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.common_rl_back, "method 'onViewClicked'");
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TeacherChenActivity target = this.target;
        // target is cleared first, so a second unbind call fails with this exception instead of
        // touching fields that are already cleared.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.commonImg = null;
        target.bannerView = null;
        target.tabLayout = null;
        target.viewPager = null;

        // Removing the listeners stops these views from holding references back to the activity.
        commonImgView.setOnClickListener(null);
        commonImgView = null;
        rlBackView.setOnClickListener(null);
        rlBackView = null;
    }
}
