/*
 * Wires EditIdeaActivity's views: the constructor looks up each required view by id in the given
 * source, assigns it to the activity's field, and attaches debouncing click listeners that all
 * forward to onViewClicked. The clickable views are kept so that unbind can detach their
 * listeners. Unbind can succeed only once, because it clears the target reference.
 */
package com.cyvano.aries.module.idea.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordenex.college.R;

public class EditIdeaActivity_ViewBinding implements Unbinder {
  private EditIdeaActivity target;

  private View tvSendView;
  private View llPermissionView;
  private View ivCancelView;

  public EditIdeaActivity_ViewBinding(EditIdeaActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public EditIdeaActivity_ViewBinding(final EditIdeaActivity target, View source) {
    this.target = target;

    View view;
    target.evContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'evContent'", EditText.class);
    // tv_send is both a bound field and a click source, so it is found once and reused for the
    // cast and the listener.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Ids come from two R classes, matching the ids in the activity's annotations.
    target.tvLeftLength = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.tv_left_length, "field 'tvLeftLength'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.tv_video_time, "field 'tvTime'", TextView.class);
    target.ivPermission = Utils.findRequiredViewAsType(source, R.id.iv_permission, "field 'ivPermission'", ImageView.class);
    target.mTvMenu = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.tv_menu, "field 'mTvMenu'", TextView.class);
    // ll_permission_view has no field and is only kept here for its listener.
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.ll_permission_view, "method 'onViewClicked'");
    llPermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.iv_cancel, "method 'onViewClicked'");
    ivCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditIdeaActivity target = this.target;
    // A second call throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.evContent = null;
    target.tvSend = null;
    target.tvLeftLength = null;
    target.tvTime = null;
    target.ivPermission = null;
    target.mTvMenu = null;

    // Clearing listeners drops the anonymous listeners, which capture the activity.
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    llPermissionView.setOnClickListener(null);
    llPermissionView = null;
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
  }
}
