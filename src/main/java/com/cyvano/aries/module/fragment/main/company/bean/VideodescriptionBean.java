/*
 * Plain data holder for one video's title, description, picture, share link and id.
 */
package com.cyvano.aries.module.fragment.main.company.bean;

public class VideodescriptionBean {

    public String title;
    public String desc;
    public String videoPic;
    public String shareLink;
    public String videoIdStr;
}
