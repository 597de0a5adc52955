/*
 * Holds the string keys for the video player's cover layers, each a distinct value prefixed
 * "aries_cover_", so that every caller uses the same identifiers.
 */
package com.aries.videoplayer.constant;

public class VideoConstant {

    /**
     * The inline notes give the purpose of some keys. The rest are known only by their names.
     */
    public static final String COVER_CROP_SHARE = "aries_cover_crop_share";//截屏分享
    public static final String COVER_AD = "aries_cover_ad";//广告
    public static final String COVER_WATER_MARK = "aries_cover_watermark";//加入水印
    public static final String COVER_LIVE_END = "aries_cover_live_end";
    public static final String COVER_VIDEO_CUT = "aries_cover_video_cut";
    public static final String COVER_DANMU = "aries_cover_danmu";
    public static final String COVER_WATER_MARK_2B = "aries_cover_watermark_2b";
    public static final String COVER_TRY_SEE = "aries_cover_try_see";//付费视频试看
}
