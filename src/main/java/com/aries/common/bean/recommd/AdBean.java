/*
 * Recommendation item carrying one banner; hasData is true only when that banner is set.
 */
package com.aries.common.bean.recommd;

import com.aries.common.bean.BannerBean;

public class AdBean extends BaseRecommdBean {
    public BannerBean.Banner banner;

    public boolean hasData() {
        return banner != null;
    }
}
