package com.cyvano.aries.module.login.contract;

import com.aries.common.bean.LoginResult;
import com.cyvano.aries.module.login.listener.IBindPhoneListener;
import com.cyvano.aries.module.login.listener.ICheckUserBindStatusListener;
import com.cyvano.aries.module.login.listener.ILoginListener;
import com.cyvano.aries.module.login.listener.ISaveOpenUserListener;
import com.cyvano.aries.module.login.listener.ISendCodeListener;
import com.lantalio.net.netr.bean.BaseEntity;

/**
 * Model-View-Presenter contract for login. The presenter calls the model, and the results come
 * back to the view through the IView callbacks.
 */
public interface LoginContract {

    /**
     * Each call takes its own listener, so results go to that listener and not to a field stored
     * in the model.
     */
    interface IModel {
        /**
         * 用户密码登录
         *
         * @param mListener
         * @param account
         * @param password
         * @param area
         * @param imageCodeKey
         */
        void pwdLogin(ILoginListener mListener, String account, String password, String area, String imageCodeKey);

        /**
         * 获取验证码
         *
         * @param mListener
         * @param mobile
         * @param area
         * @param durId
         */
        void sendCode(ISendCodeListener mListener, String mobile, String area, String durId);

        /**
         * 用户验证码登录
         *
         * @param mListener
         * @param mobile
         * @param smsCode
         * @param area
         * @param imageCodeKey
         */
        void codeLogin(ILoginListener mListener, String mobile, String smsCode, String area, String imageCodeKey);

        /**
         * 绑定手机号
         *
         * @param mListener
         * @param mobile
         * @param smsCode
         * @param openId
         */
        void bindPhone(IBindPhoneListener mListener, String mobile, String smsCode, String openId);

        /**
         * @param mListener
         * @param mobile
         * @param area
         * @param openId
         */
        void checkUserBindStatusByOpenId(ICheckUserBindStatusListener mListener, String mobile, String area, String openId);

        /**
         * @param mListener
         * @param mobile
         * @param area
         * @param openId
         */
        void checkPhoneBindOpenId(ICheckUserBindStatusListener mListener, String mobile, String area, String openId);

        /**
         * 保存用户不存在时的openid等信息
         *
         * @param mListener
         * @param openid
         * @param openType
         * @param nickname
         * @param headimgurl
         */
        void saveOpenUser(ISaveOpenUserListener mListener, String openid, String openType, String nickname, String headimgurl, String unionId);

        /**
         * Takes an AbstractLoginContract instead of a listener. onQueryOpenUser exists only on
         * that class and not on IView.
         */
        void queryOpenUser(AbstractLoginContract abstractLoginContract, String openId, String openType);

        /**
         * Same as queryOpenUser: the result goes to onDeleteOpenUser on the given
         * AbstractLoginContract.
         */
        void deleteOpenUser(AbstractLoginContract abstractLoginContract, String openId, String openType, String unionId);

        /**
         * Ends the model's pending work. Call it when the screen that owns the presenter goes
         * away.
         */
        void clear();

    }

    /**
     * Mirrors IModel without the listener parameters. The presenter supplies the listeners and
     * passes the results on to its view.
     */
    interface IPresenter {
        /**
         * 用户密码登录
         *
         * @param account
         * @param password
         * @param area
         * @param imageCodeKey
         */
        void pwdLogin(String account, String password, String area, String imageCodeKey);

        /**
         * 获取验证码
         *
         * @param mobile
         * @param area
         * @param durId
         */
        void sendCode(String mobile, String area, String durId);

        /**
         * 用户验证码登录
         *
         * @param mobile
         * @param smsCode
         * @param area
         * @param imageCodeKey
         */
        void codeLogin(String mobile, String smsCode, String area, String imageCodeKey);

        /**
         * 绑定手机号
         *
         * @param mobile
         * @param smsCode
         * @param openId
         */
        void bindPhone(String mobile, String smsCode, String openId);

        /**
         * @param mobile
         * @param area
         * @param openId
         */
        void checkUserBindStatusByOpenId(String mobile, String area, String openId);

        /**
         * 检查手机注册于绑定
         *
         * @param mobile
         * @param area
         * @param openId
         */
        void checkPhoneBindOpenId(String mobile, String area, String openId);

        /**
         * 保存用户不存在时的openid等信息
         *
         * @param openid
         * @param openType
         * @param nickname
         * @param headimgurl
         * @param unionId
         */
        void saveOpenUser(String openid, String openType, String nickname, String headimgurl, String unionId);

        /**
         * IView declares no matching callback, so a view that needs this result must extend
         * AbstractLoginContract.
         */
        void queryOpenUser(String openId, String openType);

        /**
         * Same rule as queryOpenUser: the result needs an AbstractLoginContract view.
         */
        void deleteOpenUser(String openId, String openType, String unionId);

        /**
         * Mirrors IModel.clear and should be called for the same teardown.
         */
        void clear();
    }

    /**
     * Each callback receives the raw response entity together with a message string. Both login
     * methods report through onLogin.
     */
    interface IView {
        /**
         * 登录
         *
         * @param responseData
         * @param msg
         */
        void onLogin(BaseEntity<LoginResult> responseData, String msg);

        /**
         * @param responseData
         * @param msg
         */
        void onSendCode(BaseEntity<LoginResult> responseData, String msg);

        /**
         * @param responseData
         * @param msg
         */
        void onBindPhone(BaseEntity<LoginResult> responseData, String msg);

        /**
         * Both checkUserBindStatusByOpenId and checkPhoneBindOpenId take an
         * ICheckUserBindStatusListener in IModel, and their results arrive here.
         */
        void onCheckUserBindStatusByOpenId(BaseEntity<LoginResult> responseData, String msg);

        /**
         * @param responseData
         */
        void onSaveOpenUser(BaseEntity<LoginResult> responseData, String msg);
    }
}
