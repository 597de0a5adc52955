package com.aries.common.bean;

/**
 * 删除入群申请的结果
 */
public class DeleteJoinGroupBean {

    /**
     * state : 成功
     */
    public String state;
}
