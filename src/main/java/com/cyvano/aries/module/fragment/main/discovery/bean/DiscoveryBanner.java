/*
 * Banner reply whose rt lists banners, each holding only an integer id and a head picture string.
 */
package com.cyvano.aries.module.fragment.main.discovery.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

import java.util.List;

public class DiscoveryBanner extends BaseBean {

    public RT rt;

    public class RT {
        public List<BannerInfo> discoveryInfos;

        public class BannerInfo {
            public int id;
            public String headPic;
        }

    }
}
