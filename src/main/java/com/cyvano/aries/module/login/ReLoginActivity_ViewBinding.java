/*
 * Connects the views of ReLoginActivity's layout to its fields and sends clicks on eleven views to
 * onViewClicked. The constructor finds each required view under the given root and casts it into
 * the activity field. For each clickable view it also keeps a reference and attaches a debouncing
 * listener. unbind reverses this: it nulls every field, detaches every listener and drops the
 * references; a second call throws IllegalStateException.
 */
package com.cyvano.aries.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.common.widget.CircleImageView;
import com.dordenex.college.R;

public class ReLoginActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. The constructor sets it and unbind clears it first, which is how a
   * repeated unbind is detected.
   */
  private ReLoginActivity target;

  /**
   * Views kept only so unbind can remove their click listeners. Views bound without a click
   * handler are not kept here.
   */
  private View rlBackRef;

  private View etPasswordRef;

  private View ivShowPwdRef;

  private View forgetPwdRef;

  private View loginBtnRef;

  private View tvCodeLoginRef;

  private View tvChangeRef;

  private View ivWechatLoginRef;

  private View tvWechatLoginRef;

  private View btnAgreementRef;

  private View btnAgreementPrivacyRef;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public ReLoginActivity_ViewBinding(ReLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReLoginActivity_ViewBinding(final ReLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails, with a message naming the field and method, if the id is not in the
    // layout. castView fails if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackRef = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so rapid
    // taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_back and tv_page_title resolve through the imported com.dordenex.college.R, and the
    // remaining ids through com.cyvano.aries.R. Each must match the R class used in the
    // activity's annotations.
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.circleImageView, "field 'circleImageView'", CircleImageView.class);
    target.tvUid = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.tv_uid, "field 'tvUid'", TextView.class);
    // The password field also gets a click listener, but onViewClicked has no case for
    // et_password, so these taps fall through to its default branch.
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.et_password, "field 'mEtPassword' and method 'onViewClicked'");
    target.mEtPassword = Utils.castView(view, com.cyvano.aries.R.id.et_password, "field 'mEtPassword'", EditText.class);
    etPasswordRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // clearPwd, like relativeLayout and loginViewPass, is bound as a field only, with no click
    // listener.
    target.clearPwd = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.clear_pwd, "field 'clearPwd'", ImageButton.class);
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.iv_show_pwd, "field 'mIvShowPwd' and method 'onViewClicked'");
    target.mIvShowPwd = Utils.castView(view, com.cyvano.aries.R.id.iv_show_pwd, "field 'mIvShowPwd'", ImageView.class);
    ivShowPwdRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginViewPass = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.login_viewPass, "field 'loginViewPass'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.forget_pwd, "field 'forgetPwd' and method 'onViewClicked'");
    target.forgetPwd = Utils.castView(view, com.cyvano.aries.R.id.forget_pwd, "field 'forgetPwd'", TextView.class);
    forgetPwdRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.loginBtn, "field 'mLoginBtn' and method 'onViewClicked'");
    target.mLoginBtn = Utils.castView(view, com.cyvano.aries.R.id.loginBtn, "field 'mLoginBtn'", Button.class);
    loginBtnRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.tv_code_login, "field 'tvCodeLogin' and method 'onViewClicked'");
    target.tvCodeLogin = Utils.castView(view, com.cyvano.aries.R.id.tv_code_login, "field 'tvCodeLogin'", TextView.class);
    tvCodeLoginRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.tv_change, "field 'tvChange' and method 'onViewClicked'");
    target.tvChange = Utils.castView(view, com.cyvano.aries.R.id.tv_change, "field 'tvChange'", TextView.class);
    tvChangeRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both WeChat views bind a listener without a field; onViewClicked handles the two in one
    // shared case.
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.iv_wechat_login, "method 'onViewClicked'");
    ivWechatLoginRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.tv_wechat_login, "method 'onViewClicked'");
    tvWechatLoginRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two agreement views are also listener-only; onViewClicked opens a web page for each.
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.btn_agreement, "method 'onViewClicked'");
    btnAgreementRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.btn_agreement_privacy, "method 'onViewClicked'");
    btnAgreementPrivacyRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReLoginActivity target = this.target;
    // A null target means unbind already ran. Throwing stops a second pass from dereferencing view
    // references that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds its views after unbinding.
    target.rlBack = null;
    target.tvPageTitle = null;
    target.relativeLayout = null;
    target.circleImageView = null;
    target.tvUid = null;
    target.mEtPassword = null;
    target.clearPwd = null;
    target.mIvShowPwd = null;
    target.loginViewPass = null;
    target.forgetPwd = null;
    target.mLoginBtn = null;
    target.tvCodeLogin = null;
    target.tvChange = null;

    // Each listener is detached before its reference is dropped, so the views stop calling back
    // into the activity.
    rlBackRef.setOnClickListener(null);
    rlBackRef = null;
    etPasswordRef.setOnClickListener(null);
    etPasswordRef = null;
    ivShowPwdRef.setOnClickListener(null);
    ivShowPwdRef = null;
    forgetPwdRef.setOnClickListener(null);
    forgetPwdRef = null;
    loginBtnRef.setOnClickListener(null);
    loginBtnRef = null;
    tvCodeLoginRef.setOnClickListener(null);
    tvCodeLoginRef = null;
    tvChangeRef.setOnClickListener(null);
    tvChangeRef = null;
    ivWechatLoginRef.setOnClickListener(null);
    ivWechatLoginRef = null;
    tvWechatLoginRef.setOnClickListener(null);
    tvWechatLoginRef = null;
    btnAgreementRef.setOnClickListener(null);
    btnAgreementRef = null;
    btnAgreementPrivacyRef.setOnClickListener(null);
    btnAgreementPrivacyRef = null;
  }
}
