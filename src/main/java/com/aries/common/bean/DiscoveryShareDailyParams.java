/*
 * Serializable bag of share data passed along when an article or web page opens. It carries ids,
 * the list position, share texts, link, picture, download address, and flags for the share button
 * and for where the page was opened from.
 */
package com.aries.common.bean;

import java.io.Serializable;

/**
 * 打开文章/H5 页面时携带的分享信息（extra "share_info"）
 */
public class DiscoveryShareDailyParams implements Serializable {
    public int id;
    public String dailySplendId;
    /**
     * 文章在列表中的位置，用于回传阅读数
     */
    public int position = -1;
    public String shareTitle;
    public String shareSubtitle;
    public String shareLink;
    public String sharePic;
    public String downloadUrl;
    /**
     * 是否显示分享按钮
     */
    public boolean isShowBtn;
    /**
     * A second boolean kept beside isShowBtn; both are plain fields with no logic tying them
     * together.
     */
    public boolean powerShowBtn;
    public String addShareBusinessType;
    public String addShareBusinessId;
    /**
     * Origin flags, both false on a new instance.
     */
    public boolean isFromPush;
    public boolean fromAd;
}
