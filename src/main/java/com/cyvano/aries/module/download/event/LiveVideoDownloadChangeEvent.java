/*
 * Carries a list of download tasks for live chapter records. The constructor stores the list as
 * given and the getter returns that same reference, with no copying or null check.
 */
package com.cyvano.aries.module.download.event;

import com.cyvano.aries.db.LiveChapterDownLoadInfo;
import com.cyvano.aries.module.download.manger.DownloadTask;

import java.util.List;

public class LiveVideoDownloadChangeEvent {

    private List<DownloadTask<LiveChapterDownLoadInfo>> downloadTaskList;

    public LiveVideoDownloadChangeEvent(List<DownloadTask<LiveChapterDownLoadInfo>> downloadTaskList) {
        this.downloadTaskList = downloadTaskList;
    }

    public List<DownloadTask<LiveChapterDownLoadInfo>> getDownloadTaskList() {
        return downloadTaskList;
    }
}
