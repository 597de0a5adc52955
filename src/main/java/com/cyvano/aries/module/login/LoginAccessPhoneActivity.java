/*
 * Takes the phone number and country code for sign-in or, when started with "ReNewPsw", for a
 * password reset. initData reads that flag and registers a receiver that closes the screen on a
 * "SetPsw_Succes" broadcast. initView loads the service line and picks which tip row to show. The
 * country row opens CountryActivity for a result, and the next button runs checkCode, then
 * CheckPhoneExist, whose server code decides whether to show the exists notice or open the privacy
 * dialog leading to VerifiCodeActivity. Both network requests are kept in one CompositeDisposable
 * that onDestroy clears, together with unregistering the receiver.
 */
package com.cyvano.aries.module.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aries.common.base.BaseActivity;
import com.aries.common.bean.DiscoveryShareDailyParams;
import com.aries.common.bean.recommd.CheckCodeBean;
import com.aries.common.config.IPHost;
import com.aries.common.util.ToastUtils;
import com.necer.R;
import com.cyvano.aries.config.IPConfig;
import com.cyvano.aries.module.common.activity.HtmlActivity;
import com.cyvano.aries.module.common.api.CommonService;
import com.cyvano.aries.module.fragment.main.PrivacyPolicyDialogFragment;
import com.cyvano.aries.module.login.bean.ServiceLineBean;
import com.cyvano.aries.service.Host;
import com.lantalio.common.util.utils.NetUtils;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;
import java.util.TreeMap;

/**
 * 使用手机号码登陆的第一步：填写手机号码
 */
public class LoginAccessPhoneActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.common_rl_back)
    ImageView back;
    @BindView(com.cyvano.aries.R.id.nextBtn)
    Button mNextBtn;
    @BindView(com.cyvano.aries.R.id.ly_tip)
    LinearLayout mLyTip;

    @BindView(com.cyvano.aries.R.id.filter_edit)
    EditText mEditText;
    @BindView(com.cyvano.aries.R.id.btn_agreement)
    TextView mTvAgreement;
    @BindView(com.cyvano.aries.R.id.tv_phone_exits)
    TextView mTvPhoneExits;//告知手机是否存在的TextView
    @BindView(com.cyvano.aries.R.id.tv_phone_inner)
    TextView mTvPhoneInner;//电话区号
    @BindView(com.cyvano.aries.R.id.img_go_countryList)
    RelativeLayout mImgGoCountryList;//区域按钮
    @BindView(com.cyvano.aries.R.id.tv_country)
    TextView mTvCountry;//显示区域名字的文本

    @BindView(com.cyvano.aries.R.id.common_tv_title)
    TextView mTvTitle;//标题

    @BindView(com.cyvano.aries.R.id.ly_tip_regist)
    LinearLayout mLyTipRe;

    @BindView(com.cyvano.aries.R.id.cb_agree)
    CheckBox mCbAgree;//同意用户协议


    @BindView(com.cyvano.aries.R.id.tv_service_phone)
    TextView mTvServicePhone;

    /**
     * Holds the subscribers of both requests so onDestroy can cancel any still pending.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();
    /**
     * True in password-reset mode; CheckPhoneExist may clear it, which changes what is passed to
     * VerifiCodeActivity.
     */
    boolean isReNewPsw = false;
    /**
     * Kept so onDestroy can unregister the same receiver instance.
     */
    private FinshBroadCast broadCast;

    @Override
    protected int doGetLayoutResId() {
        return com.cyvano.aries.R.layout.activity_login_byphone_one;
    }

    @Override
    public void initData() {
        // Must be read in initData, since initView picks the tip rows from it.
        isReNewPsw = getIntent().getBooleanExtra("ReNewPsw", false);

        //注册广播监听者
        IntentFilter filter = new IntentFilter("SetPsw_Succes");
        broadCast = new FinshBroadCast();
        // Registered here and unregistered only in onDestroy; any receipt of the action finishes
        // this screen.
        registerReceiver(broadCast, filter);
    }

    /**
     * 初始化界面
     */
    @Override
    protected void initView() {
        mTvTitle.setText("输入手机号码（1/3）");

        // Fire and forget; the service line text changes only if the reply carries one.
        getServicePhone();

        if (isReNewPsw) {
            mLyTip.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the registration tip's space but hides it, and checkCode treats a
            // non-visible tip as no agreement needed.
            mLyTipRe.setVisibility(View.INVISIBLE);
        } else {
            mLyTip.setVisibility(View.GONE);
            mLyTipRe.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置监听
     */
    @Override
    protected void initListener() {


        //设置注册协议超链接
        mTvAgreement.setOnClickListener(this);

        //下一步点击
        mNextBtn.setOnClickListener(this);

        //区域旁边点击
        mImgGoCountryList.setOnClickListener(this);

        // Looked up directly because this view has no bound field.
        findViewById(com.cyvano.aries.R.id.btn_agreement_privacy).setOnClickListener(this);


        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });


        mEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit hides the exists notice, so a notice for an earlier number does not
                // stay on screen.
                if (mTvPhoneExits.getVisibility() == View.VISIBLE) {
                    mTvPhoneExits.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        Intent mIntent = null;

        switch (view.getId()) {
            case com.cyvano.aries.R.id.btn_agreement:
                mIntent = new Intent(this, HtmlActivity.class);
                DiscoveryShareDailyParams shareInfo = new DiscoveryShareDailyParams();
                shareInfo.shareLink = IPConfig.USER_PROTOCOL_URL;
                shareInfo.shareTitle = "知室书院用户注册协议";
                mIntent.putExtra("share_info", shareInfo);
                startActivity(mIntent);
                break;
            case com.cyvano.aries.R.id.img_go_countryList: {
                mIntent = new Intent(this, CountryActivity.class);
                // Sends the current country text under the "CountryName" key that CountryActivity
                // reads for its selected entry.
                mIntent.putExtra("CountryName", mTvCountry.getText());
                // Request code 100 pairs with the check in onActivityResult.
                startActivityForResult(mIntent, 100);
            }
            break;
            case com.cyvano.aries.R.id.btn_agreement_privacy:
                startActivity(HtmlActivity.createIntent(this, IPConfig.USER_PRIVACY_URL, "隐私政策"));

                break;
            case com.cyvano.aries.R.id.nextBtn:
                checkCode();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a CountryActivity pick counts; its sendData uses result code 1001, so a back press
        // leaves the fields as they were.
        if (requestCode == 100 && resultCode == 1001) {
            String country = data.getStringExtra("country");
            String country_number = data.getStringExtra("country_number");
            // Missing extras become empty strings rather than null text.
            mTvPhoneInner.setText(country_number == null ? "" : country_number);
            mTvCountry.setText(country == null ? "" : country);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }



    private void checkCode() {
        // The agreement box is enforced only while the registration tip is visible, that is,
        // outside reset mode.
        if (!mCbAgree.isChecked() && mLyTipRe.getVisibility() == View.VISIBLE) {
            ToastUtils.showCenterToast(this, "请阅读并勾选用户协议和隐私政策");
            return;
        }
        // Connectivity is checked before the number, so offline users see the network message even
        // with an empty box.
        if (NetUtils.isConnected(this)) {
            if (!TextUtils.isEmpty(mEditText.getText().toString())) {
                // The area is the dialling code text set by the country pick, passed apart from
                // the typed number.
                CheckPhoneExist(mTvPhoneInner.getText().toString(), mEditText.getText().toString());
            } else {
                showToast(getString(com.cyvano.aries.R.string.please_input_your_phonenumber));
                mNextBtn.setClickable(true);
            }
        } else {
            showToast(getString(com.cyvano.aries.R.string.net_fail));
            mNextBtn.setClickable(true);
        }
    }

    public void RequestCode(String phoneNumber) {
        PrivacyPolicyDialogFragment privacyPolicyDialogFragment = PrivacyPolicyDialogFragment.newInstance();
        // Opening VerifiCodeActivity waits on the privacy dialog's agree callback, and ensureShow
        // decides whether it is shown.
        privacyPolicyDialogFragment.ensureShow(this, new PrivacyPolicyDialogFragment.OnAgreeClickListener() {
            @Override
            public void agreeClick() {
                //验证码
                Intent mIntent = new Intent(LoginAccessPhoneActivity.this, VerifiCodeActivity.class);
                // Phone and area go separately; the joined string passed to this method is not
                // used in this body.
                mIntent.putExtra("phone", mEditText.getText().toString());
                mIntent.putExtra("area", mTvPhoneInner.getText().toString());
                mIntent.putExtra("ReNewPsw", isReNewPsw);
                startActivity(mIntent);
            }

            @Override
            public void refuseClick() {
                // Refusing ends the whole process, not just this screen.
                System.exit(0);
            }
        });
    }

    /**
     * 直接判断该用户是否存在
     */
    public void CheckPhoneExist(final String area, final String phoneNumber) {

        // A TreeMap keeps the keys in sorted order, so "area" precedes "mobile".
        Map<String, String> parmas = new TreeMap<>();
        parmas.put("mobile", phoneNumber);
        parmas.put("area", area);
        // Raw Flowable; the reply type comes from the subscriber below.
        Flowable flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(CommonService.class).checkPhoneExist(parmas);

        PureJsonSubscriber<BaseEntity<CheckCodeBean>> subscriber = new PureJsonSubscriber<BaseEntity<CheckCodeBean>>() {
            @Override
            public void onSuccess(BaseEntity<CheckCodeBean> checkCodeBeanBaseEntity) {
                // Code "0" always goes on to the code step and first turns reset mode off, so
                // VerifiCodeActivity then gets ReNewPsw false.
                if (checkCodeBeanBaseEntity.getRt() != null && checkCodeBeanBaseEntity.getRt().getCode() != null && checkCodeBeanBaseEntity.getRt().getCode().equals("0")) {
                    if (isReNewPsw)
                        isReNewPsw = false;
                    RequestCode(area + phoneNumber);
                    mTvPhoneExits.setVisibility(View.GONE);
                } else if (checkCodeBeanBaseEntity.getRt() != null && checkCodeBeanBaseEntity.getRt().getCode() != null && checkCodeBeanBaseEntity.getRt().getCode().equals("1")) {
                    // Code "1" shows the exists notice when registering, but in reset mode it goes
                    // on to the code step; any other code, or a null rt, does nothing.
                    if (!isReNewPsw)
                        mTvPhoneExits.setVisibility(View.VISIBLE);
                    else
                        RequestCode(area + phoneNumber);
                }
            }

            @Override
            public void onError(String errorMsg) {
                // An empty error message falls back to the generic network failure string.
                showToast(TextUtils.isEmpty(errorMsg) ? getString(com.cyvano.aries.R.string.net_fail) : errorMsg);
            }
        };

        // Added before execute, so clearing in onDestroy also covers a request still in flight.
        mDisposable.add(subscriber);
        AbleClient.execute(flowable, subscriber);
    }


    /**
     * Fetches the customer service line from a different host than the phone check.
     */
    public void getServicePhone() {
        Flowable flowable = AbleClient.getInstance(Host.API_ORG, "", IPHost.OPEN_NET_CORE).create(CommonService.class).getServicePhone();

        PureJsonSubscriber<BaseEntity<ServiceLineBean>> subscriber = new PureJsonSubscriber<BaseEntity<ServiceLineBean>>() {
            @Override
            public void onSuccess(BaseEntity<ServiceLineBean> baseEntity) {
                // The text is set only when the reply carries a service line; otherwise the layout
                // default stays.
                if (baseEntity.getRt() != null && baseEntity.getRt().getService_line() != null) {
                    mTvServicePhone.setText(baseEntity.getRt().getService_line());
                }
            }

            // Failures are ignored, leaving the default text.
            @Override
            public void onError(String emsg) {
            }
        };

        mDisposable.add(subscriber);
        AbleClient.execute(flowable, subscriber);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing disposes every added subscriber, so no callback touches views after
        // destruction.
        if (mDisposable != null) {
            mDisposable.clear();
        }

        // Null when initData did not run, in which case there is nothing to unregister.
        if (broadCast != null) {
            unregisterReceiver(broadCast);
        }
    }

    /**
     * Inner, not static, so it can call finish on the enclosing activity.
     */
    class FinshBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }
}
