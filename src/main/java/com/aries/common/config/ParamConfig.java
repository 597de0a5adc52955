/*
 * Keys for passing class, course, column, company, section, video, share, coach, playback, group,
 * QR code and live details between screens; each value is distinct.
 */
package com.aries.common.config;

public class ParamConfig {
        /**
         * Case matters here: param_class_Id, param_column_Id and param_section_Id end in a capital
         * Id, so a lowercase id would not match.
         */
        public static final String PARAM_CLASS_ID = "param_class_Id";
        public static final String PARAM_COURSE_ID = "param_course_id";
        public static final String PARAM_COLUMN_ID = "param_column_Id";

        public static final String PARAM_COMPANY_ID = "param_company_id";
        public static final String PARAM_SECTION_ID = "param_section_Id";
        public static final String PARAM_VIDEO_ID = "param_video_id";
        public static final String PARAM_VIDEO_URL = "param_video_url";

        public static final String PARAM_VIDEO_PIC = "param_video_pic";
        public static final String PARAM_VIDEO_TITLE = "param_video_title";
        public static final String PARAM_VIDEO_SUB_TITLE = "param_video_sub_title";

        public static final String PARAM_VIDEO_COURSECATEGORY = "param_video_courseCategory";

        public static final String PARAM_SHARE_URL = "param_share_url";

        /**
         * The value is param_is_coach, not a form of the constant name.
         */
        public static final String PARAM_COACH_FLAG="param_is_coach";

        public static final String PARAM_PLAYBACK_FLAG="param_playback_flag";

        public static final String PARAM_PLAYBACK_DETAIL="param_playback_detail";

        public static final String PARAM_KOWN_US_BEAN="param_kown_us";

        /**
         * This key and the four after it lack the param_ prefix that most keys here carry.
         */
        public static final String VIDEO_CUT_MAX_S="video_cut_max_s";

        public static final String GROUP_MEMBER_TYPE="group_member_type";

        public static final String GROUP_ID_PARAM="group_id_param";

        public static final String JUMP_GROUP_CHAT="jump_group_chat";


        public static final String QRCODE_JUMP_PATH_PARAM="qrcode_jump_path_param";


        /**
         * Status, id and icon of a live session travel under separate keys, so each one has to be
         * put and read on its own.
         */
        public static final String PARAM_LIVE_STATUS="param_live_status";

        public static final String PARAM_LIVE_ID="param_live_id";

        public static final String PARAM_LIVE_ICON="param_live_icon";
}
