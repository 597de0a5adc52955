/*
 * Holds a page of team discussion comments plus the shape used to send one back.
 * TeamLinkDiscussBean is a received comment with author details, text, an edit flag and a list of
 * images sized by width and height. CommitTeamLinkBean is the outgoing form, where the images
 * travel as a single string instead of a list.
 */
package com.cyvano.aries.module.newaries.databean;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 环节讨论 团队列表数据
 */
public class TeamLinkDiscussData implements Serializable {
    public int nextId;
    public int totalRecords;
    public List<TeamLinkDiscussBean> records;

    public static class TeamLinkDiscussBean implements Serializable{
        public String userName;  // 昵称
        public String userAvator; // 用户头像
        public String content;
        public String commentId;
        public boolean hasEdited;
        public List<ImgJsonDtoListBean> imgArray; // 图片数组
        public String uid; // 用户id
        public int type;; // type 0 小组成员，1 班级管理员，2 老师，3 阿里云客服
        /**
         * Short form for a comment known only by id, text and images. type defaults to 0, the
         * author fields stay null and hasEdited is false.
         */
        public TeamLinkDiscussBean(String commentId, String content, List<ImgJsonDtoListBean> imgArray) {
            this.commentId = commentId;
            this.content = content;
            this.imgArray = imgArray;
        }

        /**
         * Sets all eight fields. The argument order puts type first and imgArray last, unlike the
         * short constructor.
         */
        public TeamLinkDiscussBean(int type,String commentId, String content, String uid, String userName, String userAvator, boolean hasEdited,List<ImgJsonDtoListBean> imgArray) {
            this.type = type;
            this.commentId = commentId;
            this.content = content;
            this.uid = uid;
            this.userName = userName;
            this.userAvator = userAvator;
            this.hasEdited = hasEdited;
            this.imgArray = imgArray;
        }

        public static class ImgJsonDtoListBean{
            public String url; // 图片链接
            public int width; // 图片宽度
            public int height; // 图片高度
        }
    }

   public static class CommitTeamLinkBean {
        public String content;
        public String commentId;
        public String imgArray;
        public CommitTeamLinkBean(String commentId, String content) {
            this.commentId = commentId;
            this.content = content;
            this.imgArray = imgArray;
        }
       /**
        * Stores imgArray as given, so the images must already be flattened into one string before
        * this is built.
        */
       public CommitTeamLinkBean(String commentId,String content, String imgArray) {
            this.commentId = commentId;
            this.content = content;
            this.imgArray = imgArray;
        }
    }

}
