/*
 * Response type for reportDaily, carrying a single result string under rt.
 */
package com.cyvano.aries.module.common.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

public class ReportDaily extends BaseBean {


    public RT rt;

     public class RT {
        public String result;
    }
}
