/*
 * Declares a model-view-presenter split for account and service requests. The screen calls
 * IPresenter, the presenter hands each request to IModel with a ServiceListener callback, and that
 * callback forwards the result to the matching IView method. Every view callback gets a BaseEntity
 * result and an error string; in ServiceModel a success brings an empty error, and most failures
 * bring a null entity. clear() ends pending work, so it belongs at the end of the screen's life.
 */
package com.aries.common.service;

import com.aries.common.bean.CompanyLogo;
import com.aries.common.bean.LoginResult;
import com.aries.common.bean.ShareRecommendationBean;
import com.aries.common.bean.UserInfoAndCompanyRole;
import com.aries.common.bean.recommd.UserJobsBean;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.Map;

public interface ServiceContract {
    /**
     * Every method returns at once; except addBannerClickNumber and clear, each result arrives
     * later through an IView callback.
     */
    public interface IPresenter {
        public void getUserInfo(String uid);

        public void notifyUserExitAction(String uid, String deviceNumber, String isAuto);

        /**
         * In ServiceModel a stored re-login id takes precedence over this uid.
         */
        public void onAutoLogin(String uid);

        /**
         * 查询企业logo
         */
        public void queryCompanyLogoByCompanyId(String uid);

        public void getUserInfoAndCompanyRole(String uid);

        public void addBannerClickNumber(String id);

        public void getRecommendation(String uid, String platform);

        public void getUserWorkAndJob(String uid);

        void getUserLogoutApplyPath();

        public void clear();
    }

    /**
     * Callbacks run on whatever thread the model delivers on; an empty error string marks success.
     */
    public interface IView {
        public void onCompanyLogo(BaseEntity<CompanyLogo> companyLogo, String error);

        public void onGetUserInfo(BaseEntity<LoginResult> companyLogo, String error);

        public void onAddBannerClickNumber(Object object);

        public void onAutoLogin(BaseEntity<LoginResult> loginResultBaseEntity, String error);

        public void onNotifyUserExieActiono(BaseEntity<LoginResult> loginResultBaseEntity, String error);

        public void GetRecommendation(BaseEntity<ShareRecommendationBean> shareRecommendationBean, String error);

        public void GetUserWork(BaseEntity<UserJobsBean> shareRecommendationBean, String error);

        public void onGetUserInfoAndCompanyRole(BaseEntity<UserInfoAndCompanyRole> userInfoAndCompanyRoleBaseEntity, String error);
        public void onGetUserLogoutApplyPath(BaseEntity<Map<String,String>> object, String error);
    }

    /**
     * Takes a callback per request instead of the view, so the model never holds a view reference.
     */
    public interface IModel {
        public void getUserInfo(ServiceListener.IGetUserInfoListener listener, String uid);

        public void notifyUserExitAction(ServiceListener.INotifyUserExitAcitonListener listener, String uid,
                                         String deviceNumber, String isAuto);

        public void onAutoLogin(ServiceListener.IAutoLoginListener listener, String uid);

        /**
         * 查询公司logo
         */
        public void queryCompanyLogoByCompanyId(ServiceListener.ICompanyLogoListener listener, String companyId);

        public void getUserInfoAndCompanyRole(ServiceListener.IGetUserInfoAndCompanyRoleListener listener, String uid);

        public void addBannerClickNumber(String uid);

        void getRecommendation(ServiceListener.IGetRecommendationListener listener, String uid, String platform);
        void getUserWork(ServiceListener.IGetUserWorkAndJobListener listener, String uid);
        /**
         * Unlike the other requests, this one takes an AbstractServiceContract rather than a
         * ServiceListener type, and needs no uid.
         */
        void getUserLogoutApplyPath(AbstractServiceContract listener);

        public void clear();
    }
}
