/*
 * Prepares playback URLs from the server. getDecodeUrl turns a null or empty URL into "" and
 * returns any other URL unchanged. decodeUrl runs it over each video line and keeps only the lines
 * that end up with a URL.
 */
package com.cyvano.aries.module.fragment.main.study.video.util;

import android.text.TextUtils;

import com.lantalio.audio.bean.ChapterInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放地址处理。服务端下发的地址按原样使用：这里不还原任何加密或混淆的地址（不写解码器），
 * 本地的后端替身下发的就是明文地址。
 */
public class DecodeUtil {

    /**
     * 返回可直接播放的地址；空地址返回空串
     */
    public static String getDecodeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return url;
    }

    /**
     * 逐条处理视频线路的地址；得不到地址的线路不放进结果，输入为空时返回空列表
     */
    public static List<ChapterInfo.CoursesBean.VideoInfoBean> decodeUrl(List<ChapterInfo.CoursesBean.VideoInfoBean> list) {
        List<ChapterInfo.CoursesBean.VideoInfoBean> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (ChapterInfo.CoursesBean.VideoInfoBean bean : list) {
            if (bean == null) {
                continue;
            }
            String url = getDecodeUrl(bean.getVideoUrl());
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            // The input bean is updated in place and added to the result, so the input list and
            // the result share the same objects.
            bean.setVideoUrl(url);
            result.add(bean);
        }
        return result;
    }
}
