package com.aries.common.bean;

/**
 * The result text of the request; "成功" when it went through.
 */
public class DeleteJoinGroupBean {

    public String state;
}
