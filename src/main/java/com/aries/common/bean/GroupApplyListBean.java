package com.aries.common.bean;

import java.util.List;

/**
 * Requests to join a group. userName and userAvatar are filled in afterwards from the user query.
 */
public class GroupApplyListBean {
    public List<Apply> applyList;

    public static class Apply {
        public String applyId;
        public String uid;
        public String groupId;
        /**
         * "2" once agreed.
         */
        public String isAgree;
        public String userName;
        public String userAvatar;
    }
}
