/*
 * Parsed reply response whose rt.commentId is a String, though the sample shows a number. This
 * matches the String commentId of IdeaReplyList entries.
 */
package com.cyvano.aries.module.idea.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

public class ReplyIdea extends BaseBean {

    /**
     * message :
     * rt : {"commentId":7581}
     * success : true
     */

    private static final long serialVersionUID = 5485582768871189250L;

    public RT rt;

    public class RT {
        /**
         * commentId : 7581
         */

        public String commentId;
    }
}
