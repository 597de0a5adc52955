/*
 * Connects OrganizeCourseListActivity's annotated view fields to the views in its layout and
 * routes the back layout's clicks to onViewClicked. The one-argument constructor searches from the
 * activity's decor view. Each required lookup throws if the view is missing or has the wrong type.
 * unbind nulls every field and removes the click listener; a second unbind throws.
 */
package com.cyvano.aries.module.newaries.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.R;
import com.cyvano.aries.view.CourseHorizontalScrollView;

public class OrganizeCourseListActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private OrganizeCourseListActivity target;

    /**
     * Holds the back layout so unbind can detach its click listener.
     */
    private View view7f0a07ff;

    public OrganizeCourseListActivity_ViewBinding(OrganizeCourseListActivity target) {
        // Uses the whole window's view tree as the search root.
        this(target, target.getWindow().getDecorView());
    }

    public OrganizeCourseListActivity_ViewBinding(final OrganizeCourseListActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'viewPager'", ViewPager.class);
        target.courseHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.mCourseHorizontalScrollView, "field 'courseHorizontalScrollView'", CourseHorizontalScrollView.class);
        target.mCourseContainer = Utils.findRequiredViewAsType(source, R.id.course_container, "field 'mCourseContainer'", LinearLayout.class);
        target.ivLeftShade = Utils.findRequiredViewAsType(source, R.id.shade_left, "field 'ivLeftShade'", ImageView.class);
        target.ivRightShade = Utils.findRequiredViewAsType(source, R.id.shade_right, "field 'ivRightShade'", ImageView.class);
        View view;
        // Looked up as a plain View first, because the same view is both cast into the field and
        // given the listener.
        view = Utils.findRequiredView(source, com.dordenex.college.R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = Utils.castView(view, com.dordenex.college.R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        view7f0a07ff = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlBootmRam = Utils.findRequiredViewAsType(source, R.id.rl_bottom_ram, "field 'rlBootmRam'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, com.necer.R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        OrganizeCourseListActivity target = this.target;
        // A second unbind fails here, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.courseHorizontalScrollView = null;
        target.mCourseContainer = null;
        target.ivLeftShade = null;
        target.ivRightShade = null;
        target.rlBack = null;
        target.rlBootmRam = null;
        target.tvTitle = null;

        // Removing the listener stops the view from holding a reference to the activity after
        // unbind.
        view7f0a07ff.setOnClickListener(null);
        view7f0a07ff = null;
    }
}
