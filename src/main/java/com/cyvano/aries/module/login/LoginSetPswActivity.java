/*
 * Lets the user choose a password for a phone number passed in by the launching intent, submits
 * it, then logs in. initData reads the phone, area, code and ReNewPsw flag from the intent, and a
 * text watcher enables the next button only while the trimmed input is at least eight characters
 * long. On a click the input is checked again, and RequestNet posts it together with the intent
 * values. On success the activity broadcasts and logs in with that password. It then either opens
 * profile upload for a new registration or, for a reset, asks LoginRouteUtil where to go. The
 * pending request is disposed of when the activity is destroyed.
 */
package com.cyvano.aries.module.login;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseActivity;
import com.aries.common.config.IPHost;
import com.aries.common.util.PhoneUtils;
import com.cyvano.aries.MainActivity;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.api.CommonService;
import com.cyvano.aries.module.fragment.main.myself.UpLoadUserInfoActivity;
import com.cyvano.aries.module.login.bean.LoginSuccess;
import com.cyvano.aries.module.login.manager.LoginManager;
import com.cyvano.aries.service.Host;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;
import java.util.TreeMap;

/**
 * Description:设置密码页
 */
public class LoginSetPswActivity extends BaseActivity {
    @BindView(com.necer.R.id.common_rl_back)
    ImageView mBack;
    @BindView(R.id.iv_show_pwd)
    ImageView ivShowPwd;
    @BindView(R.id.et_password)
    EditText mEditTextView;
    @BindView(R.id.nextBtn)
    Button mNextBtn;
    @BindView(R.id.common_tv_title)
    TextView mTitle;

    private String mPhoneNum;
    private String area;
    private String code;
    /**
     * True when the launching intent's ReNewPsw extra is set, which selects the reset branch after
     * success instead of the registration branch; it defaults to false.
     */
    private boolean isReNewPsw;
    /**
     * The password sent by the request that succeeded, used for the automatic login.
     */
    private String mSubmittedPsw;
    /**
     * Holds the request subscriber so onDestroy can dispose of it.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_login_setpws;
    }

    @Override
    public void initData() {
        mPhoneNum = getIntent().getStringExtra("phone");
        area = getIntent().getStringExtra("area");
        code = getIntent().getStringExtra("code");
        isReNewPsw = getIntent().getBooleanExtra("ReNewPsw",false);
    }

    @Override
    protected void initView() {
        //输入足够长的密码前下一步不可点击
        mNextBtn.setClickable(false);
        mTitle.setText("设置密码（3/3）");
    }

    @Override
    protected void initListener() {
        mEditTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the trimmed length, so spaces at the ends don't count: " 1234567 " counts
                // as 7 characters and keeps the button disabled.
                int length = mEditTextView.getText().toString().trim().length();
                if (length >= 8) {
                    mNextBtn.setBackgroundResource(R.drawable.selector_btn_new_full);
                    mNextBtn.setClickable(true);
                } else {
                    mNextBtn.setBackgroundResource(R.drawable.selector_btn_new_empty);
                    mNextBtn.setClickable(false);
                }
            }
        });
    }

    /**
     * Current visibility state, starting hidden and flipped by each tap on the eye icon.
     */
    boolean showPwd = false;

    @OnClick({com.necer.R.id.common_rl_back, R.id.iv_show_pwd, R.id.nextBtn})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case com.necer.R.id.common_rl_back:
                finish();
                break;
            case R.id.iv_show_pwd://切换密码是否可见
                showPwd = !showPwd;
                showPwd(showPwd);
                break;
            case R.id.nextBtn:
                String pswText = mEditTextView.getText().toString();
                // Repeats the length check on the untrimmed text and adds an upper bound of 16. A
                // 17-character entry that enabled the button is still rejected here with a toast,
                // and no request is sent.
                if (StringUtils.isEmpty(pswText) || pswText.length() < 8 || pswText.length() > 16) {
                    Toast.makeText(this, R.string.login_input_least_six_char, Toast.LENGTH_SHORT).show();
                    return;
                }
                RequestNet(pswText);

                break;
        }
    }

    /**
     * 设置密码是否可见
     */
    private void showPwd(boolean show) {
        if (show) {
            mEditTextView.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            ivShowPwd.setImageResource(R.mipmap.iv_show_pwd);
        } else {
            mEditTextView.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            ivShowPwd.setImageResource(R.mipmap.iv_not_show_pwd);
        }
        // Changing the input type can move the cursor, so it is placed back after the last
        // character.
        Editable e = mEditTextView.getText();
        Selection.setSelection(e, e.length());
    }

    /**
     * 请求网络，提交新密码
     */
    public void RequestNet(final String etPhone) {
        // The TreeMap sends the parameters sorted by key. mobile, area and code come straight from
        // the intent and are null if that extra was not supplied.
        Map<String, String> map = new TreeMap<>();
        map.put("mobile", mPhoneNum);
        map.put("area", area);
        map.put("code", code);
        map.put("password", etPhone);
        map.put("deviceNumber", PhoneUtils.getDeviceId(this));
        Flowable<BaseEntity<LoginSuccess>> mCreate = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "",
                IPHost.OPEN_NET_CORE).create(CommonService.class)
                .setPassWrod(map);
        PureJsonSubscriber<BaseEntity<LoginSuccess>> subscriber = new PureJsonSubscriber<BaseEntity<LoginSuccess>>() {
            @Override
            public void onSuccess(BaseEntity<LoginSuccess> loginSuccessBaseEntity) {
                // Success needs both a non-null payload and status SUCCESS. A TOAST status only
                // shows the server's message, and any other status does nothing.
                if (loginSuccessBaseEntity.getRt() != null && loginSuccessBaseEntity.status.equals("SUCCESS")) {
                    //发送设置密码成功的广播
                    Intent intent = new Intent("SetPsw_Succes");
                    sendBroadcast(intent);

                    // 自动登录
                    mSubmittedPsw = etPhone;
                    autoLogin();

                    if (!isReNewPsw){
                        //跳转到上传信息页面
                        Intent i = new Intent(LoginSetPswActivity.this, UpLoadUserInfoActivity.class);
                        startActivity(i);
                        showToast("注册成功");
                    }else {
                        showToast("重置密码成功");
                        // loginFlagFilter returns true when it has already handled the route by
                        // starting course study or finishing this activity; only when it returns
                        // false is the main screen opened.
                        if (!LoginRouteUtil.loginFlagFilter(LoginSetPswActivity.this)) {
                            Intent goMian = new Intent(LoginSetPswActivity.this, MainActivity.class);
                            startActivity(goMian);
                        }
                    }

                    // Runs in both branches, so this screen closes after every successful
                    // response.
                    finish();
                } else if ("TOAST".equals(loginSuccessBaseEntity.status)) {
                    showToast(loginSuccessBaseEntity.getMessage());
                }
            }

            @Override
            public void onError(String e) {
                // A failure only shows its message; the screen stays open for another attempt.
                showToast(e);
            }
        };
        mDisposable.add(subscriber);
        AbleClient.execute(mCreate, subscriber);
    }

    /**
     * 自动登录
     */
    private void autoLogin() {
        LoginManager manager = new LoginManager(LoginSetPswActivity.this);
        // Logs in with the password just submitted, not the text now in the field.
        manager.login(area, mPhoneNum, mSubmittedPsw);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear disposes of the subscriber, so a pending request is cancelled instead of calling
        // back into a destroyed activity.
        if (mDisposable != null) {
            mDisposable.clear();
        }
    }


}
