/*
 * Drives a password screen that either resets the password for a known phone number or, when the
 * intent carries no phone, first binds a typed number and then sets the password. initData reads
 * the intent's type and phone along with the stored mobile and user id, and builds two presenters
 * whose callbacks handle each server reply. initView and initListener then shape the layout and
 * the input watchers by whether that phone extra was empty. Requesting a code is a two-step chain:
 * a click fetches an image code, and its callback sends the SMS request using the returned letter
 * code and key. A 60-second timer and the canSendCode flag gate repeat requests, while pd and
 * button clickability block double submits until a callback answers.
 */
package com.cyvano.aries.module.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseActivity;
import com.aries.common.bean.LoginResult;
import com.aries.common.event.ChangePwdSuccessEvent;
import com.aries.common.event.SmscodeSendEvent;
import com.aries.common.util.ViewUtils;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.contract.AbstractCommonTract;
import com.cyvano.aries.module.common.presenter.CommonPresenter;
import com.cyvano.aries.module.login.bean.EtStatusBean;
import com.cyvano.aries.module.login.bean.ImageCodeBean;
import com.cyvano.aries.module.login.contract.AbstractLoginContract;
import com.cyvano.aries.module.login.listener.LoginTextWatcher;
import com.cyvano.aries.module.login.presenter.LoginPresenter;
import com.cyvano.aries.utils.InputFilterUtil;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.NetUtils;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Besides the presenter callbacks, the code dialog reaches this activity through onSendSucceed,
 * which starts the same resend countdown.
 */
public class SettingPwdActivity extends BaseActivity implements VerCodeDialogFragment.OnValCodeSend {

    @BindView(R.id.ll_top)
    LinearLayout mLlTop;
    /**
     * A value of 0 selects the find-password title and toast text, and 1 selects the set-password
     * ones. Any other value sets neither, so mToastView stays unset.
     */
    private int mType;
    /**
     * An empty or null value selects the typed-number flow of bind, then reset. Otherwise this
     * value is only displayed, and requests use mUserPhone from preferences instead.
     */
    private String num;
    @BindView(R.id.ll_phone)
    LinearLayout mLlPhone;
    @BindView(com.dordenex.college.R.id.tv_page_title)
    TextView mTvPageTitle;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.send_code)
    TextView mTvSendCode;
    @BindView(R.id.et_user_name)
    EditText mEtUserName;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.clear_name)
    ImageButton mClearName;
    @BindView(R.id.clear_pwd)
    ImageButton mClearPwd;
    @BindView(R.id.clear_code)
    ImageButton mClearCode;
    @BindView(R.id.loginBtn)
    Button mLoginBtn;
    @BindView(R.id.v_phone)
    View mVPhone;
    @BindView(R.id.iv_show_pwd)
    ImageView mIvShowPwd;
    private boolean showPwd;//密码是否显示
    /**
     * Goes false on the first timer tick and back to true in onFinish. A send-code click is
     * ignored while it is false.
     */
    private boolean canSendCode = true;
    private LoginPresenter mLoginPresenter;
    private CommonPresenter mCommonPresenter;
    private String mUserPhone;
    /**
     * Holds the number actually submitted, either the stored mobile or the typed one.
     */
    private String mUserName;
    /**
     * mPwd and mCode are kept in fields so that onBindPhone can pass them to resetPwd once the
     * bind succeeds.
     */
    private String mPwd;
    private String mUid;
    private String mCode;
    private View mToastView;

    @Override
    public void initData() {
        Intent intent = getIntent();
        mType = intent.getIntExtra("type", 0);
        num = intent.getStringExtra("phone");
        mUserPhone = PreferenceHelper.getString("mobile", "");
        mUid = PreferenceHelper.getString("user_info_id", "");
        // initView and initListener read mType and num, so these fields must be set before either
        // runs.
        initPresenter();
    }

    private void initPresenter() {
        mCommonPresenter = new CommonPresenter(new AbstractCommonTract() {

            @Override
            public void onResetPwd(BaseEntity<LoginResult> bean, String exp) {
                // Dismissed first on every reply, including the bind-then-reset chain in which the
                // dialog stayed up through onBindPhone.
                pd.dismiss();
                if (bean != null) {
                    String result = bean.status;
                    if ("SUCCESS".equals(result)) {
                        showToast(mToastView);
                        // The event is posted before finish so that other screens hear of the
                        // change while this one closes.
                        EventBus.getDefault().post(new ChangePwdSuccessEvent());
                        finish();
                    } else if ("SMS_CODE_MISMATCH".equals(result)) {
                        showToast(getString(R.string.login_validate_error));
                    } else {
                        showToast(bean.getMessage());
                    }
                } else {
                    showToast("网络异常，请稍后再试");
                }
                // Re-enabled on every outcome. On failure this lets the user correct the input and
                // submit again.
                mLoginBtn.setClickable(true);
            }

            @Override
            public void onSmsCode(BaseEntity<LoginResult> bean, String exp) {
                super.onSmsCode(bean, exp);
                pd.dismiss();
                // Undoes the disable from queryValidateCode before the result is examined, so any
                // reply allows a new attempt.
                mTvSendCode.setClickable(true);
                if (bean != null) {
                    String result = bean.status;
                    if ("SUCCESS".equals(result)) {
                        LoginResult rt = bean.getRt();
                        if (rt == null) {
                            showToast("网络异常，请稍后再试");
                        } else {
                            String status = rt.getResultStatus();
                            // Only a result status of "1" counts as sent and starts the countdown.
                            // Any other value inside a SUCCESS envelope is shown as a system
                            // error.
                            if ("1".equals(status)) {
                                showToast(getString(R.string.login_validate_send_success));
                                downTimer.start();
                            } else {
                                showToast(getString(R.string.login_system_error));
                            }
                        }
                    } else if ("NONE_WHITE_LIST".equals(result)) {
                        showToast(getString(R.string.login_not_in_white_list));
                    } else if ("IS_BLACKLIST".equals(result)) {
                        showToast(getString(R.string.login_phone_in_blacklist));
                    } else if ("UNAUTHORIZED".equals(result)) {
                        showToast(getString(R.string.login_validate_error));
                    } else if ("INTERNAL_ERROR".equals(result)) {
                        showToast(getString(R.string.login_system_error));
                    } else if ("SEND_NUM_OVERRUN_TEMPLATE".equals(result) || "TOO_MANY_REQUEST".equals(result) || "SEND_NUM_OVERRUN_OVERALL".equals(result)) {
                        showToast("短信验证码获取超过次数限制，请明天再试！");
                    } else {
                        showToast(bean.getMessage());
                    }
                } else {
                    showToast("网络异常，请稍后再试");
                }
            }

            @Override
            public void onGetImageCode(BaseEntity<ImageCodeBean> bean, String exp) {
                pd.dismiss();
                // This callback ends the image-code step. On success it goes on to the SMS request
                // below, and onSmsCode later sets clickability again.
                mTvSendCode.setClickable(true);
                if (bean != null && "SUCCESS".equals(bean.status)) {
                    ImageCodeBean rt = bean.getRt();
                    if (rt != null) {
                        // The number is read again here rather than carried over from
                        // getIdentifyCode, so an edit made while the image code loads changes
                        // which number the SMS goes to.
                        String phoneNumber = TextUtils.isEmpty(num) ? mEtUserName.getText().toString().trim() : mUserPhone;
                        mCommonPresenter.sendSmsCode(phoneNumber, rt.letterCode, rt.captchaKey);
                        return;
                    }
                }
                // Reached when the bean is null, its status is not SUCCESS, or its payload is
                // null.
                showToast("网络异常，请稍后再试");
            }
        });
        mLoginPresenter = new LoginPresenter(new AbstractLoginContract() {

            @Override
            public void onBindPhone(BaseEntity<LoginResult> bean, String exp) {
                if (bean != null) {
                    String result = bean.status;
                    // On success the number is saved as the stored mobile, and resetPwd runs with
                    // the saved password and code. pd and the button stay locked until onResetPwd
                    // answers.
                    if ("SUCCESS".equals(result)) {
                        PreferenceHelper.setString("mobile", mUserName);
                        mCommonPresenter.resetPwd(mUserName, mPwd, mCode);
                    } else {
                        if ("SMS_CODE_MISMATCH".equals(result)) {
                            showToast(getString(R.string.login_validate_error));
                        } else if ("PHONENUMBER_IN_USE".equals(result)) {
                            showToast(getString(R.string.login_phone_binded_weixin));
                        } else {
                            showToast(bean.getMessage());
                        }
                        // Only failure paths release pd and the button here, because the success
                        // path hands both to onResetPwd.
                        pd.dismiss();
                        mLoginBtn.setClickable(true);
                    }
                } else {
                    pd.dismiss();
                    mLoginBtn.setClickable(true);
                    showToast("网络异常，请稍后再试");
                }
            }
        });
    }

    /**
     * Runs for 60 seconds with a tick each second. The label shows the whole seconds left by
     * integer division, so 42500 ms remaining reads as (42).
     */
    private final CountDownTimer downTimer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            canSendCode = false;
            mTvSendCode.setText("(" + millisUntilFinished / 1000 + ")" + getString(R.string.login_again_get_validate_code));
            mTvSendCode.setTextColor(ContextCompat.getColor(SettingPwdActivity.this, R.color.small_black));
        }

        @Override
        public void onFinish() {
            canSendCode = true;
            mTvSendCode.setText(getString(R.string.login_again_get_validate_code));
            mTvSendCode.setTextColor(ContextCompat.getColor(SettingPwdActivity.this, R.color.black));
        }
    };

    @Subscribe
    public void onSmscodeSendEvent(SmscodeSendEvent event) {
        // Fires when a SmscodeSendEvent is posted, provided this activity is registered with
        // EventBus.
        downTimer.start();
    }

    @Override
    protected void initView() {
        if (mType == 0) {
            mTvPageTitle.setText(getString(R.string.find_passworld));
            mToastView = initToastView(getString(R.string.login_modify_success));
        } else if (mType == 1) {
            mTvPageTitle.setText(R.string.login_set_pwd);
            mToastView = initToastView(getString(R.string.login_set_success));
        }
        // With no phone extra, the typed-number row and its divider are shown and the top row is
        // hidden. Otherwise the top row shows num through ViewUtils.getContent.
        if (TextUtils.isEmpty(num)) {
            mLlPhone.setVisibility(View.VISIBLE);
            mLlTop.setVisibility(View.GONE);
            mVPhone.setVisibility(View.VISIBLE);
        } else {
            mVPhone.setVisibility(View.GONE);
            mLlPhone.setVisibility(View.GONE);
            mLlTop.setVisibility(View.VISIBLE);
            mTvPhone.setText(ViewUtils.getContent(num));
        }
    }

    /**
     * Inflates a custom toast layout carrying the given text. onResetPwd shows it on success.
     */
    private View initToastView(String des) {
        View view = View.inflate(SettingPwdActivity.this, R.layout.toast_layout_send_ok, null);
        TextView tv = view.findViewById(R.id.tv_toast);
        tv.setText(ViewUtils.getContent(des));
        return view;
    }

    @Override
    protected void initListener() {
        // Limits the password field through InputFilterUtil, with 16 as the limit, matching the
        // upper bound the submit check uses.
        InputFilterUtil.getInstance().filterChinese(mEtPassword, 16);
        EtStatusBean bean = new EtStatusBean();
        bean.setBtn(mLoginBtn);
        // The watchers share one EtStatusBean. Each watcher gets a distinct index from 0 up to one
        // below the sum set here, so adding a field means raising the sum and giving the new field
        // the next index.
        if (TextUtils.isEmpty(num)) {
            bean.setSum(3);
            mEtUserName.addTextChangedListener(new LoginTextWatcher(mEtUserName, mClearName, 0, bean));
            mEtCode.addTextChangedListener(new LoginTextWatcher(mEtCode, mClearCode, 1, bean));
            mEtPassword.addTextChangedListener(new LoginTextWatcher(mEtPassword, mClearPwd, 2, bean));
        } else {
            bean.setSum(2);
            mEtCode.addTextChangedListener(new LoginTextWatcher(mEtCode, mClearCode, 0, bean));
            mEtPassword.addTextChangedListener(new LoginTextWatcher(mEtPassword, mClearPwd, 1, bean));
        }
    }

    @OnClick({R.id.clear_code, R.id.clear_pwd, R.id.clear_name, R.id.iv_show_pwd, R.id.loginBtn, com.dordenex.college.R.id.rl_back, R.id.send_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_show_pwd://显示密码
                showPwd = !showPwd;
                showPwd(showPwd);
                break;
            case R.id.loginBtn://提交
                // With a phone extra, the stored mobile is submitted and the name field is not
                // read.
                if (!TextUtils.isEmpty(num)) {
                    mUserName = mUserPhone;
                } else {
                    mUserName = mEtUserName.getText().toString().trim();
                    if (StringUtils.isEmpty(mUserName)) {
                        Toast.makeText(this, getString(R.string.login_input_phone_number), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(mUserName)) {
                        showToast(R.string.please_input_your_currect_phonenumber);
                        return;
                    }
                }
                mPwd = mEtPassword.getText().toString().trim();
                mCode = mEtCode.getText().toString().trim();
                if (StringUtils.isEmpty(mCode)) {
                    Toast.makeText(this, R.string.login_input_validate_code, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Accepts 8 to 16 characters after trimming. For example, 7 characters are
                // rejected and 16 are accepted.
                if (StringUtils.isEmpty(mPwd) || mPwd.length() < 8 || mPwd.length() > 16) {
                    Toast.makeText(this, R.string.login_input_least_six_char, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Locked before the request is sent. The presenter callbacks dismiss pd and make
                // the button clickable again.
                mLoginBtn.setClickable(false);
                pd.show();
                // The typed-number flow binds first, without the password. onBindPhone then chains
                // into resetPwd, whereas the known-phone flow resets directly.
                if (TextUtils.isEmpty(num)) {
                    mLoginPresenter.bindPhone(mUserName, mUid, mCode);
                } else {
                    mCommonPresenter.resetPwd(mUserName, mPwd, mCode);
                }
                break;
            case R.id.send_code: // 获取验证码
                // Ignored while the countdown runs, because canSendCode is false until onFinish.
                if (canSendCode)
                    getIdentifyCode();
                break;
            case R.id.clear_name:
                mEtUserName.setText("");
                break;
            case R.id.clear_pwd:
                mEtPassword.setText("");
                break;
            case R.id.clear_code:
                mEtCode.setText("");
                break;
            case com.dordenex.college.R.id.rl_back:
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * 设置密码显示
     *
     * @param showPwd true-显示，false-不显示
     */
    private void showPwd(boolean showPwd) {
        if (showPwd) {
            // Changing the input type toggles masking of the same text.
            mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mIvShowPwd.setImageResource(R.mipmap.iv_show_pwd);
        } else {
            mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mIvShowPwd.setImageResource(R.mipmap.iv_not_show_pwd);
        }
        // mEtPassword 显示的密码文字并未改变
        Editable etable = mEtPassword.getText();
        // Moves the cursor to the end after the input type changes.
        Selection.setSelection(etable, etable.length());  //将光标移至文字末尾
    }

    private void getIdentifyCode() {
        // Each failure branch makes the send button clickable again, so the user can retry after
        // fixing the network or the number.
        if (NetUtils.isConnected(this)) { // 判断是否有网络连接
            String phoneNumber;
            if (TextUtils.isEmpty(num)) {
                phoneNumber = mEtUserName.getText().toString().trim();
            } else {
                phoneNumber = mUserPhone;
            }
            if (!TextUtils.isEmpty(phoneNumber)) {
                queryValidateCode(phoneNumber);
            } else if (TextUtils.isEmpty(phoneNumber)) {
                showToast(getString(R.string.please_input_your_phonenumber));
                mTvSendCode.setClickable(true);
            } else {
                showToast(R.string.please_input_your_currect_phonenumber);
                mTvSendCode.setClickable(true);
            }
        } else {
            showToast(getString(R.string.net_fail));
            mTvSendCode.setClickable(true);
        }
    }

    /**
     * 验证码获取
     */
    private void queryValidateCode(String phoneNumber) {
        // pd and the disabled button stay in place until onGetImageCode answers, which starts the
        // chain that ends in onSmsCode.
        pd.show();
        mCommonPresenter.getImageCode();
        mTvSendCode.setClickable(false);
    }

    @Override
    public void onSendSucceed(boolean succeed) {
        // Reports from the code dialog. Only a successful send starts the countdown.
        if (succeed)
            downTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelled so no tick touches views after destruction. The presenters are cleared as well.
        if (downTimer != null) {
            downTimer.cancel();
        }
        if (mCommonPresenter != null) {
            mCommonPresenter.clear();
        }
        if (mLoginPresenter != null) {
            mLoginPresenter.clear();
        }
        // The base class teardown runs last, after the timer and presenters have been released.
        super.onDestroy();
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_setting_pwd;
    }

}
