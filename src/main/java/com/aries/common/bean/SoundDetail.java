/*
 * Holds the details of one audio item: its text fields, share links, praise and record counts, and
 * a list of contact strings.
 */
package com.aries.common.bean;

import java.util.List;

public class SoundDetail {

    public String audioMp3Id;
    public String audioName;
    public String content;
    public String logicImage;
    public String speakerName;
    public String speakerPic;
    public String author;
    public String sharePic;
    public String shareUrl;
    public int praiseNum;
    public int recordNum;
    public List<String> contact;


}
