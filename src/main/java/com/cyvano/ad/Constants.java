/*
 * Shared keys and paths for the ad module: the local directory holding downloaded ad images and
 * videos, the cache key for the stored ad list, and the keys and result code used to hand the ad
 * back to the caller.
 */
package com.cyvano.ad;

import com.dordenex.applib.util.PathUtils;

public class Constants {
    /**
     * 广告文件路径
     * 调用时，直接拼接就成了路径了，例如海报的路径就是
     * File adPosterFile = new File(Constants.AD_NATIVE_DIRECTORY + "/" + bean.image);
     */
    public static final String AD_NATIVE_DIRECTORY=PathUtils.getExternalAppPicturesPath()+"/ads";
    /**
     * 广告数据缓存key
     */
    public static final String AD_ACACHE_KEY="AppAdsList";

    /**
     * 广告页面传递给外部的key值
     */
    public static final String AD_EVENT_KEY = "adEventKey";
    public static final String AD_EVENT_KEY_NO_AD = "adEventKeyNoAd";
    public static final String AD_BUNDER_KEY = "adBunderKey";
    public static final int AD_RESULT_KEY = 123;
    public static final String CODE_VIDEO_NOT_EXISTS = "VIDEO_NOT_EXISTS";

}
