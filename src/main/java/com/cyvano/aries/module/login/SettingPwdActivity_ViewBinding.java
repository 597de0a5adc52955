/*
 * Binds SettingPwdActivity's fields to views found under a root view and routes clicks on seven
 * views to its onViewClicked through debouncing listeners. The one-argument constructor uses the
 * window's decor view as that root. unbind nulls every bound field and detaches each listener so
 * the activity's views can be released, and it may run just once per binding.
 */
package com.cyvano.aries.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordenex.college.R;

public class SettingPwdActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, which uses null here to detect a second call.
   */
  private SettingPwdActivity target;

  /**
   * The seven view fields hold the clickable views so that unbind can detach their listeners.
   * rl_back has no field in the activity, so view7f0a07ff is its only reference.
   */
  private View view7f0a0142;

  private View view7f0a0921;

  private View view7f0a0143;

  private View view7f0a0144;

  private View view7f0a05f3;

  private View view7f0a04ab;

  private View view7f0a07ff;

  public SettingPwdActivity_ViewBinding(SettingPwdActivity target) {
    // Uses the activity's decor view as root, so every id below is looked up in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public SettingPwdActivity_ViewBinding(final SettingPwdActivity target, View source) {
    this.target = target;

    View view;
    // tv_page_title and rl_back resolve through the imported com.dordenex.college.R. The rest use
    // com.cyvano.aries.R, matching the activity's annotations.
    target.mTvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'mTvPageTitle'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    // Found once and then cast, so that the same reference serves both the field and the click
    // listener. The description string names the field and method in the error raised if the id is
    // absent.
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.send_code, "field 'mTvSendCode' and method 'onViewClicked'");
    target.mTvSendCode = Utils.castView(view, com.cyvano.aries.R.id.send_code, "field 'mTvSendCode'", TextView.class);
    view7f0a0921 = view;
    // DebouncingOnClickListener drops further clicks until the main thread resets it, so a rapid
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtUserName = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.et_user_name, "field 'mEtUserName'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.clear_name, "field 'mClearName' and method 'onViewClicked'");
    target.mClearName = Utils.castView(view, com.cyvano.aries.R.id.clear_name, "field 'mClearName'", ImageButton.class);
    view7f0a0143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.clear_pwd, "field 'mClearPwd' and method 'onViewClicked'");
    target.mClearPwd = Utils.castView(view, com.cyvano.aries.R.id.clear_pwd, "field 'mClearPwd'", ImageButton.class);
    view7f0a0144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.clear_code, "field 'mClearCode' and method 'onViewClicked'");
    target.mClearCode = Utils.castView(view, com.cyvano.aries.R.id.clear_code, "field 'mClearCode'", ImageButton.class);
    view7f0a0142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlPhone = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.ll_phone, "field 'mLlPhone'", LinearLayout.class);
    target.mLlTop = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.loginBtn, "field 'mLoginBtn' and method 'onViewClicked'");
    target.mLoginBtn = Utils.castView(view, com.cyvano.aries.R.id.loginBtn, "field 'mLoginBtn'", Button.class);
    view7f0a05f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no cast, because the activity declares it as View.
    target.mVPhone = Utils.findRequiredView(source, com.cyvano.aries.R.id.v_phone, "field 'mVPhone'");
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.iv_show_pwd, "field 'mIvShowPwd' and method 'onViewClicked'");
    target.mIvShowPwd = Utils.castView(view, com.cyvano.aries.R.id.iv_show_pwd, "field 'mIvShowPwd'", ImageView.class);
    view7f0a04ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the click handler is wired here, with the id taken from the imported R, as the
    // activity's annotation does.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    view7f0a07ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingPwdActivity target = this.target;
    // A second call throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding. Any later use of
    // them there will fail with a null reference.
    target.mTvPageTitle = null;
    target.mTvPhone = null;
    target.mTvSendCode = null;
    target.mEtUserName = null;
    target.mEtPassword = null;
    target.mEtCode = null;
    target.mClearName = null;
    target.mClearPwd = null;
    target.mClearCode = null;
    target.mLlPhone = null;
    target.mLlTop = null;
    target.mLoginBtn = null;
    target.mVPhone = null;
    target.mIvShowPwd = null;

    // Clearing each listener drops the views' references to these anonymous listeners, which hold
    // the activity as target.
    view7f0a0921.setOnClickListener(null);
    view7f0a0921 = null;
    view7f0a0143.setOnClickListener(null);
    view7f0a0143 = null;
    view7f0a0144.setOnClickListener(null);
    view7f0a0144 = null;
    view7f0a0142.setOnClickListener(null);
    view7f0a0142 = null;
    view7f0a05f3.setOnClickListener(null);
    view7f0a05f3 = null;
    view7f0a04ab.setOnClickListener(null);
    view7f0a04ab = null;
    view7f0a07ff.setOnClickListener(null);
    view7f0a07ff = null;
  }
}
