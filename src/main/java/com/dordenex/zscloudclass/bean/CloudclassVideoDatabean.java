/*
 * Holds the state of one participant row: its rtc uid, publish flags for video, audio and
 * picture-in-picture, the full-screen flag, name and avatar, plus the teacher-publish and guest
 * flags, which are set after construction. Equality and hash use only rtcUid, so beans for the
 * same uid are equal whatever their flags. compareTo sets the list order: isTeacherPublish first,
 * then guests, then those publishing video.
 */
package com.dordenex.zscloudclass.bean;

import java.util.Objects;

public class CloudclassVideoDatabean implements Comparable<CloudclassVideoDatabean> {
    public int rtcUid;
    public boolean hasVideoPublish;
    public boolean hasAudioPublish;
    public boolean isWhiteboardAbled;
    public boolean isCurrentFullScreen;
    public String userName;
    public String userAvatar;

    //老师是否允许打开自己的麦克风
    public boolean isTeacherPublish;
    //是否是嘉宾
    public boolean isGuest;

    public CloudclassVideoDatabean(int rtcUid, boolean hasVideoPublish, boolean hasAudioPublish, boolean isWhiteboardAbled, boolean isCurrentFullScreen, String userName, String userAvatar) {
        this.rtcUid = rtcUid;
        this.hasVideoPublish = hasVideoPublish;
        this.hasAudioPublish = hasAudioPublish;
        this.isWhiteboardAbled = isWhiteboardAbled;
        this.isCurrentFullScreen = isCurrentFullScreen;
        this.userName = userName;
        this.userAvatar = userAvatar;

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CloudclassVideoDatabean that = (CloudclassVideoDatabean) o;
        // Two beans with the same uid are equal even if every flag differs.
        return rtcUid == that.rtcUid;
    }

    @Override
    public int hashCode() {
        return Objects.hash(rtcUid);
    }

    /**
     * @return 负数 上卷
     */
    @Override
    public int compareTo(CloudclassVideoDatabean o) {
        //比较老师
        if (isTeacherPublish != o.isTeacherPublish) {
            // A bean with isTeacherPublish set goes before one without it.
            return isTeacherPublish ? -1 : 1;
        }
        //比较嘉宾
        if (isGuest != o.isGuest) {
            // Guests go first: a non-guest compared with a guest returns 1 and is placed after it.
            return !isGuest ? 1 : -1;
        }
        //比较学生上麦
        if (hasVideoPublish != o.hasVideoPublish) {
            // Within the same teacher and guest group, those publishing video go before those who
            // do not.
            return !hasVideoPublish ? 1 : -1;
        }
        // Beans that tie on all three flags return 0, even with different uids.
        return 0;
    }
}
