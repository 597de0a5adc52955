/*
 * Empty implementations of the ServiceContract.IView callbacks, so a subclass overrides only the
 * responses it cares about and the rest are silently dropped. Each callback gets the server
 * result, mostly wrapped in BaseEntity, plus a status or error string; nothing here reads either
 * argument.
 */
package com.aries.common.service;

import com.aries.common.bean.CompanyLogo;
import com.aries.common.bean.LoginResult;
import com.aries.common.bean.ShareRecommendationBean;
import com.aries.common.bean.UserInfoAndCompanyRole;
import com.aries.common.bean.recommd.UserJobsBean;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.Map;

/**
 * 功能描述：基础啥也不做的实现类
 */

public abstract class AbstractServiceContract implements ServiceContract.IView {
    /**
     * Unlike the other callbacks, this one receives a plain Object with no status string, so an
     * override has to check its type itself.
     */
    @Override
    public void onAddBannerClickNumber(Object response) {
    }

    @Override
    public void GetUserWork(BaseEntity<UserJobsBean> object, String status) {

    }

    @Override
    public void onAutoLogin(BaseEntity<LoginResult> bean, String desc) {

    }

    @Override
    public void onGetUserInfo(BaseEntity<LoginResult> bean, String desc) {

    }

    @Override
    public void onNotifyUserExieActiono(BaseEntity<LoginResult> bean, String desc) {

    }

    @Override
    public void onGetUserLogoutApplyPath(BaseEntity<Map<String, String>> object, String status) {

    }

    @Override
    public void onCompanyLogo(BaseEntity<CompanyLogo> companyLogo, String err) {

    }

    @Override
    public void onGetUserInfoAndCompanyRole(BaseEntity<UserInfoAndCompanyRole> entity, String status) {

    }

    @Override
    public void GetRecommendation(BaseEntity<ShareRecommendationBean> recommendationBean,String error) {

    }

}
