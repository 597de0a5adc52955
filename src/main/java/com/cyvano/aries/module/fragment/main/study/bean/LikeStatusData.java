/*
 * Like state of one item: its like count and whether it is liked.
 */
package com.cyvano.aries.module.fragment.main.study.bean;

public class LikeStatusData {

    public int likeNum;
    public boolean isLike;
}
