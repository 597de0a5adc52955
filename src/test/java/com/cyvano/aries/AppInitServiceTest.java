package com.cyvano.aries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.NotificationManager;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerInitializer;

import com.cyvano.aries.config.BackendConfig;
import com.cyvano.aries.service.AppIMViewMode;
import com.cyvano.aries.utils.GlobalAttrHelper;
import com.lantalio.common.util.cache.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStandIn;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * AppInitService.run(), the SDK start the privacy consent leads to (Rong, Umeng, Baidu, greenDAO),
 * and the job "Stay connected to IM and receive messages" that rests on it: the start hooks the
 * app's IM relay in, so a message that reaches the IM client comes out of AppIMViewMode's LiveData.
 */
@RunWith(RobolectricTestRunner.class)
public class AppInitServiceTest {

    private BackendStandIn backend;
    private Application app;

    @Before
    public void start() throws Exception {
        backend = new BackendStandIn().start();
        BackendConfig.apply(backend.baseUrl());
        app = RuntimeEnvironment.getApplication();
        AppInitService.hasInit = false; // each test is a fresh process; the flag is static
        // the provider the manifest declares for WorkManager (Robolectric does not install providers
        // itself); WorkManager stays set up for the next test of this class
        if (WorkManagerImpl.getInstance() == null) Robolectric.setupContentProvider(WorkManagerInitializer.class, "com.cyvano.aries.workmanager-init");
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void theStartCreatesTheChatChannelAndKeepsTheServersClipLimit() throws Exception {
        new AppInitService().run();

        assertTrue(AppInitService.hasInit);
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("chat"));
        for (long end = System.currentTimeMillis() + 20000; PreferenceHelper.getInt(GlobalAttrHelper.KEY_VIDEO_CUT_MAX_SECOND, 0) == 0
                && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(45, PreferenceHelper.getInt(GlobalAttrHelper.KEY_VIDEO_CUT_MAX_SECOND, 0));
    }

    @Test
    public void afterTheStartAReceivedMessageReachesTheAppsRelay() {
        new AppInitService().run();
        AppIMViewMode relay = new ViewModelProvider(AriesApplication.getInstance(),
                ViewModelProvider.AndroidViewModelFactory.getInstance(app)).get(AppIMViewMode.class);
        MutableLiveData<Message> received = new MutableLiveData<>();
        relay.registerLiveData(received);

        RongIMClient.connect("u1001@token", null);
        ShadowLooper.idleMainLooper();
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, "u1002",
                TextMessage.obtain("你好"), null, null, null);
        ShadowLooper.idleMainLooper();

        assertNotNull(received.getValue());
        assertEquals("u1002", received.getValue().getTargetId());
        assertEquals("你好", ((TextMessage) received.getValue().getContent()).getContent());
    }
}
