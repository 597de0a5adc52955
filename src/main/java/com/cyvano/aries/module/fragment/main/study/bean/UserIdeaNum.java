/*
 * Carries one integer count, read as rt.num.
 */
package com.cyvano.aries.module.fragment.main.study.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

public class UserIdeaNum extends BaseBean{

    public RT rt;

    public class RT {
        public int num;
    }
}
