/*
 * Binds the password screen's views to the activity and routes clicks on the back, eye and next
 * views to its onViewClicked. The constructor finds each view under the root and casts it to its
 * field type. It also keeps the three clickable views in its own fields and attaches debouncing
 * listeners to them. unbind sets the activity's fields to null and then detaches those listeners.
 * The constructor must run after the content view is set, and unbind may run only once.
 */
package com.cyvano.aries.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.necer.R;

public class LoginSetPswActivity_ViewBinding implements Unbinder {
  private LoginSetPswActivity target;

  /**
   * The clickable views are kept here as plain View so unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View mBackView;

  private View ivShowPwdView;

  private View mNextBtnView;

  public LoginSetPswActivity_ViewBinding(LoginSetPswActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginSetPswActivity_ViewBinding(final LoginSetPswActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.common_rl_back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.common_rl_back, "field 'mBack'", ImageView.class);
    mBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a rapid double
    // tap is handled as one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.iv_show_pwd, "field 'ivShowPwd' and method 'onViewClicked'");
    target.ivShowPwd = Utils.castView(view, com.cyvano.aries.R.id.iv_show_pwd, "field 'ivShowPwd'", ImageView.class);
    ivShowPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The password field and the title get no listener, so they are only looked up and cast.
    target.mEditTextView = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.et_password, "field 'mEditTextView'", EditText.class);
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.nextBtn, "field 'mNextBtn' and method 'onViewClicked'");
    target.mNextBtn = Utils.castView(view, com.cyvano.aries.R.id.nextBtn, "field 'mNextBtn'", Button.class);
    mNextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.common_tv_title, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginSetPswActivity target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.ivShowPwd = null;
    target.mEditTextView = null;
    target.mNextBtn = null;
    target.mTitle = null;

    // Removing the listeners stops the views from holding references back to the activity, which
    // each listener captures as target.
    mBackView.setOnClickListener(null);
    mBackView = null;
    ivShowPwdView.setOnClickListener(null);
    ivShowPwdView = null;
    mNextBtnView.setOnClickListener(null);
    mNextBtnView = null;
  }
}
