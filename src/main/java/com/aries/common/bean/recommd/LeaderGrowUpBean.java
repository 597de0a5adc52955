/*
 * Recommendation item combining a banner with activities. hasData checks only the banner, so an
 * item with activities but no banner reports no data.
 */
package com.aries.common.bean.recommd;

import com.aries.common.bean.BannerBean;
import com.aries.common.bean.PublicActivityList;

import java.util.List;

public class LeaderGrowUpBean extends BaseRecommdBean {

    public BannerBean.Banner banner;
    public List<PublicActivityList.PublicActivityBean> activityList;

    public boolean hasData() {
        return banner != null;
    }
}
