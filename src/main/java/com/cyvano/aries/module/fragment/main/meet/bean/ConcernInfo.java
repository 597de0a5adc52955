/*
 * Holds one integer count, concernNum, behind a plain getter and setter, starting at zero.
 */
package com.cyvano.aries.module.fragment.main.meet.bean;

public class ConcernInfo {

    private int concernNum;

    public int getConcernNum() {
        return concernNum;
    }

    public void setConcernNum(int concernNum) {
        this.concernNum = concernNum;
    }
}
