/*
 * Signs a user in with an area code, account and password, then loads the user's profile and
 * decides where to go next. A tap on the login button first checks the fields and the agreement
 * box. It then shows the privacy dialog, and on agreement calls pwdLogin on the login presenter.
 * That presenter's onLogin callback stores the ticket and asks the service presenter for user
 * info, whose onGetUserInfo saves the user and posts login events. The progress dialog pd and the
 * login button's clickable flag are shared across these steps, and each failure branch dismisses
 * pd and re-enables the button. areaCode starts as +86 and is replaced by the country picker's
 * result.
 */
package com.cyvano.aries.module.login;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseActivity;
import com.aries.common.bean.LoginResult;
import com.aries.common.event.RouterLoginStatusEvent;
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
import com.cyvano.aries.module.login.contract.AbstractLoginContract;
import com.cyvano.aries.module.login.contract.LoginContract;
import com.cyvano.aries.module.login.listener.LoginTextWatcher;
import com.cyvano.aries.module.login.presenter.LoginPresenter;
import com.cyvano.aries.service.MyIntentService;
import com.cyvano.aries.utils.InputFilterUtil;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OreignPhoneLoginActivity extends BaseActivity {

    @BindView(com.dordenex.college.R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(com.dordenex.college.R.id.tv_page_title)
    TextView tvPageTitle;
    @BindView(R.id.et_user_name)
    EditText mEtUserName;
    @BindView(R.id.clear_name)
    ImageButton mClearName;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.clear_pwd)
    ImageButton mClearPwd;
    @BindView(R.id.iv_show_pwd)
    ImageView mIvShowPwd;
    @BindView(R.id.loginBtn)
    Button mLoginBtn;
    @BindView(R.id.cb_agree)
    CheckBox mCbAgree;
    @BindView(R.id.forget_pwd)
    TextView forgetPwd;
    /**
     * Whether the password is currently shown in clear text; flipped by the eye icon and handed to
     * showPwd.
     */
    private boolean showPwd = false;
    /**
     * Sends the password login request; its callback, set up in initData, starts the profile fetch
     * on mCommonPresenter.
     */
    private LoginContract.IPresenter mPresenter;
    /**
     * Fetches the user's profile after a successful login; its callback saves the user and decides
     * whether this screen navigates.
     */
    private ServiceContract.IPresenter mCommonPresenter;
    @BindView(R.id.tv_code_login)
    TextView tvCodeLogin;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_town)
    TextView tvTown;
    @BindView(R.id.constraintLayout)
    ConstraintLayout constraintLayout;

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_oreign;
    }

    @Override
    public void initData() {
        // Only a SUCCESS status with a result body moves on to the profile fetch. That path
        // returns early, so the progress dialog stays up until onGetUserInfo closes it.
        mPresenter = new LoginPresenter(new AbstractLoginContract() {
            @Override
            public void onLogin(BaseEntity<LoginResult> baseEntity, String msg) {
                if (baseEntity != null) {
                    String status = baseEntity.status;
                    if ("SUCCESS".equals(status)) {
                        LoginResult rt = baseEntity.getRt();
                        if (rt == null) {
                            pd.dismiss();
                            showToast("网络异常，请稍后再试");
                            mLoginBtn.setClickable(true);
                            return;
                        }
                        final String uid = rt.getUid();
                        PreferenceHelper.setString("user_info_ticket", rt.getTicket());
                        mCommonPresenter.getUserInfo(uid);
                        return;
                    } else if ("PASSWORD_MISMATCH".equals(status)) {
                        showToast(getString(R.string.login_account_pwd_error));
                    } else if ("USER_NOT_EXISTS".equals(status)) {
                        showToast(getString(R.string.login_account_pwd_error));
                    } else if ("USER_LOGIN_DEVICE_LIMIT".equals(status)) {
                        showToast(getString(R.string.login_account_device_limit));
                    } else if ("TOAST".equals(baseEntity.status)) {
                        showToast(baseEntity.getMessage());
                    } else {
                        showToast(getString(R.string.login_system_error));
                    }
                    // Reached by every non-success status. It closes the dialog and makes the
                    // button clickable again, since agreeClick turned that off.
                    pd.dismiss();
                    mLoginBtn.setClickable(true);
                } else {
                    pd.dismiss();
                    showToast("网络异常，请稍后再试");
                    mLoginBtn.setClickable(true);
                }
            }
        });
        // The dialog is closed and the button re-enabled before any check, so every outcome below
        // leaves the screen usable for another try.
        mCommonPresenter = new ServicePresenter(new AbstractServiceContract() {
            @Override
            public void onGetUserInfo(BaseEntity<LoginResult> bean, String msg) {
                super.onGetUserInfo(bean, msg);
                pd.dismiss();
                mLoginBtn.setClickable(true);
                if (bean == null || !"SUCCESS".equals(bean.status)) {
                    showToast("网络异常，请稍后再试");
                    return;
                }
                LoginResult rt = bean.getRt();
                // A success status without a result or user still counts as a failure and shows
                // the server's msg field.
                if (rt == null || rt.getUser() == null) {
                    showToast("" + bean.msg);
                    return;
                }
                LoginResult.User user = rt.getUser();
                // An isDisabled value of "1" stops the login with the contact-manager message, and
                // the user is not saved.
                if ("1".equals(user.getIsDisabled())) {
                    showToast(getString(R.string.login_contact_manager));
                } else {
                    if (LoginRouteUtil.isNeedNotifyWayToServer) {
                        //通知服务器用户登录
                        MyIntentService.notifyWayToServer(user.getUid());
                    }

                    SaveUserInfoUtil.save(user);
                    MessageEvent event = new MessageEvent<>("USER_LOGIN_SUCCESS");
                    // Both branches post USER_LOGIN_SUCCESS and RouterLoginStatusEvent. They
                    // differ in the flag (0x11 or 0x01) and in whether this screen opens
                    // MainActivity itself. When loginFlagFilter returns true, no navigation or
                    // finish happens here.
                    if (LoginRouteUtil.loginFlagFilter(OreignPhoneLoginActivity.this)) {
                        event.setFlag(0x11);
                        EventBus.getDefault().post(event);
                        EventBus.getDefault().post(new RouterLoginStatusEvent());
                    } else {
                        event.setFlag(0x01);
                        EventBus.getDefault().post(event);
                        EventBus.getDefault().post(new RouterLoginStatusEvent());
                        Intent intent = new Intent();
                        intent.setClass(OreignPhoneLoginActivity.this, MainActivity.class);
                        // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing
                        // MainActivity in the task instead of stacking a new copy.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        showToast(getString(R.string.login_success));
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });
    }

    @Override
    protected void initView() {
        // areaCode is set at its declaration, so before any country is picked this shows +86.
        tvArea.setText(areaCode);
    }

    @Override
    protected void initListener() {
        //过滤中文输入
        InputFilterUtil.getInstance().filterChinese(mEtUserName, 30);
        InputFilterUtil.getInstance().filterChinese(mEtPassword, 16);

        //输入框变化监听
        EtStatusBean bean = new EtStatusBean();
        // Both watchers get this one bean, which holds the login button and a total of 2. Each
        // watcher gets its own index: 0 for the account field, 1 for the password field.
        bean.setBtn(mLoginBtn);
        bean.setSum(2);
        mEtUserName.addTextChangedListener(new LoginTextWatcher(mEtUserName, mClearName, 0, bean));
        mEtPassword.addTextChangedListener(new LoginTextWatcher(mEtPassword, mClearPwd, 1, bean));
    }

    /**
     * Single handler for all ten listed ids; the binding class attaches a listener to each of
     * these views that forwards here.
     */
    @OnClick({com.dordenex.college.R.id.rl_back, R.id.tv_town, R.id.btn_agreement, R.id.btn_agreement_privacy, R.id.clear_name, R.id.iv_show_pwd, R.id.clear_pwd, R.id.tv_code_login, R.id.forget_pwd, R.id.loginBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.dordenex.college.R.id.rl_back:
                finish();
                break;
            case R.id.clear_name:
                mEtUserName.setText("");
                break;
            case R.id.tv_town:
                Intent intent1 = new Intent(this, CountryActivity.class);
                intent1.putExtra("name", tvTown.getText());
                // Request code 100 is the one onActivityResult checks; the current country label
                // is passed under "name".
                startActivityForResult(intent1, 100);
                break;
            case R.id.clear_pwd:
                mEtPassword.setText("");
                break;
            case R.id.iv_show_pwd:
                showPwd = !showPwd;
                showPwd(showPwd);
                break;
            case R.id.btn_agreement:
                startActivity(HtmlActivity.createIntent(this, IPConfig.USER_PROTOCOL_URL, "用户协议"));
                break;
            case R.id.btn_agreement_privacy:
                startActivity(HtmlActivity.createIntent(this, IPConfig.USER_PRIVACY_URL, "隐私政策"));
                break;
            case R.id.tv_code_login:
                Intent intent = new Intent(this, ValidateCodeLoginActivity.class);
                // Forwards LoginRouteUtil's two flags. skipFinishValue is added only when the
                // LOGIN_FALG_VALUE query parameter is present.
                intent.putExtra("isNeedNotifyWayToServer", LoginRouteUtil.isNeedNotifyWayToServer);
                intent.putExtra("skipFinishFlag", LoginRouteUtil.skipFinishFlag);
                if (getQueryParameter("LOGIN_FALG_VALUE") != null) {
                    intent.putExtra("skipFinishValue", getQueryParameter("LOGIN_FALG_VALUE"));
                }
                startActivity(intent);
                break;
            case R.id.forget_pwd:
                Intent it = new Intent(this, LoginAccessPhoneActivity.class);
                it.putExtra("ReNewPsw", true);
                startActivity(it);
                break;
            case R.id.loginBtn:
                // Both fields are trimmed, so input made only of spaces reaches the empty checks
                // below as an empty string.
                String userName = mEtUserName.getText().toString().trim();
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
                    ToastUtils.showCenterToast(this, "请阅读并勾选用户协议和隐私政策");
                    return;
                }
                // The request starts only from agreeClick. Refusing the privacy policy ends the
                // whole process through System.exit(0).
                PrivacyPolicyDialogFragment.newInstance().ensureShow(OreignPhoneLoginActivity.this, new PrivacyPolicyDialogFragment.OnAgreeClickListener() {
                    @Override
                    public void agreeClick() {
                        pd.show();
                        mPresenter.pwdLogin(areaCode, userName, pwd, PhoneUtils.getDeviceId(OreignPhoneLoginActivity.this));
                        // Made unclickable so another tap cannot send a second request while one
                        // is in flight; the login and profile callbacks turn it back on.
                        mLoginBtn.setClickable(false);
                    }

                    @Override
                    public void refuseClick() {
                        System.exit(0);
                    }
                });

                break;
            default:
                break;
        }
    }

    /**
     * Dial prefix sent with pwdLogin; starts as +86 and is replaced by the country picker's
     * country_number extra.
     */
    private String areaCode = "+86";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 (the country picker) with result code 1001 changes the area; any other
        // result leaves areaCode and both labels as they were.
        if (requestCode == 100 && resultCode == 1001) {
            String country = data.getStringExtra("country");
            String number = data.getStringExtra("country_number");
            areaCode = number;
            tvArea.setText(number == null ? "" : number);
            tvTown.setText(country == null ? "" : country);
        }
    }

    /**
     * Switches the password field between the visible-password and masked input types and swaps
     * the eye icon to match.
     */
    private void showPwd(boolean b) {
        if (b) {
            mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mIvShowPwd.setImageResource(R.mipmap.iv_show_pwd);
        } else {
            mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mIvShowPwd.setImageResource(R.mipmap.iv_not_show_pwd);
        }
        //保持光标位于最后
        Editable text = mEtPassword.getText();
        Selection.setSelection(text, text.length());
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        switch (event.getMessage()) {
            case "USER_LOGIN_SUCCESS":
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Both presenters are cleared before super.onDestroy. The null checks cover a destroy that
        // comes before initData has created them.
        if (mPresenter != null) {
            mPresenter.clear();
        }
        if (mCommonPresenter != null) {
            mCommonPresenter.clear();
        }
        super.onDestroy();
    }
}
