/*
 * Boutique reply whose rt lists items with id, link, read count, push time string, title, image
 * and an integer type.
 */
package com.cyvano.aries.module.fragment.main.discovery.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class DiscoveryDailyBoutique extends BaseBean {

    public RT rt;


    public static class RT {
        public List<DailyBoutique> list;

        /**
         * Static, nested and Serializable, so a single item can be passed without its reply.
         */
        public static class DailyBoutique implements Serializable {
            public int id;
            public String link;
            public int timesRead;
            public String pushTime;
            public String title;
            public String img;
            public int type;
        }
    }
}
