/*
 * Presents a team-study DownLoadInfo record as a CourseDownloadModel, reading course name, image
 * and ids through to it and falling back to an empty string when the record is null. Type is fixed
 * at -1, isTeamStudy is always true, and the selection flag is held here rather than in the
 * record.
 */
package com.cyvano.aries.module.download.entiy;

import com.cyvano.aries.db.DownLoadInfo;

public class TeamCourseDownloadModel implements CourseDownloadModel {

    private DownLoadInfo downLoadInfo;


    public TeamCourseDownloadModel(DownLoadInfo downLoadInfo) {
        this.downLoadInfo = downLoadInfo;
    }

    @Override
    public int getType() {
        return -1;
    }

    @Override
    public String getCourseName() {
        return downLoadInfo == null ? "" : downLoadInfo.getCouseName();
    }

    @Override
    public boolean isTeamStudy() {
        return true;
    }

    @Override
    public String getCourseImage() {
        return downLoadInfo == null ? "" : downLoadInfo.getCourseImage();
    }

    /**
     * Selection state local to this wrapper; it is never written to the record.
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
}
