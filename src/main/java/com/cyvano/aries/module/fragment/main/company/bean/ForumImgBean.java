package com.cyvano.aries.module.fragment.main.company.bean;

import java.io.Serializable;

/**
 * One image of a forum topic or reply.
 */
public class ForumImgBean implements Serializable {

    public String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
