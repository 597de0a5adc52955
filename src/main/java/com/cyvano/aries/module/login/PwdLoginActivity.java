/*
 * Runs password login: the user enters an account and password and ticks the agreement box, then
 * the request goes through LoginPresenter, whose answer arrives in onLogin. A successful check
 * stores the ticket and asks ServicePresenter for the user by uid, and that callback saves the
 * user, posts login events over EventBus and opens MainActivity unless
 * LoginRouteUtil.loginFlagFilter says only to notify. Before any of this, initData copies the
 * launching intent into LoginRouteUtil static fields and, in strict mode with a stored last login
 * id, hands over to ReLoginActivity instead. Other buttons route to code, overseas, register,
 * password-reset and WeChat login.
 */
package com.cyvano.aries.module.login;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.aries.common.util.ToastUtils;
import com.cyvano.aries.MainActivity;
import com.cyvano.aries.R;
import com.cyvano.aries.config.IPConfig;
import com.cyvano.aries.module.common.activity.HtmlActivity;
import com.cyvano.aries.module.fragment.main.PrivacyPolicyDialogFragment;
import com.cyvano.aries.module.login.bean.EtStatusBean;
import com.cyvano.aries.module.login.contract.LoginContract;
import com.cyvano.aries.module.login.listener.LoginTextWatcher;
import com.cyvano.aries.module.login.manager.WeChatLoginManager;
import com.cyvano.aries.module.login.presenter.LoginPresenter;
import com.cyvano.aries.service.MyIntentService;
import com.cyvano.aries.service.speech.SpeechTextManager;
import com.cyvano.aries.utils.ClickUtil;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PwdLoginActivity extends BaseActivity implements LoginContract.IView {


    @BindView(R.id.et_user_name)
    EditText mEtUserName;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(com.dordenex.college.R.id.tv_page_title)
    TextView mTvPageTitle;
    @BindView(R.id.clear_name)
    ImageButton mClearName;
    @BindView(R.id.clear_pwd)
    ImageButton mClearPwd;
    @BindView(R.id.iv_show_pwd)
    ImageView mIvShowPwd;
    @BindView(R.id.loginBtn)
    Button mLoginBtn;
    @BindView(R.id.cb_agree)
    CheckBox mCbAgree;

    /**
     * Both are filled from the deep-link query by getIntentData and passed on as extras to
     * ReLoginActivity and ValidateCodeLoginActivity. skipFinishFlag starts as "" but becomes null
     * when the link has no login_from_flag, because Uri.getQueryParameter returns null for a
     * missing key.
     */
    private boolean isNeedNotifyWayToServer = false;
    private String skipFinishFlag = "";

    /**
     * Current visibility of the password text, flipped by the iv_show_pwd click and applied by
     * showPwd(boolean).
     */
    private boolean showPwd;

    /**
     * Defaults to true and is overwritten from the strictMode intent extra. LoginRouteUtil is
     * reset, deep-link values are read and the recent-login redirect is allowed only in strict
     * mode.
     */
    private boolean strictMode = true;

    /**
     * Created in initData only when no redirect happens, so it stays null on the ReLoginActivity
     * path; onDestroy checks for that.
     */
    private LoginContract.IPresenter mPresenter;

    /**
     * Used after the password check succeeds, to fetch the full user by uid; its anonymous
     * contract holds the final login handling.
     */
    private ServiceContract.IPresenter mCommonPresenter;

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {
        // Redirect path: because of the early return neither presenter is created. The
        // LOGIN_FALG_VALUE extra is added only when the query has that value.
        if (getIntentData()) {//用户最近登录过，转到重新登录页面
            Intent aIntent = new Intent(this, ReLoginActivity.class);
            aIntent.putExtra("isNeedNotifyWayToServer", isNeedNotifyWayToServer);
            aIntent.putExtra("skipFinishFlag", skipFinishFlag);
            if (getQueryParameter("LOGIN_FALG_VALUE") != null) {
                aIntent.putExtra("skipFinishValue", getQueryParameter("LOGIN_FALG_VALUE"));
            }
            startActivity(aIntent);
            finish();
            return;
        }

        mPresenter = new LoginPresenter(this);
        // Only onGetUserInfo is overridden. It is the last step of password login and is reached
        // from the getUserInfo call in onLogin.
        mCommonPresenter = new ServicePresenter(new AbstractServiceContract() {
            @Override
            public void onGetUserInfo(BaseEntity<LoginResult> bean, String error) {
                super.onGetUserInfo(bean, error);
                pd.dismiss();
                mLoginBtn.setClickable(true);
                // Dismissing pd and making the button clickable again come first, so every exit
                // below leaves the form usable. A null bean or any status other than SUCCESS ends
                // with the generic network toast.
                if (bean == null || !"SUCCESS".equals(bean.status)) { //接口返回的错误
                    showToast("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                    return;
                }
                LoginResult rt = bean.getRt();
                if (rt != null) {
                    LoginResult.User user = rt.getUser();
                    if (user != null) {
                        // An account whose isDisabled is "1" is stopped here, before the user is
                        // saved or any event is posted.
                        if ("1".equals(user.getIsDisabled())) {
                            showToast(getString(R.string.login_contact_manager));
                            return;
                        }
                        // This reads the static LoginRouteUtil value, not this activity's field.
                        // With strictMode false, getIntentData never writes it, so it holds
                        // whatever was stored before.
                        if (LoginRouteUtil.isNeedNotifyWayToServer) {
                            MyIntentService.notifyWayToServer(user.getUid());
                        }
                        // The user is saved before the events are posted, so subscribers reacting
                        // to USER_LOGIN_SUCCESS run after the save.
                        SaveUserInfoUtil.save(user);
                        Intent intent = new Intent();
                        intent.setClass(PwdLoginActivity.this, MainActivity.class);
                        showToast(getString(R.string.login_success));

                        MessageEvent<Object> messageEvent = new MessageEvent<>("USER_LOGIN_SUCCESS");
                        // When loginFlagFilter returns true, the message goes out with flag 17 and
                        // this method returns without starting MainActivity or finishing.
                        // Otherwise flag 1 is posted, MainActivity is started and this screen
                        // finishes.
                        if (LoginRouteUtil.loginFlagFilter(PwdLoginActivity.this)){//只通知登录成功，不跳转主页面
                            messageEvent.setFlag(17);
                            EventBus.getDefault().post(messageEvent);
                            EventBus.getDefault().post(new RouterLoginStatusEvent());
                            return;
                        }

                        messageEvent.setFlag(1);
                        EventBus.getDefault().post(messageEvent);
                        EventBus.getDefault().post(new RouterLoginStatusEvent());
                        startActivity(intent);
                        finish();
                    } else {
                        // A SUCCESS response with no user, or with no result body, shows the
                        // server msg. Concatenating with "" turns a null msg into the text "null".
                        showToast("" + bean.msg);
                    }
                } else {
                    showToast("" + bean.msg);
                }

            }
        });

    }

    private void clearPlayState() {
        SpeechTextManager.INSTANCE.destory();
    }

    /**
     * Returns true only when strict mode is on and UserManager has a non-empty last login id. With
     * no intent, strictMode keeps its default true, so the stored id alone decides. Example: the
     * extra strictMode=false gives false even with a stored id, and no LoginRouteUtil field is
     * written.
     */
    private boolean getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            strictMode = intent.getBooleanExtra("strictMode", true);
            if (strictMode) {
                LoginRouteUtil.reset();
            }
            Uri uri = intent.getData();
            if (uri != null && strictMode) {
                // Example: login_from_flag=0 gives isNeedNotifyWayToServer true and skipFinishFlag
                // "0"; login_from_flag=2 gives false and "2"; no such key gives false and null.
                // Each value is mirrored into LoginRouteUtil so that onGetUserInfo reads the same
                // state.
                isNeedNotifyWayToServer = "0".equals(uri.getQueryParameter("login_from_flag"));
                LoginRouteUtil.isNeedNotifyWayToServer = isNeedNotifyWayToServer;
                skipFinishFlag = uri.getQueryParameter("login_from_flag");
                LoginRouteUtil.skipFinishFlag = skipFinishFlag;
                LoginRouteUtil.login_flag_value = getQueryParameter("LOGIN_FALG_VALUE");
            }
        }
        return strictMode && !StringUtils.isEmpty(UserManager.getInstance().getLastLoginId());//严格模式下有最近登录账号，认为用户最近登录过
    }


    @Override
    protected void initView() {
        mTvPageTitle.setText(R.string.login_account_login);
    }

    @Override
    protected void initListener() {
        // Both text watchers share one EtStatusBean that carries the login button and the count 2,
        // matching the two fields registered below with indices 0 and 1.
        EtStatusBean etStatusBean = new EtStatusBean();
        etStatusBean.setBtn(mLoginBtn);
        etStatusBean.setSum(2);


        mEtUserName.addTextChangedListener(new LoginTextWatcher(mEtUserName, mClearName, 0, etStatusBean));
        mEtPassword.addTextChangedListener(new LoginTextWatcher(mEtPassword, mClearPwd, 1, etStatusBean));
    }

    @OnClick({R.id.clear_name, R.id.clear_pwd, R.id.iv_show_pwd, R.id.loginBtn, com.dordenex.college.R.id.rl_back, R.id.forget_pwd
            , R.id.tv_code_login, R.id.tv_oreign_login, R.id.tv_right_btn, R.id.iv_wechat_login, R.id.tv_wechat_login,
            R.id.btn_agreement, R.id.btn_agreement_privacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_agreement:
                startActivity(HtmlActivity.createIntent(this, IPConfig.USER_PROTOCOL_URL, "\u7528\u6237\u534f\u8bae"));

                break;
            case R.id.btn_agreement_privacy:
                startActivity(HtmlActivity.createIntent(this, IPConfig.USER_PRIVACY_URL, "\u9690\u79c1\u653f\u7b56"));

                break;
            case R.id.clear_name: //清除账号名
                mEtUserName.setText("");
                break;
            case R.id.clear_pwd: //清除密码
                mEtPassword.setText("");
                break;
            case R.id.iv_show_pwd: //显示明文密码
                showPwd = !showPwd;
                showPwd(showPwd);
                break;
            // Both inputs are trimmed, so "  abc " is sent as "abc" and a field of only spaces
            // counts as empty. The checks run in order (account, password, agreement box), and the
            // first failure shows its toast and stops.
            case R.id.loginBtn: //登录
                final String userName = mEtUserName.getText().toString().trim();
                final String pwd = mEtPassword.getText().toString().trim();
                if (StringUtils.isEmpty(userName)) {
                    Toast.makeText(this, R.string.login_input_account, Toast.LENGTH_SHORT).show();
                    return;
                }

                if (StringUtils.isEmpty(pwd)) {
                    Toast.makeText(this, R.string.login_input_pwd, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!mCbAgree.isChecked()) {
                    ToastUtils.showCenterToast(this, "\u8bf7\u9605\u8bfb\u5e76\u52fe\u9009\u7528\u6237\u534f\u8bae\u548c\u9690\u79c1\u653f\u7b56");
                    return;
                }
                // The network call starts only from agreeClick, after the privacy dialog. Refusing
                // ends the whole process with System.exit(0), not just this screen. The country
                // code is fixed at +86, the PhoneUtils device id goes with the request, and the
                // result returns in onLogin.
                PrivacyPolicyDialogFragment.newInstance().ensureShow(PwdLoginActivity.this, new PrivacyPolicyDialogFragment.OnAgreeClickListener() {
                    @Override
                    public void agreeClick() {
                        //登录
                        showLoadingDialogWithMsg("");
                        mPresenter.pwdLogin("+86", userName, pwd, PhoneUtils.getDeviceId(PwdLoginActivity.this));
                    }

                    @Override
                    public void refuseClick() {
                        System.exit(0);//退出程序
                    }
                });

                break;

            case com.dordenex.college.R.id.rl_back: //返回
                finish();
                break;
            case R.id.forget_pwd: //忘记密码
                // The reset-password flow reuses LoginAccessPhoneActivity with ReNewPsw=true. The
                // register button opens the same activity without that extra.
                Intent intent = new Intent(this, LoginAccessPhoneActivity.class);
                intent.putExtra("ReNewPsw", true);
                startActivity(intent);
                break;
            case R.id.tv_code_login://切换到验证码登录页面
                // Nothing starts when ClickUtil.isNormalClick returns false. The code-login screen
                // gets the same routing extras as ReLoginActivity, but unlike the redirect, this
                // screen stays open beneath it.
                if (ClickUtil.isNormalClick()) {
                    Intent aIntent = new Intent(this, ValidateCodeLoginActivity.class);
                    aIntent.putExtra("isNeedNotifyWayToServer", isNeedNotifyWayToServer);
                    aIntent.putExtra("skipFinishFlag", skipFinishFlag);
                    if (getQueryParameter("LOGIN_FALG_VALUE") != null) {
                        aIntent.putExtra("skipFinishValue", getQueryParameter("LOGIN_FALG_VALUE"));
                    }
                    startActivity(aIntent);
                }
                break;
            case R.id.tv_oreign_login://海外手机账号登入
                if (ClickUtil.isNormalClick()) {
                    startActivity(new Intent(this, OreignPhoneLoginActivity.class));
                }
                break;
            case R.id.tv_right_btn: //去注册账号页面
                startActivity(new Intent(this, LoginAccessPhoneActivity.class));
                break;
            case R.id.iv_wechat_login:
            case R.id.tv_wechat_login:
                // WeChat login checks only the agreement box and, unlike password login, shows no
                // privacy dialog before WeChatLoginManager starts.
                if (!mCbAgree.isChecked()) {
                    ToastUtils.showCenterToast(this, "\u8bf7\u9605\u8bfb\u5e76\u52fe\u9009\u7528\u6237\u534f\u8bae\u548c\u9690\u79c1\u653f\u7b56");
                    return;
                }
                WeChatLoginManager weChatLoginManager = new WeChatLoginManager(this, 0);
                weChatLoginManager.weChatLogin();
                break;
        }
    }


    /**
     * Switches the field between visible and masked password input and swaps the eye icon.
     * Changing the input type can move the cursor, so it is put back at the end of the text and
     * typing continues where it was.
     */
    private void showPwd(boolean showPwd) {
        if (showPwd) { //显示明文
            mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mIvShowPwd.setImageResource(R.mipmap.iv_show_pwd);
        } else { //隐藏密码
            mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mIvShowPwd.setImageResource(R.mipmap.iv_not_show_pwd);
        }

        Editable etable = mEtPassword.getText();
        Selection.setSelection(etable, etable.length());
    }

    @Subscribe
    public void onEvent(MessageEvent messageEvent) {
        switch (messageEvent.getMessage()) {
            case "USER_LOGIN_SUCCESS":
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Both null checks are needed because the ReLoginActivity redirect in initData finishes
        // before either presenter is created.
        if (mPresenter != null) {
            mPresenter.clear();
        }
        if (mCommonPresenter != null) {
            mCommonPresenter.clear();
        }

        super.onDestroy();
    }

    @Override
    public void onSendCode(BaseEntity<LoginResult> bean, String error) {

    }

    /**
     * First login step. SUCCESS only means the password matched, so the ticket is stored under
     * user_info_ticket and the user is fetched by uid, which leaves dismissal and button
     * re-enabling to onGetUserInfo. PASSWORD_MISMATCH and USER_NOT_EXISTS show the same message,
     * USER_LOGIN_DEVICE_LIMIT has its own, TOAST shows the server message, and any other status
     * shows a generic system error.
     */
    @Override
    public void onLogin(BaseEntity<LoginResult> bean, String error) {
        if (bean != null) {
            String status = bean.status;
            if ("SUCCESS".equals(status)) {//仅仅校验过密码是正确的
                LoginResult rt = bean.getRt();
                if (rt != null) {
                    String uid = rt.getUid();
                    PreferenceHelper.setString("user_info_ticket", rt.getTicket());
                    mCommonPresenter.getUserInfo(uid);
                } else {//rt值异常
                    pd.dismiss();
                    showToast("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                    mLoginBtn.setClickable(true);
                }
                return;

            } else if ("PASSWORD_MISMATCH".equals(status)) {
                showToast(getString(R.string.login_account_pwd_error));
            } else if ("USER_NOT_EXISTS".equals(status)) {
                showToast(getString(R.string.login_account_pwd_error));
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
            showToast("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            mLoginBtn.setClickable(true);
        }
    }


    @Override
    public void onBindPhone(BaseEntity<LoginResult> baseEntity, String error) {

    }

    @Override
    public void onCheckUserBindStatusByOpenId(BaseEntity<LoginResult> baseEntity, String error) {

    }

    @Override
    public void onSaveOpenUser(BaseEntity<LoginResult> baseEntity, String error) {

    }
}
