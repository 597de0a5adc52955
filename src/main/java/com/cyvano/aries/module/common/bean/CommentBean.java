/*
 * One comment in a reply list, holding the author's display data, the parent author's data for
 * replies, a creation time and the like count and like state.
 */
package com.cyvano.aries.module.common.bean;

public class CommentBean {

    public String commentId;
    public String commentContent;
    public String commentPerson;
    public String commentPersonImg;
    public String describe;
    public String roleName;
    public String commentParentUid;
    public String commentParentName;
    public String ParentRoleName;
    public String ParentDescribe;
    public int ParentPosterType;
    public long createTime;
    public int likeCount;
    public int isLike;
    public String commentPersonUid;
    public int posterType;
}
