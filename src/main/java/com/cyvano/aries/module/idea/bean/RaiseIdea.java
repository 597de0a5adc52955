/*
 * Parsed response holding a single boolean result under rt.
 */
package com.cyvano.aries.module.idea.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

public class RaiseIdea extends BaseBean {
    /**
     * rt : {"result":true}
     */

    public RT rt;

    public class RT {
        public boolean result;
    }
}
