/*
 * Holds video progress, a duration, several ids, a sort value and a live status code, all private
 * behind plain getters and setters.
 */
package com.cyvano.aries.module.live.bean;

public class LiveDemandPosition {

    private int duration;
    /**
     * Kept as text, unlike the int fields around it; nothing here parses it.
     */
    private String relativeIntervalTime;
    private int videoProgress;
    private int videoId;
    private int id;
    private int sort;
    private int liveTaskId;
    /**
     * Read and written through getStatus and setStatus, not through liveStatus-named accessors, so
     * code that maps by field name sees liveStatus while code that maps by getter sees status.
     */
    private int liveStatus;//直播状态 0-未开始 1-直播中 2-回看中 3-直播结束 4-删除

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getRelativeIntervalTime() {
        return relativeIntervalTime;
    }

    public void setRelativeIntervalTime(String relativeIntervalTime) {
        this.relativeIntervalTime = relativeIntervalTime;
    }

    public int getVideoProgress() {
        return videoProgress;
    }

    public void setVideoProgress(int videoProgress) {
        this.videoProgress = videoProgress;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getLiveTaskId() {
        return liveTaskId;
    }

    public void setLiveTaskId(int liveTaskId) {
        this.liveTaskId = liveTaskId;
    }

    public int getStatus() {
        return liveStatus;
    }

    /**
     * Stores any int as given, with no check against the states listed on the field.
     */
    public void setStatus(int status) {
        this.liveStatus = status;
    }
}
