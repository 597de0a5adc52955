/*
 * One page of comments from replyList, with the total count and the next page index.
 */
package com.cyvano.aries.module.common.bean;

public class CommentListBean {

    public int commentNum;
    public java.util.List<CommentBean> List;
    public String nextPageIndex;
}
