package com.aries.common.bean;

/**
 * 群成员信息（页面只看 status）
 */
public class GroupUserListBean {
}
