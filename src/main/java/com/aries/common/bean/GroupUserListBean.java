package com.aries.common.bean;

/**
 * Answer of the group member query; the app reads none of its fields.
 */
public class GroupUserListBean {
}
