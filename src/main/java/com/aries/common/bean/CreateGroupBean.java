package com.aries.common.bean;

/**
 * The id of the group just created.
 */
public class CreateGroupBean {

    public String groupId;
}
