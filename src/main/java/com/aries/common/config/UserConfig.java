/*
 * Gathers the string keys and int codes shared across the app into public static final constants,
 * with no state or behaviour of their own. Each one is a compile-time constant, so the compiler
 * copies its value into every class that reads it, and a changed value reaches a caller only once
 * that caller is recompiled. Other code compares the string values, not the constant names.
 * Renaming a constant is therefore harmless, while editing its text changes the key itself.
 */
package com.aries.common.config;

public class UserConfig {
    /**
     * Each of these three values repeats its constant name exactly.
     */
    public static final String USER_LOGIN_SUCCESS = "USER_LOGIN_SUCCESS";
    public static final String USER_LOGIN_OUT = "USER_LOGIN_OUT";
    public static final String USER_MSG_LOGIN_OUT = "USER_MSG_LOGIN_OUT";

    public static final String SP_HOME_KEY = "sp_home_key";
    public static final String SP_GUIDE_CLICK_FLAG = "guide_click_flag";

    //    query user type
    public static final String USER_QUERY_USER_TYPE = "USER_QUERY_USER_TYPE";
    public static final String USER_INFO_TICKET_LOGIN = "user_info_ticket_login";
    public static final String USER_INFO_LOGIN = "USER_INFO_LOGIN";
    public static final String USER_INFO_TICKET = "user_info_ticket";
    /**
     * From here several values are short lowercase or camelCase words with no prefix, unlike the
     * name-style values above. Each must be matched exactly, including case.
     */
    public static final String USER_INFO_AVATAR = "avatar";
    public static final String USER_INFO_COMPANY_LOGO = "USER_INFO_COMPANY_LOGO";
    public static final String USER_INFO_CREATE_TIME = "createTime";
    public static final String USER_INFO_BACKIMAGE = "backbgimage";
    public static final String USER_INFO_AREA_CODE = "areaCode";
    public static final String USER_INFO_DES = "USER_INFO_DES";
    public static final String USER_INFO_ID = "user_info_id";
    public static final String USER_INFO_MOBILE = "mobile";
    //    user mailbox
    public static final String USER_INFO_EMAIL = "email";
    //    user name
    public static final String USER_INFO_NAME = "name";
    //    user signature
    public static final String USER_INFO_SIGNATURE = "gisnature";

    public static final String USER_INFO_COMPANY_ID = "USER_INFO_COMPANY_ID";
    public static final String USER_INFO_COMPANY_SAAS_ID = "USER_INFO_COMPANY_SAAS_ID";
    public static final String USER_INFO_COMPANY_SAAS_NAME = "USER_INFO_COMPANY_SAAS_NAME";
    public static final String USER_INFO_COMPANY_SAAS_LOGO = "USER_INFO_COMPANY_SAAS_LOGO";
    public static final String USER_INFO_ROLE_TYPE = "USER_INFO_ROLE_TYPE";
    public static final String USER_INFO_ROLE = "USER_INFO_ROLE";
    public static final String USER_INFO_ROLE_NAME = "USER_INFO_ROLE_NAME";
    public static final String USER_INFO_ROLE_CAMPBD = "USER_INFO_ROLE_CAMPBD";
    public static final String USER_INFO_RE_LOGIN_ID = "USER_INFO_RE_LOGIN_ID";
    public static final String USER_INFO_PLATFORM_COMPANY_UID = "USER_INFO_PLATFORM_COMPANY_UID";
    public static final String CACHE_SCHOOLBAG_TEACHER_ROLE = "cache_schoolbag_teacher_role";

    public static final String USER_INFO_COLLEGE_COMPANY_ID = "USER_INFO_COLLEGE_COMPANY_ID";
    public static final String USER_INFO_IS_COLLECT_SUCCESS = "user_info_is_collect_success";

    public static final String USER_NAME_AVATAR_CHANGED = "USER_NAME_AVATAR_CHANGED";
    public static final String USER_USER_INFO_REFRESH = "USER_USER_INFO_REFRESH";
    public static final String USER_CLICK_LOGIN_OUT = "user_click_login_out";
    public static final String USER_COACH_HOME_PAGE = "Coach_Home";
    public static final String USER_LAST_LOGIN_ID = "user_last_login_Id";

    //    User logged in
    public static final int USER_LOGIN = 1;
    //Automatic login mode
    public static final int AUTO_LOGIN = 2;
    /**
     * 1 << 4 evaluates to 16, a value with a single bit set that shares no bit with the codes 1
     * and 2 above.
     */
    public static final int FLAG_LOGIN_CONSUME = 1 << 4;


    public static final String PRIVACYPOLICYAGREED = "privacy_policy_agreed1";
    public static final String USER_IS_CLASS_PRESIDENT = "isClassPresident";
    public static final String USER_IS_COACH = "isWebCoach";
    public static final String SKIP_VIDEO_START = "skip_video_start_";
    public static final String COURSE_LIST_DEAD_LINE_SP = "course_list_dead_line_sp";
    public static final String INTENT_KEY_COURSE_INFO = "courseInfo";
    public static final String INTENT_KEY_COURSE_ID = "courseInfoId";
    public static final String INTENT_KEY_SELECT_COMPARE_ID = "select_compare_id";
    public static final String LOGIN_FROM_FLAG = "login_from_flag";
}
