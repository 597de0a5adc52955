package com.aries.common.bean;

/**
 * Carries a single boolean state, false when absent.
 */
public class UpdateGroupBean {
    /**
     * state : false
     */

    public boolean state;
}
