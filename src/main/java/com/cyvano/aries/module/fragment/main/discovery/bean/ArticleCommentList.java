/*
 * Holds an article comment reply: rt carries the comment count as a string and the comments, each
 * with author name, image, uid, id, text, time, like state and count.
 */
package com.cyvano.aries.module.fragment.main.discovery.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

import java.util.List;

public class ArticleCommentList extends BaseBean {

    public RT rt;

    public class RT {
        public String commentNum;

        /**
         * The field is named List; Java keeps field and type names apart, so List still names
         * java.util.List here.
         */
        public List<ArticleComment> List;

        public class ArticleComment {
            public boolean isPraise;
            public String createTime;
            public String userName;
            public String commentPerson;
            public String commentPersonImg;
            public String commentPersonUid;
            public String commentId;
            public String commentContent;
            public String avatar;
            public int raiseCount;

        }

    }
}
