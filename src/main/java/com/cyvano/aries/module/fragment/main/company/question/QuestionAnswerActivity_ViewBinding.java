/*
 * The constructor binds five view fields of the activity and attaches debounced click listeners to
 * iv_cancel and tv_send. Both listeners call the same onViewClicked, which must tell the views
 * apart by the view passed in. unbind nulls the fields, removes both listeners and drops the
 * target, so it may be called once only.
 */
package com.cyvano.aries.module.fragment.main.company.question;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.view.CustomEditView;
import com.cyvano.aries.view.CustomGridView;
import com.dordenex.college.R;

/**
 * ButterKnife binding for QuestionAnswerActivity: looks up its bound views and wires its click handlers.
 */
public class QuestionAnswerActivity_ViewBinding implements Unbinder {
  private QuestionAnswerActivity target;

  /**
   * These references exist only so unbind can remove the listeners.
   */
  private View viewIvCancel;
  private View viewTvSend;

  public QuestionAnswerActivity_ViewBinding(QuestionAnswerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuestionAnswerActivity_ViewBinding(final QuestionAnswerActivity target, View source) {
    this.target = target;

    View view;
    target.evContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'evContent'", CustomEditView.class);
    target.tvLeftLength = Utils.findRequiredViewAsType(source, R.id.tv_left_length, "field 'tvLeftLength'", TextView.class);
    // tv_send is bound to a field here and looked up again below to receive a click listener, so
    // both refer to the same view.
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", CustomGridView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", View.class);
    // Both handlers go to onViewClicked. A quick second tap on either view is dropped by
    // DebouncingOnClickListener.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    viewIvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A second lookup of tv_send, this time for the click handler.
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
    viewTvSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionAnswerActivity target = this.target;
    // After the first unbind the target is null, so a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.evContent = null;
    target.tvLeftLength = null;
    target.tvSend = null;
    target.gridView = null;
    target.line = null;

    // The listeners are removed so the views no longer reach the activity once unbind has run.
    viewIvCancel.setOnClickListener(null);
    viewIvCancel = null;

    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
  }
}
