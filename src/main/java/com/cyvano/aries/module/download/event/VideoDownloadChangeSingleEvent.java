/*
 * Carries one download task declared with the raw DownloadTask type. Reading its record yields
 * only the erased DownLoadModel type, so a concrete record type needs a cast.
 */
package com.cyvano.aries.module.download.event;

import com.cyvano.aries.module.download.manger.DownloadTask;

public class VideoDownloadChangeSingleEvent {
    private DownloadTask downloadTask;

    public VideoDownloadChangeSingleEvent(DownloadTask downloadTask) {
        this.downloadTask = downloadTask;
    }

    public DownloadTask getDownloadTask() {
        return downloadTask;
    }
}
