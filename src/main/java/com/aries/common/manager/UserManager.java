package com.aries.common.manager;

import android.text.TextUtils;

import com.lantalio.common.util.cache.PreferenceHelper;

/**
 * 功能描述：用户统一管理器
 */

public class UserManager {
    private static UserManager mInstance;

    private UserManager() {
    }

    /**
     * Every call takes the class lock before checking, so only one instance is ever created even
     * when several threads call this first at the same time.
     */
    public static UserManager getInstance() {
        synchronized (UserManager.class) {
            if (null == mInstance) {
                mInstance = new UserManager();
            }
        }
        return mInstance;
    }

    /**
     * Kept in memory after the first non-empty read. While it is empty, each getUid call reads the
     * stored id again.
     */
    private String uid = null;//优先读取缓存
    private String ticket = null;

    public String getUid() {
        if (TextUtils.isEmpty(uid)) {
            uid = PreferenceHelper.getString("user_info_id", "");
            return uid;
        }
        return uid;
    }


    //获取用户的 ticket ,先从缓存里拿，缓存为空或为 "await" 时按登录标记从本地拿
    public String getUserTicket() {
        // The stored ticket is reloaded whenever the login flag is set, either to "await" or to a
        // ticket loaded earlier. After loading, the flag is overwritten with the ticket itself.
        // Otherwise the cached value is returned as is, which may be null.
        if (TextUtils.isEmpty(ticket) || "await".equals(ticket)) {
            if (!TextUtils.isEmpty(PreferenceHelper.getString("user_info_ticket_login", ""))) {
                ticket = PreferenceHelper.getString("user_info_ticket", "");
                PreferenceHelper.setString("user_info_ticket_login", ticket);
                return ticket;
            }
        }
        return ticket;
    }


    //获取公司id
    public String getCompanyId() {
        // Defaults to "-1" when nothing is stored, unlike the string getters below, which default
        // to "".
        return PreferenceHelper.getString("USER_INFO_COMPANY_ID", "-1");
    }

    public int getSaasCompanyId(){
        return PreferenceHelper.getInt("USER_INFO_COMPANY_SAAS_ID", -1);
    }

    //获取公司统一uid
    public String getPlatformCompanyId() {
        return PreferenceHelper.getString("USER_INFO_PLATFORM_COMPANY_UID", "");
    }

    //获取学生所在院校的公司id
    public String getCollegeCompanyId() {
        return PreferenceHelper.getString("USER_INFO_COLLEGE_COMPANY_ID", "");
    }

    /**
     * 获取当前saas的公司名
     *
     * @return
     */
    public String getSaasCompanyName()
    {
        return PreferenceHelper.getString("USER_INFO_COMPANY_SAAS_NAME","");
    }

    /**
     * 获取公司logo
     *
     * @return
     */
    public String getCompanyLogo() {
        return PreferenceHelper.getString("USER_INFO_COMPANY_LOGO", "");
    }

    //获取用户头像
    public String getUserAvatar() {
        return PreferenceHelper.getString("avatar", "");
    }

    //获取用户名字
    public String getUserName() {
        return PreferenceHelper.getString("name", "");
    }

    //获取上次登录的id
    public String getLastLoginId() {
        return PreferenceHelper.getString("mobile", "");
    }

    //获取上次登录的区号
    public String getLastLoginAreaCode() {
        return PreferenceHelper.getString("areaCode", "");
    }

    //获取是否已经登录
    public boolean isLogin() {
        return PreferenceHelper.getBoolean("USER_INFO_LOGIN", false);
    }

    public boolean isCampBD() {
        // Only the exact value "CAMPBD" counts, so a missing entry gives false.
        return PreferenceHelper.getString("USER_INFO_ROLE_CAMPBD", "").equals("CAMPBD");
    }

    /**
     * 是否是教练.
     */
    public boolean isCoach() {
        return PreferenceHelper.getBoolean("isWebCoach", false);
    }

    /**
     * 获取教练后台主页地址.
     */
    public String getTeacherHomeH5Page() {
        return PreferenceHelper.getString("Coach_Home", "");
    }

    /**
     * Clears only the in-memory copies. The stored values stay, so the next getUid reads the saved
     * id again.
     */
    public void clearCache() {
        uid = null;
        ticket = null;
    }
}
