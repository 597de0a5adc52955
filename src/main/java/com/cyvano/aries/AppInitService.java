/*
 * Runs the app's one-time startup work as a Runnable. It starts the RongIM chat SDK, Umeng and
 * Baidu statistics, and the sharing API, and registers a process-wide foreground hook. It then
 * sets up display, connectivity, audio playback, GreenDaoManager, a chat notification channel and
 * crash upload. The static hasInit flag turns later runs into no-ops, but it is set only after the
 * last step. A run that throws therefore leaves it false, and the next run repeats every step from
 * the start.
 */
package com.cyvano.aries;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.aries.chat.manager.ChatManager;
import com.aries.common.manager.UserManager;
import com.baidu.mobstat.StatService;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.common.QueuedWork;
import com.cyvano.aries.db.GreenDaoManager;
import com.cyvano.aries.service.Host;
import com.cyvano.aries.service.RongIMReceiveMessageListenerProxy;
import com.cyvano.aries.utils.GlobalAttrHelper;
import com.dordenex.statisticslib.log.CrashUploadWorkManager;
import com.lantalio.audio.manager.AndroidNotificationAgent;
import com.lantalio.audio.manager.PlayManager;
import com.lantalio.common.util.utils.ConnectionUtil;
import com.lantalio.common.util.utils.DisplayUtil;
import com.lantalio.common.util.utils.LogCatUtil;

import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.HashMap;
import java.util.Map;

/**
 * @description: 初始化SDK
 */
public class AppInitService implements Runnable {

    /**
     * 友盟
     */
    private static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    private static final String UMENG_CHANNEL = "aries";
    /**
     * BUGLY
     */
    private static final String BUGLY_APP_ID = "";
    /**
     * Baidu
     */
    private static final String BAIDU_APP_KEY = "YOUR_BAIDU_APP_KEY";
    private static final String BAIDU_CHANNEL = "college_default";

    /**
     * volatile makes a true written by one thread visible to a later run on another thread.
     */
    public static volatile boolean hasInit;

    @Override
    public void run() {
        if (hasInit) {
            return;
        }

        //融云
        RongIMClient.getInstance().setReconnectKickEnable(true);
        RongIM.init(AriesApplication.getInstance().getApplication(), "YOUR_RONG_APP_KEY");

        UMConfigure.setLogEnabled(LogCatUtil.isLogShow);
        // Umeng is initialised with the "umeng" channel, not UMENG_CHANNEL
        UMConfigure.preInit(AriesApplication.getInstance().getApplication(), UMENG_APP_KEY, "umeng");
        UMConfigure.init(AriesApplication.getInstance().getApplication(), UMENG_APP_KEY, "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        StatService.autoTrace(AriesApplication.getInstance().getApplication(), true, false);
        IMCenter.getInstance().addOnReceiveMessageListener(new RongIMReceiveMessageListenerProxy());

        // ProcessLifecycleOwner sends ON_START each time the app as a whole comes to the
        // foreground, so the chat connection is forced again on every return, not only at launch.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            void onAppStart(LifecycleOwner owner) {
                ChatManager.getInstance().forceConnect();
            }
        });

        LogCatUtil.DLog("AppInitService", "initApp");
        DisplayUtil.getInstance().init(AriesApplication.getInstance().getApplication());

        ConnectionUtil.getInstance().init(AriesApplication.getInstance().getApplication());

        // Set before UMShareAPI.get, so the flag is already in place when the sharing API is first
        // obtained.
        QueuedWork.isUseThreadPool = false;
        UMShareAPI.get(AriesApplication.getInstance().getApplication());

        initAnalytics();
        PlayManager.getInstance(AriesApplication.getInstance().getApplication()).setNotificationAgent(new AndroidNotificationAgent());
        PlayManager.getInstance(AriesApplication.getInstance().getApplication());
        PlayManager.HOST = Host.API_MAIN_DOMAIN;
        GreenDaoManager.getInstance();
        createNotificationChannels();
        GlobalAttrHelper.getMaxCutTime();
        FragmentManager.enableDebugLogging(false);
        CrashUploadWorkManager.startUploadCrash();
        hasInit = true;
    }

    /**
     * Notification channels exist only from Android 8.0 (API 26), so older versions skip this.
     * Android does not let the app change a channel's importance or sound after creation, so edits
     * here reach only installs where "chat" does not yet exist.
     */
    private void createNotificationChannels() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel chatChannel = new NotificationChannel("chat", "聊天消息", NotificationManager.IMPORTANCE_HIGH);
            chatChannel.enableVibration(false);
            chatChannel.setSound(null, null);
            NotificationManager manager = (NotificationManager) AriesApplication.getInstance().getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            // getSystemService may return null; the channel is then simply not created and startup
            // carries on.
            if (manager != null) {
                LogCatUtil.DLog("createNotificationChannel", "createNotificationChannel");
                manager.createNotificationChannel(chatChannel);
            } else {
                LogCatUtil.DLog("createNotificationChannel", "null");
            }

        }
    }

    /**
     * Sets the Baidu statistics key, channel and user identity. The uid and login id are read from
     * UserManager once, at this point, so they reflect whichever user is stored at startup.
     */
    private void initAnalytics() {
        StatService.setAppKey(BAIDU_APP_KEY);

        StatService.setAppChannel(BAIDU_CHANNEL);

        StatService.setDebugOn(false);


        StatService.setUserId(AriesApplication.getInstance().getApplication(), UserManager.getInstance().getUid());

        Map<String, String> properties = new HashMap<>();
        properties.put("uid", UserManager.getInstance().getUid());
        properties.put("loginId", UserManager.getInstance().getLastLoginId());

        StatService.setUserProperty(AriesApplication.getInstance().getApplication(), properties);

    }

}
