/*
 * Integer codes for a download's state, consecutive from WAITING at 101 to ERROR at 105; 0 is not
 * among them.
 */
package com.cyvano.aries.module.download.config;

public class DownloadState {
    public static final int WAITING = 101; //等待中
    public static final int LOADING = 102;//下载中
    public static final int SUCCESS = 103;//完成
    public static final int STOPPED = 104;//已停止
    public static final int ERROR = 105;//下载错误
}
