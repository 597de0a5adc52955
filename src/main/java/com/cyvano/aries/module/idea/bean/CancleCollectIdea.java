/*
 * Parsed response holding a single boolean result under rt, as the sample comment shows.
 */
package com.cyvano.aries.module.idea.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

public class CancleCollectIdea extends BaseBean {
    /**
     * rt : {"result":true}
     */

    public RT rt;

    public class RT {
        /**
         * result : true
         */

        public boolean result;

    }
}
