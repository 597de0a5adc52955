/*
 * Connects the card's annotated view fields to views found by id, and clears them again. The
 * constructor looks up every field at once, and unbind nulls the same nine fields, so each
 * instance can be bound and then unbound once.
 */
package com.cyvano.aries.module.classes.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.chat.view.RoundedImageView;
import com.cyvano.aries.R;

public class ClassCourseCardView_ViewBinding implements Unbinder {
  private ClassCourseCardView target;

  /**
   * Uses the card itself as the view tree to search, matching ButterKnife.bind(this) in the card.
   */
  public ClassCourseCardView_ViewBinding(ClassCourseCardView target) {
    this(target, target);
  }

  public ClassCourseCardView_ViewBinding(ClassCourseCardView target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is absent or the view has a different
    // type, so the layout must contain all nine ids.
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.roundedImageView = Utils.findRequiredViewAsType(source, R.id.roundedImageView, "field 'roundedImageView'", RoundedImageView.class);
    target.roundedImageView_top = Utils.findRequiredViewAsType(source, R.id.roundedImageView_top, "field 'roundedImageView_top'", RoundedImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, com.dordenex.college.R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvLessonName = Utils.findRequiredViewAsType(source, R.id.tv_lesson_name, "field 'tvLessonName'", TextView.class);
    target.tvStudyTime = Utils.findRequiredViewAsType(source, com.dordenex.college.R.id.tv_study_time, "field 'tvStudyTime'", TextView.class);
    target.btnStudy = Utils.findRequiredViewAsType(source, R.id.btn_study, "field 'btnStudy'", TextView.class);
    target.tv_percent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tv_percent'", TextView.class);
    target.tv_video = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'tv_video'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassCourseCardView target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind call reaches
    // only the throw above.
    this.target = null;

    target.tvEndTime = null;
    target.roundedImageView = null;
    target.roundedImageView_top = null;
    target.tvCourseName = null;
    target.tvLessonName = null;
    target.tvStudyTime = null;
    target.btnStudy = null;
    target.tv_percent = null;
    target.tv_video = null;
  }
}
