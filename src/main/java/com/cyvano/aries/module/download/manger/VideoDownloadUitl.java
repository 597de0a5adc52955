package com.cyvano.aries.module.download.manger;

/**
 * 主要用于视频下载的工具类
 */

public class VideoDownloadUitl {
    /**
     * 生成下载视频需要的id,格式为 uid + "_" + id + "_" + recuritId
     *
     * @param id
     * @param uid
     * @param recuritId
     * @return 需要下载视频的id
     */
    public static String generateId(String id, String uid, String recuritId) {
        // Example: uid "7", id "12" and recruit "3" give "7_12_3". A null part becomes "null".
        return uid + "_" + id + "_" + recuritId;
    }
}
