/*
 * Adapts a SelfChapterDownloadInfo record to ChapterDownloadModel. Getters read through to the
 * record and yield empty text or 0 when it is null. Setters write into it and skip a null record,
 * and selection is held on the wrapper. Duration comes from the record's time length, and the
 * course id from its course id.
 */
package com.cyvano.aries.module.download.entiy;

import com.cyvano.aries.db.SelfChapterDownloadInfo;

public class SelfChapterDownloadModel implements ChapterDownloadModel {

    /**
     * Same object as passed in, so setSize, setState and setCurrentSize change that record in
     * place.
     */
    private SelfChapterDownloadInfo selfChapterDownloadInfo;
    /**
     * Selection lives only here; a new wrapper for the same record starts unselected.
     */
    private boolean selected;

    public SelfChapterDownloadModel(SelfChapterDownloadInfo selfChapterDownloadInfo) {
        this.selfChapterDownloadInfo = selfChapterDownloadInfo;
    }

    @Override
    public String getChapterName() {
        return selfChapterDownloadInfo == null ? "" : selfChapterDownloadInfo.getChapterName();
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
        return selfChapterDownloadInfo == null ? 0 :selfChapterDownloadInfo.getTimeLength();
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
     * A null record gives 0, outside the DownloadState codes 101 to 105.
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
     * No study progress is kept: reads give 0 and the setter below discards its value.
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

    @Override
    public String getCourseOrRecruitId() {
        return selfChapterDownloadInfo == null ? "" :selfChapterDownloadInfo.getCourseId();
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
     * Fixed at -1, distinct from Selectable.TYPE_LIVE (3), so type checks can tell this model from
     * live chapters.
     */
    @Override
    public int getType() {
        return -1;
    }

    /**
     * Hands out the record itself, possibly null.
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
