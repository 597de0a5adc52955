/*
 * Parsed response whose rt carries a numeric result rather than the boolean the cancel response
 * uses.
 */
package com.cyvano.aries.module.idea.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

public class CollectionIdea extends BaseBean {
    /**
     * rt : {"result":3}
     */

    public RT rt;

    public class RT {
        /**
         * result : 3
         */

        public int result;
    }
}
