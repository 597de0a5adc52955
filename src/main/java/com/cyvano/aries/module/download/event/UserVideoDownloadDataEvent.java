/*
 * Bundles four separately typed lists of download records into one object: self-study courses,
 * self-study chapters, team records and live chapters. Each getter returns its list exactly as
 * passed to the constructor, with no copying or null checks, so a consumer must handle any of them
 * being null.
 */
package com.cyvano.aries.module.download.event;

import com.cyvano.aries.db.DownLoadInfo;
import com.cyvano.aries.db.LiveChapterDownLoadInfo;
import com.cyvano.aries.db.SelfChapterDownloadInfo;
import com.cyvano.aries.db.SelfCourseDownloadInfo;

import java.util.List;

public class UserVideoDownloadDataEvent {
    private List<SelfCourseDownloadInfo> selfCourseDownloadInfoList;
    private List<SelfChapterDownloadInfo> selfChapterDownloadInfoList;
    /**
     * Team entries use the plain DownLoadInfo record type, while the other three lists have
     * dedicated record types.
     */
    private List<DownLoadInfo> teamDownLoadInfoList;
    private List<LiveChapterDownLoadInfo> liveChapterDownLoadInfoList;

    /**
     * Argument order is self-study courses, self-study chapters, team, live. Each parameter has a
     * different element type, so swapping two of them fails to compile.
     */
    public UserVideoDownloadDataEvent(List<SelfCourseDownloadInfo> selfCourseDownloadInfoList,
                                      List<SelfChapterDownloadInfo> selfChapterDownloadInfoList,
                                      List<DownLoadInfo> teamDownLoadInfoList,
                                      List<LiveChapterDownLoadInfo> liveChapterDownLoadInfoList
    ) {
        this.selfCourseDownloadInfoList = selfCourseDownloadInfoList;
        this.selfChapterDownloadInfoList = selfChapterDownloadInfoList;
        this.teamDownLoadInfoList = teamDownLoadInfoList;
        this.liveChapterDownLoadInfoList = liveChapterDownLoadInfoList;
    }

    public List<SelfCourseDownloadInfo> getSelfCourseDownloadInfoList() {
        return selfCourseDownloadInfoList;
    }

    public List<SelfChapterDownloadInfo> getSelfChapterDownloadInfoList() {
        return selfChapterDownloadInfoList;
    }

    public List<DownLoadInfo> getTeamDownLoadInfoList() {
        return teamDownLoadInfoList;
    }

    public List<LiveChapterDownLoadInfo> getLiveChapterDownLoadInfoList() {
        return liveChapterDownLoadInfoList;
    }
}
