/*
 * A paged list of question records in which nextId and totalRecords are strings. Each AskBeaItem
 * pairs a user with content and counts kept as strings, plus three booleans for deletion, like and
 * hot state.
 */
package com.cyvano.aries.module.fragment.main.company.bean;

import com.aries.common.bean.UserListBean;
import com.aries.common.bean.meetcircle.BaseCompanyBean;

import java.util.List;

public class CompanyAskBean extends BaseCompanyBean {
    public String nextId;
    public String totalRecords;
    public List<AskBeaItem> records;

    public static class AskBeaItem {
        public String id;
        public String topicId;
        public UserListBean.User user;
        public String content;
        public String createTimeStr;
        public String lastAnswerTime;
        public String createTime;
        public String likeCount;
        public String discussCount;
        public String isAnsweredStr;
        public String isGodAnswer;
        public boolean canBeDeleted;
        public boolean like;
        public boolean hot;
    }
}
