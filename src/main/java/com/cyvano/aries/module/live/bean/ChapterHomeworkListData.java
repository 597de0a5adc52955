/*
 * Carries the homework entries of one lesson, each linking the lesson, the homework and its
 * grading state, with the review result nested as its own object.
 */
package com.cyvano.aries.module.live.bean;

import java.util.List;

/**
 * 课节内部作业列表
 */

public class ChapterHomeworkListData {
    public List<ChapterHomeworkListBean> workList;

    public class ChapterHomeworkListBean {
        public String commentId; //评价结果id(只有有评价结果的情况下才会返回)
        public String evaluation; //评语
        public String liveId; //课节id
        public String liveName; //课节名称
        public float score; //分数
        public int status; //批改状态：0-待提交、1-未批改、2-已批改
        /**
         * Its only field is a comment id, the same kind of value as commentId above.
         */
        public DisCommentOpenDtoBean disCommentOpenDto; //评价结果
        public String workId;//作业id
        public String workName;//作业名称
        public long workTime;//作业结束时间
        public boolean haveComment;//是否有点评
    }

    public class DisCommentOpenDtoBean {
        public String commentId;
    }
}
