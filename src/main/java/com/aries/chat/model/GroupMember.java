/*
 * Pairs a group user with the pinyin index data inherited from PinyinIndexBean.
 */
package com.aries.chat.model;

import com.aries.common.bean.GroupListBean;
import com.aries.common.indexbar.PinyinIndexBean;

public class GroupMember extends PinyinIndexBean {
    public GroupListBean.User user;

    public GroupMember(GroupListBean.User user) {
        this.user = user;
    }
}
