/*
 * Shows one live course in the download list, built from a LiveChapterDownLoadInfo record. The
 * course name, vertical image, compat live course id and key come from the record, with empty text
 * when it is null.
 */
package com.cyvano.aries.module.download.entiy;

import com.cyvano.aries.db.LiveChapterDownLoadInfo;

public class LiveCourseDownloadModel implements CourseDownloadModel {

    private LiveChapterDownLoadInfo downloadInfo;
    /**
     * Selection is held on this wrapper, not in the record.
     */
    private boolean selected;

    public LiveCourseDownloadModel(LiveChapterDownLoadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    @Override
    public String getCourseName() {
        return downloadInfo == null ? "" : downloadInfo.getLiveCourseName();
    }

    @Override
    public String getCourseImage() {
        return downloadInfo == null ? "" : downloadInfo.getVerticalCourseImage();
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
        return downloadInfo == null ? "" : downloadInfo.getCompatLiveCourseId();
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
        return downloadInfo == null ? "" : downloadInfo.getKey();
    }

    /**
     * Fixed at TYPE_LIVE, the same code the live chapter model returns.
     */
    @Override
    public int getType() {
        return Selectable.TYPE_LIVE;
    }
}
