/*
 * Carries one flag read back through getResult; it stays false unless it is set.
 */
package com.cyvano.aries.module.fragment.main.meet.bean;

/**
 * Result of deleting a reply.
 */
public class DeleteComment {

    private boolean result;

    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
