package com.cyvano.aries.module.common.bean;

/**
 * Answer of /share/getMaxCutTime: the longest clip, in seconds, a video may be cut to for sharing.
 */
public class MaxSecondBean {
    private int maxSecond;

    public int getMaxSecond() {
        return maxSecond;
    }

    public void setMaxSecond(int maxSecond) {
        this.maxSecond = maxSecond;
    }
}
