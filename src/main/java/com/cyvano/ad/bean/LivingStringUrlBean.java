/*
 * Models a reply whose rt holds a uid and a list of lines, each with URLs, media type and a
 * default flag.
 */
package com.cyvano.ad.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

import java.util.List;

public class LivingStringUrlBean extends BaseBean {

    public RtBean rt;


    /**
     * RtBean and LinesBean are inner, not static, classes, so each instance keeps a reference to
     * its enclosing object.
     */
    public class RtBean {
        public String uid;

        public List<LinesBean> lines;

        public class LinesBean {
            public String lineID;
            public String lineName;
            public String lineUrl;
            public String audioUrl;
            public String mediaType;
            public boolean lineDefault;
        }
    }
}
