/*
 * One Serializable forum topic with its author, module, content, favorite flag, counts, images and
 * a long creation time.
 */
package com.cyvano.aries.module.fragment.main.company.bean;

import java.io.Serializable;
import java.util.List;

public class ForumTopicDetailBean implements Serializable {

    public int topicId;
    public ForumUserBean user;
    public int moduleId;
    public ForumModuleBean.ForumModuleItem module;
    public String content;
    public boolean isFavorite;
    public int discussCount;
    public int joinCount;
    public List<ForumImgBean> imgs;
    public long createTime;

}
