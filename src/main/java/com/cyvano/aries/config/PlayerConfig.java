/*
 * Defines two string keys for recording and uploading video progress.
 */
package com.cyvano.aries.config;

public class PlayerConfig {
    /**
     * 学习 和 v3  上传进度需要使用的key
     */
    public static final String LAST_RECORD_TIME = "LAST_RECORD_TIME";
    public static final String UPLOAD_ONE_VIDEO_PROGRESS_SUCCESS = "UPLOAD_ONE_VIDEO_PROGRESS_SUCCESS";
}
