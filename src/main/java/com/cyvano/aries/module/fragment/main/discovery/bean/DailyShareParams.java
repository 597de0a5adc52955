/*
 * Share data for a daily sentence: id, text, a long date, a head picture, two background images,
 * two reference strings and a share image.
 */
package com.cyvano.aries.module.fragment.main.discovery.bean;

import java.io.Serializable;

public class DailyShareParams implements Serializable {

    public String backImg;

    public int id;
    public String content;
    public long date;
    public String headPic;
    public String backImg_V2;
    public String firstRef;
    public String secondRef;
    public String shareQCImg;


}
