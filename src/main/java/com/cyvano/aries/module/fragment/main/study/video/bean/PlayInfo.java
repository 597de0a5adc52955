/*
 * Carries the playback handover between video and audio: the playlist index, the progress in whole
 * seconds, and three ids for the class, the recruit and the target. It is Serializable so it can
 * be put in an Intent or Bundle. It has no logic; unset ints read 0 and unset ids read null.
 */
package com.cyvano.aries.module.fragment.main.study.video.bean;

import java.io.Serializable;

/**
 * 视频与音频互切时交接的播放位置：列表下标与当前进度（秒）
 */
public class PlayInfo implements Serializable {

    /**
     * 播放列表中的下标
     */
    private int position;
    /**
     * 当前进度（秒）
     */
    private int currentProgressTime;
    private String classId;
    private String recruitId;
    private String targetId;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Whole seconds only, so a position in milliseconds must be divided by 1000 before it is
     * stored here.
     */
    public int getCurrentProgressTime() {
        return currentProgressTime;
    }

    public void setCurrentProgressTime(int currentProgressTime) {
        this.currentProgressTime = currentProgressTime;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getRecruitId() {
        return recruitId;
    }

    public void setRecruitId(String recruitId) {
        this.recruitId = recruitId;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
}
