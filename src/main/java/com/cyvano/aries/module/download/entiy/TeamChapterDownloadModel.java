/*
 * Adapts a team-study DownLoadInfo record to the ChapterDownloadModel interface, so chapter-level
 * download code can read and update it like other chapter models. Every getter reads through to
 * the wrapped record and every setter writes into it. When the record is null, getters return an
 * empty string or zero and writes are dropped. Only the selection flag lives in this object
 * itself.
 */
package com.cyvano.aries.module.download.entiy;

import com.cyvano.aries.db.DownLoadInfo;

public class TeamChapterDownloadModel implements ChapterDownloadModel {
    /**
     * Stored by reference without copying, so setters here change the same object that other
     * holders of it see, and getObject hands it back unchanged.
     */
    private DownLoadInfo downLoadInfo;


    public TeamChapterDownloadModel(DownLoadInfo downLoadInfo) {
        this.downLoadInfo = downLoadInfo;
    }


    @Override
    public int getType() {
        // Fixed at -1 for every team chapter, whatever the record contains.
        return -1;
    }

    @Override
    public String getChapterName() {
        return downLoadInfo == null ? "" : downLoadInfo.getTitle();
    }

    @Override
    public long getSize() {
        return downLoadInfo == null ? 0 : downLoadInfo.getTotalSize();
    }

    @Override
    public void setSize(long size) {
        if (downLoadInfo != null) {
            downLoadInfo.setTotalSize(size);
        }
    }

    @Override
    public long getDuration() {
        return downLoadInfo == null ? 0 : downLoadInfo.getTimeLength();
    }

    @Override
    public String getLineUrl() {
        return downLoadInfo == null ? "" : downLoadInfo.getVideoUrl();
    }

    @Override
    public String getLocalPath() {
        return downLoadInfo == null ? "" : downLoadInfo.getLocalPath();
    }

    @Override
    public int getState() {
        return downLoadInfo == null ? 0 : downLoadInfo.getDownState();
    }

    @Override
    public void setState(int state) {
        if (downLoadInfo != null) {
            downLoadInfo.setDownState(state);
        }
    }

    @Override
    public long getCurrentSize() {
        return downLoadInfo == null ? 0 : downLoadInfo.getCurrentSize();
    }

    @Override
    public void setCurrentSize(long size) {
        if (downLoadInfo != null) {
            downLoadInfo.setCurrentSize(size);
        }
    }

    /**
     * UI selection state kept only in this wrapper and never written to the record. It starts
     * false and is not shared with a new wrapper built for the same record.
     */
    private boolean selected;

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int getStudyProgress() {
        return downLoadInfo == null ? 0 : downLoadInfo.getStudyProgress();
    }

    @Override
    public boolean isTeamStudy() {
        return true;
    }

    @Override
    public void setStudyProgress(int studyProgress) {
        if (downLoadInfo != null) {
            downLoadInfo.setStudyProgress(studyProgress);
        }
    }

    /**
     * Returns the recruit id, not a course id; the course id comes from getCourseIdFor2B instead.
     */
    @Override
    public String getCourseOrRecruitId() {
        return downLoadInfo == null ? "" : downLoadInfo.getRecruitId();
    }

    @Override
    public String getCourseIdFor2B() {
        return downLoadInfo == null ? "" : downLoadInfo.getCourseId();
    }

    @Override
    public String getKey() {
        return downLoadInfo == null ? "" : downLoadInfo.getKey();
    }

    @Override
    public Object getObject() {
        // Returns the raw record, which is null when the wrapper was built with null.
        return downLoadInfo;
    }

    @Override
    public String getVideoId() {
        return downLoadInfo == null ? "" : downLoadInfo.getVideoId();
    }
}
