/*
 * Binds six view fields of a ClassStudyDisciplineActivity. It also attaches debouncing listeners
 * to the back and share icons that call the activity's onClick. unbind clears the fields and
 * detaches both listeners, and it throws if the binding was already cleared.
 */
package com.cyvano.aries.module.classes.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.R;

public class ClassStudyDisciplineActivity_ViewBinding implements Unbinder {
  private ClassStudyDisciplineActivity target;

  /**
   * The back and share views are kept so that unbind can remove the listeners set on them.
   */
  private View ivBackView;

  private View ivShareView;

  /**
   * Searches from the window's decor view, so the activity's content must already be set.
   */
  public ClassStudyDisciplineActivity_ViewBinding(ClassStudyDisciplineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClassStudyDisciplineActivity_ViewBinding(final ClassStudyDisciplineActivity target,
      View source) {
    this.target = target;

    target.tv_discipline = Utils.findRequiredViewAsType(source, R.id.tv_discipline, "field 'tv_discipline'", TextView.class);
    View view;
    // findRequiredView and castView let one found view serve both the field and the listener. The
    // string describes the binding in the error thrown when the view is missing.
    view = Utils.findRequiredView(source, com.lantalio.audio.R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, com.lantalio.audio.R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // Debouncing ignores a tap that comes right after another, so a fast double tap finishes or
    // shares only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onClick'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_text_layout, "field 'mScrollLayout'", ScrollView.class);
    target.tv_student_empty = Utils.findRequiredViewAsType(source, R.id.tv_student_empty, "field 'tv_student_empty'", TextView.class);
    // The president's empty text gets no listener here. The activity adds its own when it shows
    // that text.
    target.tv_president_empty = Utils.findRequiredViewAsType(source, R.id.tv_president_empty, "field 'tv_president_empty'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassStudyDisciplineActivity target = this.target;
    // The first call nulls target, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_discipline = null;
    target.iv_back = null;
    target.iv_share = null;
    target.mScrollLayout = null;
    target.tv_student_empty = null;
    target.tv_president_empty = null;

    // Clearing the listeners lets the views stop holding the activity, which the anonymous
    // listeners capture.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
