/*
 * Connects the settings screen's layout to SettingActivity. It fills twenty activity fields with
 * views looked up by id and sends clicks from thirteen views to the activity's one onViewClicked
 * handler, which receives the clicked view so it can tell them apart. Each clickable view is also
 * held in a private field here, so unbind can detach its listener apart from the activity's
 * fields. unbind clears the activity fields first, then the listeners, and must run at most once
 * per binding.
 */
package com.cyvano.aries.module.fragment.main.myself;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordenex.college.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as the sign that the bindings are
   * already gone.
   */
  private SettingActivity target;

  /**
   * Held apart from the activity's rlUpdateView so the listener can still be removed after that
   * field is nulled.
   */
  private View rlUpdateVersionView;

  private View rlPhoneView;

  private View rlResetPwdView;

  private View rlDebugSetView;

  private View rlUserAccountView;

  private View tvWechatLoginView;

  private View ivVideoSetView;

  /**
   * This and the five fields below hold views bound only for clicks; no activity field points at
   * them, so these are the only handles unbind has for removing their listeners.
   */
  private View rlBackView;

  private View rlCleanCacheView;

  private View rlUserPrivacyView;

  private View rlUserLogoutView;

  private View rlUserProtocolView;

  private View rlUserPermissionView;

  /**
   * Searches the whole window decor view, so the content view must be set before this constructor
   * runs.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, so
    // a layout missing any of these ids fails the whole binding rather than leaving a null field.
    target.mTvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'mTvPageTitle'", TextView.class);
    target.mTvCacheSize = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.tv_cache_size, "field 'mTvCacheSize'", TextView.class);
    target.tvUpdateVersion = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.tv_update_verison, "field 'tvUpdateVersion'", TextView.class);
    target.tvCurrentVersion = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.tv_current_version, "field 'tvCurrentVersion'", TextView.class);
    View view;
    // The same view becomes the activity field, the click source and the private handle kept for
    // unbind; the description names both field and method so a failure message points to this
    // binding.
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.rl_update_verison, "field 'rlUpdateView' and method 'onViewClicked'");
    target.rlUpdateView = Utils.castView(view, com.cyvano.aries.R.id.rl_update_verison, "field 'rlUpdateView'", RelativeLayout.class);
    rlUpdateVersionView = view;
    // The debouncing listener keeps a rapid double tap from calling onViewClicked twice; the
    // handler receives the tapped view as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views like this one get no listener and no private handle; unbind just nulls
    // their activity fields.
    target.ivUpdate = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.iv_update, "field 'ivUpdate'", ImageView.class);
    target.ivLastVersion = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.iv_last_version, "field 'ivLastVersion'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.rl_phone, "field 'mRlPhone' and method 'onViewClicked'");
    target.mRlPhone = Utils.castView(view, com.cyvano.aries.R.id.rl_phone, "field 'mRlPhone'", RelativeLayout.class);
    rlPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.rl_reset_pwd, "field 'mRlResetPwd' and method 'onViewClicked'");
    target.mRlResetPwd = Utils.castView(view, com.cyvano.aries.R.id.rl_reset_pwd, "field 'mRlResetPwd'", RelativeLayout.class);
    rlResetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.rl_debug_set, "field 'rl_debug_set' and method 'onViewClicked'");
    target.rl_debug_set = Utils.castView(view, com.cyvano.aries.R.id.rl_debug_set, "field 'rl_debug_set'", RelativeLayout.class);
    rlDebugSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener; the clickable WeChat element is the tv_wechat_login view bound
    // further down.
    target.rl_wechat_login = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.rl_wechat_login, "field 'rl_wechat_login'", RelativeLayout.class);
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.rl_user_account, "field 'rl_user_account' and method 'onViewClicked'");
    target.rl_user_account = Utils.castView(view, com.cyvano.aries.R.id.rl_user_account, "field 'rl_user_account'", RelativeLayout.class);
    rlUserAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Without a type argument these stay plain View, so any view class at these ids is accepted.
    target.mVSetPwd = Utils.findRequiredView(source, com.cyvano.aries.R.id.v_set_pwd, "field 'mVSetPwd'");
    target.mVPhone = Utils.findRequiredView(source, com.cyvano.aries.R.id.v_phone, "field 'mVPhone'");
    target.mTvPwdLabel = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.tv_pwd_label, "field 'mTvPwdLabel'", TextView.class);
    target.mTvPwdStatus = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.tv_pwd_status, "field 'mTvPwdStatus'", TextView.class);
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.tv_wechat_login, "field 'tvWechatLogin' and method 'onViewClicked'");
    target.tvWechatLogin = Utils.castView(view, com.cyvano.aries.R.id.tv_wechat_login, "field 'tvWechatLogin'", TextView.class);
    tvWechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.iv_video_set, "field 'ivVideoSet' and method 'onViewClicked'");
    target.ivVideoSet = Utils.castView(view, com.cyvano.aries.R.id.iv_video_set, "field 'ivVideoSet'", ImageView.class);
    ivVideoSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlVideoSet = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.rl_video_set, "field 'rlVideoSet'", RelativeLayout.class);
    // From here on each view is bound for its click only; the activity sees it solely as the
    // argument passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.rl_clean_cache, "method 'onViewClicked'");
    rlCleanCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.rl_user_privacy, "method 'onViewClicked'");
    rlUserPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.rl_user_logout, "method 'onViewClicked'");
    rlUserLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.rl_user_protocol, "method 'onViewClicked'");
    rlUserProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.rl_user_permission, "method 'onViewClicked'");
    rlUserPermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // The target is read into a local and the field cleared before anything else, so a repeated
    // unbind throws at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference the binding gave the activity, so the activity cannot reach these
    // views through its fields after unbind.
    target.mTvPageTitle = null;
    target.mTvCacheSize = null;
    target.tvUpdateVersion = null;
    target.tvCurrentVersion = null;
    target.rlUpdateView = null;
    target.ivUpdate = null;
    target.ivLastVersion = null;
    target.mTvPhone = null;
    target.mRlPhone = null;
    target.mRlResetPwd = null;
    target.rl_debug_set = null;
    target.rl_wechat_login = null;
    target.rl_user_account = null;
    target.mVSetPwd = null;
    target.mVPhone = null;
    target.mTvPwdLabel = null;
    target.mTvPwdStatus = null;
    target.tvWechatLogin = null;
    target.ivVideoSet = null;
    target.rlVideoSet = null;

    // Each anonymous listener holds the final target, so detaching it stops clicks from reaching
    // the activity and releases that reference.
    rlUpdateVersionView.setOnClickListener(null);
    rlUpdateVersionView = null;
    rlPhoneView.setOnClickListener(null);
    rlPhoneView = null;
    rlResetPwdView.setOnClickListener(null);
    rlResetPwdView = null;
    rlDebugSetView.setOnClickListener(null);
    rlDebugSetView = null;
    rlUserAccountView.setOnClickListener(null);
    rlUserAccountView = null;
    tvWechatLoginView.setOnClickListener(null);
    tvWechatLoginView = null;
    ivVideoSetView.setOnClickListener(null);
    ivVideoSetView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlCleanCacheView.setOnClickListener(null);
    rlCleanCacheView = null;
    rlUserPrivacyView.setOnClickListener(null);
    rlUserPrivacyView = null;
    rlUserLogoutView.setOnClickListener(null);
    rlUserLogoutView = null;
    rlUserProtocolView.setOnClickListener(null);
    rlUserProtocolView = null;
    rlUserPermissionView.setOnClickListener(null);
    rlUserPermissionView = null;
  }
}
