/*
 * Binds DailyShareActivity's views by id onto its fields, and sends clicks on seven of them (back,
 * share button, dismiss and four share icons) to target.onViewClicked. The clicked views are also
 * kept in fields of this class so that unbind can detach their listeners after the activity's
 * fields are nulled. unbind works once; a second call throws.
 */
package com.cyvano.aries.module.fragment.main.discovery.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.R;

public class DailyShareActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are already cleared.
   */
  private DailyShareActivity target;

  /**
   * Stored separately because unbind nulls the target's fields but still needs these views to
   * remove their listeners.
   */
  private View rlBackView;
  private View rlShareBtnView;
  private View tvDismissView;
  private View ivWechatView;
  private View ivFriendsView;
  private View ivSinaView;
  private View ivQqView;

  public DailyShareActivity_ViewBinding(DailyShareActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public DailyShareActivity_ViewBinding(final DailyShareActivity target, View source) {
    this.target = target;

    // The quoted string names the field in the exception thrown when no view with this id exists.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    View view;
    // rl_back comes from the com.dordenex.college R class, not this module's R.
    view = Utils.findRequiredView(source, com.dordenex.college.R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, com.dordenex.college.R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding to onViewClicked,
    // which tells the seven views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share_btn, "field 'rlShareBtn' and method 'onViewClicked'");
    target.rlShareBtn = Utils.castView(view, R.id.rl_share_btn, "field 'rlShareBtn'", RelativeLayout.class);
    rlShareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step and are not kept locally.
    target.ivShareView = Utils.findRequiredViewAsType(source, R.id.rl_share_view, "field 'ivShareView'", ImageView.class);
    target.llShareView = Utils.findRequiredViewAsType(source, R.id.ll_share_view, "field 'llShareView'", LinearLayout.class);
    target.ivBlurView = Utils.findRequiredViewAsType(source, R.id.iv_daily_blur_bg, "field 'ivBlurView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_dismiss, "field 'tvDismiss' and method 'onViewClicked'");
    target.tvDismiss = Utils.castView(view, R.id.tv_dismiss, "field 'tvDismiss'", TextView.class);
    tvDismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMainView = Utils.findRequiredViewAsType(source, R.id.ll_main_view, "field 'llMainView'", LinearLayout.class);
    target.llShareContainer = Utils.findRequiredViewAsType(source, R.id.ll_share_container, "field 'llShareContainer'", LinearLayout.class);
    target.ivShareBg = Utils.findRequiredViewAsType(source, R.id.iv_share_bg, "field 'ivShareBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_share_weichat, "field 'ivWechat' and method 'onViewClicked'");
    target.ivWechat = Utils.castView(view, R.id.iv_share_weichat, "field 'ivWechat'", ImageView.class);
    ivWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_friends, "field 'ivFriends' and method 'onViewClicked'");
    target.ivFriends = Utils.castView(view, R.id.iv_share_friends, "field 'ivFriends'", ImageView.class);
    ivFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_sina, "field 'ivSina' and method 'onViewClicked'");
    target.ivSina = Utils.castView(view, R.id.iv_share_sina, "field 'ivSina'", ImageView.class);
    ivSinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_qq, "field 'ivQq' and method 'onViewClicked'");
    target.ivQq = Utils.castView(view, R.id.iv_share_qq, "field 'ivQq'", ImageView.class);
    ivQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DailyShareActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are cleared.
    this.target = null;

    target.rlTitle = null;
    target.rlBack = null;
    target.rlShareBtn = null;
    target.ivShareView = null;
    target.llShareView = null;
    target.ivBlurView = null;
    target.tvDismiss = null;
    target.llMainView = null;
    target.llShareContainer = null;
    target.ivShareBg = null;
    target.ivWechat = null;
    target.ivFriends = null;
    target.ivSina = null;
    target.ivQq = null;

    // Removing the listeners stops the views from holding the handlers, which reference the
    // activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlShareBtnView.setOnClickListener(null);
    rlShareBtnView = null;
    tvDismissView.setOnClickListener(null);
    tvDismissView = null;
    ivWechatView.setOnClickListener(null);
    ivWechatView = null;
    ivFriendsView.setOnClickListener(null);
    ivFriendsView = null;
    ivSinaView.setOnClickListener(null);
    ivSinaView = null;
    ivQqView.setOnClickListener(null);
    ivQqView = null;
  }
}
