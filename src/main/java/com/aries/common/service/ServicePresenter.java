/*
 * Connects a view to its own ServiceModel: each call wraps an anonymous listener that hands the
 * model's result and error string unchanged to the matching view callback. The view is checked for
 * null before every forward. clear() disposes the model's pending requests and then drops the
 * view, so results that still arrive are ignored. The presenter still accepts calls after clear(),
 * but their results are discarded, because the view is gone.
 */
package com.aries.common.service;

import com.aries.common.bean.CompanyLogo;
import com.aries.common.bean.LoginResult;
import com.aries.common.bean.ShareRecommendationBean;
import com.aries.common.bean.UserInfoAndCompanyRole;
import com.aries.common.bean.recommd.UserJobsBean;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.Map;

public class ServicePresenter implements ServiceContract.IPresenter {

    private ServiceContract.IView mView;
    private ServiceContract.IModel model;

    /**
     * Each presenter creates its own ServiceModel, so its clear() touches only requests started
     * through this presenter.
     */
    public ServicePresenter(ServiceContract.IView view) {
        this.mView = view;
        model = new ServiceModel();
    }

    @Override
    public void getUserInfo(String uid) {
        // The view receives the result only after the whole getUserInfo chain, including any main
        // class name the model set on the entity.
        model.getUserInfo(new ServiceListener.IGetUserInfoListener() {
            @Override
            public void onGetUserInfo(BaseEntity<LoginResult> companyLogo, String error) {
                if (null != mView) {
                    mView.onGetUserInfo(companyLogo, error);
                }
            }
        }, uid);
    }

    @Override
    public void notifyUserExitAction(String uid, String deviceNumber, String isAuto) {
        model.notifyUserExitAction(new ServiceListener.INotifyUserExitAcitonListener() {
            @Override
            public void onNotifyUserExieActiono(BaseEntity<LoginResult> companyLogo, String error) {
                if (null != mView) {
                    mView.onNotifyUserExieActiono(companyLogo, error);
                }
            }
        }, uid, deviceNumber, isAuto);
    }

    @Override
    public void onAutoLogin(String uid) {
        model.onAutoLogin(new ServiceListener.IAutoLoginListener() {
            @Override
            public void onAutoLogin(BaseEntity<LoginResult> companyLogo, String error) {
                if (null != mView) {
                    mView.onAutoLogin(companyLogo, error);
                }
            }
        }, uid);
    }

    @Override
    public void queryCompanyLogoByCompanyId(String uid) {
        model.queryCompanyLogoByCompanyId(new ServiceListener.ICompanyLogoListener() {
            @Override
            public void onCompanyLogo(BaseEntity<CompanyLogo> companyLogo, String error) {
                if (null != mView) {
                    mView.onCompanyLogo(companyLogo, error);
                }
            }
        }, uid);
    }

    @Override
    public void getUserInfoAndCompanyRole(String uid) {
        model.getUserInfoAndCompanyRole(new ServiceListener.IGetUserInfoAndCompanyRoleListener() {
            @Override
            public void onGetUserInfoAndCompanyRole(BaseEntity<UserInfoAndCompanyRole> userInfoAndCompanyRoleBaseEntity, String error) {
                if (null != mView) {
                    mView.onGetUserInfoAndCompanyRole(userInfoAndCompanyRoleBaseEntity, error);
                }
            }
        }, uid);
    }

    @Override
    public void addBannerClickNumber(String uid) {
        // The model reports nothing back for this request, so the view gets no callback.
        model.addBannerClickNumber(uid);

    }

    @Override
    public void getRecommendation(String uid, String platform) {
        model.getRecommendation(new ServiceListener.IGetRecommendationListener() {
            @Override
            public void onGetRecommendation(BaseEntity<ShareRecommendationBean> shareRecommendationBean, String error) {
                if (null != mView) {
                    mView.GetRecommendation(shareRecommendationBean, error);
                }
            }
        }, uid,platform);
    }

    @Override
    public void getUserWorkAndJob(String uid) {
        // The presenter method getUserWorkAndJob maps to model.getUserWork and to the view's
        // GetUserWork.
        model.getUserWork(new ServiceListener.IGetUserWorkAndJobListener() {
            @Override
            public void onUserWorkAndJob(BaseEntity<UserJobsBean> shareRecommendationBean, String error) {
                if (null != mView) {
                    mView.GetUserWork(shareRecommendationBean, error);
                }
            }
        }, uid);

    }

    @Override
    public void getUserLogoutApplyPath() {
        // Only onGetUserLogoutApplyPath is overridden, since it is the one method the model calls
        // on this object.
        model.getUserLogoutApplyPath(new AbstractServiceContract() {

            @Override
            public void onGetUserLogoutApplyPath(BaseEntity<Map<String, String>> object, String error) {
                if (null != mView) {
                    mView.onGetUserLogoutApplyPath(object, error);
                }
            }
        });
    }


    @Override
    public void clear() {
        // The model is cleared before the view is dropped; setting mView to null then makes any
        // late forward a no-op.
        if (model != null) {
            model.clear();
        }
        mView = null;
    }
}
