/*
 * Connects OreignPhoneLoginActivity to its layout: each view is looked up by id under a root view,
 * cast to the field's type and stored on the activity. The ten clickable views get a listener that
 * forwards to onViewClicked. Those clickable views are also kept in fields of this class so unbind
 * can detach their listeners later. unbind clears the activity's view fields, removes the
 * listeners and works only once; a second call throws. A lookup that finds no view, or one of the
 * wrong type, fails at construction, with the quoted description naming the field or method.
 */
package com.cyvano.aries.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordenex.college.R;

public class OreignPhoneLoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private OreignPhoneLoginActivity target;

  /**
   * Each of these ten views is held only so unbind can remove its click listener and then drop the
   * reference.
   */
  private View rlBackView;

  private View tvTownView;

  private View clearNameView;

  private View clearPwdView;

  private View showPwdView;

  private View codeLoginView;

  private View forgetPwdView;

  private View loginBtnView;

  private View agreementView;

  private View agreementPrivacyView;

  public OreignPhoneLoginActivity_ViewBinding(OreignPhoneLoginActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in the order written. If a required view is missing from source, construction stops with
   * an exception and the fields after it stay unset.
   */
  public OreignPhoneLoginActivity_ViewBinding(final OreignPhoneLoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener drops taps that arrive before the previous one has been handled,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step with findRequiredViewAsType.
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.tv_town, "field 'tvTown' and method 'onViewClicked'");
    target.tvTown = Utils.castView(view, com.cyvano.aries.R.id.tv_town, "field 'tvTown'", TextView.class);
    tvTownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.constraintLayout = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    target.tvArea = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.tv_area, "field 'tvArea'", TextView.class);
    target.mEtUserName = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.et_user_name, "field 'mEtUserName'", EditText.class);
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.clear_name, "field 'mClearName' and method 'onViewClicked'");
    target.mClearName = Utils.castView(view, com.cyvano.aries.R.id.clear_name, "field 'mClearName'", ImageButton.class);
    clearNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtPassword = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.et_password, "field 'mEtPassword'", EditText.class);
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.clear_pwd, "field 'mClearPwd' and method 'onViewClicked'");
    target.mClearPwd = Utils.castView(view, com.cyvano.aries.R.id.clear_pwd, "field 'mClearPwd'", ImageButton.class);
    clearPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.iv_show_pwd, "field 'mIvShowPwd' and method 'onViewClicked'");
    target.mIvShowPwd = Utils.castView(view, com.cyvano.aries.R.id.iv_show_pwd, "field 'mIvShowPwd'", ImageView.class);
    showPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.tv_code_login, "field 'tvCodeLogin' and method 'onViewClicked'");
    target.tvCodeLogin = Utils.castView(view, com.cyvano.aries.R.id.tv_code_login, "field 'tvCodeLogin'", TextView.class);
    codeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.forget_pwd, "field 'forgetPwd' and method 'onViewClicked'");
    target.forgetPwd = Utils.castView(view, com.cyvano.aries.R.id.forget_pwd, "field 'forgetPwd'", TextView.class);
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.loginBtn, "field 'mLoginBtn' and method 'onViewClicked'");
    target.mLoginBtn = Utils.castView(view, com.cyvano.aries.R.id.loginBtn, "field 'mLoginBtn'", Button.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCbAgree = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.cb_agree, "field 'mCbAgree'", CheckBox.class);
    // The two agreement links have no field on the activity. They are looked up only to attach the
    // click handler, so the description names just the method.
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.btn_agreement, "method 'onViewClicked'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.btn_agreement_privacy, "method 'onViewClicked'");
    agreementPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OreignPhoneLoginActivity target = this.target;
    // target was nulled by the first unbind, so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree once the bindings are
    // cleared.
    target.rlBack = null;
    target.tvPageTitle = null;
    target.tvTown = null;
    target.constraintLayout = null;
    target.tvArea = null;
    target.mEtUserName = null;
    target.mClearName = null;
    target.mEtPassword = null;
    target.mClearPwd = null;
    target.mIvShowPwd = null;
    target.tvCodeLogin = null;
    target.forgetPwd = null;
    target.mLoginBtn = null;
    target.mCbAgree = null;

    // Removing each listener breaks the link from the view back to the activity before the stored
    // view is dropped.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvTownView.setOnClickListener(null);
    tvTownView = null;
    clearNameView.setOnClickListener(null);
    clearNameView = null;
    clearPwdView.setOnClickListener(null);
    clearPwdView = null;
    showPwdView.setOnClickListener(null);
    showPwdView = null;
    codeLoginView.setOnClickListener(null);
    codeLoginView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    agreementPrivacyView.setOnClickListener(null);
    agreementPrivacyView = null;
  }
}
