package com.cyvano.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyvano.ad.advertisement.AdvertisementService;
import com.cyvano.aries.config.BackendConfig;
import com.lantalio.common.util.base.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import backend.BackendStandIn;

/**
 * Job "Pre-download the launch ad": AdvertisementService fetches the ad list from the ad server,
 * keeps the first ad and downloads its image into Pictures/ads, then tells the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class AdPreloadTest {

    private static BackendStandIn backend;
    private final List<String> events = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendStandIn().start();
        System.setProperty(BackendConfig.PROPERTY, backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty(BackendConfig.PROPERTY);
        backend.stop();
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event.getMessage());
    }

    @Test
    public void downloadsTheFirstAdImage() throws Exception {
        EventBus.getDefault().register(this);
        File image = new File(Constants.AD_NATIVE_DIRECTORY, "cover.png");
        image.delete();

        Robolectric.buildService(AdvertisementService.class).create().startCommand(0, 1);
        for (int i = 0; i < 200 && !AdvertisementService.isDownSuccess; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        EventBus.getDefault().unregister(this);

        assertTrue(AdvertisementService.isDownSuccess);
        assertTrue(image.isFile());
        assertEquals(new File(backendData(), "img/cover.png").length(), image.length());
        assertTrue(events.contains(Constants.AD_EVENT_KEY));
        assertEquals(1, backend.requests("openads/getAppAdsList").size());
    }

    private static File backendData() {
        return new File(System.getProperty(BackendStandIn.DATA_PROPERTY, "stubs/backend/data"));
    }
}
