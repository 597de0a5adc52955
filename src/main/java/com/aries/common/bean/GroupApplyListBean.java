package com.aries.common.bean;

import java.util.List;

/**
 * 入群申请列表
 */
public class GroupApplyListBean {

    public List<Apply> applyList;

    public static class Apply {
        public String applyId;
        public String groupId;
        public String uid;
        /**
         * 用户信息另行查询后填入
         */
        public String userName;
        public String userAvatar;
        /**
         * "2" 已同意
         */
        public String isAgree;
    }
}
