/*
 * A page of news entries with an int nextId. Each entry is Serializable, keeps its timestamps as
 * strings and holds isDeleted as an int.
 */
package com.cyvano.aries.module.fragment.main.company.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 企业资讯
 */
public class NewsBean implements Serializable{

    public int nextId;

    public List<NewsItemBean> records;

    public static class NewsItemBean implements Serializable{
        public String id;
        public String companyId;
        public String title;
        public String type;
        public String content;
        public String url;
        public String createPerson;
        public String createTime;
        public String updateTime;
        public int isDeleted;
        public String h5Link;
        public String image;
    }
}
