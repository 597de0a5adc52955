/*
 * One chapter in the download list: mutable total size, downloaded size, state and study progress,
 * fixed name, duration, paths and video id; getObject returns the backing record.
 */
package com.cyvano.aries.module.download.entiy;

public interface ChapterDownloadModel extends Selectable {
    String getChapterName();

    long getSize();

    void setSize(long size);

    long getDuration();

    String getLineUrl();

    String getLocalPath();

    int getState();

    void setState(int state);

    long getCurrentSize();

    void setCurrentSize(long currentSize);

    int getStudyProgress();

    void setStudyProgress(int studyProgress);

    String getVideoId();

    Object getObject();
}
