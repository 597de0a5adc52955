/*
 * Keeps analytics counters in memory as one DiscoveryAnalytics object and mirrors it as JSON in an
 * ACache entry under "event_log_key". cacheInit loads that entry into memory. cacheData updates or
 * appends an entry and then rewrites the whole JSON. clearCache removes the entry, reloads from it
 * and zeroes four daily counters in preferences. getCacheData hands out the live object, so
 * changes callers make to it reach the next write.
 */
package com.cyvano.aries.service.analytics;

import android.content.Context;

import com.aries.common.config.EventConfig;
import com.google.gson.Gson;
import com.cyvano.aries.module.common.bean.DiscoveryAnalytics;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.ACache;
import com.lantalio.common.util.utils.GlobalContext;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.GsonFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 统计事件缓存工具类
 */
public class AnalyticsUtil {

    public Context mContext;

    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile AnalyticsUtil mInstance;

    private String TAG = "AnalyticsUtil";

    private ACache mAcache = ACache.get(GlobalContext.getAppContext(), true);

    /**
     * In-memory source for every write. cacheInit gives it a list or swaps in the parsed copy, and
     * cacheData recreates the list if it is null.
     */
    private DiscoveryAnalytics cacheAnalytics = new DiscoveryAnalytics();

    private Gson gson = GsonFactory.DEFAULT;

    public static AnalyticsUtil getInstance() {
        if (null == mInstance) {
            synchronized (AnalyticsUtil.class) {
                if (null == mInstance) {
                    mInstance = new AnalyticsUtil();
                }
            }
        }

        return mInstance;
    }

    /**
     * The constructor is public, so each new instance, not only the singleton, reloads from the
     * cache.
     */
    public AnalyticsUtil() {
        cacheInit();
    }

    public void cacheInit() {

        String cacheString = mAcache.getAsString("event_log_key");

        LogCatUtil.DLog(TAG, "cacheString1 = " + cacheString);
        // With nothing stored, the list is seeded with one default-constructed Analytics entry
        // rather than left empty.
        if (StringUtils.isEmpty(cacheString)) {
            List<DiscoveryAnalytics.Analytics> analyticsList = new ArrayList<>();
            DiscoveryAnalytics.Analytics analytics = new DiscoveryAnalytics.Analytics();
            analyticsList.add(analytics);
            cacheAnalytics.setAnalyticsList(analyticsList);
        } else {

            DiscoveryAnalytics discoveryAnalytics = gson.fromJson(cacheString, DiscoveryAnalytics.class);

            boolean isDiscoveryAnalyticsNotNull = discoveryAnalytics != null;
            boolean isAnalyticsListNotNull = discoveryAnalytics.getAnalyticsList() != null;

            // The parsed object is adopted only when its list is present; otherwise the earlier
            // in-memory object is kept.
            if (isDiscoveryAnalyticsNotNull & isAnalyticsListNotNull) {
                cacheAnalytics = discoveryAnalytics;
            }
        }

        LogCatUtil.DLog(TAG, "cacheString2 = " + gson.toJson(cacheAnalytics));
    }

    /**
     * Upsert keyed on mainId and type: a match gets only its number overwritten, otherwise the
     * input object itself is appended, and then the full JSON is rewritten. For example, with a
     * stored entry mainId 5, type 1, number 3, input (5, 1, 7) sets number to 7, while input (5,
     * 2, 1) adds a second entry. inputAnalytics must not be null, because it is read before the
     * try.
     */
    public void cacheData(DiscoveryAnalytics.Analytics inputAnalytics) {

        LogCatUtil.DLog(TAG, "number1  = " + inputAnalytics.number);
        if (cacheAnalytics == null) {
            LogCatUtil.DLog(TAG, "cacheString cacheAnalytics is null");
            return;
        }

        try {

            if (cacheAnalytics != null && cacheAnalytics.getAnalyticsList() == null) {
                cacheAnalytics.analyticsList = new ArrayList<>();
            }

            List<DiscoveryAnalytics.Analytics> analyticsList = cacheAnalytics.getAnalyticsList();

            Boolean isAddData = false;

            if (analyticsList != null && cacheAnalytics.getAnalyticsList().size() > 0) {
                for (int i = 0; i < cacheAnalytics.getAnalyticsList().size(); i++) {

                    if ((cacheAnalytics.getAnalyticsList().get(i).mainId == inputAnalytics.mainId)
                            && (cacheAnalytics.getAnalyticsList().get(i).type == inputAnalytics.type)) {
                        cacheAnalytics.getAnalyticsList().get(i).number = inputAnalytics.number;
                        LogCatUtil.DLog(TAG, "number2 = " + cacheAnalytics.getAnalyticsList().get(i).number);
                        isAddData = true;
                        break;
                    }
                }
            }

            LogCatUtil.DLog(TAG, "cacheString isAddData = " + isAddData);
            if (!isAddData) {
                cacheAnalytics.getAnalyticsList().add(inputAnalytics);
            }

            String analyticsJson = gson.toJson(cacheAnalytics);

            LogCatUtil.DLog(TAG, "cacheString3 = " + analyticsJson);
            // Any exception while matching, serialising or storing is only logged, so memory may
            // hold a change that the stored JSON lacks.
            mAcache.put("event_log_key", analyticsJson);

        } catch (Exception e) {
            LogCatUtil.DLog(TAG,e.getLocalizedMessage());
        }
    }

    public DiscoveryAnalytics getCacheData(){
        return cacheAnalytics;
    }

    /**
     * The stored JSON and the four daily counters are reset, and cacheAnalytics in memory is
     * reloaded from the now empty cache.
     */
    public void clearCache(){
        // Removing first makes cacheInit find an empty entry and reseed the list with one default
        // entry.
        mAcache.remove("event_log_key");
        cacheInit();

        PreferenceHelper.setInt(EventConfig.EVENT_DAILY_SHARE_READ_COUNT,0);
        PreferenceHelper.setInt(EventConfig.EVENT_DAILY_SHARE_SHARE_COUNT,0);
        PreferenceHelper.setInt(EventConfig.EVENT_DAILY_ARTICLE_READ_COUNT,0);
        PreferenceHelper.setInt(EventConfig.EVENT_DAILY_ARTICLE_SHARE_COUNT,0);
    }
}
