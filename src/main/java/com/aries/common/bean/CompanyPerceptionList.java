/*
 * Holds company reflection entries; each ties a user (uid, name, avatar) to a text and to the
 * course name, chapter sort and chapter title it was written for.
 */
package com.aries.common.bean;

import java.util.List;

/**
 * 企业感悟列表
 */
public class CompanyPerceptionList {

    public List<CompanyPerceptionBean> perceptionList;

    public static class CompanyPerceptionBean {
        public String ideaId;
        public String uid;
        public String userName;
        public String userAvator;
        public String perceptionDesc;
        public String courseName;
        public String chapterSort;
        public String chapterTitle;
    }
}
