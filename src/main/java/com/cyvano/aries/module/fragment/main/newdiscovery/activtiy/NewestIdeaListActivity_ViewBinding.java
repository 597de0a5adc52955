/*
 * Binds the pager, the tab strip, the shade images, the title, the bottom area and the back view
 * of NewestIdeaListActivity to its fields, and routes back clicks to onViewClicked. unbind clears
 * the fields and the back listener.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.activtiy;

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

public class NewestIdeaListActivity_ViewBinding implements Unbinder {
    private NewestIdeaListActivity target;

    private View view7f0a07ff;

    public NewestIdeaListActivity_ViewBinding(NewestIdeaListActivity target) {
        // Binds against the window's decor view, so the activity's layout must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public NewestIdeaListActivity_ViewBinding(final NewestIdeaListActivity target, View source) {
        this.target = target;

        // Each required lookup fails with its quoted field description when the view is missing or
        // has the wrong type.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'viewPager'", ViewPager.class);
        target.courseHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.mCourseHorizontalScrollView, "field 'courseHorizontalScrollView'", CourseHorizontalScrollView.class);
        target.mCourseContainer = Utils.findRequiredViewAsType(source, R.id.course_container, "field 'mCourseContainer'", LinearLayout.class);
        target.ivLeftShade = Utils.findRequiredViewAsType(source, R.id.shade_left, "field 'ivLeftShade'", ImageView.class);
        target.ivRightShade = Utils.findRequiredViewAsType(source, R.id.shade_right, "field 'ivRightShade'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        // The back view is kept only so that unbind can detach its click listener.
        view7f0a07ff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on, so the activity's switch on its id reaches the
                // rl_back case.
                target.onViewClicked(p0);
            }
        });
        target.rlBootmRam = Utils.findRequiredViewAsType(source, R.id.rl_bottom_ram, "field 'rlBootmRam'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        NewestIdeaListActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of clearing the fields again.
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

        // Removing the listener stops later back clicks from reaching an activity whose fields are
        // now null.
        view7f0a07ff.setOnClickListener(null);
        view7f0a07ff = null;
    }
}
