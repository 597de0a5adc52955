/*
 * Plain holder for share content: link, thumbnail, title, description and ids. Unlike
 * DailyDetailsParams it is not Serializable, and its showId is an int.
 */
package com.cyvano.aries.module.fragment.main.meet.dailydetails.bean;

public class DailyShareParams{

    public String shareUrl;

    public String aboutImg;// 分享小图 头像
    public String title;// 分享名字
    public String desc;// 分享描述

    public int showId;

   public String shareResourceId;

    public String albumId;
}
