/*
 * Drives password login, user-info loading and logout without a screen, acting as the view for a
 * LoginPresenter and a ServicePresenter built in the constructor. login sends the credentials with
 * the device id. A successful onLogin stores the ticket and requests the user's info, and
 * onGetUserInfo saves that user and then either posts login events or starts MainActivity. logout
 * asks the server to record the exit, and on success onNotifyUserExieActiono signs out of IM,
 * clears local user data and routes to the main page. The remaining callbacks do nothing.
 */
package com.cyvano.aries.module.login.manager;

import android.content.Context;
import android.content.Intent;

import com.aries.common.bean.CompanyLogo;
import com.aries.common.bean.LoginResult;
import com.aries.common.bean.ShareRecommendationBean;
import com.aries.common.bean.UserInfoAndCompanyRole;
import com.aries.common.bean.recommd.UserJobsBean;
import com.aries.common.event.RouterLoginStatusEvent;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.service.ServiceContract;
import com.aries.common.service.ServicePresenter;
import com.aries.common.util.PhoneUtils;
import com.aries.common.util.SaveUserInfoUtil;
import com.cyvano.aries.MainActivity;
import com.cyvano.aries.R;
import com.cyvano.aries.module.login.LoginRouteUtil;
import com.cyvano.aries.module.login.contract.LoginContract;
import com.cyvano.aries.module.login.presenter.LoginPresenter;
import com.cyvano.aries.service.MyIntentService;
import com.cyvano.aries.utils.AppInfoUtils;
import com.dordenex.applib.util.ToastUtils;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.GlobalContext;
import com.lantalio.net.netr.bean.BaseEntity;

import io.rong.imlib.RongIMClient;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginManager implements LoginContract.IView, ServiceContract.IView {
    private Context mContext;
    /**
     * Carries password login; user info, auto login and the exit notice go through
     * mCommonPresenter.
     */
    private LoginContract.IPresenter mPresenter;
    private ServiceContract.IPresenter mCommonPresenter;

    public LoginManager(Context context) {
        this.mContext = context;
        initPresenter();
    }

    /**
     * Both presenters take this object as their view, so their results come back through the
     * callbacks below.
     */
    private void initPresenter() {
        mPresenter = new LoginPresenter(this);
        mCommonPresenter = new ServicePresenter(this);
    }

    public void login(String areaNo, String mobile, String password) {
        // The device id is read from the application context, not from mContext.
        mPresenter.pwdLogin(areaNo, mobile, password, PhoneUtils.getDeviceId(GlobalContext.getAppContext()));
    }

    public void logout() {
        mCommonPresenter.notifyUserExitAction(UserManager.getInstance().getUid(),
                PhoneUtils.getDeviceId(GlobalContext.getAppContext()), "0");
    }

    public void getUserInfo(String uid) {
        mCommonPresenter.getUserInfo(uid);
    }

    /*****************************************************
     * 自动登录
     ***************************************************/
    public void onAutoLogin(String uid) {
        // The result arrives in onAutoLogin(BaseEntity, String), which does nothing here.
        mCommonPresenter.onAutoLogin(uid);
    }

    /******************************************************
     * 网络请求回调
     *****************************************************/

    /**
     * 登录成功回调
     */
    @Override
    public void onLogin(BaseEntity<LoginResult> baseEntity, String error) {
        // Only a "SUCCESS" status with a non-null body continues; failures and the error string
        // are ignored.
        if (baseEntity != null && "SUCCESS".equals(baseEntity.status)) {
            LoginResult result = baseEntity.getRt();
            if (result == null) {
                return;
            }
            String uid = result.getUid();
            // The ticket is stored under user_info_ticket before the user's details are requested
            // with the returned uid.
            PreferenceHelper.setString("user_info_ticket", result.getTicket());
            mCommonPresenter.getUserInfo(uid);
        }
    }

    /**
     * Reached after onLogin's getUserInfo request or a direct getUserInfo call.
     */
    @Override
    public void onGetUserInfo(BaseEntity<LoginResult> baseEntity, String error) {
        if (baseEntity == null || !"SUCCESS".equals(baseEntity.status)) {
            return;
        }
        LoginResult loginResult = baseEntity.getRt();
        if (loginResult == null) {
            return;
        }
        LoginResult.User user = loginResult.getUser();
        // 账号被禁用时不继续登录
        if (user == null || "1".equals(user.getIsDisabled())) {
            return;
        }
        // When the static flag on LoginRouteUtil is set, the service is told about this uid before
        // the user is saved.
        if (LoginRouteUtil.isNeedNotifyWayToServer) {
            MyIntentService.notifyWayToServer(user.getUid());
        }
        SaveUserInfoUtil.save(user);
        // When loginFlagFilter returns true, listeners learn of the login through two EventBus
        // posts, the first carrying flag 17; otherwise MainActivity is started.
        if (LoginRouteUtil.loginFlagFilter(mContext)) {
            MessageEvent<String> event = new MessageEvent<>("USER_LOGIN_SUCCESS");
            event.setFlag(17);
            EventBus.getDefault().post(event);
            EventBus.getDefault().post(new RouterLoginStatusEvent());
        } else {
            mContext.startActivity(new Intent(mContext, MainActivity.class));
        }

    }

    /**
     * These callbacks are required by the two view contracts but unused here, so their results are
     * dropped.
     */
    @Override
    public void onSaveOpenUser(BaseEntity<LoginResult> baseEntity, String error) {

    }

    @Override
    public void onCheckUserBindStatusByOpenId(BaseEntity<LoginResult> baseEntity, String error) {

    }

    @Override
    public void onBindPhone(BaseEntity<LoginResult> baseEntity, String error) {

    }

    @Override
    public void onAutoLogin(BaseEntity<LoginResult> obj, String error) {

    }

    @Override
    public void onGetUserInfoAndCompanyRole(BaseEntity<UserInfoAndCompanyRole> baseEntity, String error) {

    }

    @Override
    public void onSendCode(BaseEntity<LoginResult> baseEntity, String error) {

    }

    /*****************************************************
     * 添加banner点击数量
     *****************************************************/
    @Override
    public void onAddBannerClickNumber(Object response) {

    }

    @Override
    public void onNotifyUserExieActiono(BaseEntity<LoginResult> baseEntity, String error) {
        // A null entity is shown as a network error; a non-SUCCESS status is shown as a failed
        // sign-out.
        if (baseEntity != null) {
            if ("SUCCESS".equals(baseEntity.status)) {

                // 退出IM
                RongIMClient.getInstance().logout();

                ToastUtils.showShort(R.string.set_sign_out_success);

                PreferenceHelper.getString("user_info_id", "");

                // 清除本地用户信息
                SaveUserInfoUtil.clear();

                //清理AppInfoUtils删除信息
                AppInfoUtils.clear();
                //路由跳转至首页
                AManager.getInstance().startMain(mContext, -1);
                //通知退出
                EventBus.getDefault().post(new MessageEvent<String>("USER_LOGIN_OUT"));
                //通知用户点击了退出
                EventBus.getDefault().post(new MessageEvent<String>("user_click_login_out"));
            } else {
                ToastUtils.showShort(R.string.set_sign_out_fail);
            }
        } else {
            ToastUtils.showShort("网络异常，请稍后再试");
        }
    }

    @Override
    public void onGetUserLogoutApplyPath(BaseEntity<Map<String, String>> object, String error) {
    }

    @Override
    public void onCompanyLogo(BaseEntity<CompanyLogo> companyLogo, String error) {

    }

    @Override
    public void GetUserWork(BaseEntity<UserJobsBean> object, String error) {

    }

    @Override
    public void GetRecommendation(BaseEntity<ShareRecommendationBean> object, String message) {

    }
}
