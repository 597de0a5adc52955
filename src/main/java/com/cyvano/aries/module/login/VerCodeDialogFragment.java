/*
 * Shows a dialog where the user types the text of a captcha image before an SMS code is requested
 * for a phone number. initData unpacks the phone, Base64 image and captcha key from the arguments,
 * draws the image and creates two presenters. Tapping the image asks CommonPresenter for a new
 * captcha, which arrives in onGetImageCode and replaces the image and key. Tapping enter sends the
 * phone, typed text and current key through LoginPresenter, and the answer comes back to
 * onSendCode. Each request disables its trigger view until its callback re-enables it, and a
 * successful send posts SmscodeSendEvent and closes the dialog.
 */
package com.cyvano.aries.module.login;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.bean.LoginResult;
import com.aries.common.event.SmscodeSendEvent;
import com.cyvano.aries.R;
import com.cyvano.aries.base.BaseDialogFragment;
import com.cyvano.aries.module.common.contract.AbstractCommonTract;
import com.cyvano.aries.module.common.presenter.CommonPresenter;
import com.cyvano.aries.module.login.bean.EtStatusBean;
import com.cyvano.aries.module.login.bean.ImageCodeBean;
import com.cyvano.aries.module.login.contract.LoginContract;
import com.cyvano.aries.module.login.listener.LoginTextWatcher;
import com.cyvano.aries.module.login.presenter.LoginPresenter;
import com.lantalio.common.util.utils.Base64;
import com.lantalio.common.util.utils.DisplayUtil;
import com.lantalio.common.util.utils.SignUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import org.greenrobot.eventbus.EventBus;

public class VerCodeDialogFragment extends BaseDialogFragment implements LoginContract.IView {

    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.et_ver_code)
    EditText etVerCode;
    @BindView(R.id.iv_ver_code)
    ImageView ivVerCode;
    @BindView(R.id.bt_enter)
    Button btEnter;
    @BindView(R.id.clear_pwd)
    ImageButton mClearPwd;
    /**
     * phoneNumber, codePic and captchaKey start from the arguments; codePic and captchaKey are
     * replaced whenever a new captcha arrives, so sendCode pairs the typed text with the key of
     * the newest captcha received.
     */
    private String phoneNumber;
    private String captchaKey;
    private String codePic;
    private String validateCode;
    private LoginPresenter mPresenter;
    private CommonPresenter mCommonPresenter;
    private String letterCode;

    /**
     * These argument keys must match the ones read in initData; initData reads arguments without a
     * null check, so a fragment made with the plain constructor fails there.
     */
    public static VerCodeDialogFragment getInstance(String phoneNumber, String codePic, String captchaKey) {
        VerCodeDialogFragment dialogFragment = new VerCodeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userPhone", phoneNumber);
        bundle.putString("valCodePic", codePic);
        bundle.putString("captchaKey", captchaKey);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_ver_code;
    }

    @Override
    protected void initData() {
        super.initData();

        EtStatusBean statusBean = new EtStatusBean();
        statusBean.setBtn(btEnter);
        statusBean.setSum(1);
        etVerCode.addTextChangedListener(new LoginTextWatcher(etVerCode, mClearPwd,0, statusBean));

        Bundle arguments = getArguments();
        phoneNumber = arguments.getString("userPhone");
        codePic = arguments.getString("valCodePic");
        captchaKey = arguments.getString("captchaKey");
        // Draws the image that was passed in before any presenter exists, so the first captcha
        // appears without a network call.
        refreshCodePic();
        mPresenter = new LoginPresenter(this);
        mCommonPresenter = new CommonPresenter(new AbstractCommonTract() {
            @Override
            public void onGetImageCode(BaseEntity<ImageCodeBean> baseEntity, String e){
                // Re-enabled before the result is checked, so a failed request still lets the user
                // tap for another image.
                ivVerCode.setClickable(true);
                if (baseEntity != null && "SUCCESS".equals(baseEntity.status)
                         ) {
                    ImageCodeBean rt = baseEntity.getRt();
                    if (rt != null) {
                        // rt.captchaKey is stored first but is overwritten by the nested image's
                        // key when that image is present; when it is missing, captchaKey and
                        // letterCode still change, the old picture stays, and the toast below
                        // runs.
                        captchaKey = rt.captchaKey;
                        letterCode = rt.letterCode;
                        ImageCodeBean.UserInfoBean imageCode = rt.getImageCode();
                        if (imageCode != null) {
                            codePic = imageCode.getImageStream();
                            captchaKey = imageCode.getCaptchaKey();
                            refreshCodePic();
                            return;
                        }
                    }
                }
                showToast("网络异常，请稍后再试");
            }
        });
    }

    private void refreshCodePic() {
        // codePic must be a Base64 string of image bytes, which is decoded and turned into a
        // bitmap for the image view.
        Bitmap bitmap = SignUtils.byteToBitmap(Base64.decode(codePic));
        ivVerCode.setImageBitmap(bitmap);
    }

    @Override
    public void initUI(View rootView, Bundle savedInstanceState) {
        setViewLayout();
    }

    @OnClick({R.id.iv_delete, R.id.iv_ver_code, R.id.bt_enter, R.id.clear_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                dismiss();
                break;
            case R.id.iv_ver_code:
                getCode();
                break;
            case R.id.clear_pwd:
                etVerCode.setText("");
                break;
            case R.id.bt_enter:
                // The text is trimmed so that input of only spaces counts as empty; check()
                // returns true for empty input, and the send is then refused.
                validateCode = etVerCode.getText().toString().trim();
                if (check()) {
                    showToast(getString(R.string.login_input_validate_code));
                    return;
                }
                mPresenter.sendCode(phoneNumber, validateCode, captchaKey);
                // The button stays unclickable until onSendCode runs, so the user cannot start a
                // second send while one is pending.
                btEnter.setClickable(false);
                break;
            default:
                break;
        }
    }

    private void getCode() {
        mCommonPresenter.getImageCode();
        // Disabled until onGetImageCode re-enables it, so taps made during a request do not start
        // another one.
        ivVerCode.setClickable(false);
    }

    private boolean check() {
        return TextUtils.isEmpty(validateCode.trim());
    }

    @Override
    public void onLogin(BaseEntity<LoginResult> baseEntity, String e) {

    }

    @Override
    public void onBindPhone(BaseEntity<LoginResult> baseEntity, String e) {

    }

    @Override
    public void onSaveOpenUser(BaseEntity<LoginResult> baseEntity, String e) {

    }

    @Override
    public void onCheckUserBindStatusByOpenId(BaseEntity<LoginResult> baseEntity, String e) {

    }

    @Override
    public void onSendCode(BaseEntity<LoginResult> baseEntity, String e) {
        // Re-enabled first, so every outcome below, including a null entity, lets the user try
        // again.
        btEnter.setClickable(true);
        if (baseEntity != null) {
            String status = baseEntity.status;
            if ("SUCCESS".equals(status)) {
                LoginResult rt = baseEntity.getRt();
                if (rt == null) {
                    showToast("网络异常，请稍后再试");
                    return;
                }
                // A SUCCESS status alone is not enough: the body must also carry resultStatus "1",
                // and any other value shows the system-error message and keeps the dialog open.
                if ("1".equals(rt.getResultStatus())) {
                    showToast(getString(R.string.login_validate_send_success));
                    // Listeners on the default EventBus learn of the sent code through this event
                    // before the dialog closes.
                    EventBus.getDefault().post(new SmscodeSendEvent());
                    dismiss();
                } else {
                    showToast(getString(R.string.login_system_error));
                }
            } else if ("NONE_WHITE_LIST".equals(status)) {
                showToast(getString(R.string.login_not_in_white_list));
            } else if ("IS_BLACKLIST".equals(status)) {
                showToast(getString(R.string.login_phone_in_blacklist));
            } else if ("UNAUTHORIZED".equals(status)) {
                showToast(getString(R.string.login_validate_error));
                // After the validate-error message, a fresh captcha is fetched so the user can
                // retry with a new image and key.
                getCode();
            } else if ("INTERNAL_ERROR".equals(status)) {
                showToast(getString(R.string.login_system_error));
            } else if ("SEND_NUM_OVERRUN_TEMPLATE".equals(status)
                    || "TOO_MANY_REQUEST".equals(status) || "SEND_NUM_OVERRUN_OVERALL".equals(status)) {
                showToast("短信验证码获取超过次数限制，请明天再试！");
            } else {
                showToast(getString(R.string.login_system_error));
            }
        } else {
            showToast("网络异常，请稍后再试");
        }

    }

    public interface OnValCodeSend {
        void onSendSucceed(boolean success);
    }

    private void setViewLayout() {
        Window window = getDialog().getWindow();
        if (window != null) {
            // Sixteen dp of padding on each side of the decor view keeps the full-width dialog off
            // the screen edges; at a density of 2.0 that is 32 px.
            int margin = DisplayUtil.getInstance().dip2px(16);
            window.getDecorView().setPadding(margin, margin, margin, margin);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mPresenter is created in initData, so this relies on initData having run before the
        // fragment is destroyed.
        mPresenter.clear();
    }
}
