/*
 * Describes one live course entry: catalogue fields, a nested live task with schedule, status and
 * replay data, and local download progress. The update method copies download progress from a
 * stored download record. The nested DTOs are plain public fields that are assigned directly.
 */
package com.cyvano.aries.module.classes.bean;

import com.cyvano.aries.db.LiveChapterDownLoadInfo;

import java.io.Serializable;

/**
 * <p>描述：直播bean</p>
 */
public class LiveCourseBean implements Serializable {

    /**
     * The download fields start at zero, and update overwrites all three together.
     */
    public int downState = 0;
    public long currentSize;
    public long videoSize;

    public int liveId;
    public String no;
    public String createPerson;
    public int columnId;
    public String resourceId;
    public String name;
    public int isPublish;
    public long updateTime;
    public long createTime;
    public int isDelete;
    public int sortNum;
    public String audioId;
    public String videoId;
    public int id;
    public String comment;
    public String url;
    public LiveTaskOpenDtoBean liveTaskOpenDto;


    public int isSelect = 0;

    /**
     * Expects a non-null record; the record's total size is stored as videoSize.
     */
    public void update(LiveChapterDownLoadInfo downLoadInfo) {
        this.currentSize = downLoadInfo.getCurrentSize();
        this.videoSize = downLoadInfo.getTotalSize();
        this.downState = downLoadInfo.getDownState();
    }

    /**
     * As LiveCourseListAdapter reads it, liveStatus is 0 for a preview, 1 for live and 2 for
     * ended, and havePlayback 1 means a replay exists. planStartTime and planEndTime are epoch
     * milliseconds passed to new Date.
     */
    public static class LiveTaskOpenDtoBean implements Serializable {
        public int id;
        public String planStartTimeStr;
        public String planEndTimeStr;
        public String liveCover;
        public String extra;
        public long currentTime;
        public int memberLiveType;
        public Object liveStreamPullUrlOpenDtoList;
        public long planStartTime;
        public long planStartTimeStamp;
        public long planEndTime;
        public String liveIntroduced;
        public int imgTextLiveStatus;
        public String chatRoomId;
        public boolean showDownload;
        public LiveReplayOpenDto liveReplayOpenDto;
        public int liveType;
        public int shareNum;
        public int isLiveReplay;
        public int haveLiveReplay;
        public int liveId;
        public String liveIntroductionUrl;
        public int isHaveAdvertising;
        public int advertisementVideoId;
        public int havePlayback;
        public long createTime;
        public long updateTime;
        public String liveName;
        public int liveStatus;
        public int liveOnlineNumber;
        public int flowerNum;
        public int isDeleted;
        public int isOpen;
        public String pushUrl;
        public String teacherUserName;
        public String teacherUserUrl;
        public int userId;
        public int videoId;
    }

    /**
     * The replay identifiers are strings, unlike the int ids of the live task.
     */
    public static class LiveReplayOpenDto implements Serializable {
        public String id;
        public String videoId;
        public String liveTaskId;
    }

}
