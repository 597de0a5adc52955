package com.cyvano.aries.module.fragment.main.study.video.util;

import android.text.TextUtils;

/**
 * 笔记 H5 地址：在班级内打开时带上班级 id（?classId=…）
 */
public class NoteUrlWrapUtil {

    /**
     * classId 为空或地址已带 classId 时原样返回；否则按地址里是否已有 "?" 接上 "?classId=" 或 "&classId="
     */
    public static String ensureClassSuffix(String url, String classId) {
        if (url == null) {
            return null;
        }
        if (TextUtils.isEmpty(classId) || "null".equals(classId) || url.contains("classId=")) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "classId=" + classId;
    }
}
