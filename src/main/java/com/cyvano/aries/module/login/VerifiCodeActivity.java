/*
 * Drives the SMS-code screen that its title marks as step 2 of 3: it shows the target number,
 * sends a code, and checks what the user types. On start, RequestCode fetches an image captcha
 * through CommonPresenter and uses its key and letter code to request the SMS; a successful send
 * starts a 60-second countdown that locks the resend view. When the custom edit text reports full
 * input, RequestNet posts mobile, area and code to the check endpoint, and on result code "0" it
 * opens LoginSetPswActivity. A broadcast receiver can close the screen, and onDestroy cancels the
 * timer, the pending requests, the presenter and the receiver.
 */
package com.cyvano.aries.module.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.aries.common.base.BaseActivity;
import com.aries.common.bean.LoginResult;
import com.aries.common.bean.recommd.CheckCodeBean;
import com.aries.common.config.IPHost;
import com.aries.common.event.SmscodeSendEvent;
import com.necer.R;
import com.cyvano.aries.module.common.api.CommonService;
import com.cyvano.aries.module.common.contract.AbstractCommonTract;
import com.cyvano.aries.module.common.presenter.CommonPresenter;
import com.cyvano.aries.module.login.bean.ImageCodeBean;
import com.cyvano.aries.service.Host;
import com.cyvano.aries.view.CustomEdittext;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;

public class VerifiCodeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.common_rl_back)
    ImageView mBack;
    @BindView(com.cyvano.aries.R.id.edittext)
    CustomEdittext mEditText;
    /**
     * Used only to force the soft keyboard open when the code field is tapped.
     */
    private InputMethodManager mImm;
    /**
     * Holds the most recently started countdown so onDestroy can cancel it; it stays null until a
     * send succeeds or an SmscodeSendEvent arrives.
     */
    CountDownTimer downTimer;
    @BindView(com.cyvano.aries.R.id.tv_code_renew)
    TextView tvCodeRenew;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(com.cyvano.aries.R.id.common_tv_title)
    TextView mTitle;
    private String mPhoneNum;
    private String area;
    /**
     * Registered in initView and unregistered in onDestroy; it finishes this screen when a
     * "SetPsw_Succes" broadcast arrives.
     */
    private FinshBroadCast cast;
    @BindView(com.cyvano.aries.R.id.tv_error)
    TextView tvError;
    private CommonPresenter mCommonPresenter;
    /**
     * Collects the check-code subscribers so that onDestroy can dispose of requests still in
     * flight.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();

    @Override
    public void initData() {
        mImm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // If either extra is absent the field is null, and string concatenation elsewhere then
        // shows it as the text "null".
        mPhoneNum = getIntent().getStringExtra("phone");
        area = getIntent().getStringExtra("area");
    }


    @Override
    protected void initView() {
        mTitle.setText("输入短信验证码（2/3）");
        // Area and number are joined with no separator, so area A and number N display as "AN".
        mTvContent.setText("我们已向手机号码" + area + mPhoneNum + " 发送了一个4位数的短信验证码");
        IntentFilter intentFilter = new IntentFilter("SetPsw_Succes");
        cast = new FinshBroadCast();
        registerReceiver(cast, intentFilter);
        // Requests a code as soon as the screen is built, so the user does not have to tap resend
        // first.
        RequestCode(area + mPhoneNum);
    }

    @Override
    protected void initListener() {
        mEditText.setOnClickListener(this);
        tvCodeRenew.setOnClickListener(this);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEditText.setOnInputCallBackListener(new CustomEdittext.InputCallBack() {
            @Override
            public void onInputChange(String s, boolean finish) {

                // Any edit hides an earlier wrong-code message.
                if (tvError.getVisibility() == View.VISIBLE) {
                    tvError.setVisibility(View.GONE);
                }
                // The code is read from the field through getPsw rather than taken from s; one
                // check request is sent each time the field reports finish.
                if (finish) {
                    String code = mEditText.getPsw();
                    RequestNet(code);
                }

            }
        });
    }

    /**
     * Checks the entered code against the server; the subscriber runs the UI outcome on success or
     * shows a network toast on error.
     */
    public void RequestNet(String code) {
        // TreeMap keeps the keys sorted as area, code, mobile; a null number is sent as an empty
        // string, while area is put in unchanged.
        Map<String, String> map = new TreeMap<>();
        map.put("mobile", mPhoneNum == null ? "" : mPhoneNum);
        map.put("area", area);
        map.put("code", code);
        final String code1 = code;
        Flowable<BaseEntity<CheckCodeBean>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(CommonService.class)
                .checkCode(map);
        PureJsonSubscriber<BaseEntity<CheckCodeBean>> subscriber = new PureJsonSubscriber<BaseEntity<CheckCodeBean>>() {
            @Override
            public void onSuccess(BaseEntity<CheckCodeBean> checkCodeBeanBaseEntity) {
                // A response with no rt body is ignored, so the user sees nothing.
                if (checkCodeBeanBaseEntity.getRt() == null) {
                    return;
                }
                // Result "0" moves on, "1" shows the inline error, "2" reports an expired code,
                // and any other result shows the server message.
                if (checkCodeBeanBaseEntity.getRt().getCode().equals("0")) {
                    tvError.setVisibility(View.GONE);
                    Intent in = new Intent(VerifiCodeActivity.this, LoginSetPswActivity.class);
                    in.putExtra("phone", mPhoneNum);
                    in.putExtra("area", area);
                    in.putExtra("code", code1);
                    // The ReNewPsw flag is passed through to the next screen unchanged and
                    // defaults to false.
                    boolean booleanExtra = getIntent().getBooleanExtra("ReNewPsw", false);
                    in.putExtra("ReNewPsw", booleanExtra);
                    startActivity(in);
                } else if (checkCodeBeanBaseEntity.getRt().getCode().equals("1")) {
                    tvError.setVisibility(View.VISIBLE);
                } else if (checkCodeBeanBaseEntity.getRt().getCode().equals("2")) {
                    showToast("验证码过期");
                } else {
                    showToast(checkCodeBeanBaseEntity.getMessage());
                }
            }

            @Override
            public void onError(String errMsg) {
                showToast("网络异常，请稍后再试");
            }

        };
        // Registering the subscriber here lets onDestroy clear it, so no callback reaches views
        // after teardown.
        mDisposable.add(subscriber);
        AbleClient.execute(flowable, subscriber);
    }

    /**
     * Builds a new presenter on every call and chains two requests: the image captcha first, then
     * the SMS send using that captcha's key and letter code.
     */
    public void RequestCode(String phoneNum) {
        mCommonPresenter = new CommonPresenter(new AbstractCommonTract() {
            @Override
            public void onGetImageCode(final BaseEntity<ImageCodeBean> imageCodeBeanBaseEntity, String errMsg) {
                pd.dismiss();
                // The SMS is requested only when the captcha status is "SUCCESS" and its rt body
                // is present; otherwise a network toast is shown.
                if (imageCodeBeanBaseEntity != null && "SUCCESS".equals(imageCodeBeanBaseEntity.status)) {
                    ImageCodeBean imageBean = imageCodeBeanBaseEntity.getRt();
                    if (imageBean != null) {
                        String captchaKey = imageBean.captchaKey;
                        String letterCode = imageBean.letterCode;
                        //请求短信验证码
                        mCommonPresenter.sendSmsCode(mPhoneNum,letterCode, captchaKey);
                    } else {
                        showToast("网络异常，请稍后再试");
                    }
                } else {
                    showToast("网络异常，请稍后再试");
                }
            }

            @Override
            public void onSmsCode(BaseEntity<LoginResult> loginResultBaseEntity, String errMsg) {
                super.onSmsCode(loginResultBaseEntity, errMsg);
                pd.dismiss();
                if (loginResultBaseEntity != null) {
                    String status = loginResultBaseEntity.status;
                    if ("SUCCESS".equals(status)) {
                        //发送验证码成功
                        LoginResult loginResult = loginResultBaseEntity.getRt();
                        if (loginResult != null) {
                            // Only resultStatus "1" counts as sent and starts the countdown; any
                            // other value shows the system-error text.
                            if ("1".equals(loginResult.getResultStatus())) {
                                showToast(getString(com.cyvano.aries.R.string.login_validate_send_success));

                                countDownTimer();

                            } else {
                                showToast(getString(com.cyvano.aries.R.string.login_system_error));
                            }
                        } else {
                            showToast("网络异常，请稍后再试");
                        }
                    } else if ("NONE_WHITE_LIST".equals(status)) {
                        //不是白名单用户
                        showToast(getString(com.cyvano.aries.R.string.login_not_in_white_list));
                    } else if ("IS_BLACKLIST".equals(status)) {
                        //账号封禁
                        showToast(getString(com.cyvano.aries.R.string.login_phone_in_blacklist));
                    } else if ("UNAUTHORIZED".equals(status)) {
                        showToast(getString(com.cyvano.aries.R.string.login_validate_error));
                    } else if ("INTERNAL_ERROR".equals(status)) {
                        //系统异常
                        showToast(getString(com.cyvano.aries.R.string.login_system_error));
                    } else if ("SEND_NUM_OVERRUN_TEMPLATE".equals(status) || "TOO_MANY_REQUEST".equals(status)
                            || "SEND_NUM_OVERRUN_OVERALL".equals(status)) {
                        //发送总数超限或者发送次数超限制或者模板每天发送超额
                        showToast("短信验证码获取超过次数限制，请明天再试！");
                    } else {
                        showToast(getString(com.cyvano.aries.R.string.login_system_error));
                    }
                } else {
                    showToast("网络异常，请稍后再试");
                }
            }
        });
        // Starts the chain; onGetImageCode continues it.
        mCommonPresenter.getImageCode();
    }

    @Override
    protected int doGetLayoutResId() {
        return com.cyvano.aries.R.layout.activity_login_verificode;
    }

    @Override
    protected void onDestroy() {
        // Each release is null-checked because the timer and presenter exist only after their
        // first use.
        super.onDestroy();
        if (downTimer != null) {
            downTimer.cancel();
        }
        if (mDisposable != null) {
            mDisposable.clear();
        }
        if (mCommonPresenter != null) {
            mCommonPresenter.clear();
        }
        if (cast != null) {
            unregisterReceiver(cast);
        }
    }

    /**
     * An EventBus SmscodeSendEvent restarts the resend countdown without sending a code from this
     * screen.
     */
    @Subscribe
    public void onSmscodeSendEvent(SmscodeSendEvent event) {
        countDownTimer();
    }

    class FinshBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.cyvano.aries.R.id.edittext) {
            // SHOW_FORCED opens the keyboard even if the field was not focused by touch.
            mImm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
        } else if (id == com.cyvano.aries.R.id.tv_code_renew) {
            RequestCode(area + mPhoneNum);
        }
    }

    public void countDownTimer() {
        // Runs for 60000 ms with 1000 ms ticks; onTick receives the milliseconds left.
        downTimer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long i) {
                //重新获取按钮不可点击
                tvCodeRenew.setClickable(false);
                //重新获取按钮字体颜色
                tvCodeRenew.setTextColor(Color.parseColor("#B6B6B6"));
                // Integer division truncates, so 59999 ms left shows as "(59s)".
                tvCodeRenew.setText("重新发送" + "(" + i / 1000 + "s)");
            }

            @Override
            public void onFinish() {
                // When the countdown ends, onFinish restores the label and makes resend tappable
                // again.
                tvCodeRenew.setText("重新发送");
                tvCodeRenew.setClickable(true);
                tvCodeRenew.setTextColor(Color.parseColor("#a69a62"));
            }
        }.start();
    }
}
