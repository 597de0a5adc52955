/*
 * Event whose payload is a GroupListBean.User, handed unchanged to the BaseEvent constructor.
 */
package com.aries.common.event;

import com.aries.common.bean.GroupListBean;

/**
 * 点击@ 选择群组人
 */

public class MentionMemberEvent extends BaseEvent<GroupListBean.User> {
    public MentionMemberEvent(GroupListBean.User data) {
        super(data);
    }
}
