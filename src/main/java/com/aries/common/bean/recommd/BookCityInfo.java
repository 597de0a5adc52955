/*
 * Recommendation item holding a list of commodities, each with its link, image, title and id as
 * strings.
 */
package com.aries.common.bean.recommd;

import java.io.Serializable;
import java.util.List;

/**
 * 书籍信息
 */
public class BookCityInfo extends BaseRecommdBean {

    public List<Commodity> commodityList;

    public static class Commodity implements Serializable {
        public String commodityUrl;
        public String commodityImg;
        public String commodityTitle;
        public String commodityId;
    }
}
