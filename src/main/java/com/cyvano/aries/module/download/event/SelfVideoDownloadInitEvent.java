/*
 * Pairs a list of self-study chapter download records, not tasks, with a course id string. Both
 * values are stored as given and returned unchanged, so either may be null.
 */
package com.cyvano.aries.module.download.event;

import com.cyvano.aries.db.SelfChapterDownloadInfo;

import java.util.List;

public class SelfVideoDownloadInitEvent {

    private List<SelfChapterDownloadInfo> downloadTaskList;
    private String courseId;

    public SelfVideoDownloadInitEvent(List<SelfChapterDownloadInfo> downloadTaskList, String courseId) {
        this.downloadTaskList = downloadTaskList;
        this.courseId = courseId;
    }

    public List<SelfChapterDownloadInfo> getDownloadTaskList() {
        return downloadTaskList;
    }

    public String getCourseId() {
        return courseId;
    }
}
