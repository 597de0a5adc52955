/*
 * Serializable picture descriptor holding a url, local and network paths, and integer width and
 * height.
 */
package com.cyvano.aries.module.fragment.main.meet.dailydetails.bean;

import java.io.Serializable;

public class PicData implements Serializable {

    public String url;
    public String localPath;
    public String netPath;
    public int width;
    public int height;

    /**
     * Leaves url out of its text and prints only the two paths and the dimensions.
     */
    public String toString() {
        return "PicData{" +
                "localPath='" + localPath + '\'' +
                ", netPath='" + netPath + '\'' +
                ", width=" + width +
                ", height=" + height +
                '}';
    }

}
