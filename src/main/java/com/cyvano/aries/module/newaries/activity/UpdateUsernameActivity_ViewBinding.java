/*
 * Binds the username-edit screen's views to the activity's fields and routes the send and back
 * clicks to the activity's onViewClicked. The constructor looks up each required view in the
 * source tree, fills the activity's fields and attaches debouncing click listeners, keeping the
 * clickable views in fields. unbind reverses this once: it nulls the activity's fields, detaches
 * the listeners and drops the stored views.
 */
package com.cyvano.aries.module.newaries.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.necer.R;

public class UpdateUsernameActivity_ViewBinding implements Unbinder {
  private UpdateUsernameActivity target;

  private View tvSendView;

  private View backView;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity's layout is
   * set; otherwise the required lookups below throw.
   */
  public UpdateUsernameActivity_ViewBinding(UpdateUsernameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateUsernameActivity_ViewBinding(final UpdateUsernameActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, com.dordenex.college.R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, com.dordenex.college.R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    // The send view and the back view both call the same onViewClicked, so the activity has to
    // tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etUserName = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.tvTextCount = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.tv_text_count, "field 'tvTextCount'", TextView.class);
    target.flInput = Utils.findRequiredView(source, com.cyvano.aries.R.id.fl_input, "field 'flInput'");
    // The back view has no field on the activity and is bound only for its click; it is stored in
    // backView so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.common_rl_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateUsernameActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSend = null;
    target.etUserName = null;
    target.tvTextCount = null;
    target.flInput = null;

    // Each anonymous listener keeps a reference to the activity, so clearing the listeners lets
    // the activity be released.
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
