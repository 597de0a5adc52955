package com.aries.common.bean;

/**
 * 退出群组（或移出成员）的结果
 */
public class ExitGroupBean {

    /**
     * state : true
     */
    public boolean state;
}
