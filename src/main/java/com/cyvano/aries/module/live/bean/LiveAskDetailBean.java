/*
 * Holds one live-session question in full: its text, time, answered and deletable flags, the
 * asker, and the replies under it.
 */
package com.cyvano.aries.module.live.bean;

import com.cyvano.aries.module.fragment.main.company.question.bean.CompanyGodQuestionBean;

import java.util.List;

public class LiveAskDetailBean {
    public String topicId;
    public int isAnswered;
    public long createTime;
    public String content;
    public boolean canBeDeleted;
    public LiveAskListBean.LiveAskUserInfo user;
    public List<LiveAskDiscussBean> discussList;

    /**
     * Each reply reuses the user type from LiveAskListBean and the company type from
     * CompanyGodQuestionBean, so changes to those classes change this one too.
     */
    public static class LiveAskDiscussBean {
        public String topicId;
        public String id;
        public int isLiveOperationAnswer;//是否官方回答，0否1是
        public long createTime;
        public String content;
        public LiveAskListBean.LiveAskUserInfo user;
        public int likeCount;
        public boolean isLike;
        public CompanyGodQuestionBean.MyDiscussBean.UserCompanyBean userCompany;//公司信息
    }
}
