package com.aries.common.bean;

/**
 * 创建群组的结果
 */
public class CreateGroupBean {

    /**
     * groupId : 10001
     */
    public String groupId;
}
