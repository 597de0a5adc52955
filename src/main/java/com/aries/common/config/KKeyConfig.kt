/*
 * Declares top-level string constants, each a distinct lowercase key, grouped by the existing
 * comments into club, education, discovery, headline, schoolbag and other red-dot sections.
 */
package com.aries.common.config

/**
 * Only the string value reaches any lookup, so renaming a constant leaves the key unchanged while
 * editing its value does not.
 */
const val SP_CLUB_MAIN_BOTTOM_UPDATE_TIME: String = "main_club_bottom_update_time"
const val SP_CLUB_MAIN_TAB_RED: String = "sp_club_main_tab_red"
const val SP_KEY_MAIN_CLUB_RED: String = "main_club_red"
/**
 * Values must stay distinct across this file, because two constants with one value would address
 * the same entry.
 */
const val SP_KEY_MAIN_COURSE_RED: String = "main_course_red"

//====教育红点相关====
const val SP_EDU_HOME_COACH_TAB_RED = "sp_edu_home_coach_tab_red"
/**
 * Each _MAPSTR key sits beside the plain key for the same tab, so that tab has two separate
 * entries.
 */
const val SP_EDU_HOME_COACH_TAB_RED_MAPSTR = "sp_edu_home_coach_tab_red_mapstr"
const val SP_EDU_HOME_NEW_COURSE_RED = "sp_edu_home_new_course_red"
const val SP_EDU_ORGNIZE_STARWORK_TAB_RED = "sp_edu_orgnize_starwork_tab_red"
const val SP_EDU_ORGNIZE_STARWORK_TAB_RED_MAPSTR = "sp_edu_orgnize_starwork_tab_red_mapstr"
const val SP_EDU_ORGNIZE_HEADLINE_TAB_RED = "sp_edu_orgnize_headline_tab_red"
const val SP_EDU_ORGNIZE_HEADLINE_TAB_RED_MAPSTR = "sp_edu_orgnize_headline_tab_red_mapstr"


//--- 信息发现红点
const val SP_KEY_DISCOVERY_RED = "sp_key_discovery_red"
//--- 主页头条，学校资讯红点
const val SP_KEY_HOME_HEADLINES_RED = "sp_key_home_headlines_red"


/**
 * 书包
 */
//首页总开关
const val SP_KEY_SCHOOBAG_HOME_MENU_RED = "sp_key_schoolbag_home_menu_red"
//课程
const val SP_KEY_SCHOOBAG_COURSE_CLASSMATE_RED = "sp_key_schoolbag_course_classmate_red"
/**
 * The course entries share one prefix and differ only in the segment before _red.
 */
const val SP_KEY_SCHOOBAG_COURSE_COACH_RED = "sp_key_schoolbag_course_coach_red"
const val SP_KEY_SCHOOBAG_COURSE_HOMEWORK_RED = "sp_key_schoolbag_course_homework_red"
const val SP_KEY_SCHOOBAG_COURSE_PROCESS_RED = "sp_key_schoolbag_course_process_red"
//微课
const val SP_KEY_SCHOOBAG_MICROCOURSE_RED = "sp_key_schoolbag_micro_course_red"
const val SP_KEY_SCHOOBAG_LISTEN_RED = "sp_key_schoolbag_listen_red"
/**
 * The value joins studyintro without an underscore, so text searches for this key must use that
 * form.
 */
const val SP_KEY_SCHOOBAG_STUDY_INTRO_RED = "sp_key_schoolbag_studyintro_red"
const val SP_KEY_SCHOOBAG_HUASPEAKE_RED = "sp_key_schoolbag_huaspeake_red"
//团队作品
const val SP_KEY_SCHOOBAG_COURSE_TEAM_WORK_RED = "sp_key_schoolbag_team_work_red"
//个人作品
const val SP_KEY_SCHOOBAG_COURSE_PERSONNAL_WORK_RED = "sp_key_schoolbag_personal_work_red"
//文章
const val SP_KEY_SCHOOBAG_ARTICLE_RED = "sp_key_schoolbag_article_red"


/**
 * 其他
 */
const val SP_TITBITS_PUBLISH_UPLOADING_COUNT = "sp_titbits_publish_uploading_count"
