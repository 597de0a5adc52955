/*
 * Public-field share response: title, description, URL, image, cut-video uid.
 */
package com.cyvano.aries.module.share;

public class ShareVideoBean {

    public String shareDesc;
    public String shareTitle;
    public String shareUrl;
    public String videoCutUid;
    public String shareImg;
}
