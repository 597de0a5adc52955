/*
 * Reply whose rt wraps one SentenceInfo: id, text, long date, head picture, two references, a
 * share image and two background images. These nine fields match DailyShareParams by name and
 * type. RT and SentenceInfo are static and Serializable, so SentenceInfo can be passed without the
 * reply.
 */
package com.cyvano.aries.module.fragment.main.discovery.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

import java.io.Serializable;

//获取一句话，背景图，二维码的接口
public class SentenceAndDiscoveryInfo extends BaseBean {

    public RT rt;

    public static class RT implements Serializable {
        public SentenceInfo dailySentenceAndDiscoveryInfo;

        public static class SentenceInfo implements Serializable {
            public int id;
            public String content;
            public long date;
            public String headPic;
            public String firstRef;
            public String secondRef;
            public String shareQCImg;
            public String backImg_V2;
            public String backImg;
        }
    }


}
