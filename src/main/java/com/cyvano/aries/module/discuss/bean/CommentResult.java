package com.cyvano.aries.module.discuss.bean;

/**
 * Answer to commenting, replying, praising or deleting in a topic: the topic's comment count after
 * the change.
 */
public class CommentResult {
    private int commentCount;

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }
}
