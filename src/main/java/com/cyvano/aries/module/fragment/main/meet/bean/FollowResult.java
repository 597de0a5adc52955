package com.cyvano.aries.module.fragment.main.meet.bean;

/**
 * Result of follow, like and comment calls: res for follow and like, result for a saved comment.
 */
public class FollowResult {

    private boolean res;
    private boolean result;

    public boolean getRes() {
        return res;
    }

    public void setRes(boolean res) {
        this.res = res;
    }

    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
