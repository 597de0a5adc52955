/*
 * Carries one live or playback item for home lists and banners. The Gson annotations let one class
 * read either the plain JSON names or the video-prefixed ones.
 */
package com.aries.common.bean.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 首页直播集合/banner 数据
 */
public class LiveBean implements Serializable {
    public static final int STATUS_NOT_START = 0;
    public static final int STATUS_LIVE = 1;
    public static final int STATUS_END = 2;
    /**
     * Gson fills id from either "id" or "playbackid", whichever the JSON holds.
     */
    @SerializedName(value = "id",alternate = "playbackid")
    public String id;//普通直播：创建直播时生成ID，点击直播跳转时使用的ID，回放：回放ID
    public String liveId;//直播ID，接口返回的，用以显示
    public String videoId;//视频ID，接口返回的，用以显示
    /**
     * Reads "cover" or "videocover", so live and playback JSON both land in this field.
     */
    @SerializedName(value = "cover",alternate = "videocover")
    public String cover;
    @SerializedName(value = "title",alternate = "videotitle")
    public String title;
    /**
     * Defaults to STATUS_END, so an item whose JSON leaves out status counts as ended.
     */
    public int status = STATUS_END;
    public String anchorMame;
    public long time;
    public int watchNum;
    public String liveIntroduced;
    public String moduleName;
    public boolean firstModuleItem = false;//标示“我的直播”，“随心看”的第一条数据
    /**
     * 0:未申请
     * 1:已申请
     * 2:课堂课程
     * 只有直播状态非直播中，切申请状态为未申请时才显示申请按钮
     */
    public int applyStatus;
}
