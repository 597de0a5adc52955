/*
 * Builds the request parameters for password and code login, verification codes, phone binding and
 * third-party account linking, then reports each server reply to a caller-supplied listener. Every
 * method takes the same path: it fills a TreeMap, creates a LoginService proxy through AbleClient
 * with the same three arguments, wraps the listener in a PureJsonSubscriber, adds that subscriber
 * to the shared mDisposable, and then executes the Flowable. On success the listener receives the
 * entity and an empty message. On error it receives a null entity and a message prefixed with an
 * operation label. clear() disposes every subscriber added so far.
 */
package com.cyvano.aries.module.login.model;

import com.aries.common.bean.LoginResult;
import com.aries.common.config.IPHost;
import com.aries.common.util.PhoneUtils;
import com.cyvano.aries.module.login.api.LoginService;
import com.cyvano.aries.module.login.contract.AbstractLoginContract;
import com.cyvano.aries.module.login.contract.LoginContract;
import com.cyvano.aries.module.login.listener.IBindPhoneListener;
import com.cyvano.aries.module.login.listener.ICheckUserBindStatusListener;
import com.cyvano.aries.module.login.listener.ILoginListener;
import com.cyvano.aries.module.login.listener.ISaveOpenUserListener;
import com.cyvano.aries.module.login.listener.ISendCodeListener;
import com.cyvano.aries.service.Host;
import com.lantalio.common.util.utils.GlobalContext;
import com.lantalio.common.util.utils.PrintUtil;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;
import java.util.TreeMap;

/**
 * Model side of LoginContract. The only state it keeps between calls is the set of subscribers in
 * mDisposable, so several requests can be in flight from one instance at the same time.
 */
public class LoginModel implements LoginContract.IModel {

    /**
     * Collects each subscriber this model starts so clear() can dispose them together.
     * CompositeDisposable.clear(), unlike dispose(), leaves the container usable, so requests
     * started after clear() are still tracked.
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    /**
     * account must be non-null because matches() is called on it directly. area falls back to
     * "+86" when StringUtils.isEmpty reports it empty, and pwd and deviceNum are passed through
     * unchanged.
     */
    @Override
    public void pwdLogin(final ILoginListener listener, String area, String account, String pwd, String deviceNum) {
        Flowable flowable;
        // A TreeMap iterates its keys in sorted order, so the parameters reach the service
        // alphabetically ("area", "deviceNumber", "email" or "mobile", "password") whatever order
        // they are put in.
        Map<String, String> hashMap = new TreeMap<>();
        hashMap.clear();
        if (StringUtils.isEmpty(area)) {
            hashMap.put("area", "+86");
        } else {
            hashMap.put("area", area);
        }
        // Accounts that look like an e-mail address are sent as "email", everything else as "mobile"
        if (account.matches("^[a-zA-Z0-9_-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$") || account.contains("@")) {
            hashMap.put("email", account);
        } else {
            hashMap.put("mobile", account);
        }
        hashMap.put("password", pwd);
        hashMap.put("deviceNumber", deviceNum);


        // Every method in this class passes the same host, empty string and IPHost.OPEN_NET_CORE,
        // so all of them reach LoginService on one client.
        flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(LoginService.class)
                .pwdLogin(hashMap);

        // Listeners should test the entity for null to detect failure, since the message is "" on
        // success. For example, onError(null) yields "pwdLogin error" and onError("timeout")
        // yields "pwdLogin timeout".
        PureJsonSubscriber<BaseEntity<LoginResult>> subscriber = new PureJsonSubscriber<BaseEntity<LoginResult>>() {
            @Override
            public void onSuccess(BaseEntity<LoginResult> entity) {
                if (listener != null) {
                    listener.onLogin(entity, "");
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    listener.onLogin(null, emsg == null ? "pwdLogin error" : "pwdLogin " + emsg);
                }

            }
        };
        // The subscriber is registered before execute so that a clear() issued while the request
        // is running can still reach it.
        mDisposable.add(subscriber);
        AbleClient.execute(flowable, subscriber);
    }

    /**
     * Unlike pwdLogin, the account is always sent as "mobile", even if it contains '@'. The area
     * has the same "+86" fallback.
     */
    @Override
    public void codeLogin(final ILoginListener listener, String area, String account, String code, String deviceNum) {
        Flowable flowable;
        Map<String, String> hashMap = new TreeMap<>();
        hashMap.clear();
        if (StringUtils.isEmpty(area)) {
            hashMap.put("area", "+86");
        } else {
            hashMap.put("area", area);
        }
        hashMap.put("mobile", account);
        hashMap.put("code", code);
        hashMap.put("deviceNumber", deviceNum);

        flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(LoginService.class)
                .codeLogin(hashMap);

        PureJsonSubscriber<BaseEntity<LoginResult>> subscriber = new PureJsonSubscriber<BaseEntity<LoginResult>>() {
            @Override
            public void onSuccess(BaseEntity<LoginResult> entity) {
                if (listener != null) {
                    listener.onLogin(entity, "");
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    listener.onLogin(null, emsg == null ? "codeLogin error" : "codeLogin " + emsg);
                }
            }
        };
        mDisposable.add(subscriber);
        AbleClient.execute(flowable, subscriber);
    }

    @Override
    public void sendCode(final ISendCodeListener listener, String phoneNumber, String imageCode, String captchaKey) {
        Flowable flowable;
        Map<String, String> hashMap = new TreeMap<>();
        hashMap.clear();
        hashMap.put("imageCode", imageCode);
        hashMap.put("phoneNumber", phoneNumber);
        hashMap.put("captchaKey", captchaKey);
        PrintUtil.printHashMap(hashMap);
        flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(LoginService.class)
                .sendCode(hashMap);

        // The success payload is typed as BaseEntity<LoginResult> here as well, so
        // ISendCodeListener receives the same entity type as the login calls.
        PureJsonSubscriber<BaseEntity<LoginResult>> subscriber = new PureJsonSubscriber<BaseEntity<LoginResult>>() {
            @Override
            public void onSuccess(BaseEntity<LoginResult> entity) {
                if (listener != null) {
                    listener.onSendCode(entity, "");
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    listener.onSendCode(null, emsg == null ? "sendCode error" : "sendCode " + emsg);
                }
            }
        };
        mDisposable.add(subscriber);
        AbleClient.execute(flowable, subscriber);
    }

    @Override
    public void bindPhone(final IBindPhoneListener listener, String phoneNumber, String uid, String code) {
        Flowable flowable;
        Map<String, String> hashMap = new TreeMap<>();
        hashMap.clear();
        hashMap.put("code", code);
        hashMap.put("phoneNumber", phoneNumber);
        hashMap.put("area", "+86");
        hashMap.put("uid", uid);
        flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(LoginService.class)
                .bindPhone(hashMap);

        PureJsonSubscriber<BaseEntity<LoginResult>> subscriber = new PureJsonSubscriber<BaseEntity<LoginResult>>() {
            @Override
            public void onSuccess(BaseEntity<LoginResult> entity) {
                if (listener != null) {
                    listener.onBindPhone(entity, "");
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    listener.onBindPhone(null, emsg == null ? "bindPhone error" : "bindPhone " + emsg);
                }
            }
        };
        mDisposable.add(subscriber);
        AbleClient.execute(flowable, subscriber);
    }

    @Override
    public void checkUserBindStatusByOpenId(final ICheckUserBindStatusListener listener, String openId, String unionId, String openType) {
        Flowable flowable;
        Map<String, String> hashMap = new TreeMap<>();
        hashMap.put("openId", openId);
        hashMap.put("unionId", unionId);
        hashMap.put("openType", openType);
        hashMap.put("deviceNumber", PhoneUtils.getDeviceId(GlobalContext.getAppContext()));
        flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(LoginService.class)
                .checkStatusByOpenId(hashMap);

        PureJsonSubscriber<BaseEntity<LoginResult>> subscriber = new PureJsonSubscriber<BaseEntity<LoginResult>>() {
            @Override
            public void onSuccess(BaseEntity<LoginResult> entity) {
                if (listener != null) {
                    listener.onCheckUserBindStatus(entity, "");
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    listener.onCheckUserBindStatus(null, emsg == null ? "checkUserBindStatusByOpenId error" : "checkUserBindStatusByOpenId " + emsg);
                }
            }
        };
        mDisposable.add(subscriber);
        AbleClient.execute(flowable, subscriber);
    }

    @Override
    public void checkPhoneBindOpenId(final ICheckUserBindStatusListener listener, String code, String phoneNumber, String openType) {
        Flowable flowable;
        Map<String, String> hashMap = new TreeMap();
        hashMap.clear();
        hashMap.put("phoneNumber", phoneNumber);
        hashMap.put("openType", openType);
        hashMap.put("area", code);
        flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(LoginService.class)
                .checkPhoneBindOpenId(hashMap);

        PureJsonSubscriber<BaseEntity<LoginResult>> subscriber = new PureJsonSubscriber<BaseEntity<LoginResult>>() {
            @Override
            public void onSuccess(BaseEntity<LoginResult> entity) {
                if (listener != null) {
                    listener.onCheckUserBindStatus(entity, "");
                }
            }

            @Override
            public void onError(String emsg) {
                // Without braces this if guards only the single listener call that follows. The
                // error label has two spaces before "error".
                if (listener != null)
                    listener.onCheckUserBindStatus(null, emsg == null ? "checkPhoneBindOpenId  error" : "checkPhoneBindOpenId " + emsg);
            }
        };
        mDisposable.add(subscriber);
        AbleClient.execute(flowable, subscriber);
    }

    @Override
    public void saveOpenUser(final ISaveOpenUserListener listener, String openId, String unionId, String uid, String openType, String headPath) {
        Flowable flowable;
        Map<String, String> hashMap = new TreeMap<>();
        hashMap.clear();
        hashMap.put("uid", uid);
        hashMap.put("openId", openId);
        hashMap.put("unionId", unionId);
        hashMap.put("openType", openType);
        hashMap.put("headimgurl", headPath);
        flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(LoginService.class)
                .saveOpenUser(hashMap);

        PureJsonSubscriber<BaseEntity<LoginResult>> subscriber = new PureJsonSubscriber<BaseEntity<LoginResult>>() {
            @Override
            public void onSuccess(BaseEntity<LoginResult> entity) {
                if (listener != null) {
                    listener.onSaveOpenUser(entity, "");
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    // The prefix is "saveOpenUser" followed by two spaces, both with and without a
                    // server message.
                    listener.onSaveOpenUser(null, emsg == null ? "saveOpenUser  error" : "saveOpenUser  " + emsg);
                }
            }
        };
        mDisposable.add(subscriber);
        AbleClient.execute(flowable, subscriber);

    }

    @Override
    public void queryOpenUser(final AbstractLoginContract listener, String uid, String openType) {
        Flowable flowable;
        Map<String, String> hashMap = new TreeMap<>();
        hashMap.clear();
        hashMap.put("uid", uid);
        hashMap.put("openType", openType);
        flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(LoginService.class)
                .queryOpenUser(hashMap);

        PureJsonSubscriber<BaseEntity<LoginResult>> subscriber = new PureJsonSubscriber<BaseEntity<LoginResult>>() {
            @Override
            public void onSuccess(BaseEntity<LoginResult> entity) {
                if (listener != null) {
                    listener.onQueryOpenUser(entity, "");
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    // Errors here carry the "saveOpenUser  " prefix, the same text that
                    // saveOpenUser and deleteOpenUser produce, so the message alone does not show
                    // which of the three calls failed.
                    listener.onQueryOpenUser(null, emsg == null ? "saveOpenUser  error" : "saveOpenUser  " + emsg);
                }
            }
        };
        mDisposable.add(subscriber);
        AbleClient.execute(flowable, subscriber);
    }

    @Override
    public void deleteOpenUser(final AbstractLoginContract listener, String openId, String uid, String openType) {
        Flowable flowable;
        Map<String, String> hashMap = new TreeMap<>();
        hashMap.clear();
        hashMap.put("uid", uid);
        hashMap.put("openId", openId);
        hashMap.put("openType", openType);
        flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(LoginService.class)
                .deleteOpenUser(hashMap);

        PureJsonSubscriber<BaseEntity<LoginResult>> subscriber = new PureJsonSubscriber<BaseEntity<LoginResult>>() {
            @Override
            public void onSuccess(BaseEntity<LoginResult> entity) {
                if (listener != null) {
                    listener.onDeleteOpenUser(entity, "");
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    listener.onDeleteOpenUser(null, emsg == null ? "saveOpenUser  error" : "saveOpenUser  " + emsg);
                }
            }
        };
        mDisposable.add(subscriber);
        AbleClient.execute(flowable, subscriber);
    }

    @Override
    public void clear() {
        if (mDisposable != null) mDisposable.clear();
    }
}
