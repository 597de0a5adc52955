/*
 * Response shape for a post's comment list: a commentNum count and a List of ReplyList entries.
 * Each entry carries the commenter's id, name and image, the comment text, the parent's name and
 * uid, type codes and a numeric createTime.
 */
package com.cyvano.aries.module.fragment.main.meet.dailydetails.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

import java.util.List;

public class DailyDetailsCommentList extends BaseBean{

    public RT rt;

    public class RT {

        public int commentNum;
        public List<ReplyList> List;

        public class ReplyList {

            public String commentId;
            public String commentPersonUid;
            public String commentPerson;
            public String commentPersonImg;
            public String commentContent;
            public String commentParentName;
            public String commentParentUid;
            public String describe;
            public String posterType;
            public int type;
            public int replyType;
            public long createTime;
            public String roleName;
        }
    }

}
