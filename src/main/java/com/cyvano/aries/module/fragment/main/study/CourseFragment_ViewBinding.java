/*
 * Binds the views of a CourseFragment layout to its fields and routes taps on four views to its
 * onViewClick, then undoes all of it in unbind. The constructor looks up each view in source by
 * resource id and casts it to the field's type. It keeps the four clickable views in its own
 * fields so unbind can detach their listeners later. unbind is meant to run once after
 * construction; a second call throws because the first one clears target.
 */
package com.cyvano.aries.module.fragment.main.study;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.R;

public class CourseFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the bindings; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private CourseFragment target;

  /**
   * Clickable views are held here only so unbind can remove their listeners.
   */
  private View view7f0b07b1;

  private View view7f0b0974;

  private View view7f0b0580;

  private View view7f0b08e3;

  /**
   * Every lookup is required, so a layout lacking any of these ids fails here instead of leaving a
   * null field.
   */
  public CourseFragment_ViewBinding(final CourseFragment target, View source) {
    this.target = target;

    View view;
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.id_course_title, "field 'rlTitle'", ConstraintLayout.class);
    target.groupStudyBtn = Utils.findRequiredViewAsType(source, R.id.id_group_study, "field 'groupStudyBtn'", TextView.class);
    target.selfStudyBtn = Utils.findRequiredViewAsType(source, R.id.id_self_study, "field 'selfStudyBtn'", TextView.class);
    target.courseContainer = Utils.findRequiredViewAsType(source, R.id.id_course_container, "field 'courseContainer'", FrameLayout.class);
    target.switchIv = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'switchIv'", ImageView.class);
    target.rlPermissionGuide = Utils.findRequiredViewAsType(source, R.id.rl_permission_guide, "field 'rlPermissionGuide'", RelativeLayout.class);
    target.rlUnLogin = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlUnLogin'", RelativeLayout.class);
    target.rlEmptyCourse = Utils.findRequiredViewAsType(source, R.id.rl_empty_course, "field 'rlEmptyCourse'", RelativeLayout.class);
    target.llRank = Utils.findRequiredViewAsType(source, R.id.ll_rank, "field 'llRank'", LinearLayout.class);
    target.ivRank = Utils.findRequiredViewAsType(source, R.id.iv_rank, "field 'ivRank'", ImageView.class);
    // tv_rank_text is both a field and a click target, so it is looked up once, cast for the field
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_rank_text, "field 'tvRankText' and method 'onViewClick'");
    target.tvRankText = Utils.castView(view, R.id.tv_rank_text, "field 'tvRankText'", TextView.class);
    view7f0b08e3 = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a fast double
    // tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Bound as a plain View because no narrower type is needed.
    target.fl_shimmer = Utils.findRequiredView(source, R.id.fl_shimmer, "field 'fl_shimmer'");
    // These three views only carry clicks, and all share onViewClick, which must tell them apart
    // by the View passed in.
    view = Utils.findRequiredView(source, R.id.tv_open_permission, "method 'onViewClick'");
    view7f0b07b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClick'");
    view7f0b0974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_course_list, "method 'onViewClick'");
    view7f0b0580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied locally before the field is nulled so its fields can still be cleared
    // below.
    CourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.groupStudyBtn = null;
    target.selfStudyBtn = null;
    target.courseContainer = null;
    target.switchIv = null;
    target.rlPermissionGuide = null;
    target.rlUnLogin = null;
    target.rlEmptyCourse = null;
    target.llRank = null;
    target.ivRank = null;
    target.tvRankText = null;
    target.fl_shimmer = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the fragment.
    view7f0b08e3.setOnClickListener(null);
    view7f0b08e3 = null;
    view7f0b07b1.setOnClickListener(null);
    view7f0b07b1 = null;
    view7f0b0974.setOnClickListener(null);
    view7f0b0974 = null;
    view7f0b0580.setOnClickListener(null);
    view7f0b0580 = null;
  }
}
