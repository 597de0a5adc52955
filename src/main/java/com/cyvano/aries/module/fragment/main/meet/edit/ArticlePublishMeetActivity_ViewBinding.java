/*
 * Binds the publish screen's views for Butter Knife. The constructor looks up each required view
 * under a root view, stores it in the activity's fields, and routes three of them to onViewClicked
 * through debouncing click listeners. Those three views are also kept here so that unbind can
 * detach their listeners after clearing every field.
 */
package com.cyvano.aries.module.fragment.main.meet.edit;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.view.CustomEditView;
import com.dordenex.college.R;

public class ArticlePublishMeetActivity_ViewBinding implements Unbinder {
  private ArticlePublishMeetActivity target;

  /**
   * The three views that have click listeners, kept only so unbind can remove them.
   */
  private View view7f0a03f7;
  private View view7f0a0c32;
  private View view7f0a05a6;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set when
   * this runs.
   */
  public ArticlePublishMeetActivity_ViewBinding(ArticlePublishMeetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArticlePublishMeetActivity_ViewBinding(final ArticlePublishMeetActivity target,
      View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookups throw when an id is absent or has the wrong type. The quoted
    // field name goes into that error message.
    target.evContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'evContent'", CustomEditView.class);
    target.tvLeftLength = Utils.findRequiredViewAsType(source, R.id.tv_left_length, "field 'tvLeftLength'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    view7f0a03f7 = view;
    // The debouncing listener suppresses rapid repeated clicks before passing the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    view7f0a0c32 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_permission_view, "field 'llPermissionView' and method 'onViewClicked'");
    target.llPermissionView = Utils.castView(view, R.id.ll_permission_view, "field 'llPermissionView'", LinearLayout.class);
    view7f0a05a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPermission = Utils.findRequiredViewAsType(source, R.id.iv_permission, "field 'ivPermission'", ImageView.class);
    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    target.rlLocation = Utils.findRequiredViewAsType(source, R.id.rl_location, "field 'rlLocation'", RelativeLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.iv_video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'iv_video'", ImageView.class);
    target.tv_article = Utils.findRequiredViewAsType(source, R.id.tv_article, "field 'tv_article'", TextView.class);
    target.layout_article = Utils.findRequiredView(source, R.id.layout_article, "field 'layout_article'");
    target.fl_video = Utils.findRequiredView(source, R.id.fl_video, "field 'fl_video'");
  }

  @Override
  public void unbind() {
    ArticlePublishMeetActivity target = this.target;
    // A second unbind call throws because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.evContent = null;
    target.tvLeftLength = null;
    target.ivCancel = null;
    target.tvSend = null;
    target.tvMenu = null;
    target.llPermissionView = null;
    target.ivPermission = null;
    target.mToolbarText = null;
    target.rlLocation = null;
    target.line = null;
    target.iv_head = null;
    target.iv_video = null;
    target.tv_article = null;
    target.layout_article = null;
    target.fl_video = null;

    // Detaching the listeners drops their references to the activity.
    view7f0a03f7.setOnClickListener(null);
    view7f0a03f7 = null;
    view7f0a0c32.setOnClickListener(null);
    view7f0a0c32 = null;
    view7f0a05a6.setOnClickListener(null);
    view7f0a05a6 = null;
  }
}
