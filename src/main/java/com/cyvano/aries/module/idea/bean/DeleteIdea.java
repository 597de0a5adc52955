package com.cyvano.aries.module.idea.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

/**
 * Response for deleting an idea. rt.result is an int, shown as 0.
 */
public class DeleteIdea extends BaseBean{
    /**
     * re : 1
     * message : 删除成功
     * rt : {"result":0}
     * success : true
     */

    public RT rt;

    public class RT {
        /**
         * result : 0
         */

        public int result;
    }
}
