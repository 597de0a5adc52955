/*
 * Binds the views of the phone-entry login screen to the activity's fields and clears them again.
 * The constructor finds thirteen views by id under a root view, casts each one to its field's type
 * and assigns it to the target. unbind later sets those same fields to null. No click listeners
 * are attached here, so the binding only holds view references. The constructor must run after the
 * layout is set, and unbind may be called only once.
 */
package com.cyvano.aries.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.necer.R;

public class LoginAccessPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity; it becomes null once the bindings are cleared.
   */
  private LoginAccessPhoneActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every lookup below fails.
   */
  public LoginAccessPhoneActivity_ViewBinding(LoginAccessPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginAccessPhoneActivity_ViewBinding(LoginAccessPhoneActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view has a different type; the
    // quoted text names the field in that error. This id resolves against the imported
    // com.necer.R, while the rest use com.cyvano.aries.R.
    target.back = Utils.findRequiredViewAsType(source, R.id.common_rl_back, "field 'back'", ImageView.class);
    target.mTvCountry = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.tv_country, "field 'mTvCountry'", TextView.class);
    target.mTvPhoneInner = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.tv_phone_inner, "field 'mTvPhoneInner'", TextView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.filter_edit, "field 'mEditText'", EditText.class);
    target.mTvAgreement = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.btn_agreement, "field 'mTvAgreement'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.common_tv_title, "field 'mTvTitle'", TextView.class);
    target.mNextBtn = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.nextBtn, "field 'mNextBtn'", Button.class);
    target.mTvPhoneExits = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.tv_phone_exits, "field 'mTvPhoneExits'", TextView.class);
    target.mTvServicePhone = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.tv_service_phone, "field 'mTvServicePhone'", TextView.class);
    // The field for this id is a RelativeLayout, so the layout must hold one under that id for the
    // cast to pass.
    target.mImgGoCountryList = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.img_go_countryList, "field 'mImgGoCountryList'", RelativeLayout.class);
    target.mLyTip = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.ly_tip, "field 'mLyTip'", LinearLayout.class);
    target.mLyTipRe = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.ly_tip_regist, "field 'mLyTipRe'", LinearLayout.class);
    target.mCbAgree = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.cb_agree, "field 'mCbAgree'", CheckBox.class);
  }

  @Override
  public void unbind() {
    LoginAccessPhoneActivity target = this.target;
    // A second unbind call fails here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.mTvCountry = null;
    target.mTvPhoneInner = null;
    target.mEditText = null;
    target.mTvAgreement = null;
    target.mTvTitle = null;
    target.mNextBtn = null;
    target.mTvPhoneExits = null;
    target.mTvServicePhone = null;
    target.mImgGoCountryList = null;
    target.mLyTip = null;
    target.mLyTipRe = null;
    target.mCbAgree = null;
  }
}
