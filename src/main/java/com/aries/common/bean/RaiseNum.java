/*
 * Carries a single like count as a private int with a getter and setter; it is 0 on a new
 * instance.
 */
package com.aries.common.bean;

/**
 * 点赞数
 */
public class RaiseNum {

    /**
     * num : 0
     */
    private int num;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
