/*
 * Binds the views of a CommonEditActivity layout to that activity's fields and sends clicks on the
 * cancel icon and the send text to its onViewClicked, following ButterKnife's Unbinder contract.
 * The constructor looks up every view under a given root. Each lookup is required, so a missing id
 * fails at once with an error that names the field. unbind clears the target's fields, then
 * detaches the two click listeners, and it can succeed only once.
 */
package com.cyvano.aries.module.common.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.view.CustomEditView;
import com.cyvano.aries.view.CustomGridView;
import com.dordenex.college.R;

public class CommonEditActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. It is null afterwards, which is how a second unbind is detected.
   */
  private CommonEditActivity target;

  /**
   * The two clickable views are kept here so that unbind can still reach them and remove their
   * listeners after the target's fields are nulled.
   */
  private View view7f0801a9;

  private View view7f080329;

  public CommonEditActivity_ViewBinding(CommonEditActivity target) {
    // Searches from the window's decor view, so the activity must already have its layout set or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public CommonEditActivity_ViewBinding(final CommonEditActivity target, View source) {
    this.target = target;

    View view;
    target.evContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'evContent'", CustomEditView.class);
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, com.cyvano.aries.R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    view7f0801a9 = view;
    // A DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // dispatched, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    view7f080329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLeftLength = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.tv_left_length, "field 'tvLeftLength'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.gridView, "field 'gridView'", CustomGridView.class);
    target.mToolbarText = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    target.line = Utils.findRequiredView(source, com.cyvano.aries.R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    CommonEditActivity target = this.target;
    // Calling unbind twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.evContent = null;
    target.ivCancel = null;
    target.tvSend = null;
    target.tvLeftLength = null;
    target.gridView = null;
    target.mToolbarText = null;
    target.line = null;

    // Removing the listeners drops the anonymous classes that capture the target activity.
    view7f0801a9.setOnClickListener(null);
    view7f0801a9 = null;
    view7f080329.setOnClickListener(null);
    view7f080329 = null;
  }
}
