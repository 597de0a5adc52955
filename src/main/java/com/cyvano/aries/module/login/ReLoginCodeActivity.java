/*
 * Signs a returning user back in with an SMS code, using the phone number and area code saved from
 * their last login. Pressing the send button first fetches an image captcha through the common
 * presenter, then asks for the SMS code with that captcha's key and letter code; a success starts
 * a 60-second countdown that blocks resending. Pressing login sends the typed code through the
 * login presenter; on success the ticket is stored and the service presenter loads the user
 * profile, which finishes the login. The loading dialog stays open across each two-step chain and
 * is dismissed only by its final callback or by an error.
 */
package com.cyvano.aries.module.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseActivity;
import com.aries.common.bean.LoginResult;
import com.aries.common.event.RouterLoginStatusEvent;
import com.aries.common.event.SmscodeSendEvent;
import com.aries.common.manager.UserManager;
import com.aries.common.service.AbstractServiceContract;
import com.aries.common.service.ServiceContract;
import com.aries.common.service.ServicePresenter;
import com.aries.common.util.PhoneUtils;
import com.aries.common.util.SaveUserInfoUtil;
import com.aries.common.util.ViewUtils;
import com.aries.common.widget.CircleImageView;
import com.cyvano.aries.MainActivity;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.contract.AbstractCommonTract;
import com.cyvano.aries.module.common.presenter.CommonPresenter;
import com.cyvano.aries.module.login.bean.ImageCodeBean;
import com.cyvano.aries.module.login.contract.AbstractLoginContract;
import com.cyvano.aries.module.login.contract.LoginContract;
import com.cyvano.aries.module.login.presenter.LoginPresenter;
import com.cyvano.aries.service.MyIntentService;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.NetUtils;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 重新登录界面
 */
public class ReLoginCodeActivity extends BaseActivity {
    /**
     * Login presenter; its onLogin callback hands a successful login on to iPresenter.
     */
    private LoginContract.IPresenter presenter;
    /**
     * Service presenter; it loads the user profile after a successful code login.
     */
    private ServiceContract.IPresenter iPresenter;

    @BindView(com.dordenex.college.R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.loginBtn)
    Button mLoginBtn;
    @BindView(R.id.circleImageView)
    CircleImageView circleImageView;
    @BindView(R.id.tv_uid)
    TextView tvUid;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.clear_pwd)
    ImageButton clearPwd;
    @BindView(R.id.send_code)
    TextView mTvSendCode;
    @BindView(R.id.login_viewPass)
    LinearLayout loginViewPass;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;

    @BindView(com.dordenex.college.R.id.tv_page_title)
    TextView tvPageTitle;

    /**
     * Letter code from the latest image captcha response, sent with the SMS request.
     */
    private String letterCode;
    /**
     * Cleared on each countdown tick and set again when the countdown finishes; a send-code click
     * is ignored while it is false.
     */
    private boolean canSendCode = true;
    private String userName;
    /**
     * Area code of the last login; it is shown in the header and passed to codeLogin.
     */
    private String areaCode;
    private CommonPresenter mCommonPresenter;
    /**
     * Key of the latest image captcha, paired with letterCode in sendSmsCode.
     */
    private String captchaKey;

    /**
     * Counts down 60 seconds in 1-second ticks and shows the remaining seconds on the send-code
     * label.
     */
    private final CountDownTimer downTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            canSendCode = false;
            // Integer division gives whole seconds, e.g. 59400 ms left shows "(59)" before the
            // resend text.
            mTvSendCode.setText("(" + millisUntilFinished / 1000 + ")" + getString(R.string.login_again_get_validate_code));
            mTvSendCode.setTextColor(ContextCompat.getColor(ReLoginCodeActivity.this, R.color.small_black));
        }

        @Override
        public void onFinish() {
            canSendCode = true;
            mTvSendCode.setText(getString(R.string.login_again_get_validate_code));
            mTvSendCode.setTextColor(ContextCompat.getColor(ReLoginCodeActivity.this, R.color.black));
        }
    };

    @Override
    protected void initView() {

    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_relogin_code;
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void initData() {
        // The number, area code and avatar all come from the last saved login, so the user never
        // types a phone number here.
        userName = UserManager.getInstance().getLastLoginId();
        areaCode = UserManager.getInstance().getLastLoginAreaCode();
        ViewUtils.intoUserIv(UserManager.getInstance().getUserAvatar(),circleImageView);

        StringBuilder stringBuilder = new StringBuilder(userName);
        // Masks the middle digits of mainland numbers: for "13812345678", replace(3, 7) gives
        // "138****5678". Any other area code shows the number in full.
        if (!StringUtils.isEmpty(userName) && TextUtils.equals("+86", areaCode)) {
            tvUid.setText(areaCode + " " + stringBuilder.replace(3, 7, "****").toString());
        } else {
            tvUid.setText(areaCode + " " + userName);
        }
        // Success does not dismiss the dialog or re-enable the button, because the profile request
        // that follows still has to run. Every other outcome does both.
        presenter = new LoginPresenter(new AbstractLoginContract() {
            @Override
            public void onLogin(BaseEntity<LoginResult> bean, String msg) {
                super.onLogin(bean, msg);
                if (bean != null) {
                    String status = bean.status;
                    if ("SUCCESS".equals(status)) {
                        LoginResult rt = bean.getRt();
                        if (rt == null) {
                            pd.dismiss();
                            showToast("网络异常，请稍后再试");
                            mLoginBtn.setClickable(true);
                            return;
                        }
                        String uid = rt.getUid();
                        // The ticket is stored before the profile request, which may depend on it.
                        PreferenceHelper.setString("user_info_ticket", rt.getTicket());
                        iPresenter.getUserInfo(uid);
                        return;
                    } else if ("SMS_CODE_MISMATCH".equals(status)) {
                        showToast(getString(R.string.login_validate_error));
                    } else if ("USER_NOT_EXISTS".equals(status)) {
                        showToast(getString(R.string.login_user_not_exist));
                    } else if ("INTERNAL_ERROR".equals(status)) {
                        showToast(getString(R.string.login_system_error));
                    } else if ("USER_LOGIN_DEVICE_LIMIT".equals(status)) {
                        showToast(getString(R.string.login_account_device_limit));
                    }else if ("TOAST".equals(status)) {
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
            public void onSendCode(BaseEntity<LoginResult> bean, String msg) {
                super.onSendCode(bean, msg);

            }
        });
        mCommonPresenter = new CommonPresenter(new AbstractCommonTract() {
            @Override
            public void onGetImageCode(BaseEntity<ImageCodeBean> response, String msg) {
                // First step of sending a code: only a successful response with a body continues
                // to sendSmsCode. Any other case ends the chain here and re-enables the send
                // button.
                if (response != null && "SUCCESS".equals(response.status)) {
                    ImageCodeBean imageCodeBean = response.getRt();
                    if (imageCodeBean != null) {
                        captchaKey = imageCodeBean.captchaKey;
                        letterCode = imageCodeBean.letterCode;
                        mCommonPresenter.sendSmsCode(userName, letterCode, captchaKey);
                        return;
                    }
                }
                pd.dismiss();
                mTvSendCode.setClickable(true);
                showToast("网络异常，请稍后再试");
            }

            @Override
            public void onSmsCode(BaseEntity<LoginResult> bean, String msg) {
                super.onSmsCode(bean, msg);
                // Final step of the send-code chain, so the dialog and the send button are
                // released before any status is checked.
                pd.dismiss();
                mTvSendCode.setClickable(true);
                if (bean != null) {
                    String status = bean.status;
                    if ("SUCCESS".equals(status)) {
                        LoginResult rt = bean.getRt();
                        if (rt == null) {
                            showToast("网络异常，请稍后再试");
                            return;
                        }
                        // A SUCCESS status alone is not enough; the countdown starts only when
                        // resultStatus is "1".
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
                    } else if ("SEND_NUM_OVERRUN_TEMPLATE".equals(status)
                            || "TOO_MANY_REQUEST".equals(status)
                            || "SEND_NUM_OVERRUN_OVERALL".equals(status)) {
                        showToast("短信验证码获取超过次数限制，请明天再试！");
                    } else {
                        showToast(getString(R.string.login_system_error));
                    }
                } else {
                    showToast("网络异常，请稍后再试");
                }

            }
        });

        iPresenter = new ServicePresenter(new AbstractServiceContract() {
            @Override
            public void onGetUserInfo(BaseEntity<LoginResult> bean, String msg) {
                super.onGetUserInfo(bean, msg);
                // Final step of the login chain, so the button and dialog are released whatever
                // the outcome.
                mLoginBtn.setClickable(true);
                pd.dismiss();
                if (bean != null && "SUCCESS".equals(bean.status)) {
                    LoginResult result = bean.getRt();
                    if (result != null) {
                        LoginResult.User user = result.getUser();
                        if (user != null) {
                            String disable = user.getIsDisabled();
                            // A disabled account gets a message to contact the administrator and
                            // stays on this screen without saving anything.
                            if ("1".equals(disable)) {
                                showToast(getString(R.string.login_contact_manager));
                                return;
                            } else {
                                if (LoginRouteUtil.isNeedNotifyWayToServer) {
                                    MyIntentService.notifyWayToServer(user.getUid());
                                }
                                SaveUserInfoUtil.save(user);
                                showToast(getString(R.string.login_success));
                                MessageEvent messageEvent = new MessageEvent("USER_LOGIN_SUCCESS");
                                // When loginFlagFilter accepts this activity, the success event
                                // carries flag 17 and the screen stays open. Otherwise it carries
                                // flag 1, and the activity opens MainActivity and finishes itself.
                                if(LoginRouteUtil.loginFlagFilter(ReLoginCodeActivity.this)){
                                    messageEvent.setFlag(17);
                                    EventBus.getDefault().post(messageEvent);
                                    EventBus.getDefault().post(new RouterLoginStatusEvent());
                                }else{
                                    messageEvent.setFlag(1);
                                    EventBus.getDefault().post(messageEvent);
                                    EventBus.getDefault().post(new RouterLoginStatusEvent());
                                    startActivity(new Intent(ReLoginCodeActivity.this, MainActivity.class));
                                    finish();
                                }
                                return;
                            }
                        }
                    }
                    // A SUCCESS status without a result or user shows the server's msg field
                    // instead.
                    showToast(""+bean.msg);
                    return;
                }
                showToast("网络异常，请稍后再试");
            }
        });
    }

    /**
     * 收到发送验证码的成功消息，倒计时
     */
    @Subscribe
    public void onSmscodeSendEvent(SmscodeSendEvent event) {
        // Starts the same countdown as a direct send success, so a code sent elsewhere also blocks
        // resending here.
        downTimer.start();
    }

    @OnClick({com.dordenex.college.R.id.rl_back, R.id.loginBtn, R.id.send_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.dordenex.college.R.id.rl_back:
                finish();
                break;
            case R.id.loginBtn:
                // The number is read again from UserManager rather than from the header, because
                // the header may hold a masked form.
                userName = UserManager.getInstance().getLastLoginId();
                String code = mEtPassword.getText().toString().trim();

                if (StringUtils.isEmpty(userName)) {
                    showToast(getString(R.string.login_input_phone_number));
                    return;
                }
                if (StringUtils.isEmpty(code)) {
                    showToast(getString(R.string.login_input_validate_code));
                    return;
                }

                // The dialog opened here is dismissed by onLogin on failure or by onGetUserInfo on
                // success.
                showLoadingDialogWithMsg("");
                presenter.codeLogin(areaCode, userName, code, PhoneUtils.getDeviceId(this));
                break;
            case R.id.send_code:
                // During the countdown a click does nothing.
                if (canSendCode) {
                    getIdentifyCode();
                }
                break;
        }
    }

    /**
     * 登录界面获取验证码
     */
    private void getIdentifyCode() {
        if (NetUtils.isConnected(this)) {
            if (!StringUtils.isEmpty(userName)) {
                queryValidateCode(userName);
            } else if (TextUtils.isEmpty(userName)) {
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
     * 获取图形验证码，成功后再发送短信验证码
     *
     * @param phone
     */
    private void queryValidateCode(String phone) {
        // The send button stays unclickable until onGetImageCode fails or onSmsCode returns, so a
        // second chain cannot start while one is running. The phone argument is not used;
        // sendSmsCode later reads the userName field.
        mCommonPresenter.getImageCode();
        pd.show();
        mTvSendCode.setClickable(false);
    }

    @Override
    protected void onDestroy() {
        // Clearing the presenters and cancelling the timer stops later callbacks from reaching
        // views of a destroyed activity.
        if (presenter != null) {
            presenter.clear();
        }
        if (downTimer != null) {
            downTimer.cancel();
        }
        if (mCommonPresenter != null) {
            mCommonPresenter.clear();
        }
        if (iPresenter != null) {
            iPresenter.clear();
        }
        super.onDestroy();
    }
}
