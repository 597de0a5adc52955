package com.aries.common.bean;

/**
 * interactiveNum is meant to equal commentNum + ideaNum, e.g. 4 comments + 6 ideas = 10.
 */
public class HomeSquareData {
    public int interactiveNum;//本周互动频率，这里取值discussCount + ideaCount
    public int commentNum;// 互动中的评论数量，这里取值discussCount
    public int ideaNum;// 互动中的想法数量，这里取值ideaCount
    public int squareNum;//班级广场成员数量
    public int squareNumChange;//班级广场用户数量变化的正负
}
