/*
 * Fetches the maximum video cut length from the server and caches it in preferences under
 * KEY_VIDEO_CUT_MAX_SECOND for later readers.
 */
package com.cyvano.aries.utils;

import com.aries.common.config.IPHost;
import com.cyvano.aries.module.common.api.CommonService;
import com.cyvano.aries.module.common.bean.MaxSecondBean;
import com.cyvano.aries.service.Host;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import io.reactivex.Flowable;

/**
 * 启动时取一次的全局设置
 */
public class GlobalAttrHelper {

    /**
     * 视频剪辑的最长秒数，VideoCutCover 读取
     */
    public static final String KEY_VIDEO_CUT_MAX_SECOND = "video_cut_max_s";

    /**
     * 取视频剪辑的最长秒数并保存
     */
    public static void getMaxCutTime() {
        Flowable<BaseEntity<MaxSecondBean>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(CommonService.class)
                .getMaxCutTime();
        AbleClient.execute(flowable, new PureJsonSubscriber<BaseEntity<MaxSecondBean>>() {
            @Override
            public void onSuccess(BaseEntity<MaxSecondBean> entity) {
                // Only a response with status "SUCCESS" and a non-null body is stored; anything
                // else leaves the earlier value in place.
                if (entity != null && "SUCCESS".equals(entity.status) && entity.rt != null) {
                    PreferenceHelper.setInt(KEY_VIDEO_CUT_MAX_SECOND, entity.rt.getMaxSecond());
                }
            }

            @Override
            public void onError(String emsg) {
            }
        });
    }
}
