package com.aries.common.bean;

/**
 * 同意入群申请的结果
 */
public class AgreeJoinGroupBean {

    /**
     * state : 成功
     */
    public String state;
}
