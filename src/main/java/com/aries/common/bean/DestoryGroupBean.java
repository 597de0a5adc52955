package com.aries.common.bean;

/**
 * 解散群组的结果
 */
public class DestoryGroupBean {

    /**
     * state : true
     */
    public boolean state;
}
