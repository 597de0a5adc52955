package com.cyvano.aries.module.idea.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

/**
 * Response for publishing an idea. rt.ideaId holds the idea id as an int.
 */
public class PublishIdea extends BaseBean{
    /**
     * re : 1
     * message : OK
     * rt : {"ideaId":405}
     * success : true
     */

    public RT rt;


    public class RT{
        /**
         * ideaId : 405
         */

        public int ideaId;
    }
}
