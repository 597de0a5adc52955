/*
 * Collects app-wide constants: an email pattern, event names, intent extra keys, page and result
 * codes, a cache key and a download directory path. The email pattern allows only letters, digits,
 * underscore and hyphen in each part, and it needs at least one dot-separated domain suffix. Most
 * members are literal strings; DOWN_PIC_PATH is the only one computed at runtime.
 */
package com.cyvano.aries.constant;

import com.dordenex.applib.util.PathUtils;

/**
 * 全局常量
 */
public class Constant {

    //邮箱正则表达式
    public static final String EMAIL_REGULAR = "^[a-zA-Z0-9_-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$";

    public static final String EVENTBUS_RECEIVER_GETUI_MESSAGE = "eventbus_receiver_getui_message"; //个推消息

    public static final String EVENT_UPDATE_MESSAGE = "EVENT_UPDATE_MESSAGE"; //检查新消息，更新列表小圆点或者未读数量

    public static final String EVENT_MESSAGE_ALL_READ = "EVENT_MESSAGE_ALL_READ"; //所有消息已读，更新列表小圆点或者未读数量


    public static final String INTENT_CLASS_BEAN = "INTENT_CLASS_BEAN";

    //收到推送的消息，需要判断最近任务里是否有当前app任务，这个变量作为中转传递
    public static final String PRESSED_HOME = "PRESSED_HOME";



    public static final String COMMUNITY_NEWS_DYNAMIC_RED_ID = "COMMUNITY_NEWS_DYNAMIC_RED_ID";

    /**
     * 选课荐课和高校全局
     */
    public static final String INTENT_EXTRA_COURSE_LIST_INFO = "course_list_info";
    public static final String INTENT_EXTRA_AD_TITLE = "ad_title";

    /**
     * 发布评论
     */
    public static final String INTENT_EXTRA_DISCUSS_BEAN = "INTENT_EXTRA_DISCUSS_BEAN";
    //如果没有课程相关信息返回0
    public static final String IS_HAS_COURSE_LIST = "is_has_course_list";


    public static final String FORGET_PWD_TYPE = "FORGET_PWD_TYPE";

    /**
     * Computed once, when Constant is first initialized, so the path stays fixed for the rest of
     * the process.
     */
    public static final String DOWN_PIC_PATH = PathUtils.getExternalDownloadsPath();

    /**
     * 发现详情界面
     */
    public static final String INTENT_EXTRA_LEADER_INFOS = "leader_infos";
    public static final String INTENT_DISCOVERY_DAILY_POSITION = "discovery_daily_position";
    /**
     * This value and INTENT_EXTRA_DISCOVERY_RAISE_INFO end in a space that is part of the key, so
     * only the constant itself matches.
     */
    public static final String INTENT_EXTRA_DAILY_TITLE = "daily_title ";
    public static final String INTENT_EXTRA_DISCOVERY_DAILY_LINK = "discovery_daily_link";
    public static final String INTENT_EXTRA_DISCOVERY_RAISE_INFO = "discovery_raise_info ";
    public static final String INTENT_EXTRA_SHARE_INFO = "share_info";
    public static final String INTENT_EXTRA_DAILY_SHARE_CONTENT = "daily_share_content";

    /**
     * h5传递数据
     */
    public static final String INTENT_EXTRA_SELF_COURSE_LIST_INFO = "self_course_list_info";

    /**
     * h5监督自己学习
     */
    public static final String INTENT_EXTRA_SUPERVISE_STUDY = "INTENT_EXTRA_SUPERVISE_STUDY";

    public static final String INTENT_EXTRA_DAILYSPLEND_ID = "dailySplendId";
    public static final String INTENT_EXTRA_MEET_DAILY_DETAILS_PARAMS = "dailyDetailsParams";
    /**
     * The two page values must stay distinct from each other; INTETN_RESULT_PUBLISH_MEET below is
     * a separate result code.
     */
    public static final int PROGRESS_MEET_PAGE = 1;
    public static final int PROGRESS_MEET_GRID_PAGE = 2;
    public static final int INTETN_RESULT_PUBLISH_MEET = 401;
    public static final String ACACHE_EVENT_LOG_KEY = "event_log_key";


}
