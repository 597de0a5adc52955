/*
 * Banner list reply: rt holds banners, each with an id, image, H5 page URL, title and a
 * daily-sentence display flag as int.
 */
package com.cyvano.aries.module.fragment.main.discovery.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

import java.util.List;

public class ListDailyBannerData  extends BaseBean {
    //发现--- 发现banner
    public ListDailyBannerData.RT rt;

    @Override
    public String toString() {
        // RT does not override toString, so rt prints as its class name and hash, not as its
        // banners.
        return "ListDailyBannerData{" +
                "rt=" + rt +
                '}';
    }

    public  class RT {

        public List<ListDailyBannerData.RT.BannerList> bannerList;

        public  class BannerList {
            public int id;
            public String img;          //图片
            public String h5Url;        //详情页
            public String title;        //标题
            public int isShowDailySentence;   //是否展示今日一句

            @Override
            public String toString() {
                // Every field is wrapped in single quotes, integers included: id 3 prints as
                // id='3'.
                return "BannerList{" +
                        "id='" + id + '\'' +
                        ", img='" + img + '\'' +
                        ", h5Url='" + h5Url + '\'' +
                        ", title='" + title + '\'' +
                        ", isShowDailySentence='" + isShowDailySentence + '\'' +
                        '}';
            }
        }
    }

}
