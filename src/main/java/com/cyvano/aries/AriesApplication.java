package com.cyvano.aries;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.aries.common.manager.AManager;
import com.aries.common.config.AppConfig;
import com.aries.common.manager.Common;
import com.cyvano.aries.config.BackendConfig;
import com.cyvano.aries.service.Host;
import com.cyvano.aries.view.audio.ImgPosition;
import com.cyvano.aries.view.audio.UrlImageGetter;
import com.lantalio.common.util.utils.AppUtils;
import com.lantalio.net.aligateway.AliGatewayConfig;
import com.lantalio.net.netr.AbleNetOptions;
import com.lantalio.net.netr.config.HttpConfig;
import com.lantalio.net.retrofit.RetrofitConfig;
import com.lantalio.net.retrofit.RetrofitManager;
import com.lantalio.common.util.utils.ACache;
import com.lantalio.common.util.utils.GlobalContext;
import com.tencent.mmkv.MMKV;
import com.tencent.tinker.entry.DefaultApplicationLike;

import org.xutils.x;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description: 应用入口（Tinker ApplicationLike，由 AriesTinkerApplication 代理加载）
 */
public class AriesApplication extends DefaultApplicationLike implements ViewModelStoreOwner {

    private static AriesApplication instance;

    /**
     * 图文音频中图片的位置
     */
    public static List<ImgPosition> imgPositions = new ArrayList<>();
    /**
     * 已加载的图片，按图片地址缓存
     */
    public static Map<String, UrlImageGetter.UrlDrawable> picMaps = new HashMap<>();

    public ACache mACache;

    private final ViewModelStore viewModelStore = new ViewModelStore();

    public AriesApplication(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                            long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
        instance = this;
    }

    public static AriesApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        GlobalContext.setAppContext(getApplication());
        // the chat message providers read their strings through AppConfig.app
        AppConfig.app = getApplication();
        // PreferenceHelper and the http cache keep their values in MMKV
        MMKV.initialize(getApplication());
        // xUtils (downloads, DensityUtil) needs its application before first use
        x.Ext.init(getApplication());
        mACache = ACache.get(getApplication(), false);
        initHost();
        // 路由：aries://com.cyvano.aries/...
        Common.getInstance(getApplication()).init(new Common.Configuration.Builder()
                .setAppName("aries")
                .setHost(Host.API_MAIN_DOMAIN)
                .setAhost(Host.API_COLLEGE)
                .setIsOpenNetCore(Host.OPEN_NET_CORE)
                .build());
        AManager.getInstance().setPackname(getApplication());
        // 请求的公共参数 appVersion、appId，以及 RetrofitSender（播放器切线、字幕）用的配置
        HttpConfig.APP_CONFIG_VERSION_NAME = AppUtils.getVersionName(getApplication());
        HttpConfig.APP_CONFIG_APPID = getApplication().getPackageName();
        RetrofitManager.getInstance().init(new RetrofitConfig(), new AliGatewayConfig(AbleNetOptions.aliKey, AbleNetOptions.aliSecret));
    }

    /**
     * 服务地址：生产环境；本次运行给出后台地址（系统属性 aries.backend）时，全部指向它
     */
    private void initHost() {
        Host.setHost(Host.app);
        String backend = BackendConfig.getBackend();
        if (backend != null) {
            BackendConfig.apply(backend);
        }
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }
}
