/*
 * Holds a list of entries under rt, each with a uuid and a list of lines carrying an id, a name, a
 * URL and a default flag. All fields are public with no behaviour.
 */
package com.lantalio.audio.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

import java.util.List;

public class LivingStringUrlBean extends BaseBean {

    public List<RtBean> rt;

    public static class RtBean {

        public String uuid;
        public List<LinesBean> lines;

        public static class LinesBean {

            public String lineID;
            public String lineName;
            public boolean lineDefault;
            public String lineUrl;
        }
    }
}
