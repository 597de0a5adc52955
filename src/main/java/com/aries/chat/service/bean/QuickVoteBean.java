/*
 * Serializable holder of two int counts, read and written through plain getters and setters with
 * no checks.
 */
package com.aries.chat.service.bean;

import java.io.Serializable;

public class QuickVoteBean implements Serializable {

    /**
     * Both counts default to 0 and accept any int, negatives included.
     */
    private int singleChoiceNum;
    private int judgeChoiceNum;

    public int getSingleChoiceNum() {
        return singleChoiceNum;
    }

    public void setSingleChoiceNum(int singleChoiceNum) {
        this.singleChoiceNum = singleChoiceNum;
    }

    public int getJudgeChoiceNum() {
        return judgeChoiceNum;
    }

    public void setJudgeChoiceNum(int judgeChoiceNum) {
        this.judgeChoiceNum = judgeChoiceNum;
    }
}
