/*
 * Groups one single-method callback interface per model request, so the result type of each
 * request stays fixed and the presenter can pass an anonymous listener that forwards straight to
 * the view.
 */
package com.aries.common.service;

import com.aries.common.bean.CompanyLogo;
import com.aries.common.bean.LoginResult;
import com.aries.common.bean.ShareRecommendationBean;
import com.aries.common.bean.UserInfoAndCompanyRole;
import com.aries.common.bean.recommd.UserJobsBean;
import com.lantalio.net.netr.bean.BaseEntity;

public class ServiceListener {
    /**
     * Called once the whole getUserInfo chain in ServiceModel finishes, not after the first
     * response.
     */
    public interface IGetUserInfoListener {
        public void onGetUserInfo(BaseEntity<LoginResult> companyLogo, String error);
    }

    public interface INotifyUserExitAcitonListener {
        public void onNotifyUserExieActiono(BaseEntity<LoginResult> companyLogo, String error);
    }

    public interface IAutoLoginListener {
        public void onAutoLogin(BaseEntity<LoginResult> companyLogo, String error);
    }

    public interface ICompanyLogoListener {
        public void onCompanyLogo(BaseEntity<CompanyLogo> companyLogo, String error);
    }

    public interface IGetUserInfoAndCompanyRoleListener {
        public void onGetUserInfoAndCompanyRole(BaseEntity<UserInfoAndCompanyRole> userInfoAndCompanyRoleBaseEntity, String error);
    }

    public interface IGetRecommendationListener {
        public void onGetRecommendation(BaseEntity<ShareRecommendationBean> shareRecommendationBean, String error);
    }
    /**
     * Receives the result of IModel.getUserWork.
     */
    public interface IGetUserWorkAndJobListener {
        public void onUserWorkAndJob(BaseEntity<UserJobsBean> shareRecommendationBean, String error);
    }

}
