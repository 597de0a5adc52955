/*
 * Wraps a list of download tasks over team DownLoadInfo records. The list passed to the
 * constructor is the one the getter returns, without copying or validation.
 */
package com.cyvano.aries.module.download.event;

import com.cyvano.aries.db.DownLoadInfo;
import com.cyvano.aries.module.download.manger.DownloadTask;

import java.util.List;

public class TeamVideoDownloadChangeEvent {

    private List<DownloadTask<DownLoadInfo>> downloadTaskList;

    public TeamVideoDownloadChangeEvent(List<DownloadTask<DownLoadInfo>> downloadTaskList) {
        this.downloadTaskList = downloadTaskList;
    }

    public List<DownloadTask<DownLoadInfo>> getDownloadTaskList() {
        return downloadTaskList;
    }
}
