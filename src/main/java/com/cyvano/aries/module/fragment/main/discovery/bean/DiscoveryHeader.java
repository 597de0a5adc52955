/*
 * Discovery header data: id, content, long date, background picture, title, a daily-sentence
 * display flag as int, and an H5 URL.
 */
package com.cyvano.aries.module.fragment.main.discovery.bean;

import java.io.Serializable;

public class DiscoveryHeader implements Serializable {
    public int id;
    public String content;
    public long date;
    public String bgPic;

    public String title;
    public int isShowDailySentence;

    public String h5Url;
}
