/*
 * Central table of string constants for the download module. Each is a compile-time constant with
 * a distinct lowercase value, so Java copies the value into every class that uses it: change a
 * value only with a full rebuild. Compare through the constant rather than a literal, because
 * several values are not spelled like their names.
 */
package com.cyvano.aries.module.download.config;

public class DownLoadConfig {
    public static final String CACHE_VIDEO_PATH = "cache_video_path";//当前缓存视频的播放地址
    /**
     * Keys for the cached video's time length and total, grouped with CACHE_VIDEO_PATH.
     */
    public static final String CACHE_VIDEO_TIME_LENGTH = "cache_video_timelength";
    public static final String CACHE_VIDEO_TOTAL = "cache_video_total";
    /**
     * Course identity keys, kept apart from the video keys below.
     */
    public static final String COURSE_ID = "course_id";
    public static final String COURSE_NAME = "course_name";
    public static final String VIDEO_INFO = "video_info";
    public static final String VIDEO_MAIN_ID = "video_main_id";
    public static final String VIDEO_DOWNLOAD_START = "video_download_start";//下载开始的通知
    public static final String VIDEO_DOWNLOAD_OFFLINE_DATA_BY_RECURITID = "video_download_offline_data_by_recuritid"; //通过我的v+获取离线缓存数据
    public static final String VIDEO_DOWNLOAD_EXIST_DATA = "video_download_exist_data"; //下载视频查询当前存在的数据
    public static final String VIDEO_DELETE_SUCCESS = "video_delete_succss";//视频删除成功
    public static final String VIDEO_DOWNLOAD_CHANGE_DATE = "video_download_change_date";//下载数据修改
    public static final String VIDEO_DELETE_LOCAL_FILE = "video_delete_local_file";//删除本地文件
    public static final String UPDATE_VIDEO_SKIP_TIIME_SUCCESS = "update_video_skip_tiime_success"; //更新视频片头片尾跳过时间成功
    public static final String CURRENT_VIDEO_INFO = "current_video_info";//跳转当前被播放视频相关的所有视频信息
    public static final String DOWNLOAD_VIDEO_ALL_DATA = "download_video_all_data";//所有视频下载数据
    public static final String FROM_DOWN_LOAD = "from_download";//是否是下载列表进入

    public static final String VIDEO_DOWNLOAD_DELETE_BY_RECURITIDS = "video_download_delete_by_recuritids";//删除已退出课程的下载

    public static final String PLAY_ITEM_POSITION = "offline_play_item_position";//下载播放课程的界面自动跳转的位置

}
