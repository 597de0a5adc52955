/*
 * Binds SelfStudyFragment's views to its fields and sends clicks on the course-name and reload
 * views to onViewClicked. unbind undoes all of this. The constructor runs against the inflated
 * root view and fills the fragment's fields directly. unbind may be called once, because a second
 * call finds the target cleared and throws.
 */
package com.cyvano.aries.module.fragment.main.study;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.common.widget.CircleImageView;
import com.necer.R;
import com.cyvano.aries.view.SelfStudyViewPager;

public class SelfStudyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private SelfStudyFragment target;

  /**
   * These two views are kept only so unbind can detach their click listeners. The reload view has
   * no matching field on the fragment.
   */
  private View tvCourseNameView;
  private View tvReloadView;

  public SelfStudyFragment_ViewBinding(final SelfStudyFragment target, View source) {
    this.target = target;

    // The pager id comes from com.necer.R, while the ids below come from the app's R. Each lookup
    // throws if the view is missing or has the wrong type, and the quoted text names the field in
    // the message.
    target.selfStudyViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'selfStudyViewPager'", SelfStudyViewPager.class);
    target.rlEmptyCourse = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.rl_empty_course, "field 'rlEmptyCourse'", RelativeLayout.class);
    target.llErrorView = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.ll_error_view, "field 'llErrorView'", LinearLayout.class);
    target.rlCourseList = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.rl_course_list, "field 'rlCourseList'", RelativeLayout.class);
    target.llStudyIndex = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.ll_study_index, "field 'llStudyIndex'", LinearLayout.class);
    // This view is looked up once and serves as both a field and a click source, so the message
    // names both uses.
    View view = Utils.findRequiredView(source, com.cyvano.aries.R.id.tv_courseName, "field 'tvCourseName' and method 'onViewClicked'");
    target.tvCourseName = Utils.castView(view, com.cyvano.aries.R.id.tv_courseName, "field 'tvCourseName'", TextView.class);
    tvCourseNameView = view;
    // ButterKnife's debouncing listener drops rapid repeat taps. Both bound views call the same
    // onViewClicked, which has to tell them apart by the id of the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlCommpanyPeoplesBg = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.rl_commpany_peoples_bg, "field 'rlCommpanyPeoplesBg'", LinearLayout.class);
    target.ivStudyStudentOne = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.iv_students_one, "field 'ivStudyStudentOne'", CircleImageView.class);
    target.ivStudyStudentTwo = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.iv_students_two, "field 'ivStudyStudentTwo'", CircleImageView.class);
    target.ivStudyStudentThree = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.iv_students_three, "field 'ivStudyStudentThree'", CircleImageView.class);
    target.ivStudyStudentFour = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.iv_students_four, "field 'ivStudyStudentFour'", CircleImageView.class);
    target.ivStudyStudentFive = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.iv_students_five, "field 'ivStudyStudentFive'", CircleImageView.class);
    target.tvStudyCount = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.tvstudy_count, "field 'tvStudyCount'", TextView.class);
    target.ivRightIndex = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.iv_right_index, "field 'ivRightIndex'", ImageView.class);
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.tv_reload, "method 'onViewClicked'");
    tvReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelfStudyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind fails at the check above instead
    // of nulling fields again.
    this.target = null;

    target.selfStudyViewPager = null;
    target.rlEmptyCourse = null;
    target.llErrorView = null;
    target.rlCourseList = null;
    target.llStudyIndex = null;
    target.tvCourseName = null;
    target.rlCommpanyPeoplesBg = null;
    target.ivStudyStudentOne = null;
    target.ivStudyStudentTwo = null;
    target.ivStudyStudentThree = null;
    target.ivStudyStudentFour = null;
    target.ivStudyStudentFive = null;
    target.tvStudyCount = null;
    target.ivRightIndex = null;

    // The anonymous listeners capture the target, so they are removed to stop the views from
    // keeping the fragment reachable.
    tvCourseNameView.setOnClickListener(null);
    tvCourseNameView = null;
    tvReloadView.setOnClickListener(null);
    tvReloadView = null;
  }
}
