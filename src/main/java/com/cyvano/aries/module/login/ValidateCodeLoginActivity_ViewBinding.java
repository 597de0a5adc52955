/*
 * Wires ValidateCodeLoginActivity's layout to its fields and to its click handler. The constructor
 * looks up each view by id and stores it in the activity's fields. Clicks on eight views all go to
 * one onViewClicked method, which must tell them apart by view id. Those eight clickable views are
 * also kept in this object's own fields so that unbind can detach their listeners later. Binding
 * must happen after the activity's content view is set, and unbind may run only once because a
 * second call throws.
 */
package com.cyvano.aries.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.R;

public class ValidateCodeLoginActivity_ViewBinding implements Unbinder {
  private ValidateCodeLoginActivity target;

  /**
   * Each view7f field keeps one clickable view so unbind can remove its listener; the two edit
   * fields, tvArea, tv_page_title and mCbAgree are not clickable here and get no such field.
   */
  private View view7f0a0143;

  private View view7f0a0144;

  private View view7f0a0921;

  private View view7f0a05f3;

  private View view7f0a0cd0;

  private View view7f0a07ff;

  private View view7f0a00bd;

  private View view7f0a00be;

  /**
   * Searches from the window's decor view, so any id in the activity's whole view tree can be
   * found; the decor view must already hold the inflated layout.
   */
  public ValidateCodeLoginActivity_ViewBinding(ValidateCodeLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ValidateCodeLoginActivity_ViewBinding(final ValidateCodeLoginActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the field in its message, if the
    // id is absent, and the cast throws if the view has another type, so a layout change that
    // drops or retypes a view fails at bind time rather than later.
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mEtUserName'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear_name, "field 'mClearName' and method 'onViewClicked'");
    target.mClearName = Utils.castView(view, R.id.clear_name, "field 'mClearName'", ImageButton.class);
    view7f0a0143 = view;
    // All eight listeners call the same onViewClicked; the debouncing listener drops a repeat
    // click that arrives before it resets, so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_pwd, "field 'mClearPwd' and method 'onViewClicked'");
    target.mClearPwd = Utils.castView(view, R.id.clear_pwd, "field 'mClearPwd'", ImageButton.class);
    view7f0a0144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_code, "field 'mTvSendCode' and method 'onViewClicked'");
    target.mTvSendCode = Utils.castView(view, R.id.send_code, "field 'mTvSendCode'", TextView.class);
    view7f0a0921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginBtn, "field 'mLoginBtn' and method 'onViewClicked'");
    target.mLoginBtn = Utils.castView(view, R.id.loginBtn, "field 'mLoginBtn'", Button.class);
    view7f0a05f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_town, "field 'tvTown' and method 'onViewClicked'");
    target.tvTown = Utils.castView(view, R.id.tv_town, "field 'tvTown'", TextView.class);
    view7f0a0cd0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    // tv_page_title and rl_back take their ids from a second R class rather than this module's, so
    // the layout must contain those views under that class's ids.
    target.tv_page_title = Utils.findRequiredViewAsType(source, com.dordenex.college.R.id.tv_page_title, "field 'tv_page_title'", TextView.class);
    target.mCbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'mCbAgree'", CheckBox.class);
    // rl_back, btn_agreement and btn_agreement_privacy are bound only for clicks; the activity
    // keeps no field for them.
    view = Utils.findRequiredView(source, com.dordenex.college.R.id.rl_back, "method 'onViewClicked'");
    view7f0a07ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_agreement, "method 'onViewClicked'");
    view7f0a00bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_agreement_privacy, "method 'onViewClicked'");
    view7f0a00be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ValidateCodeLoginActivity target = this.target;
    // The local copy lets the method clear this.target first, so a second unbind hits the null
    // check and throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtUserName = null;
    target.mEtPassword = null;
    target.mClearName = null;
    target.mClearPwd = null;
    target.mTvSendCode = null;
    target.mLoginBtn = null;
    target.tvTown = null;
    target.tvArea = null;
    target.tv_page_title = null;
    target.mCbAgree = null;

    // Removing each listener breaks the chain from view to listener to activity, so a view still
    // referenced elsewhere cannot keep the finished activity alive.
    view7f0a0143.setOnClickListener(null);
    view7f0a0143 = null;
    view7f0a0144.setOnClickListener(null);
    view7f0a0144 = null;
    view7f0a0921.setOnClickListener(null);
    view7f0a0921 = null;
    view7f0a05f3.setOnClickListener(null);
    view7f0a05f3 = null;
    view7f0a0cd0.setOnClickListener(null);
    view7f0a0cd0 = null;
    view7f0a07ff.setOnClickListener(null);
    view7f0a07ff = null;
    view7f0a00bd.setOnClickListener(null);
    view7f0a00bd = null;
    view7f0a00be.setOnClickListener(null);
    view7f0a00be = null;
  }
}
