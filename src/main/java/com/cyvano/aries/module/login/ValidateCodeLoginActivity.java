/*
 * Logs a user in with a phone number and an SMS code; in weChatLogin mode it instead binds that
 * phone to an external open-id account. Sending a code first fetches an image captcha, and its key
 * and letter code feed the SMS request. A successful send starts a 60-second countdown that gates
 * the send button. Login runs only after the agreement checkbox and the privacy dialog; the
 * codeLogin, checkPhoneBindOpenId and saveOpenUser results all end in getUserInfo, whose callback
 * saves the user, posts login events and, unless loginFlagFilter matches, opens MainActivity. The
 * login and send buttons stay disabled while a request is outstanding and are re-enabled on the
 * failure paths.
 */
package com.cyvano.aries.module.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseActivity;
import com.aries.common.bean.LoginResult;
import com.aries.common.event.RouterLoginStatusEvent;
import com.aries.common.event.SmscodeSendEvent;
import com.aries.common.service.AbstractServiceContract;
import com.aries.common.service.ServiceContract;
import com.aries.common.service.ServicePresenter;
import com.aries.common.util.PhoneUtils;
import com.aries.common.util.SaveUserInfoUtil;
import com.aries.common.util.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.cyvano.aries.MainActivity;
import com.cyvano.aries.R;
import com.cyvano.aries.config.IPConfig;
import com.cyvano.aries.module.common.activity.HtmlActivity;
import com.cyvano.aries.module.common.contract.AbstractCommonTract;
import com.cyvano.aries.module.common.presenter.CommonPresenter;
import com.cyvano.aries.module.fragment.main.PrivacyPolicyDialogFragment;
import com.cyvano.aries.module.login.bean.EtStatusBean;
import com.cyvano.aries.module.login.bean.ImageCodeBean;
import com.cyvano.aries.module.login.contract.LoginContract;
import com.cyvano.aries.module.login.listener.LoginTextWatcher;
import com.cyvano.aries.module.login.presenter.LoginPresenter;
import com.cyvano.aries.service.MyIntentService;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.NetUtils;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ValidateCodeLoginActivity extends BaseActivity implements LoginContract.IView, VerCodeDialogFragment.OnValCodeSend {
    public static final String WECHAT_PACKNAME = "com.tencent.mm";
    @BindView(R.id.clear_name)
    ImageButton mClearName;
    @BindView(R.id.et_user_name)
    EditText mEtUserName;
    @BindView(R.id.send_code)
    TextView mTvSendCode;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.clear_pwd)
    ImageButton mClearPwd;
    @BindView(R.id.loginBtn)
    Button mLoginBtn;
    @BindView(R.id.cb_agree)
    CheckBox mCbAgree;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_town)
    TextView tvTown;
    @BindView(com.dordenex.college.R.id.tv_page_title)
    TextView tv_page_title;
    private UMAuthListener authListener;
    private ProgressDialog dialog;
    /**
     * Captcha key and letter code from the last image-code response; both are passed to
     * sendSmsCode together.
     */
    private String captchaKey;
    private String letterCode;
    private LoginContract.IPresenter presenter;
    /**
     * Cleared on every countdown tick and set again when the countdown ends; send_code clicks are
     * ignored while it is false.
     */
    private boolean canSendCode = true;
    private boolean firstRegistered = false;
    private ServiceContract.IPresenter iPresenter;
    /**
     * Set from the weChatLogin extra; it switches the title and button text and routes the login
     * click to checkPhoneBindOpenId.
     */
    private boolean weChatLogin = false;
    private String skipFinishFlag = "";
    private String openId;
    private String unionId;
    private String iconurl;
    /**
     * Carries the uid from the bind-status or login result to onSaveOpenUser, which loads the user
     * info for it.
     */
    private String tempUid;
    public boolean isNeedNotifyWayToServer;
    /**
     * Country calling code sent with every login call; the country picker result replaces it.
     */
    private String areaCode = "+86";
    /**
     * True only while codeLogin runs as part of the bind flow, so that onLogin follows it with
     * saveOpenUser instead of loading user info directly.
     */
    private boolean weChatRegister = false;
    private CommonPresenter mCommonPresenter;

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_validate_code_login;
    }

    @Override
    public void initData() {
        getUriData();
        presenter = new LoginPresenter(this);
        // Callbacks for the two-step code send: the image captcha first, then the SMS request
        // built from it.
        mCommonPresenter = new CommonPresenter(new AbstractCommonTract() {
            @Override
            public void onGetImageCode(BaseEntity<ImageCodeBean> bean, String error) {

                // Any failure here, including a missing payload, ends the send attempt and
                // re-enables the send button; on success the button stays disabled until onSmsCode
                // runs.
                if (null != bean && "SUCCESS".equals(bean.status)) {
                    ImageCodeBean rt = bean.getRt();
                    if (null != rt) {
                        captchaKey = rt.captchaKey;
                        letterCode = rt.letterCode;
                        // 请求发送短信验证码
                        mCommonPresenter.sendSmsCode(mEtUserName.getText().toString().trim(), letterCode, captchaKey);
                    } else {
                        pd.dismiss();
                        mTvSendCode.setClickable(true);
                        showToast("网络异常，请稍后再试");
                    }
                } else {
                    pd.dismiss();
                    mTvSendCode.setClickable(true);
                    showToast("网络异常，请稍后再试");
                }
            }

            @Override
            public void onSmsCode(BaseEntity<LoginResult> bean, String error) {
                super.onSmsCode(bean, error);
                // Every SMS response re-enables the button; only a SUCCESS status with
                // resultStatus "1" starts the countdown, and each other status maps to a toast.
                pd.dismiss();
                mTvSendCode.setClickable(true);
                if (null != bean) {
                    String status = bean.status;

                    if ("SUCCESS".equals(status)) {
                        LoginResult rt = bean.getRt();
                        if (null == rt) {
                            showToast("网络异常，请稍后再试");
                            return;
                        }
                        if ("1".equals(rt.getResultStatus())) {
                            showToast(getString(R.string.login_validate_send_success));
                            downTimer.start();
                        } else {
                            showToast(getString(R.string.login_system_error));
                        }
                    } else if ("NONE_WHITE_LIST".equals(status)) {
                        showToast(getString(R.string.login_not_in_white_list));
                    } else if ("IS_BLACKLIST".equals(status)) {
                        showToast(getString(R.string.login_phone_in_blacklist));
                    } else if ("UNAUTHORIZED".equals(status)) {
                        showToast(getString(R.string.login_validate_error));
                    } else if ("INTERNAL_ERROR".equals(status)) {
                        showToast(getString(R.string.login_system_error));
                    } else if ("SEND_NUM_OVERRUN_TEMPLATE".equals(status) || "TOO_MANY_REQUEST".equals(status) || "SEND_NUM_OVERRUN_OVERALL".equals(status)) {
                        showToast("短信验证码获取超过次数限制，请明天再试！");
                    } else {
                        showToast(getString(R.string.login_system_error));
                    }
                } else {
                    showToast("网络异常，请稍后再试");
                }
            }
        });

        // Final step of every login path: loads the user by uid and completes the login.
        iPresenter = new ServicePresenter(new AbstractServiceContract() {

            @Override
            public void onGetUserInfo(BaseEntity<LoginResult> bean, String error) {
                super.onGetUserInfo(bean, error);
                // Re-enables login before inspecting the response, so every outcome, failures
                // included, unlocks the button.
                mLoginBtn.setClickable(true);
                pd.dismiss();

                if (null != bean && "SUCCESS".equals(bean.status)) {
                    LoginResult rt = bean.getRt();

                    if (null != rt) {
                        LoginResult.User user = rt.getUser();

                        if (null != user) {
                            // A disabled account only gets a contact-manager toast; nothing is
                            // saved and no event is posted.
                            if ("1".equals(user.getIsDisabled())) {
                                showToast(getString(R.string.login_contact_manager));
                            } else {
                                // Reads the static flag on LoginRouteUtil, not this activity's own
                                // isNeedNotifyWayToServer field.
                                if (LoginRouteUtil.isNeedNotifyWayToServer) {// 是否需要原来路由的服务器通知功能
                                    MyIntentService.notifyWayToServer(user.getUid());
                                }

                                // 保存用户信息
                                SaveUserInfoUtil.save(user);
                                showToast(getString(R.string.login_success));
                                MessageEvent event = new MessageEvent<>("USER_LOGIN_SUCCESS");

                                // When the filter matches, the events go out with flag 17 and this
                                // screen does not navigate; otherwise they go out with flag 1,
                                // MainActivity opens and this activity finishes.
                                if (LoginRouteUtil.loginFlagFilter(ValidateCodeLoginActivity.this)) {
                                    event.setFlag(17);
                                    EventBus.getDefault().post(event);
                                    EventBus.getDefault().post(new RouterLoginStatusEvent());
                                } else {
                                    event.setFlag(1);
                                    EventBus.getDefault().post(event);
                                    EventBus.getDefault().post(new RouterLoginStatusEvent());
                                    startActivity(new Intent(ValidateCodeLoginActivity.this, MainActivity.class));
                                    finish();
                                }
                            }

                            // Returns after any non-null user, so the msg toast below covers only
                            // a missing payload or a missing user.
                            return;
                        }
                    }

                    showToast("" + bean.msg);
                } else {
                    showToast("网络异常，请稍后再试");
                }
            }
        });
    }

    private void getUriData() {
        Intent intent = getIntent();
        // Missing extras give false for the booleans and null for the strings.
        isNeedNotifyWayToServer = intent.getBooleanExtra("isNeedNotifyWayToServer", false);
        skipFinishFlag = intent.getStringExtra("skipFinishFlag");
        weChatLogin = intent.getBooleanExtra("weChatLogin", false);
        openId = intent.getStringExtra("openId");
        unionId = intent.getStringExtra("unionId");
        iconurl = intent.getStringExtra("iconurl");
    }

    @Override
    protected void initView() {
        tvArea.setText(areaCode);
        if (weChatLogin) {
            tv_page_title.setText("绑定手机号");
            mLoginBtn.setText("绑定");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Matches the country picker started with request code 100 and result code 1001; a null
        // string is shown as empty text.
        if (requestCode == 100 && resultCode == 1001) {
            String country = data.getStringExtra("country");
            String number = data.getStringExtra("country_number");
            areaCode = number;
            tvArea.setText(number == null ? "" : number);
            tvTown.setText(country == null ? "" : country);
        }
    }

    @Override
    protected void initListener() {
        // Both watchers share one status bean that holds the login button and a field count of 2,
        // and each watcher is registered with its own index, 0 or 1.
        EtStatusBean bean = new EtStatusBean();
        bean.setBtn(mLoginBtn);
        bean.setSum(2);
        mEtUserName.addTextChangedListener(new LoginTextWatcher(mEtUserName, mClearName, 0, bean));
        mEtPassword.addTextChangedListener(new LoginTextWatcher(mEtPassword, mClearPwd, 1, bean));
    }

    @OnClick({R.id.clear_name, com.dordenex.college.R.id.rl_back, R.id.send_code, R.id.clear_pwd, R.id.loginBtn, R.id.btn_agreement, R.id.btn_agreement_privacy, R.id.tv_town})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear_name:
                mEtUserName.setText("");
                break;
            case com.dordenex.college.R.id.rl_back:
                finish();
                break;
            case R.id.send_code:
                if (canSendCode)
                    getIdentifyCode();
                break;
            case R.id.clear_pwd:
                mEtPassword.setText("");
                break;
            case R.id.loginBtn:
                String userName = mEtUserName.getText().toString().trim();
                String pwd = mEtPassword.getText().toString().trim();
                // Checks run in order: phone, code, agreement checkbox, then the privacy dialog; a
                // request is sent only after agreeing there.
                if (StringUtils.isEmpty(userName)) {
                    showToast(getString(R.string.login_input_phone_number));
                } else if (StringUtils.isEmpty(pwd)) {
                    showToast(getString(R.string.login_input_validate_code));
                } else {
                    if (!mCbAgree.isChecked()) {
                        ToastUtils.showCenterToast(this, "请阅读并勾选用户协议和隐私政策");
                        return;
                    }

                    PrivacyPolicyDialogFragment.newInstance().ensureShow(this, new PrivacyPolicyDialogFragment.OnAgreeClickListener() {
                        @Override
                        public void agreeClick() {
                            pd.show();
                            // Bind mode first asks whether the phone is already bound; plain login
                            // resets weChatRegister so that onLogin loads user info directly.
                            if (weChatLogin) {
                                presenter.checkPhoneBindOpenId(areaCode, userName, "1");
                            } else {
                                weChatRegister = false;
                                presenter.codeLogin(areaCode, userName, pwd, PhoneUtils.getDeviceId(ValidateCodeLoginActivity.this));
                            }

                            // Stays disabled until a response handler re-enables it.
                            mLoginBtn.setClickable(false);

                        }

                        @Override
                        public void refuseClick() {
                            // Refusing the privacy policy terminates the whole process.
                            System.exit(0);
                        }
                    });

                }
                break;
            case R.id.btn_agreement:
                startActivity(HtmlActivity.createIntent(this, IPConfig.USER_PROTOCOL_URL, "用户协议"));
                break;
            case R.id.btn_agreement_privacy:
                startActivity(HtmlActivity.createIntent(this, IPConfig.USER_PRIVACY_URL, "隐私政策"));
                break;
            case R.id.tv_town:
                // The result arrives in onActivityResult with request code 100.
                startActivityForResult(new Intent(this, CountryActivity.class), 100);
                break;

        }
    }

    private void getIdentifyCode() {
        // Each early exit re-enables the send button.
        if (!NetUtils.isConnected(this)) {
            showToast(getString(R.string.net_fail));
            mTvSendCode.setClickable(true);
            return;
        }
        String userName = mEtUserName.getText().toString().trim();
        if (!TextUtils.isEmpty(userName)) {
            // The argument joins the area text and the number, e.g. "+86" and "5551234" give
            // "+865551234".
            queryValidateCode(tvArea.getText().toString() + userName);
        } else if (TextUtils.isEmpty(userName)) {
            showToast(getString(R.string.please_input_your_phonenumber));
            mTvSendCode.setClickable(true);
        } else {
            showToast(R.string.please_input_your_currect_phonenumber);
            mTvSendCode.setClickable(true);
        }
    }

    private void queryValidateCode(String phoneNumber) {
        // Starts the image-code request; the send button stays disabled until onGetImageCode or
        // onSmsCode handles the result.
        mCommonPresenter.getImageCode();
        pd.show();
        mTvSendCode.setClickable(false);
    }

    /**
     * 获取验证码倒计时
     **/
    private final CountDownTimer downTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Set on each tick, so the gate closes as soon as the first tick fires after start.
            canSendCode = false;
            mTvSendCode.setText("(" + millisUntilFinished / 1000 + ")" + getString(R.string.login_again_get_validate_code));
            mTvSendCode.setTextColor(ContextCompat.getColor(ValidateCodeLoginActivity.this, R.color.small_black));
        }

        @Override
        public void onFinish() {
            // Reopens sending and restores the label without a number.
            canSendCode = true;
            mTvSendCode.setText(getString(R.string.login_again_get_validate_code));
            mTvSendCode.setTextColor(ContextCompat.getColor(ValidateCodeLoginActivity.this, R.color.black));
        }
    };

    /**
     * Finishes this screen on any USER_LOGIN_SUCCESS message it receives, whichever screen posted
     * it.
     */
    @Subscribe
    public void onEvent(MessageEvent event) {
        switch (event.getMessage()) {
            case "USER_LOGIN_SUCCESS":
                finish();
                break;
        }
    }

    @Subscribe
    public void onSmscodeSendEvent(SmscodeSendEvent event) {
        // Starts the countdown when a code is reported sent through the event bus; onSendSucceed
        // does the same for the dialog callback.
        downTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Drops the stored authorization for this platform and releases the share API before the
        // presenters are cleared.
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, null);
        UMShareAPI.get(this).release();
        if (null != presenter) {
            presenter.clear();
        }
        if (null != downTimer) {
            // Cancelling stops later ticks from updating the views after destroy.
            downTimer.cancel();
        }
        if (mCommonPresenter != null)
            mCommonPresenter.clear();
        if (iPresenter != null)
            iPresenter.clear();
        super.onDestroy();
        isNeedNotifyWayToServer = false;
    }

    @Override
    public void onSendCode(BaseEntity<LoginResult> bean, String error) {

    }

    @Override
    public void onSendSucceed(boolean succeed) {

        if (succeed) {
            downTimer.start();
        }
    }


    @Override
    public void onLogin(BaseEntity<LoginResult> bean, String error) {
        // A null bean means no response. SUCCESS with a payload continues the flow and returns
        // without dismissing, and every other status shows a toast and unlocks the button.
        if (null != bean) {
            String status = bean.status;
            if ("SUCCESS".equals(status)) {
                LoginResult rt = bean.getRt();
                if (null == rt) {
                    pd.dismiss();
                    showToast("网络异常，请稍后再试");
                    mLoginBtn.setClickable(true);
                    return;
                }
                if (rt.registeredStatus) {
                    firstRegistered = true;
                }

                String uid = rt.getUid();
                // Stores the ticket before either follow-up request is made.
                PreferenceHelper.setString("user_info_ticket", rt.getTicket());
                // In the bind flow the new account is linked to the open id first; onSaveOpenUser
                // then loads user info with tempUid.
                if (weChatRegister) {
                    presenter.saveOpenUser(openId, unionId, rt.getUid(), "1", iconurl);
                    tempUid = rt.getUid();
                } else {
                    iPresenter.getUserInfo(uid);
                }
                return;
            } else if ("SMS_CODE_MISMATCH".equals(status)) {
                showToast(getString(R.string.login_validate_error));
            } else if ("USER_NOT_EXISTS".equals(status)) {
                showToast(getString(R.string.login_user_not_exist));
            } else if ("INTERNAL_ERROR".equals(status)) {
                showToast(getString(R.string.login_system_error));
            } else if ("USER_LOGIN_DEVICE_LIMIT".equals(status)) {
                showToast(getString(R.string.login_account_device_limit));
            } else if ("TOAST".equals(status)) {
                showToast(bean.getMessage());
            } else {
                showToast(getString(R.string.login_system_error));
            }

            pd.dismiss();
            mLoginBtn.setClickable(true);
        } else {
            pd.dismiss();
            showToast("网络异常，请稍后再试");
            mLoginBtn.setClickable(true);
        }
    }

    @Override
    public void onCheckUserBindStatusByOpenId(BaseEntity<LoginResult> bean, String error) {
        // The login button is unlocked as soon as this response arrives.
        dismissLoadingDialog();
        mLoginBtn.setClickable(true);
        if (bean != null) {
            if ("SUCCESS".equals(bean.status)) {
                LoginResult rt = bean.getRt();
                // A SUCCESS without a payload returns with no message.
                if (rt == null) {
                    return;
                }
                String resultStatus = rt.getResultStatus();
                // resultStatus "1" shows the server's message, "0" continues the bind, and any
                // other value does nothing.
                if ("1".equals(resultStatus)) {
                    showToast(rt.message);
                } else if ("0".equals(resultStatus)) {
                    // With no uid the phone has no account yet, so codeLogin runs with
                    // weChatRegister set; otherwise the existing uid is linked directly.
                    if (TextUtils.isEmpty(rt.getUid())) {
                        String userName = mEtUserName.getText().toString().trim();
                        String pwd = mEtPassword.getText().toString().trim();
                        weChatRegister = true;
                        presenter.codeLogin(areaCode, userName, pwd, PhoneUtils.getDeviceId(ValidateCodeLoginActivity.this));
                    } else {
                        presenter.saveOpenUser(openId, unionId, rt.getUid(), "1", iconurl);
                        tempUid = rt.getUid();
                    }
                }
            } else {
                showToast("网络异常，请稍后再试");
            }
        } else {
            showToast("网络异常，请稍后再试");
        }
    }

    @Override
    public void onBindPhone(BaseEntity<LoginResult> bean, String error) {

    }

    @Override
    public void onSaveOpenUser(BaseEntity<LoginResult> entity, String error) {
        // Proceeds only on SUCCESS with a payload, loading the user held in tempUid; that callback
        // does the final dismissal and unlock.
        if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
            iPresenter.getUserInfo(tempUid);
        } else if (entity != null && "TOAST".equals(entity.status)) {
            pd.dismiss();
            mLoginBtn.setClickable(true);
            ToastUtils.show(this, entity.getMessage(), Toast.LENGTH_SHORT);
        } else {
            pd.dismiss();
            mLoginBtn.setClickable(true);
            showToast("网络异常，请稍后再试");
        }
    }
}
