/*
 * Binds CourseStudyActivity's course views and its add-course, submit, audio-switch and refresh
 * clicks, and undoes both in unbind. Views that are both a field and a click target are found once
 * with findRequiredView and type-checked with castView, while iv_refresh is only a click target.
 * All four listeners call onViewClicked, which must tell them apart by the view passed in. unbind
 * may run once per binding.
 */
package com.cyvano.aries.module.study.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.R;
import com.cyvano.aries.module.study.view.TowCCourseDesView;

/**
 * Binds the views of CourseStudyActivity (layout activity_course_study) and routes iv_switch_audio, iv_refresh, bt_submit,
 * ll_add_course to target.onViewClicked.
 */
public class CourseStudyActivity_ViewBinding implements Unbinder {
  private CourseStudyActivity target;
  private View ivSwitchAudioView;
  private View ivRefreshView;
  private View btSubmitView;
  /**
   * These four fields keep the click targets only so unbind can reach them; three of them are the
   * same views as activity fields.
   */
  private View llAddCourseView;

  public CourseStudyActivity_ViewBinding(CourseStudyActivity target) {
    // The decor view is the search root, so the content view must already be set or the first
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public CourseStudyActivity_ViewBinding(final CourseStudyActivity target, View source) {
    this.target = target;

    View view;
    target.myRecycler = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'myRecycler'", RecyclerView.class);
    target.llNoNetWork = Utils.findRequiredViewAsType(source, R.id.ll_no_network, "field 'llNoNetWork'", LinearLayout.class);
    target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    // ll_add_course is found once, checked as a LinearLayout by castView for the field, and the
    // same reference gets the listener.
    view = Utils.findRequiredView(source, R.id.ll_add_course, "field 'llAddCourse' and method 'onViewClicked'");
    target.llAddCourse = Utils.castView(view, R.id.ll_add_course, "field 'llAddCourse'", LinearLayout.class);
    llAddCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    // rlDesc must be a TowCCourseDesView; a different class under des_view throws during binding.
    target.rlDesc = Utils.findRequiredViewAsType(source, R.id.des_view, "field 'rlDesc'", TowCCourseDesView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // castView requires a Button here; the untyped reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    btSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // castView requires an ImageView for iv_switch_audio, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_switch_audio, "field 'iv_switch_audio' and method 'onViewClicked'");
    target.iv_switch_audio = Utils.castView(view, R.id.iv_switch_audio, "field 'iv_switch_audio'", ImageView.class);
    ivSwitchAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_bottom = Utils.findRequiredViewAsType(source, com.dordenex.college.R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    // iv_refresh only forwards clicks; no activity field receives it from this binding.
    view = Utils.findRequiredView(source, R.id.iv_refresh, "method 'onViewClicked'");
    ivRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseStudyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.myRecycler = null;
    target.llNoNetWork = null;
    target.llPay = null;
    target.llAddCourse = null;
    target.ll_root = null;
    target.rlDesc = null;
    target.tvPrice = null;
    target.btSubmit = null;
    target.iv_switch_audio = null;
    target.ll_bottom = null;

    // The listeners capture the activity, so each is taken off its view before the stored
    // reference is dropped.
    ivSwitchAudioView.setOnClickListener(null);
    ivSwitchAudioView = null;
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
    llAddCourseView.setOnClickListener(null);
    llAddCourseView = null;
  }
}
