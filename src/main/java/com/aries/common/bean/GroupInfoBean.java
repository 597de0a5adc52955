/*
 * Wraps a single GroupListBean.Group under groupInfo and has no logic of its own.
 */
package com.aries.common.bean;

public class GroupInfoBean {
    public GroupListBean.Group groupInfo;
}
