/*
 * Path strings kept as constants so that senders and receivers share one value. Matching is by
 * exact, case-sensitive text, and each value here is distinct.
 */
package com.aries.common.config;

/**
 * 所有路径管理
 */
public class ActivityPath {
    public static final String PATH_MAIN = "main";
    public static final String PATH_QRCODE_SCAN = "qrcodeScan";
    public static final String PATH_TEACHER_CHEN = "teacherChen";
    public static final String PATH_VIDEO_PLAY = "playVideo";
    public static final String PATH_VIDEO_PLAY_BY_ID = "playVideoById";
    /**
     * The value studentData differs from the constant name, so searching for the text by the name
     * will not find it.
     */
    public static final String PATH_STUDY_DATA = "studentData";
    public static final String PATH_BESTTEACHER = "bestTeacher";
    public static final String PATH_PREVIEW_LIVE = "previewLive";
    public static final String PATH_JOIN_LIVE_ROOM = "joinLiveRoom";
    public static final String PATH_JOIN_MULTI_LIVE_ROOM = "multiJoinLiveRoom";
    public static final String PATH_CLASS_RANK = "classRank";
    public static final String PATH_COMPANY_RANK = "companyRank";
    public static final String PATH_COMPANY_DETAIL = "companyDetail";
    /**
     * The value is spelled compnaycourseStudy; anything that matches on the literal text has to
     * use that exact spelling.
     */
    public static final String PATH_COMPANY_COURSE_STUDY = "compnaycourseStudy";
    public static final String PATH_CLASS_TIMETABLES="classTimetables";
    /**
     * Begins with an uppercase C, unlike the class timetable path above; a lowercase variant would
     * not match.
     */
    public static final String PATH_COMPANY_TIMETABLES="CompanyTimetables";
    public static final String PATH_STUDY_DISCIPLINE="classStudyDiscipline";
    public static final String PATH_COMMON_PAY = "commonPay";
    /**
     * Differs from commonPay only by the Gid suffix, so the two never match each other under exact
     * comparison.
     */
    public static final String PATH_COMMON_PAY_GID = "commonPayGid";
    public static final String PATH_COMPANY_PREVIEW_LIVE="companypreviewLive";
    public static final String PATH_COURSE_CLASS = "courseClass";
    public static final String PATH_CLASS_VIDEO_PLAY = "classplayVideo";
    public static final String PATH_CLASS_TEAM = "classTeam";
    public static final String PATH_USER_MAIN_PAGE = "homePage";

    public static final String PATH_HTML_ACTIVITY = "htmlactivity";
    /**
     * The value liveroom does not echo the constant name PATH_CLASSROOM.
     */
    public static final String PATH_CLASSROOM = "liveroom";
    /**
     * html is also the start of htmlactivity, and conversation is the start of conversationlist,
     * so prefix matching instead of equality would mix up those pairs.
     */
    public static final String PATH_HTML = "html";
    /*聊天相关模块*/
    public static final String PATH_LOGIN = "login";
    public static final String PATH_CHAT_CONVERSATION_LIST = "conversationlist";
    public static final String PATH_CHAT_CONVERSATION = "conversation";
    public static final String PATH_CHAT_CREATE_GROUP = "createGroup";
    public static final String PATH_CHAT_UPDATE_GROUP = "updateGroup";
    public static final String PATH_CHAT_GROUP_LIST = "groupList";
    public static final String PATH_CHAT_GROUP_INFO = "groupInfo";
    public static final String PATH_JOIN_GROUP_LIST = "joinGroupList";
    public static final String PATH_APPLY_FOR_GROUP = "applyForGroup";

    /*公开课*/
    public static final String PATH_COURSE_LIST = "courseList";
    public static final String PATH_COURSE_FLAG_LIST = "courseFlagList";


    /*课程学习*/
    public static final String PATH_COURSE_STUDY = "courseStudy";

    public static final String PATH_USER_MULTI_MAIN_PAGE = "multihomePage";

    /*莱德成长*/
    public static final String PATH_LEADER_GROWUP = "LeaderGrowup";

    public static final String PATH_SOUND_DETAIL = "soundDetail";


    public static final String PATH_SOUND_LIST = "soundList";


    public static final String PATH_VIEW_PLAYBACK = "viewPlayback";


    public static final String PATH_GROUP_MODULE = "groupModule";

    public static final String PATH_AUDIO_DETAILS = "audioDetails";

    public static final String PATH_AUDIO_LIST = "audioList";

    //点赞、录音列表
    public static final String PATH_FENS_LIST = "fansList";

    public static final String PATH_GROUP_MANAGER = "groupManager";
    public static final String PATH_GROUP_MANAGER_EDIT = "groupManagerEdit";

    public static final String PATH_VIEW_GROUP_MEMBER_LIST = "viewGroupMemberList";

    public static final String PATH_VIEW_GROUP_QRCODE = "viewGroupQrcode";


    /**
     * Sits with the other paths even though its name lacks the PATH_ prefix.
     */
    public static final String COMMUNITY_CHAT_DETAIL = "communityChatDetail";

    public static final String PATH_STUDY_DETAILS = "studyDetails";
}
