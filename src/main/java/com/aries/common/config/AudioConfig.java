/*
 * Constants for audio playback and study progress: event bus tags, intent action and extra names,
 * preference keys and timing values. Three mutable statics, OPEN_NET_CORE, HOST and isLaunchMain,
 * hold state for the whole process.
 */
package com.aries.common.config;

public class AudioConfig {
	 /**
	  * 0 and 1 mark audio details and audio list as the origin; any other value matches neither.
	  */
	 public static final int    FROM_AUDIO_DETAILS       = 0;
	 public static final int    FROM_AUDIO_LIST          = 1;
	 /**
	  * Starts true and can be reassigned; it is a separate flag from IPHost.OPEN_NET_CORE, which
	  * starts false.
	  */
	 public static boolean OPEN_NET_CORE = true;
	 public static final String EVENT_BUS_AUTO_LOGIN="audio_auto_login";
	 public static final String EVENT_BUS_OPEN_MAIN="audio_open_main";
	 public static final String EVENT_BUS_AUDIO_PUBLISH_IDEA="audio_publish_idea";
	 public static final String EVENT_BUS_AUDIO_PRE="audio_pre";
	 public static final String EVENT_BUS_AUDIO_PAUSE="audio_pause";
	 public static final String EVENT_BUS_AUDIO_NEXT="audio_next";
	 public static final String EVENT_BUS_AUDIO_STOP="audio_stop";
	 public static final String EVENT_BUS_AUDIO_PROGRESS="audio_progress";
	 public static final String EVENT_BUS_DB_PROGRESS_LIST_OFF_LINE="event_bus_db_progress_list_off_line";
	 public static final String EVENT_BUS_DB_PROGRESS_LIST_FOR_AUDIO="event_bus_db_progress_list_for_audio";
	 public static final String PROGRESS_INTETN_COURSE_KEY="progress_intent_course_key";
	 /**
	  * Holds 60, the same value as AUDIO_INTERVAL_ONE_MINUTE, so both constants produce the same
	  * interval in whatever unit a caller applies.
	  */
	 public static final int   AUDIO_INTERVAL_TEN_MINUTES  =60 ;
	 /**
	  * An int of 5; the unit is left to the code that reads it.
	  */
	 public static final int AUDIO_TIME_COVERY_INTERVAL=5;
	 public static final String PROGRESS_ACTION_TEN_MINUTES="progress_action_ten_minutes";
	 public static final String PROGRESS = "progress";
	 public static final String CHAPTER_ID = "chapterId";
	 public static final int  AUDIO_INTERVAL_ONE_MINUTE  = 60;
	 public static final String EVENT_BUS_SUBMIT_PROGRESS="submit_progress";
	 public static final String INTENT_ACTION_PROGRESS_DB="progress_db";
	 public static final String EVENT_BUS_DB_PROGRESS_BEAN="event_bus_db_progress_bean";
	 public static final String SP_TOTAL_STUDY_TIME="total_study_time";
	 public static final String SP_START_STUDY_TIME="start_study_time";
	 /**
	  * The value ends in one_minute and differs from TO_C_PROGRESS_ACTION_ONE_MINUTE only by the
	  * to_c_ prefix, which keeps the two actions apart.
	  */
	 public static final String PROGRESS_ACTION_FIVE_MINUTE="progress_action_one_minute";
	 public static final String TO_C_PROGRESS_ACTION_ONE_MINUTE="to_c_progress_action_one_minute";
	 public static final String INTENT_ACTION_GET_PROGRESS_LIST="get_progress_list";
	 public static final String INTENT_ACTION_GET_TO_C_PROGRESS_LIST="get_to_c_progress_list";
	 public static final String EVENT_BUS_CHAPTER_LIST="chapter_list";
	 public static final String EVENT_BUS_PLAY_AUDIO="event_bus_play_audio";
	 public static final String PROGRESS_ACTION_PRE_OR_NEXT="progress_action_pre_or_next";
	 public static final String EVENT_BUS_REFRESH_PROGRESS_ONE_SECEND="refresh_one_secend";
	 public static final String EVENT_BUS_REFRESH_PROGRESS="refresh_progress";
	 public static final String UID = "uid";
	 public static final String CLASS_ID = "classId";
	 public static final String COURSE_ID = "courseId";
	 public static final String INTENT_KEY_CURRENT_TIME = "intent_key_current_time";
     public static final String INTENT_KEY_PROGRESS_LASTTIME = "intent_key_progress_last_time";
     public static final String INTENT_KEY_FROM_AUDIO = "is_from_audio";
     public static final String INTENT_KEY_TO_AUDIO = "is_to_audio";
     public static final String INTENT_KEY_AUDIO_COURSE_INFO = "audio_course_info";
     public static final String INTENT_KEY_AUDIO_SONG="audio_song";
     /**
      * This value and the two event tags below it end in a space, so a receiver comparing against
      * the text without the space would not match.
      */
     public static final String INTENT_EXTRA_EDIT_IDEA_FROM_AUDIO="edit_idea_from_audio ";
     public static final String EVENT_BUS_HIDE_AUDIO_VIEW="hide_audio_view ";
     public static final String EVENT_BUS_HIDE_AUDIO_BOTTOM_VIEW="hide_audio_bottom_view ";
     public static final String EVENT_BUS_LOGIN_OUT_OPEN_DIALOG="login_out_open_dialog";
	/**
	 * Ends in an underscore, so it reads as a prefix to which more text is appended.
	 */
	public static final String SKIP_VIDEO_START="skip_video_start_";
	/**
	 * Starts empty and can be reassigned; it is separate from IPHost.HOST.
	 */
	public static String HOST = "";
	public static final String SECTION_ID = "sectionId";
	/**
	 * The value is recruitId, spelled differently from the RECRUID in the constant name.
	 */
	public static final String RECRUID_ID = "recruitId";
	public static final String TEACHER_NAME="teacher_name";
	public static final String VIDEO_ID="videoId";
	public static final String EVENT_BUS_UPLOAD_VIDEO_SUCESS="upload_video_sucess";
	public static final String EVENT_BUS_ADDNEW_UPLOAD_VIDEO="addnew_upload_video";
	public static final String EVENT_BUS_UPDATE_TITBITS_SUCESS="update_titbits_sucess";
	public static final String CLASSNAME="className";
	public static final String SAAS_COMPANY_ID="saascompanyID";
	/**
	 * Static flag, false until something sets it, and visible to the whole process.
	 */
	public static boolean isLaunchMain;
}
