/*
 * Holds a list of download tasks for self-study chapter records. The constructor stores the given
 * list as is and the getter returns it unchanged, so a null list stays null.
 */
package com.cyvano.aries.module.download.event;

import com.cyvano.aries.db.SelfChapterDownloadInfo;
import com.cyvano.aries.module.download.manger.DownloadTask;

import java.util.List;

public class SelfVideoDownloadChangeEvent {

    private List<DownloadTask<SelfChapterDownloadInfo>> downloadTaskList;

    public SelfVideoDownloadChangeEvent(List<DownloadTask<SelfChapterDownloadInfo>> downloadTaskList) {
        this.downloadTaskList = downloadTaskList;
    }

    public List<DownloadTask<SelfChapterDownloadInfo>> getDownloadTaskList() {
        return downloadTaskList;
    }
}
