/*
 * Persists the logged-in user's profile into preferences after login and wipes it again on logout.
 * save writes each profile field and marks the session as logged in. It then asks a lazily created
 * presenter for the company logo; when the reply has status SUCCESS and a non-empty logo, the logo
 * is stored under its own key. clear erases the study-time cache entries derived from the current
 * user id before resetting that id, because those keys are built from it. clearDefaultTime drops
 * only the study-time entries that are not tied to a user.
 */
package com.aries.common.util;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.aries.common.bean.CompanyLogo;
import com.aries.common.bean.LoginResult;
import com.aries.common.bean.recommd.UserJobsBean;
import com.aries.common.manager.UserManager;
import com.aries.common.service.AbstractServiceContract;
import com.aries.common.service.ServiceContract;
import com.aries.common.service.ServicePresenter;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.GlobalContext;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.net.netr.bean.BaseEntity;

public class SaveUserInfoUtil {

    /**
     * One presenter, created on the first logo refresh, serves every later save call.
     */
    private static ServiceContract.IPresenter mPresenter;

    public static void save(LoginResult.User user) {
        PreferenceHelper.setString("user_info_id", user.getUid());
        PreferenceHelper.setString("areaCode", user.getAreaCode());
        PreferenceHelper.setString("mobile", user.getMobile());
        PreferenceHelper.setString("avatar", user.getAvatar());
        PreferenceHelper.setString("name", user.getName());
        PreferenceHelper.setString("gisnature", user.getSignature());
        PreferenceHelper.setString("backbgimage", user.getBackImage());
        PreferenceHelper.setString("email", user.getEmail());
        PreferenceHelper.setString("USER_INFO_DES", user.getDescribe());
        PreferenceHelper.setString("USER_INFO_ROLE_NAME", user.getRoleName());
        PreferenceHelper.setInt("USER_INFO_ROLE_TYPE", user.getRoleType());
        // An empty company id is stored as "-1" so readers always get a non-empty value here,
        // while clear later writes "" to the same key.
        PreferenceHelper.setString("USER_INFO_COMPANY_ID", TextUtils.isEmpty(user.getCompanyId())?"-1":user.getCompanyId());
        PreferenceHelper.setString("USER_INFO_COLLEGE_COMPANY_ID", TextUtils.isEmpty(user.getCollegeCompanyId())?"-1":user.getCollegeCompanyId());
        PreferenceHelper.setString("USER_INFO_PLATFORM_COMPANY_UID", user.getPlatFormCompanyUid());
        PreferenceHelper.setLong("createTime", user.getCreateTime());
        // The uid is also written under a second key that clear never resets, so it survives
        // logout.
        PreferenceHelper.setString("USER_INFO_RE_LOGIN_ID",user.getUid());
        PreferenceHelper.setString("Coach_Home",user.getTeacherHomeH5Page() );
        LogCatUtil.DLog("college-tag", "--------------save ,Uid reset= ");
        PreferenceHelper.setBoolean("USER_INFO_LOGIN", true);
        PreferenceHelper.setBoolean("isWebCoach",user.isCoach());
        // clear resets this flag to "" on logout.
        PreferenceHelper.setString("user_info_ticket_login","await");
        // Runs last and asynchronously; the logo arrives later through onCompanyLogo.
        refreshCompanyLogo(user);
    }

    /**
     *  刷新公司图标
     * @param user
     */
    private static void refreshCompanyLogo(LoginResult.User user) {
        initPresenter();
        String companyId = user.getCompanyId();
        // Users without a company id send no request, so any previously stored logo stays as it
        // was.
        if (!TextUtils.isEmpty(companyId))
            mPresenter.queryCompanyLogoByCompanyId(companyId);
    }

    /**
     * 初始化P
     */
    private static void initPresenter() {
        if (mPresenter == null) {
            mPresenter = new ServicePresenter(new AbstractServiceContract() {
                @Override
                public void onCompanyLogo(BaseEntity<CompanyLogo> object, String message) {
                    if (object != null) {
                        // Any other status, a missing body or an empty logo leaves the stored logo
                        // untouched.
                        if ("SUCCESS".equals(object.status)) {
                            CompanyLogo rt = object.getRt();
                            if (rt != null) {
                                String logo = rt.getLogo();
                                if (!TextUtils.isEmpty(logo)) {
                                    PreferenceHelper.setString("USER_INFO_COMPANY_LOGO", logo);
                                }
                            }
                        }
                    }
                }
                @Override
                public void GetUserWork(BaseEntity<UserJobsBean> object, String message) {

                }
            });
        }
    }

    public static void clear() {
        // Must run before user_info_id is blanked below, because it builds its keys from the
        // current id.
        clearStudyTimeInfo();
        // The key is read from the current id before the reset: id "42" zeroes "42_bindAlias". If
        // no user is stored, the key becomes "_bindAlias".
        PreferenceHelper.setLong(PreferenceHelper.getString("user_info_id", "") + "_bindAlias", 0);
        PreferenceHelper.setString("user_info_id", "");
        PreferenceHelper.setString("name", "");
        PreferenceHelper.setString("email", "");
        PreferenceHelper.setLong("createTime", 0);
        PreferenceHelper.setString("USER_INFO_DES", "");
        PreferenceHelper.setString("USER_INFO_ROLE_NAME", "");
        // Role type falls back to 1, not 0.
        PreferenceHelper.setInt("USER_INFO_ROLE_TYPE", 1);
        PreferenceHelper.setString("USER_INFO_COMPANY_ID", "");
        PreferenceHelper.setString("USER_INFO_COLLEGE_COMPANY_ID", "");
        PreferenceHelper.setString("USER_INFO_COMPANY_LOGO", "");
        PreferenceHelper.setBoolean("USER_INFO_LOGIN", false);
        PreferenceHelper.setString("USER_INFO_ROLE", "");
        PreferenceHelper.setBoolean("isWebCoach",false);
        PreferenceHelper.setString("Coach_Home","");
        PreferenceHelper.setString("user_info_ticket_login","");
        UserManager.getInstance().clearCache();
        // A null callback means the cookie removal result is not reported.
        CookieManager.getInstance().removeAllCookies(null);
    }

    public static void clearStudyTimeInfo() {
        // With no stored user the id is "", so the removed keys become "_total_study_time" and
        // "_start_study_time".
        String userId = PreferenceHelper.getString("user_info_id", "");
        GlobalContext.getAppContext().getSharedPreferences("cache_sp", Context.MODE_PRIVATE)
                .edit().remove(userId + "_total_study_time")
                .remove(userId + "_start_study_time")
                .remove("default_total_study_time")
                .remove("default_start_study_time")
                .apply();
        // Resets the boolean stored under the bare user id.
        PreferenceHelper.setBoolean(userId, false);
    }

    /**
     * Leaves the per-user entries in place and removes only the two default study-time keys.
     */
    public static void clearDefaultTime() {
        GlobalContext.getAppContext().getSharedPreferences("cache_sp", Context.MODE_PRIVATE)
                .edit()
                .remove("default_total_study_time")
                .remove("default_start_study_time")
                .apply();
    }

}
