package com.cyvano.aries.module.common.bean;

/**
 * The address of a video on the line chosen by changeVideoLine (still encoded, see DecodeUtil).
 */
public class VideoLine {
    private String videoUrl;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
