/*
 * Constant key names for stored preference values; reads and writes must use the same constant so
 * the exact string, including case, matches.
 */
package com.lantalio.common.util.core.constans;

public class SPKeys {

    public static final String TOKEN = "token";

    /**
     * 登录过期
     */
    public static final String TOKEN_INVALID_EXIT = "token_invalid_exit";

    /**
     * These three keys use their own constant names as the stored strings.
     */
    public static final String SP_CC_SPEAKER_SETTING = "SP_CC_SPEAKER_SETTING";

    public static final String SP_CC_VIDEO_SETTING = "SP_CC_VIDEO_SETTING";

    public static final String SP_CC_AUDIO_SETTING = "SP_CC_AUDIO_SETTING";


//    课程印象单次展示
    public static final String HAS_SHOW_COURSE_IMPRESSION_DLG = "hasShowCourseImpressionDlg";

    public static final String FAMOUS_SCHOOL_SIZE = "FamousSchoolSize";

}
