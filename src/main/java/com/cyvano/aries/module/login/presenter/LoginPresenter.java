/*
 * Runs the login screen's server calls through a model and passes each result back to the view
 * through one-method listeners. Password login, code login and the open-ID bind check first go
 * through ensureClickDialogShow. That helper runs checkNewDevice and starts the real request only
 * once the reply shows no existing session, or once the user taps the exit button in a warning
 * dialog. The other calls go straight to the model. The model and the httpExplorer, which is
 * registered under this presenter as its host, are both released by clear().
 */
package com.cyvano.aries.module.login.presenter;

import android.widget.TextView;

import com.aries.common.bean.LoginResult;
import com.aries.common.service.HttpExplorer;
import com.aries.common.service.OnResult3Listener;
import com.aries.common.util.PhoneUtils;
import com.cyvano.aries.module.login.api.LoginService;
import com.cyvano.aries.module.login.contract.AbstractLoginContract;
import com.cyvano.aries.module.login.contract.LoginContract;
import com.cyvano.aries.module.login.listener.IBindPhoneListener;
import com.cyvano.aries.module.login.listener.ICheckUserBindStatusListener;
import com.cyvano.aries.module.login.listener.ILoginListener;
import com.cyvano.aries.module.login.listener.ISaveOpenUserListener;
import com.cyvano.aries.module.login.listener.ISendCodeListener;
import com.cyvano.aries.module.login.model.LoginModel;
import com.cyvano.aries.view.CustomUiDialog;
import com.dordenex.applib.util.ActivityUtils;
import com.lantalio.common.util.utils.GlobalContext;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.Map;
import java.util.function.Function;

public class LoginPresenter implements LoginContract.IPresenter {

    private final LoginContract.IModel model;
    private final LoginContract.IView loginView;

    private final HttpExplorer httpExplorer = new HttpExplorer();

    /**
     * The presenter builds its own LoginModel, so only the view is supplied from outside. Every
     * callback below null-checks loginView before passing a result to it.
     */
    public LoginPresenter(LoginContract.IView iView) {
        this.loginView = iView;
        this.model = new LoginModel();
    }

    @Override
    public void pwdLogin(String areaCode, String phoneNumber, String password, String deviceNum) {
        // The device check gets the area code, phone number and device number, with empty strings
        // for email and the open-ID fields. The password stays in this closure and reaches the
        // model only when _pwdLogin runs.
        ensureClickDialogShow(v -> {
            _pwdLogin(areaCode, phoneNumber, password, deviceNum);
            return null;
        }, areaCode, phoneNumber, "", "", "", "", deviceNum);
    }

    /**
     * Does the actual password login once the device check allows it. The model's result goes to
     * loginView.onLogin unchanged.
     */
    private void _pwdLogin(String areaCode, String phoneNumber, String password, String deviceNum) {
        model.pwdLogin(new ILoginListener() {
            @Override
            public void onLogin(BaseEntity<LoginResult> baseEntity, String err) {
                if (loginView != null) {
                    loginView.onLogin(baseEntity, err);
                }
            }
        }, areaCode, phoneNumber, password, deviceNum);
    }

    @Override
    public void codeLogin(String areaCode, String phoneNumber, String code, String deviceNum) {
        // Gated the same way as pwdLogin. The SMS code is held back until the device check lets
        // the login go on.
        ensureClickDialogShow(v -> {
            _codeLogin(areaCode, phoneNumber, code, deviceNum);
            return null;
        }, areaCode, phoneNumber, "", "", "", "", deviceNum);
    }

    private void _codeLogin(String areaCode, String phoneNumber, String cod, String deviceNum) {
        model.codeLogin(new ILoginListener() {
            @Override
            public void onLogin(BaseEntity<LoginResult> baseEntity, String err) {
                if (loginView != null) {
                    loginView.onLogin(baseEntity, err);
                }
            }
        }, areaCode, phoneNumber, cod, deviceNum);
    }

    @Override
    public void sendCode(String phoneNumber, String vCode, String secretKey) {
        // Unlike the login calls, sending a code skips the device check and goes straight to the
        // model.
        this.model.sendCode(new ISendCodeListener() {
            @Override
            public void onSendCode(BaseEntity<LoginResult> baseEntity, String err) {
                if (loginView != null) {
                    loginView.onSendCode(baseEntity, err);
                }
            }
        }, phoneNumber, vCode, secretKey);
    }

    @Override
    public void bindPhone(String phoneNumber, String uid, String smsCode) {
        this.model.bindPhone(new IBindPhoneListener() {
            @Override
            public void onBindPhone(BaseEntity<LoginResult> baseEntity, String err) {
                if (loginView != null) {
                    loginView.onBindPhone(baseEntity, err);
                }
            }
        }, phoneNumber, uid, smsCode);
    }

    @Override
    public void checkUserBindStatusByOpenId(String openId, String unionId, String openType) {
        // For the open-ID check, the area and phone fields are blank and the device ID is read
        // from the application context, since no caller passes one in.
        ensureClickDialogShow(v -> {
            _checkUserBindStatusByOpenId(openId, unionId, openType);
            return null;
        }, "", "", "", openId, unionId, openType, PhoneUtils.getDeviceId(GlobalContext.getAppContext()));
    }

    private void _checkUserBindStatusByOpenId(String openId, String unionId, String openType) {
        model.checkUserBindStatusByOpenId(new ICheckUserBindStatusListener() {
            @Override
            public void onCheckUserBindStatus(BaseEntity<LoginResult> baseEntity, String err) {
                if (loginView != null) {
                    loginView.onCheckUserBindStatusByOpenId(baseEntity, err);
                }
            }
        }, openId, unionId, openType);
    }

    @Override
    public void checkPhoneBindOpenId(String areaCode,String phoneNumber, String openType) {
        // Reports through onCheckUserBindStatusByOpenId, the same view callback the open-ID check
        // uses, so the view gets both results in one method.
        model.checkPhoneBindOpenId(new ICheckUserBindStatusListener() {
            @Override
            public void onCheckUserBindStatus(BaseEntity<LoginResult> baseEntity, String err) {
                if (loginView != null) {
                    loginView.onCheckUserBindStatusByOpenId(baseEntity, err);
                }
            }
        }, areaCode, phoneNumber, openType);
    }

    @Override
    public void saveOpenUser(String openId, String unionId, String uid, String openType, String headimgurl) {
        model.saveOpenUser(new ISaveOpenUserListener() {
            @Override
            public void onSaveOpenUser(BaseEntity<LoginResult> baseEntity, String err) {
                if (loginView != null) {
                    loginView.onSaveOpenUser(baseEntity, err);
                }
            }
        }, openId, unionId, uid, openType, headimgurl);
    }

    @Override
    public void queryOpenUser(String uid, String openType) {
        // The listener here is an AbstractLoginContract that overrides only onQueryOpenUser. The
        // view gets the result only if it extends AbstractLoginContract; otherwise the result is
        // dropped.
        model.queryOpenUser(new AbstractLoginContract() {
            @Override
            public void onQueryOpenUser(BaseEntity<LoginResult> baseEntity, String err) {
                if (loginView != null && loginView instanceof AbstractLoginContract) {
                    ((AbstractLoginContract) loginView).onQueryOpenUser(baseEntity, err);
                }
            }
        }, uid, openType);
    }

    @Override
    public void deleteOpenUser(String openId, String userId, String openType) {
        // Same pattern as queryOpenUser. The view needs to extend AbstractLoginContract to receive
        // onDeleteOpenUser.
        model.deleteOpenUser(new AbstractLoginContract() {
            @Override
            public void onDeleteOpenUser(BaseEntity<LoginResult> baseEntity, String err) {
                if (loginView != null && loginView instanceof AbstractLoginContract) {
                    ((AbstractLoginContract) loginView).onDeleteOpenUser(baseEntity, err);
                }
            }
        }, openId, userId, openType);
    }

    /**
     * Runs the given function only from the onSuccess path of checkNewDevice. It runs either at
     * once or after the user confirms in a dialog, so the gated request never starts unless this
     * check succeeds.
     */
    private void ensureClickDialogShow(final Function<Void, Void> function, String area, String mobile, String email, String openId, String unionId, String openType, String deviceNumber) {
        httpExplorer.getApiService(this, LoginService.class, new OnResult3Listener<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> map) {
                // A null map, or an isHave value other than the exact string "true", counts as no
                // conflict, and the request goes ahead at once. For example, {"isHave":"false"}
                // logs in right away, while {"isHave":"true","msg1":…,"msg2":…} shows the dialog.
                if (map == null || !"true".equals(map.get("isHave"))) {
                    function.apply(null);
                } else {
                    // The dialog is attached to the top activity and can't be dismissed by back or
                    // by an outside touch. Tapping tv_exit is the one path shown here that
                    // continues the login.
                    CustomUiDialog dialog = new CustomUiDialog.Builder(ActivityUtils.getTopActivity())
                            .setContentView(com.cyvano.aries.R.layout.common_dialog_click_out_layout)
                            .setThemeResId(com.cyvano.aries.R.style.common_customDialog)
                            .setCancelableAndOnTouchOutside(false, false)
                            .autoNegative(true)
                            .bindClickListener(com.cyvano.aries.R.id.tv_exit, v -> function.apply(null))
                            .build();

                    ((TextView) dialog.findViewById(com.cyvano.aries.R.id.msg1)).setText(map.get("msg1"));
                    ((TextView) dialog.findViewById(com.cyvano.aries.R.id.msg2)).setText(map.get("msg2"));
                    // The msg1 and msg2 texts are set before show() so the dialog opens with the
                    // server's wording.
                    dialog.show();
                }
            }
        }).checkNewDevice(area, mobile, email, openId, unionId, openType, deviceNumber);
    }

    @Override
    public void clear() {
        // Releases the model, then removes the API services registered under this presenter as
        // host.
        this.model.clear();
        this.httpExplorer.clearHostApiService(this);
    }
}
