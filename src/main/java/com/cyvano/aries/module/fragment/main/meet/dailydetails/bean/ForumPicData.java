/*
 * Serializable picture record with url, local path and integer width and height.
 */
package com.cyvano.aries.module.fragment.main.meet.dailydetails.bean;

import java.io.Serializable;

public class ForumPicData implements Serializable {
    public String url;
    public String localPath;
    public int width;
    public int height;
}
