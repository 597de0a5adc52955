/*
 * Builds the line shown under a poster's name and decides whether the current user may post. It
 * uses the role type and course flag cached in preferences and the company id from UserManager.
 */
package com.cyvano.aries.utils;

import android.text.TextUtils;

import com.aries.common.manager.UserManager;
import com.cyvano.aries.constant.Constant;
import com.lantalio.common.util.cache.PreferenceHelper;

/**
 * 用户描述与发言权限
 */
public class DesUtil {

    /**
     * 认证老师
     */
    private static final int TYPE_TEACHER = 2;

    /**
     * 用户描述：认证老师显示角色名称，其他用户显示所在单位（或个人描述）
     */
    public static String getDes(String roleName, int posterType, String companyName) {
        if (posterType == TYPE_TEACHER && !TextUtils.isEmpty(roleName)) {
            return roleName;
        }
        // Never returns null; a teacher without a role name falls back to the company.
        return TextUtils.isEmpty(companyName) ? "" : companyName;
    }

    /**
     * 是否有发言（评论、公开发布）权限：认证老师、有所属企业或已有课程的用户才有
     */
    public static boolean isPermissionSend() {
        if (PreferenceHelper.getInt("USER_INFO_ROLE_TYPE", 0) == TYPE_TEACHER) {
            return true;
        }
        String companyId = UserManager.getInstance().getCompanyId();
        // The ids "-1" and "0" count as no company.
        if (!TextUtils.isEmpty(companyId) && !"-1".equals(companyId) && !"0".equals(companyId)) {
            return true;
        }
        // Read last, so a teacher role or a company grants the right before this flag is checked.
        return PreferenceHelper.getBoolean(Constant.IS_HAS_COURSE_LIST, false);
    }
}
