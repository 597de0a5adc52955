/*
 * Shows one course in the download list from a SelfCourseDownloadInfo record. The name, vertical
 * image, course id and key are read from it, with empty text when it is null, and selection is
 * held on this wrapper.
 */
package com.cyvano.aries.module.download.entiy;

import com.cyvano.aries.db.SelfCourseDownloadInfo;

public class SelfCourseDownloadModel implements CourseDownloadModel {

    private SelfCourseDownloadInfo downloadInfo;
    private boolean selected;

    public SelfCourseDownloadModel(SelfCourseDownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    @Override
    public String getCourseName() {
        return downloadInfo == null ? "" : downloadInfo.getCourseName();
    }

    @Override
    public String getCourseImage() {
        return downloadInfo == null ? "" : downloadInfo.getVerticalCourseImage();
    }

    /**
     * Passes through the record's own type code, instead of a fixed value as the other models use.
     */
    @Override
    public int getType() {
        return downloadInfo.getType();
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
        return downloadInfo == null ? "" : downloadInfo.getCourseId();
    }

    /**
     * Same id as getCourseOrRecruitId.
     */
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

}
