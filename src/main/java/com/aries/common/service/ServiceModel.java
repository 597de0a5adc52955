/*
 * Sends each service request over the network and reports its result to a listener callback. Most
 * request methods build a TreeMap of parameters, turning a null or empty id into an empty string,
 * get a Flowable from the Api created by AbleClient, add the subscriber to the shared
 * CompositeDisposable and run it. Where a listener is given, success passes the entity with an
 * empty error and failure passes null with a message. Only getUserInfo chains further requests
 * before reporting, and it may update a global access token and the main screen class name.
 * clear() disposes the registered requests and leaves the container usable for later calls.
 */
package com.aries.common.service;

import com.alibaba.fastjson.JSONObject;
import com.aries.common.bean.AddBannerClickNumber;
import com.aries.common.bean.CompanyLogo;
import com.aries.common.bean.LoginResult;
import com.aries.common.bean.ShareRecommendationBean;
import com.aries.common.bean.UserInfoAndCompanyRole;
import com.aries.common.bean.recommd.UserJobsBean;
import com.aries.common.config.IPHost;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.util.PhoneUtils;
import com.dordenex.applib.util.AppUtils;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.GlobalContext;
import com.lantalio.common.util.utils.PrintUtil;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.config.HttpConfig;
import com.lantalio.net.netr.subsciber.CommonObserver;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.TreeMap;

public class ServiceModel implements ServiceContract.IModel {

    /**
     * Holds every request this model starts, including those nested in getUserInfo, so clear() can
     * dispose them together.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();

    /**
     * 1. 查询用户最新的信息
     *
     * @param listener
     * @param uid
     */
    @Override
    public void getUserInfo(ServiceListener.IGetUserInfoListener listener, String uid) {
        Map<String, String> map_get = new TreeMap<String, String>();
        map_get.clear();
        // A null or empty uid is still sent, as an empty string, rather than being left out.
        map_get.put("uid", StringUtils.isEmpty(uid) ? "" : uid);
        Flowable<BaseEntity<LoginResult>> userInfo = AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE)
                .create(Api.class)
                .getUserInfo(map_get);
        // Success of this first request starts a chain of up to three more requests; whatever
        // fails in that chain, the listener is still given the user entity with an empty error, so
        // later failures cost only the extra data, not the login result.
        PureJsonSubscriber userInfoSubscriber = new PureJsonSubscriber<BaseEntity<LoginResult>>() {
            // Step two asks isContainValue about the user's company id; its answer picks the main
            // screen class further down. subscribeOn(io) keeps the network call off the UI thread
            // and observeOn(mainThread) runs the callbacks on it.
            @Override
            public void onSuccess(BaseEntity<LoginResult> entity) {
                //查询企业是否在黑名单中，据此决定主页面
                AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE)
                        .create(Api.class)
                        .isContainValue(entity.getRt().user.getCompanyId(), "NewOffice", "blackCompany")
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(d -> mDisposable.add(d))
                        .subscribe(new CommonObserver<BaseEntity<Map<String, Boolean>>>() {
                            // Step three fetches the access token from
                            // IPHost.KNOWLEDGE_CENTER_HOST rather than IPHost.HOST, using the
                            // original uid and the user's platform company uid; mapBaseEntity is
                            // held for use after it.
                            @Override
                            public void onSuccess(BaseEntity<Map<String, Boolean>> mapBaseEntity) {

                                //获取登录之后的access_token
                                AbleClient.getInstance(IPHost.KNOWLEDGE_CENTER_HOST, "", IPHost.OPEN_NET_CORE)
                                        .create(Api.class)
                                        .getLoginToken(uid, entity.getRt().user.getPlatFormCompanyUid())
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnSubscribe(d -> mDisposable.add(d))
                                        .subscribe(new DefaultObserver<BaseEntity<Map<String, String>>>() {
                                            @Override
                                            public void onNext(BaseEntity<Map<String, String>> info) {
                                                // The token comes as a JSON string under the key
                                                // "data"; its accessToken field is parsed and stored
                                                // globally, and if the response or the entry is
                                                // missing the previous token stays.
                                                if (info != null && info.getRt() != null && info.getRt().get("data") != null) {
                                                    HttpConfig.APP_ACCESS_TOKEN = JSONObject.parseObject(info.getRt().get("data")).getString("accessToken");
                                                }

                                                // The main screen choice applies only when the
                                                // running app's package name equals this value; for
                                                // any other package the entity's main class name is
                                                // left untouched.
                                                if (AppUtils.getAppPackageName().equals("com.cyvano.aries")) {
                                                    String mClassName;
                                                    // getOrDefault gives false when the key is absent,
                                                    // so a missing answer falls back to MainActivity;
                                                    // for example {isContainValue: true} selects
                                                    // MainLabActivity and {} selects MainActivity.
                                                    if (mapBaseEntity.getRt().getOrDefault("isContainValue", false)) {
                                                        mClassName = "com.cyvano.aries.MainLabActivity";
                                                    } else {
                                                        mClassName = "com.cyvano.aries.MainActivity";
                                                    }
                                                    // The choice is written both to
                                                    // AManager.mainClassName and to the entity, so code
                                                    // reading either sees the same class.
                                                    AManager.mainClassName = mClassName;
                                                    entity.getRt().setMainClassName(mClassName);
                                                }
                                                //如果是职业学堂App，需要处理关联id
                                                if (AppUtils.getAppPackageName().equals("com.dordenex.college")) {
                                                    // Runs only for this second package name, and
                                                    // queries with UserManager's current uid rather than
                                                    // the uid argument.
                                                    AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE)
                                                            .create(Api.class)
                                                            .getCollegeCompanyId(UserManager.getInstance().getUid())
                                                            .subscribeOn(Schedulers.io())
                                                            .unsubscribeOn(Schedulers.io())
                                                            .observeOn(AndroidSchedulers.mainThread())
                                                            .doOnSubscribe(d -> mDisposable.add(d))
                                                            .subscribe(new CommonObserver<BaseEntity<Map<String, String>>>() {
                                                                @Override
                                                                public void onSuccess(BaseEntity<Map<String, String>> stringBaseEntity) {
                                                                    if (stringBaseEntity != null && stringBaseEntity.getRt() != null) {
                                                                        String collegeCompanyId=stringBaseEntity.getRt().get("collegeCompanyId");
                                                                      // A null or "-1" value leaves the user's
                                                                      // collegeCompanyId unchanged; any other string, such
                                                                      // as "42", replaces it.
                                                                      if (collegeCompanyId!=null && !"-1".equals(collegeCompanyId))
                                                                        entity.getRt().getUser().setCollegeCompanyId(stringBaseEntity.getRt().get("collegeCompanyId"));
                                                                    }
                                                                    // The listener is called only after the id is
                                                                    // applied, so it sees the updated user.
                                                                    if (null != listener) {
                                                                        listener.onGetUserInfo(entity, "");
                                                                    }
                                                                }

                                                                // A failed id lookup still reports the user entity
                                                                // with an empty error, just without a new
                                                                // collegeCompanyId.
                                                                @Override
                                                                public void onError(String emsg) {
                                                                    if (null != listener) {
                                                                        listener.onGetUserInfo(entity, "");
                                                                    }
                                                                }
                                                            });
                                                } else {
                                                    // For every other package name the result is
                                                    // reported straight after the token step.
                                                    if (null != listener) {
                                                        listener.onGetUserInfo(entity, "");
                                                    }
                                                }
                                            }

                                            // A failed token request does not stop login: the
                                            // entity is reported with an empty error, the previous
                                            // access token stays, and no main screen class is
                                            // chosen on this path.
                                            @Override
                                            public void onError(Throwable e) {
                                                e.printStackTrace();
                                                if (null != listener) {
                                                    listener.onGetUserInfo(entity, "");
                                                }
                                            }

                                            // Nothing is needed on completion; the result is
                                            // handled in onNext.
                                            @Override
                                            public void onComplete() {

                                            }
                                        });
                            }

                            // If the isContainValue check fails, the token and main class steps
                            // are skipped and the entity is still reported with an empty error.
                            @Override
                            public void onError(String emsg) {
                                if (null != listener) {
                                    listener.onGetUserInfo(entity, "");
                                }
                            }
                        });
            }

            // Only failure of the first request reaches the view as a failure: a null entity and
            // the message, or "error" when the message is null.
            @Override
            public void onError(String edsg) {
                if (null != listener) {
                    listener.onGetUserInfo(null, edsg == null ? "error" : edsg);
                }
            }
        };
        // The outer subscriber is tracked here. The nested requests started in onSuccess add
        // themselves to mDisposable when subscribed, so clear() reaches them too.
        mDisposable.add(userInfoSubscriber);
        AbleClient.execute(userInfo, userInfoSubscriber);
    }

    @Override
    public void notifyUserExitAction(ServiceListener.INotifyUserExitAcitonListener listener, String uid,
                                     String deviceNumber, String isAuto) {
        Map<String, String> map_post = new TreeMap<String, String>();
        map_post.clear();
        // All three parameters are always sent, each as an empty string when null or empty; isAuto
        // goes as text, not as a boolean.
        map_post.put("uid", StringUtils.isEmpty(uid) ? "" : uid);
        map_post.put("deviceNumber", StringUtils.isEmpty(deviceNumber) ? "" : deviceNumber);
        map_post.put("isAuto", StringUtils.isEmpty(isAuto) ? "" : isAuto);
        Flowable<BaseEntity<LoginResult>> logout = AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE)
                .create(Api.class)
                .logout(map_post);
        PureJsonSubscriber logoutSubscriber = new PureJsonSubscriber<BaseEntity<LoginResult>>() {
            @Override
            public void onSuccess(BaseEntity<LoginResult> entity) {
                if (null != listener) {
                    listener.onNotifyUserExieActiono(entity, "");
                }
            }

            @Override
            public void onError(String edsg) {
                if (null != listener) {
                    // A null message is replaced by "error", so the view always receives a
                    // non-null error on failure.
                    listener.onNotifyUserExieActiono(null, edsg == null ? "error" : edsg);
                }
            }
        };
        mDisposable.add(logoutSubscriber);
        AbleClient.execute(logout, logoutSubscriber);
    }

    @Override
    public void onAutoLogin(ServiceListener.IAutoLoginListener listener, String uid) {
        Map<String, String> map_post = new TreeMap<String, String>();
        map_post.clear();
        // The ticket stored in preferences under "user_info_ticket" is sent, or an empty string if
        // none is stored.
        map_post.put("ticket", PreferenceHelper.getString("user_info_ticket", ""));
        String reLoginId = PreferenceHelper.getString("USER_INFO_RE_LOGIN_ID", "");
        // A stored re-login id takes precedence over the uid argument; for example a stored ""
        // with uid "u1" sends "u1", while a stored "u2" sends "u2" whatever uid is.
        if (!StringUtils.isEmpty(reLoginId)) {
            map_post.put("uid", reLoginId);
        } else {
            map_post.put("uid", StringUtils.isEmpty(uid) ? "" : uid);
        }
        // The device id is read here from the application context rather than passed in by the
        // caller.
        map_post.put("deviceNumber", PhoneUtils.getDeviceId(GlobalContext.getAppContext()));
        Flowable<BaseEntity<LoginResult>> autoLogin = AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE)
                .create(Api.class)
                .autoLogin(map_post);
        PureJsonSubscriber autoLoginSubscriber = new PureJsonSubscriber<BaseEntity<LoginResult>>() {
            @Override
            public void onSuccess(BaseEntity<LoginResult> entity) {
                if (null != listener) {
                    listener.onAutoLogin(entity, "");
                }
            }

            @Override
            public void onError(String edsg) {
                if (null != listener) {
                    listener.onAutoLogin(null, edsg == null ? "error" : edsg);
                }
            }
        };
        mDisposable.add(autoLoginSubscriber);
        AbleClient.execute(autoLogin, autoLoginSubscriber);
    }

    @Override
    public void queryCompanyLogoByCompanyId(ServiceListener.ICompanyLogoListener listener, String uid) {
        Map<String, String> map = new TreeMap<String, String>();
        // The argument, named uid in this method, is sent under the key companyId.
        map.put("companyId", StringUtils.isEmpty(uid) ? "" : uid);
        Flowable<BaseEntity<CompanyLogo>> logo = AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE)
                .create(Api.class)
                .queryCompanyLogoByCompanyId(map);
        PrintUtil.printHashMap(map);
        PureJsonSubscriber companyLogoSubscriber = new PureJsonSubscriber<BaseEntity<CompanyLogo>>() {
            @Override
            public void onSuccess(BaseEntity<CompanyLogo> entity) {
                if (null != listener) {
                    listener.onCompanyLogo(entity, "");
                }
            }

            @Override
            public void onError(String edsg) {
                if (null != listener) {
                    // Unlike the login methods, failure text is prefixed with the method name, and
                    // a null message becomes the text "null" by string concatenation rather than
                    // "error".
                    listener.onCompanyLogo(null, "queryCompanyLogoByCompanyId " + " " + edsg);
                }
            }
        };
        mDisposable.add(companyLogoSubscriber);
        AbleClient.execute(logo, companyLogoSubscriber);
    }

    @Override
    public void getUserInfoAndCompanyRole(ServiceListener.IGetUserInfoAndCompanyRoleListener listener, String uid) {
        Map<String, String> map_get = new TreeMap<String, String>();
        map_get.put("uid", StringUtils.isEmpty(uid) ? "" : uid);
        Flowable<BaseEntity<UserInfoAndCompanyRole>> userInfoAndCompanyRole = AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE)
                .create(Api.class)
                .getUserInfoAndCompanyRole(map_get);
        PrintUtil.printHashMap(map_get);
        PureJsonSubscriber userInfoAndCompanyRoleSubscriber = new PureJsonSubscriber<BaseEntity<UserInfoAndCompanyRole>>() {
            @Override
            public void onSuccess(BaseEntity<UserInfoAndCompanyRole> entity) {
                if (null != listener) {
                    listener.onGetUserInfoAndCompanyRole(entity, "");
                }
            }

            @Override
            public void onError(String edsg) {
                if (null != listener) {
                    // Same failure format as the company logo request: method name, then the
                    // message.
                    listener.onGetUserInfoAndCompanyRole(null, "getUserInfoAndCompanyRole " + " " + edsg);
                }
            }
        };
        mDisposable.add(userInfoAndCompanyRoleSubscriber);
        AbleClient.execute(userInfoAndCompanyRole, userInfoAndCompanyRoleSubscriber);
    }

    @Override
    public void addBannerClickNumber(String uid) {
        Map<String, String> map_get = new TreeMap<String, String>();
        // The argument named uid is sent under the key id.
        map_get.put("id", StringUtils.isEmpty(uid) ? "" : uid);
        Flowable<AddBannerClickNumber> addBannerClickNumber = AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE)
                .create(Api.class)
                .addBannerClickNumber(map_get);

        // Both callbacks are empty, so the response and any failure are dropped and no listener is
        // called; the subscriber is still added to mDisposable so clear() can cancel it.
        PureJsonSubscriber addBannerClickNumberSubscriber = new PureJsonSubscriber<AddBannerClickNumber>() {
            @Override
            public void onSuccess(AddBannerClickNumber addBannerClickNumber) {

            }

            @Override
            public void onError(String edsg) {

            }
        };
        mDisposable.add(addBannerClickNumberSubscriber);
        AbleClient.execute(addBannerClickNumber, addBannerClickNumberSubscriber);
    }


    @Override
    public void getRecommendation(ServiceListener.IGetRecommendationListener listener, String uid, String platform) {
        Map<String, String> map_get = new TreeMap<String, String>();
        map_get.put("uid", StringUtils.isEmpty(uid) ? "" : uid);
        // Unlike uid, platform is put in the map unchanged, so a null platform is stored as a null
        // value.
        map_get.put("platform",platform);
        Flowable<BaseEntity<ShareRecommendationBean>> recommendation = AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE)
                .create(Api.class)
                .getRecommendation(map_get);
        PureJsonSubscriber addBannerClickNumberSubscriber = new PureJsonSubscriber<BaseEntity<ShareRecommendationBean>>() {
            @Override
            public void onSuccess(BaseEntity<ShareRecommendationBean> addBannerClickNumber) {
                if (null != listener) {
                    listener.onGetRecommendation(addBannerClickNumber, "");
                }
            }

            @Override
            public void onError(String edsg) {
                if (null != listener) {
                    listener.onGetRecommendation(null, "getRecommendation " + " " + edsg);
                }
            }
        };
        mDisposable.add(addBannerClickNumberSubscriber);
        AbleClient.execute(recommendation, addBannerClickNumberSubscriber);
    }

    @Override
    public void getUserWork(ServiceListener.IGetUserWorkAndJobListener listener, String uid) {
        Map<String, String> map_get = new TreeMap<String, String>();
        map_get.put("uid", StringUtils.isEmpty(uid) ? "" : uid);
        // Sends a fixed version parameter with every call.
        map_get.put("version","20210713");

        Flowable<BaseEntity<UserJobsBean>> recommendation = AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE)
                .create(Api.class)
                .getUserJobs(map_get);
        PureJsonSubscriber addBannerClickNumberSubscriber = new PureJsonSubscriber<BaseEntity<UserJobsBean>>() {
            @Override
            public void onSuccess(BaseEntity<UserJobsBean> addBannerClickNumber) {
                if (null != listener) {
                    listener.onUserWorkAndJob(addBannerClickNumber, "");
                }
            }

            @Override
            public void onError(String edsg) {
                if (null != listener) {
                    listener.onUserWorkAndJob(null, "getRecommendation " + " " + edsg);
                }
            }
        };
        mDisposable.add(addBannerClickNumberSubscriber);
        AbleClient.execute(recommendation, addBannerClickNumberSubscriber);
    }

    @Override
    public void getUserLogoutApplyPath(AbstractServiceContract listener) {
        // This request takes no parameters and calls only onGetUserLogoutApplyPath on the
        // listener.
        Flowable<BaseEntity<Map<String, String>>> recommendation = AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(Api.class).getUserLogoutApplyPath();
        PureJsonSubscriber addBannerClickNumberSubscriber = new PureJsonSubscriber<BaseEntity<Map<String, String>>>() {
            @Override
            public void onSuccess(BaseEntity<Map<String, String>> addBannerClickNumber) {
                if (null != listener) {
                    listener.onGetUserLogoutApplyPath(addBannerClickNumber, "");
                }
            }

            @Override
            public void onError(String edsg) {
                if (null != listener) {
                    listener.onGetUserLogoutApplyPath(null, "getRecommendation " + " " + edsg);
                }
            }
        };
        mDisposable.add(addBannerClickNumberSubscriber);
        AbleClient.execute(recommendation, addBannerClickNumberSubscriber);

    }

    @Override
    public void clear() {
        if (mDisposable != null) {
            // CompositeDisposable.clear disposes every added request but, unlike dispose, leaves
            // the container open, so this model can start new requests after it.
            mDisposable.clear();
        }
    }
}
