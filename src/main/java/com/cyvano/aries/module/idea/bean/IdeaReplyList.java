/*
 * Parsed replies under rt.List, whose entries both reply adapters bind. The adapters wrap the long
 * createTime in a Date, and one of them compares commentPersonUid with the stored user id.
 */
package com.cyvano.aries.module.idea.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

import java.util.List;

public class IdeaReplyList extends BaseBean{

    public RT rt;

    public class RT {
        public List<replyList> List;

        public class replyList{

            public String commentPerson;
            public String commentContent;
            public String commentPersonImg;
            public String commentId;
            public int userRole;
            public String userTag;
            public long createTime;
            public String commentPersonUid;
        }

    }


}
