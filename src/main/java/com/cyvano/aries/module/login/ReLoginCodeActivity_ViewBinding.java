/*
 * Binds the fields of ReLoginCodeActivity to views in the layout and routes clicks to the
 * activity. Clicks on the back view, the send-code view and the login button all go to the
 * activity's single onViewClicked. Each of the three click listeners is a
 * DebouncingOnClickListener, and those views are kept so unbind can detach the listeners later.
 */
package com.cyvano.aries.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.common.widget.CircleImageView;
import com.dordenex.college.R;

public class ReLoginCodeActivity_ViewBinding implements Unbinder {
  private ReLoginCodeActivity target;

  private View rlBackView;

  private View sendCodeView;

  private View loginBtnView;

  public ReLoginCodeActivity_ViewBinding(ReLoginCodeActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ReLoginCodeActivity_ViewBinding(final ReLoginCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout; the description string names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener filters out rapid repeat clicks before forwarding the view to
    // onViewClicked, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.circleImageView, "field 'circleImageView'", CircleImageView.class);
    target.tvUid = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.tv_uid, "field 'tvUid'", TextView.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.clearPwd = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.clear_pwd, "field 'clearPwd'", ImageButton.class);
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.send_code, "field 'mTvSendCode' and method 'onViewClicked'");
    target.mTvSendCode = Utils.castView(view, com.cyvano.aries.R.id.send_code, "field 'mTvSendCode'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginViewPass = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.login_viewPass, "field 'loginViewPass'", LinearLayout.class);
    // This field is typed as a plain View, so no cast is needed.
    target.view = Utils.findRequiredView(source, com.cyvano.aries.R.id.view, "field 'view'");
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.loginBtn, "field 'mLoginBtn' and method 'onViewClicked'");
    target.mLoginBtn = Utils.castView(view, com.cyvano.aries.R.id.loginBtn, "field 'mLoginBtn'", Button.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReLoginCodeActivity target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds references to its views.
    target.rlBack = null;
    target.tvPageTitle = null;
    target.relativeLayout = null;
    target.circleImageView = null;
    target.tvUid = null;
    target.mEtPassword = null;
    target.clearPwd = null;
    target.mTvSendCode = null;
    target.loginViewPass = null;
    target.view = null;
    target.mLoginBtn = null;

    // Detaches the three click listeners, which hold a reference to the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
  }
}
