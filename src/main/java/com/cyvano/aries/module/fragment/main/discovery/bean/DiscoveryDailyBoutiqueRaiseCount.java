/*
 * Reply whose rt holds an integer result and an isPraise flag.
 */
package com.cyvano.aries.module.fragment.main.discovery.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

public class DiscoveryDailyBoutiqueRaiseCount extends BaseBean {
    public RT rt;

    public class RT {
        public int result;
        public boolean isPraise;

    }
}
