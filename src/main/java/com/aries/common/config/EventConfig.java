/*
 * Broadcast names, intent extra keys, request codes and event type numbers for daily share, daily
 * article, video and audio counting.
 */
package com.aries.common.config;

public class EventConfig {
    public static final String UPDATE_FILTER = "com_aries_update_filter";
    public static final String DOWNLOAD_RECE = "com_aries_download_receiver";

    public static final String INTENT_EXTRA_EDIT_IDEA_INFO = "INTENT_EXTRA_EDIT_IDEA_INFO";
    public static final String INTENT_EXTRA_IDEA_NOTE_TYPE = "INTENT_EXTRA_IDEA_NOTE_TYPE";
    public static final String INTENT_EXTRA_FROM_HOME_ORGNIZE = "INTENT_EXTRA_FROM_HOME_ORGNIZE";
    public static final String INTENT_EXTRA_IDEA_DETAIL_ID = "INTENT_EXTRA_IDEA_DETAIL_ID";
    public static final String INTENT_EXTRA_FROM_VIDEO_DETAIL="INTENT_EXTRA_FROM_VIDEO_DETAIL";
    public static final String INTENT_EXTRA_SELF_COURSE_IDEA_INFO="self_course_idea_info";
    public static final String LAST_ACTIVITY = "LAST_ACTIVITY";
    public static final String EVENT_BUS_READTIMES_INFO="readtimeinfo";

    public static final String EXTRA_IMAGE_RESULT = "EXTRA_IMAGE_RESULT";
    /**
     * 0x03EA is 1002 and 0x03ED is 1005; request codes have to stay distinct from any others
     * answered by the same activity.
     */
    public static final int REQUEST_IMAGE = 0x03EA;
    public static final int REQUEST_MAP = 0x03ED;
    /**
     * These four count keys are not final, so reassigning one changes the key for every later
     * reader.
     */
    public static String EVENT_DAILY_SHARE_READ_COUNT="daily_share_read_count";
    public static String EVENT_DAILY_SHARE_SHARE_COUNT="daily_share_share_count";
    public static String EVENT_DAILY_ARTICLE_READ_COUNT="daily_article_read_count";
    public static String EVENT_DAILY_ARTICLE_SHARE_COUNT="daily_article_share_count";
    /**
     * Type numbers 1 to 6 are each used once: share read 1, share 2, article read 3, article share
     * 4, video 5, audio 6.
     */
    public static final int EVENT_DAILY_ARTICELE_TYPE_READ=3;
    public static final int EVENT_DAILY_ARTICLE_TYPE_SHARE=4;
    public static final int EVENT_DAILY_SHARE_TYPE_READ=1;
    public static final int EVENT_DAILY_SHARE_TYPE_SHARE=2;
    public static final int EVENT_TYPE_VIDEO_ANALYTICS=5; //视频累计
    public static final int EVENT_TYPE_AUDIO_ANALYTICS=6; //音频累计
}
