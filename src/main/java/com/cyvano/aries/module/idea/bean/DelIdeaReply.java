package com.cyvano.aries.module.idea.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

/**
 * Response for deleting a reply. rt.result is a boolean, unlike DeleteIdea's.
 */
public class DelIdeaReply extends BaseBean{
    /**
     * re : 1
     * message : 删除成功
     * rt : {"result":true}
     * success : true
     */

    public RT rt;

    public class RT {
        /**
         * result : true
         */

        public boolean result;
    }
}
