/*
 * A page of forum comments with a string nextId, an int total and comment records.
 */
package com.cyvano.aries.module.fragment.main.company.bean;

import java.util.List;

public class ForumCommentListBean {

    public String nextId;
    public int totalRecords;
    public List<ForumDiscussBean.RecordsBean.CommentBean> records;

}
