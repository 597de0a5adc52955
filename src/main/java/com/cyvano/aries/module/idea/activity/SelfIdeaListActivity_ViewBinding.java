/*
 * Connects SelfIdeaListActivity's annotated fields to views in its layout and routes the back
 * button's clicks to onViewClicked. The constructor looks up each view by id under the source view
 * and throws when one is missing or of the wrong class. unbind clears those fields and detaches
 * the listener, and it can run only once.
 */
package com.cyvano.aries.module.idea.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.R;
import com.cyvano.aries.view.CourseHorizontalScrollView;

public class SelfIdeaListActivity_ViewBinding implements Unbinder {
  private SelfIdeaListActivity target;

  private View rlBackClick;

  public SelfIdeaListActivity_ViewBinding(SelfIdeaListActivity target) {
    // Defaults the lookup root to the window's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public SelfIdeaListActivity_ViewBinding(final SelfIdeaListActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'viewPager'", ViewPager.class);
    target.courseHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.mCourseHorizontalScrollView, "field 'courseHorizontalScrollView'", CourseHorizontalScrollView.class);
    target.mCourseContainer = Utils.findRequiredViewAsType(source, R.id.course_container, "field 'mCourseContainer'", LinearLayout.class);
    target.ivLeftShade = Utils.findRequiredViewAsType(source, R.id.shade_left, "field 'ivLeftShade'", ImageView.class);
    target.ivRightShade = Utils.findRequiredViewAsType(source, R.id.shade_right, "field 'ivRightShade'", ImageView.class);
    View view;
    // rl_back is both a field and a click target, so the view is kept in rlBackClick for unbind to
    // detach its listener.
    view = Utils.findRequiredView(source, com.dordenex.college.R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, com.dordenex.college.R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackClick = view;
    // DebouncingOnClickListener collapses rapid repeated clicks into one call to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBootmRam = Utils.findRequiredViewAsType(source, R.id.rl_bottom_ram, "field 'rlBootmRam'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SelfIdeaListActivity target = this.target;
    // target is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.courseHorizontalScrollView = null;
    target.mCourseContainer = null;
    target.ivLeftShade = null;
    target.ivRightShade = null;
    target.rlBack = null;
    target.rlBootmRam = null;

    rlBackClick.setOnClickListener(null);
    rlBackClick = null;
  }
}
