/*
 * A page of forum topics. Each TopicItemBean links to a ModuleBean, a list of ImgBean images with
 * int width and height, and optional FavoriteBean and DiscussBean entries. Each nested type is
 * static and Serializable, while the outer page class is not.
 */
package com.cyvano.aries.module.fragment.main.company.bean;

import java.io.Serializable;
import java.util.List;

public class TopicListBean {

    public int nextId;
    public int totalRecords;
    public List<TopicItemBean> records;

    public static class TopicItemBean implements Serializable {

        public int topicId;
        public int moduleId;
        public int discussCount;
        public int joinCount;
        public String content;
        public List<ImgBean> imgs;
        public ModuleBean module;
        public boolean isFavorite;
        public String createTime;
        public FavoriteBean myFavorite;
        public DiscussBean myDiscuss;
    }

    public static class DiscussBean implements Serializable{
        public int discussId;
        public int topicId;
        public String content;
        public List<ImgBean> imgs;
        public String createTime;

    }

    public static class FavoriteBean implements Serializable {
        public String createTime;
    }

    /**
     * ForumModuleItem.convertModuleBean builds this type and fills every field except isShow,
     * which stays 0.
     */
    public static class ModuleBean implements Serializable {
        public String backImg;
        public int isShow;
        public int joinCount;
        public String moduleId;
        public String name;
        public String title;
    }

    public static class ImgBean implements Serializable {
        public int height;
        public String url;
        public int width;


    }


}
