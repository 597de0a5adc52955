package com.lantalio.audio.bean;

import java.io.Serializable;

/**
 * Last watched position of one consumer-course video, read from the local database.
 */
public class ToCProgress implements Serializable {
    public String chapterId;
    public String courseId;
    public long lastTime;//毫秒
    public long lastUpdateTime;
    public String sectionId;
    public String videoId;
    public String uid;
}
