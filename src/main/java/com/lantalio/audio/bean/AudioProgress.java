/*
 * Holds one audio item's progress: its id, the time not yet sent, the learned time and a percent.
 */
package com.lantalio.audio.bean;

import java.io.Serializable;

public class AudioProgress implements Serializable {
    public String audioId;
    public int unUploadTime; // 单次未上传时长
    public int haveLearnTime;// 已学时长
    public int percent;
}
