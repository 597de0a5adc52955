/*
 * Recommendation item pairing a cover image and link with a list of videos. Each video carries its
 * own image, title, description, play address and an isShare int.
 */
package com.aries.common.bean.recommd;

import java.io.Serializable;
import java.util.List;

/**
 * 用户福宝圈
 */
public class KnowUsInfo extends BaseRecommdBean {

    public String aboutCoverUrl;

    public String aboutCoverImg;

    public List<KnowUsBean> aboutList;

    public static class KnowUsBean implements Serializable {

        public String videoId;
        public String aboutImg;
        public String aboutTitle;
        public String aboutDesc;
        public String aboutPlayUrl;
        public int isShare;
    }
}
