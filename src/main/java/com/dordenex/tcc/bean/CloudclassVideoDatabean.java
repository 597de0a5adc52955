/*
 * Holds one participant's tile state in the video list, with public flags that the adapter changes
 * in place. Identity and hashing depend on rtcUid alone, so two beans for the same uid are equal
 * whatever their flags are. The ordering puts publishing teachers first, then guests, then users
 * with video.
 */
package com.dordenex.tcc.bean;

import java.util.Objects;

public class CloudclassVideoDatabean implements Comparable<CloudclassVideoDatabean> {
    public boolean isTeacherPublish;
    public int rtcUid;
    public String userName, userAvatar;
    public boolean hasVideoPublish;
    public boolean hasAudioPublish;
    public boolean isWhiteboardAbled;
    public boolean isCurrentFullScreen;
    public boolean isGuest;

    /**
     * isTeacherPublish and isGuest are not set here and start as false.
     */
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
        return rtcUid == that.rtcUid;
    }

    @Override
    public int hashCode() {
        return Objects.hash(rtcUid);
    }

    @Override
    public int compareTo(CloudclassVideoDatabean data) {
        // The keys are checked in order, and the first one that differs decides the result. For
        // example, a guest without video sorts before a non-guest with video, because isGuest is
        // compared before hasVideoPublish. Beans equal on all three keys compare as 0 even when
        // their rtcUid differs.
        if (this.isTeacherPublish != data.isTeacherPublish) {
            return this.isTeacherPublish ? -1 : 1;
        }
        if (this.isGuest != data.isGuest) {
            return this.isGuest ? -1 : 1;
        }
        if (this.hasVideoPublish != data.hasVideoPublish) {
            return this.hasVideoPublish ? -1 : 1;
        }
        return 0;
    }
}
