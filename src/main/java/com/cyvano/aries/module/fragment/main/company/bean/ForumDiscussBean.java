/*
 * Models a page of forum discussions, each with its author, images, like and comment counts, and a
 * list of comments. RecordsBean and its nested CommentBean each keep a mutable likeCount that
 * callers change in place through paired increment and decrement methods, and the decrement never
 * lets the count go below zero.
 */
package com.cyvano.aries.module.fragment.main.company.bean;

import com.cyvano.aries.module.fragment.main.company.question.bean.CompanyGodQuestionBean;

import java.io.Serializable;
import java.util.List;

public class ForumDiscussBean implements Serializable {
    public String nextId;
    public int totalRecords;
    public List<RecordsBean> records;

    public static class RecordsBean implements Serializable {

        public int id;
        public int topicId;
        public String content;
        public ForumUserBean user;
        public int likeCount;
        public int commentCount;
        public List<ForumImgBean> imgs;
        public boolean isLike;
        public List<CommentBean> comments;
        public int isGodAnswer;
        public int isLiveOperationAnswer;
        public long createTime;
        public int discussId;
        public CompanyGodQuestionBean.MyDiscussBean.UserCompanyBean userCompany;


        public static class CommentBean implements Serializable {

            public int commentId;
            public int discussId;
            public int topicId;
            public String content;
            public ForumUserBean fromUser;
            public int toPerson;
            public int likeCount;
            public boolean isLike;
            public long createTime;
            public int parentCommentId;
            public int parentCommentUserId;
            public ForumUserBean toUser;




            /**
             * Adds one to this comment's likeCount with no upper bound.
             */
            public void notifyPraiseNumIncreased() {
                likeCount++;
            }


            public void notifyPraiseNumDecrement() {
                // Decrements first, then clamps: from 3 it leaves 2, while from 0 it goes to -1
                // and is reset to 0.
                if ((--likeCount) < 0) {
                    likeCount = 0;
                }
            }
        }

        /**
         * Same effect as the comment-level increment, applied to the discussion's own count.
         */
        public void notifyPraiseNumIncreased() {
            likeCount = likeCount + 1;
        }


        public void notifyPraiseNumDecrement() {
            if ((--likeCount) < 0) {
                likeCount = 0;
            }
        }


    }
}
