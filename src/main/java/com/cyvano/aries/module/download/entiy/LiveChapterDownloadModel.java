/*
 * Adapts a LiveChapterDownLoadInfo record to ChapterDownloadModel. Getters read the record and
 * fall back to empty text or 0 when it is null. Setters write through to it and do nothing when it
 * is null. Selection is kept on this wrapper, not in the record.
 */
package com.cyvano.aries.module.download.entiy;

import com.cyvano.aries.db.LiveChapterDownLoadInfo;

public class LiveChapterDownloadModel implements ChapterDownloadModel {

    /**
     * Same object as passed in, so setSize, setState and setCurrentSize change that record in
     * place, and getObject sees the writes.
     */
    private LiveChapterDownLoadInfo selfChapterDownloadInfo;
    /**
     * Selection lives only here, so a fresh wrapper for the same record starts unselected.
     */
    private boolean selected;

    public LiveChapterDownloadModel(LiveChapterDownLoadInfo selfChapterDownloadInfo) {
        this.selfChapterDownloadInfo = selfChapterDownloadInfo;
    }

    @Override
    public String getChapterName() {
        return selfChapterDownloadInfo == null ? "" : selfChapterDownloadInfo.getLiveName();
    }

    @Override
    public long getSize() {
        return selfChapterDownloadInfo == null ? 0 :selfChapterDownloadInfo.getTotalSize();
    }

    @Override
    public void setSize(long size) {
        if (selfChapterDownloadInfo != null) {
            selfChapterDownloadInfo.setTotalSize(size);
        }
    }

    @Override
    public long getDuration() {
        return selfChapterDownloadInfo == null ? 0 :selfChapterDownloadInfo.getVideoDuration();
    }

    @Override
    public String getLineUrl() {
        return selfChapterDownloadInfo == null ? "" : selfChapterDownloadInfo.getVideoUrl();
    }

    @Override
    public String getLocalPath() {
        return selfChapterDownloadInfo == null ? "" : selfChapterDownloadInfo.getLocalPath();
    }

    /**
     * A null record reports 0, which is none of the DownloadState codes 101 to 105.
     */
    @Override
    public int getState() {
        return selfChapterDownloadInfo == null ? 0 : selfChapterDownloadInfo.getDownState();
    }

    @Override
    public void setState(int state) {
        if (selfChapterDownloadInfo != null) {
            selfChapterDownloadInfo.setDownState(state);
        }
    }

    @Override
    public long getCurrentSize() {
        return selfChapterDownloadInfo == null ? 0 : selfChapterDownloadInfo.getCurrentSize();
    }

    @Override
    public void setCurrentSize(long currentSize) {
        if (selfChapterDownloadInfo != null) {
            selfChapterDownloadInfo.setCurrentSize(currentSize);
        }
    }

    /**
     * Live chapters keep no study progress: this returns 0 and the setter below ignores its
     * argument.
     */
    @Override
    public int getStudyProgress() {
        return 0;
    }

    @Override
    public void setStudyProgress(int studyProgress) {

    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Uses the record's compat live course id; getCourseIdFor2B returns the same value.
     */
    @Override
    public String getCourseOrRecruitId() {
        return selfChapterDownloadInfo == null ? "" :selfChapterDownloadInfo.getCompatLiveCourseId();
    }

    @Override
    public String getCourseIdFor2B() {
        return getCourseOrRecruitId();
    }

    @Override
    public boolean isTeamStudy() {
        return false;
    }

    @Override
    public String getKey() {
        return selfChapterDownloadInfo == null ? "" :selfChapterDownloadInfo.getKey();
    }

    /**
     * Fixed at TYPE_LIVE, 3, which tells live chapters apart from self chapters, which report -1.
     */
    @Override
    public int getType() {
        return Selectable.TYPE_LIVE;
    }

    /**
     * Returns the record itself, null included.
     */
    @Override
    public Object getObject() {
        return selfChapterDownloadInfo;
    }

    @Override
    public String getVideoId() {
        return selfChapterDownloadInfo == null ? "" : selfChapterDownloadInfo.getVideoId();
    }
}
