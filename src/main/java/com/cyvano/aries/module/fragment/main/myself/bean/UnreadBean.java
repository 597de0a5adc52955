package com.cyvano.aries.module.fragment.main.myself.bean;

/**
 * Number of supervision notices the user has not read yet.
 */
public class UnreadBean {

    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
