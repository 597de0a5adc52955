package com.cyvano.aries.service.analytics;

import static org.junit.Assert.assertEquals;

import com.cyvano.aries.module.common.bean.DiscoveryAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The learning-behaviour cache: one entry per (mainId, type), the latest count wins, and the cache
 * survives a new AnalyticsUtil (it is read back from ACache).
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsUtilTest {

    private static DiscoveryAnalytics.Analytics analytics(int mainId, int type, int number) {
        DiscoveryAnalytics.Analytics a = new DiscoveryAnalytics.Analytics();
        a.mainId = mainId;
        a.type = type;
        a.number = number;
        a.userId = "u10001";
        return a;
    }

    @Test
    public void sameItemUpdatesItsCountAndOtherItemsAreAddedAndKept() {
        AnalyticsUtil util = new AnalyticsUtil();
        util.clearCache();
        util = new AnalyticsUtil();

        util.cacheData(analytics(5, 2, 3));
        util.cacheData(analytics(5, 2, 7));
        util.cacheData(analytics(5, 1, 1));

        List<DiscoveryAnalytics.Analytics> stored = new AnalyticsUtil().getCacheData().getAnalyticsList();
        // the default entry an empty cache starts with, then (5,2) once with the last count, then (5,1)
        assertEquals(3, stored.size());
        assertEquals(5, stored.get(1).mainId);
        assertEquals(2, stored.get(1).type);
        assertEquals(7, stored.get(1).number);
        assertEquals(1, stored.get(2).type);
    }
}
