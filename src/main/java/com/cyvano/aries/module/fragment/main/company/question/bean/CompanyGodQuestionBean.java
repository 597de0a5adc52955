/*
 * Holds one question record as decoded from the server, with its counters, flags, author and an
 * optional nested record of the user's own discussion. It serves as a multi-item list entity: the
 * raw isGodAnswer number decides which view type an adapter uses for the row.
 */
package com.cyvano.aries.module.fragment.main.company.question.bean;

import com.aries.common.bean.CommonUserInfoBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class CompanyGodQuestionBean implements MultiItemEntity {

    public boolean isHot;
    public long createTime;
    public CommonUserInfoBean user;
    public int discussCount;
    public boolean favorite;
    public int isGodAnswer;
    public boolean canBeDeleted;
    public int id;
    public int isAnswered;
    public boolean hot;
    public long lastAnswerTime;
    public int likeCount;
    public String content;
    public boolean like;
    public int companyId;
    public String createTimeStr;
    public int topicId;
    public MyDiscussBean myDiscuss;

    public String companyName;
    public String isAnsweredStr;

    /**
     * Returns isGodAnswer unchanged as the view type. Any value the server sends here must match
     * an item type registered in the adapter that shows these rows.
     */
    @Override
    public int getItemType() {
        return isGodAnswer;
    }

    /**
     * Holds the viewer's own discussion attached to a question, including the author's company
     * name and logo in UserCompanyBean.
     */
    public static class MyDiscussBean implements Serializable {

        public int discussId;
        public int commentCount;
        public long createTime;
        public CommonUserInfoBean user;
        public int isGodAnswer;
        public boolean like;
        public int id;
        public int likeCount;
        public String content;
        public boolean isLike;
        public int topicId;
        public String createTimeStr;
        public UserCompanyBean userCompany;

        public static class UserCompanyBean implements Serializable {

            public String logo;
            public String name;
        }
    }


}
