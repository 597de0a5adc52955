/*
 * Lets a returning user sign back in with only a password, and shows the last login's area code,
 * its account (partly masked for +86) and the stored avatar. A tap on the login button checks the
 * inputs and calls the login presenter's pwdLogin. Its onLogin callback saves the returned ticket
 * and asks the service presenter for the user's profile. That presenter's onGetUserInfo callback
 * checks the disabled flag, saves the user, posts login events, and either opens MainActivity or
 * leaves navigation to others. Both presenters are built in initData and cleared in onDestroy.
 */
package com.cyvano.aries.module.login;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseActivity;
import com.aries.common.bean.LoginResult;
import com.aries.common.event.RouterLoginStatusEvent;
import com.aries.common.manager.UserManager;
import com.aries.common.service.AbstractServiceContract;
import com.aries.common.service.ServiceContract;
import com.aries.common.service.ServicePresenter;
import com.aries.common.util.PhoneUtils;
import com.aries.common.util.SaveUserInfoUtil;
import com.aries.common.util.ViewUtils;
import com.aries.common.widget.CircleImageView;
import com.umeng.socialize.UMShareAPI;
import com.cyvano.aries.MainActivity;
import com.cyvano.aries.R;
import com.cyvano.aries.config.IPConfig;
import com.cyvano.aries.module.common.activity.HtmlActivity;
import com.cyvano.aries.module.login.contract.AbstractLoginContract;
import com.cyvano.aries.module.login.contract.LoginContract;
import com.cyvano.aries.module.login.manager.WeChatLoginManager;
import com.cyvano.aries.module.login.presenter.LoginPresenter;
import com.cyvano.aries.service.MyIntentService;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 登录页
 *
 */
public class ReLoginActivity extends BaseActivity {


    @BindView(com.dordenex.college.R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(com.dordenex.college.R.id.tv_page_title)
    TextView tvPageTitle;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.circleImageView)
    CircleImageView circleImageView;
    @BindView(R.id.tv_uid)
    TextView tvUid;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.clear_pwd)
    ImageButton clearPwd;
    @BindView(R.id.iv_show_pwd)
    ImageView mIvShowPwd;
    @BindView(R.id.login_viewPass)
    LinearLayout loginViewPass;
    @BindView(R.id.forget_pwd)
    TextView forgetPwd;
    @BindView(R.id.loginBtn)
    Button mLoginBtn;
    @BindView(R.id.tv_code_login)
    TextView tvCodeLogin;
    @BindView(R.id.tv_change)
    TextView tvChange;
    /**
     * Account and area code of the last successful login, read once in initData; the login request
     * sends these rather than anything typed on this page.
     */
    private String userName;
    private String areaCode;
    private LoginContract.IPresenter mPresenter;
    private ServiceContract.IPresenter mCommonPresenter;
    /**
     * Whether the password is shown as plain text; starts false and is flipped by each tap on
     * iv_show_pwd.
     */
    private boolean showPwd;

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_relogin;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void initData() {
        userName = UserManager.getInstance().getLastLoginId();
        areaCode = UserManager.getInstance().getLastLoginAreaCode();
        ViewUtils.intoUserIv(UserManager.getInstance().getUserAvatar(), circleImageView);
        StringBuilder builder = new StringBuilder(userName == null ? "" : userName);
        // Only +86 accounts are masked: characters 3 to 6 become asterisks, so "13812345678" shows
        // as "+86 138****5678". StringBuilder.replace needs at least three characters here and
        // throws on a shorter account.
        if (!StringUtils.isEmpty(userName) && TextUtils.equals("+86", areaCode)) {
            tvUid.setText(areaCode + " " + builder.replace(3, 7, "****").toString());
        } else {
            tvUid.setText(areaCode + " " + userName);
        }
        mPresenter = new LoginPresenter(new AbstractLoginContract() {
            @Override
            public void onLogin(BaseEntity<LoginResult> bean, String error) {
                // A null bean means the request brought no response. That case and every
                // non-SUCCESS status call pd.dismiss(), show a toast and make the button clickable
                // again.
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
                        // The ticket is written to preferences under "user_info_ticket" before the
                        // profile request is sent.
                        PreferenceHelper.setString("user_info_ticket", rt.getTicket());
                        mCommonPresenter.getUserInfo(uid);
                        // Returning here skips the dismissal and re-enabling below; onGetUserInfo
                        // does both when the profile request answers.
                        return;
                    } else if ("PASSWORD_MISMATCH".equals(status)) {
                        showToast(getString(R.string.login_account_pwd_error));
                    } else if ("USER_NOT_EXISTS".equals(status)) {
                        showToast(getString(R.string.login_account_pwd_error));
                    } else if ("USER_LOGIN_DEVICE_LIMIT".equals(status)) {
                        showToast(getString(R.string.login_account_device_limit));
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
        });
        mCommonPresenter = new ServicePresenter(new AbstractServiceContract() {
            @Override
            public void onGetUserInfo(BaseEntity<LoginResult> bean, String error) {
                super.onGetUserInfo(bean, error);
                // Cleanup runs first, so it happens on every outcome of the profile request,
                // success or failure.
                pd.dismiss();
                mLoginBtn.setClickable(true);
                if (bean != null && "SUCCESS".equals(bean.status)) {
                    LoginResult rt = bean.getRt();
                    if (rt != null) {
                        LoginResult.User user = rt.getUser();
                        if (user != null) {
                            /*0：否用户1:是 用户被禁用*/
                            if ("1".equals(user.getIsDisabled())) {
                                showToast(getString(R.string.login_contact_manager));
                            } else {
                                if (LoginRouteUtil.isNeedNotifyWayToServer) {
                                    MyIntentService.notifyWayToServer(user.getUid());
                                }
                                SaveUserInfoUtil.save(user);
                                Intent intent = new Intent();
                                intent.setClass(ReLoginActivity.this, MainActivity.class);
                                showToast(getString(R.string.login_success));
                                MessageEvent event = new MessageEvent<>("USER_LOGIN_SUCCESS");
                                // If loginFlagFilter returns true, the event carries flag 17 and
                                // this page stays open. Otherwise it carries flag 1, MainActivity
                                // starts and this page finishes. Both branches post the same two
                                // events, in the same order, before any navigation.
                                if (LoginRouteUtil.loginFlagFilter(ReLoginActivity.this)){
                                    event.setFlag(17);
                                    EventBus.getDefault().post(event);
                                    EventBus.getDefault().post(new RouterLoginStatusEvent());
                                } else {
                                    event.setFlag(1);
                                    EventBus.getDefault().post(event);
                                    EventBus.getDefault().post(new RouterLoginStatusEvent());
                                    startActivity(intent);
                                    finish();
                                }
                            }
                            return;
                        }
                    }
                    // Reached when the call succeeded but rt or its user is null. It shows the
                    // server's msg, and the "" + turns a null msg into the text "null".
                    showToast("" + bean.msg);
                } else {
                    showToast("网络异常，请稍后再试");
                }
            }
        });
    }

    @Override
    protected void initListener() {
        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so a password of only spaces keeps the empty-style
                // background, matching the trimmed check in the login click.
                if (mEtPassword.getText().toString().trim().length() != 0) {
                    mLoginBtn.setBackgroundResource(R.drawable.selector_btn_new_full);
                } else {
                    mLoginBtn.setBackgroundResource(R.drawable.selector_btn_new_empty);
                }
            }
        });
    }


    @OnClick({R.id.iv_show_pwd, R.id.et_password, R.id.forget_pwd, R.id.loginBtn, R.id.tv_code_login, R.id.tv_wechat_login, com.dordenex.college.R.id.rl_back, R.id.tv_change, R.id.iv_wechat_login, R.id.btn_agreement, R.id.btn_agreement_privacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_agreement:
                startActivity(HtmlActivity.createIntent(this, IPConfig.USER_PROTOCOL_URL, "用户协议"));
                break;
            case R.id.btn_agreement_privacy:
                startActivity(HtmlActivity.createIntent(this, IPConfig.USER_PRIVACY_URL, "隐私政策"));
                break;
            case com.dordenex.college.R.id.rl_back:
                finish();
                break;
            case R.id.tv_change:
                // Opens PwdLoginActivity with strictMode false and keeps this page on the back
                // stack.
                Intent intent = new Intent(this, PwdLoginActivity.class);
                intent.putExtra("strictMode", false);
                startActivity(intent);
                break;
            case R.id.tv_wechat_login:
            case R.id.iv_wechat_login:
                // A new WeChatLoginManager is built on every tap, with 0 as its second argument.
                WeChatLoginManager manager = new WeChatLoginManager(this, 0);
                manager.weChatLogin();
                break;
            case R.id.iv_show_pwd:
                showPwd = !showPwd;
                showPwd(showPwd);
                break;
            case R.id.forget_pwd:
                //启动重置密码界面；
                intent = new Intent(this, LoginAccessPhoneActivity.class);
                intent.putExtra("ReNewPsw", true);
                startActivity(intent);

                break;

            case R.id.loginBtn:
                //判断密码是否合法；
                String pwd = mEtPassword.getText().toString().trim();
                if (StringUtils.isEmpty(userName)) {
                    Toast.makeText(this, R.string.login_input_account, Toast.LENGTH_SHORT).show();
                    return;
                } else if (StringUtils.isEmpty(pwd)) {
                    Toast.makeText(this, R.string.login_input_pwd, Toast.LENGTH_SHORT).show();
                    return;
                }
                showLoadingDialogWithMsg("");
                // The device id from PhoneUtils is sent with the credentials; the answer arrives
                // in onLogin.
                mPresenter.pwdLogin(areaCode, userName, pwd, PhoneUtils.getDeviceId(this));
                break;
            case R.id.tv_code_login:
                //启动验证码登录页面
                startActivity(new Intent(this, ReLoginCodeActivity.class));
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        String message = event.getMessage();
        switch (message) {
            case "USER_LOGIN_SUCCESS":
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 显示隐藏密码；
     */
    private void showPwd(boolean isShowPwd) {
        if (isShowPwd) {
            //显示密码
            mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mIvShowPwd.setImageResource(R.mipmap.iv_show_pwd);
        } else {
            //隐藏密码
            mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mIvShowPwd.setImageResource(R.mipmap.iv_not_show_pwd);
        }
        // Changing the input type can move the caret, so it is put back at the end of the text.
        Editable edit = mEtPassword.getText();
        Selection.setSelection(edit, edit.length());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to UMShareAPI after the default handling, so the social SDK
        // receives results of flows it started from this page.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Each presenter is cleared only if initData created it, and this happens before
        // super.onDestroy.
        if (mPresenter != null) {
            mPresenter.clear();
        }
        if (mCommonPresenter != null) {
            mCommonPresenter.clear();
        }
        super.onDestroy();
    }
}
