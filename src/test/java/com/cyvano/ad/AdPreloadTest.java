/*
 * Checks the launch ad flow against one backend started for the whole class, whose URL is set as a
 * system property before any test runs. Each test starts AdvertisementService and polls its static
 * isDownSuccess flag while idling the main looper. The first test checks the saved image and the
 * event posted through EventBus, collected by onEvent. The other two open AdvertisementActivity
 * and check its result and the show and click reports. Request counts are read before each action,
 * so requests from earlier tests do not count.
 */
package com.cyvano.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.cyvano.ad.advertisement.AdvertisementActivity;
import com.cyvano.ad.advertisement.AdvertisementService;
import com.cyvano.ad.bean.AppAdsList;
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
import org.robolectric.RuntimeEnvironment;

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

    /**
     * Static because it lives across the class's tests, started in startBackend and stopped in
     * stopBackend.
     */
    private static BackendStandIn backend;
    /**
     * A fresh list for each test instance; it fills only while this instance is registered on the
     * EventBus.
     */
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

    /**
     * With no thread mode given, EventBus calls this on the posting thread.
     */
    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event.getMessage());
    }

    @Test
    public void downloadsTheFirstAdImage() throws Exception {
        EventBus.getDefault().register(this);
        // Deleting any earlier copy makes the isFile check below show that this run wrote the
        // image.
        File image = new File(Constants.AD_NATIVE_DIRECTORY, "cover.png");
        image.delete();
        // The count is taken first, so the assertion requires exactly one new list request.
        int lists = backend.requests("openads/getAppAdsList").size();

        Robolectric.buildService(AdvertisementService.class).create().startCommand(0, 1);
        // At most 200 passes with a 25 ms sleep, at least 5 s in all; idling runs the work posted
        // to the main thread.
        for (int i = 0; i < 200 && !AdvertisementService.isDownSuccess; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Unregistered before the asserts, so a failing assertion does not leave this instance
        // registered.
        EventBus.getDefault().unregister(this);

        assertTrue(AdvertisementService.isDownSuccess);
        assertTrue(image.isFile());
        // Compares only the byte length with the backend's data file, not the content.
        assertEquals(new File(backendData(), "img/cover.png").length(), image.length());
        assertTrue(events.contains(Constants.AD_EVENT_KEY));
        assertEquals(lists + 1, backend.requests("openads/getAppAdsList").size());
    }

    /**
     * Job "Show the splash ad": with the ad downloaded, the launcher's AdvertisementActivity shows
     * the image, reports the show, counts down with a skip button, and a tap returns the ad to the
     * launcher and reports the click.
     */
    @Test
    public void showsTheDownloadedAdAndReturnsItWhenTapped() throws Exception {
        int shows = backend.requests("openads/analyticsAdShow").size();
        Robolectric.buildService(AdvertisementService.class).create().startCommand(0, 1);
        waitFor(() -> AdvertisementService.isDownSuccess);

        // Started with a plain explicit intent with no extras, so the activity must read the
        // downloaded ad by itself.
        AdvertisementActivity ad = Robolectric.buildActivity(AdvertisementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AdvertisementActivity.class)).setup().get();
        assertEquals(View.VISIBLE, ad.findViewById(R.id.ll_image).getVisibility());
        TextView skip = ad.findViewById(R.id.tv_skip);
        // Waits for the first countdown label together with the visible skip area.
        waitFor(() -> "跳过 3s".contentEquals(skip.getText()) && ad.findViewById(R.id.rl_skip).getVisibility() == View.VISIBLE);
        waitFor(() -> backend.requests("openads/analyticsAdShow").size() > shows);
        // Indexing with the count taken at the start picks the first show report this test caused.
        assertEquals("ad701", backend.requests("openads/analyticsAdShow").get(shows).param("adId"));

        ad.findViewById(R.id.fl_click).performClick();
        assertTrue(ad.isFinishing());
        // A tap finishes the activity with the ad result code and returns the ad as a serializable
        // extra.
        assertEquals(Constants.AD_RESULT_KEY, shadowOf(ad).getResultCode());
        AppAdsList.Ads returned = (AppAdsList.Ads) shadowOf(ad).getResultIntent().getSerializableExtra(Constants.AD_BUNDER_KEY);
        assertEquals("ad701", returned.id);
        // The click report is sent after the tap, so it is polled.
        waitFor(() -> !backend.requests("openads/analyticsAdClick").isEmpty());
    }

    /** Back does not end the splash ad; skipping it returns to the launcher without an ad. */
    @Test
    public void backIsSwallowedAndSkipReturnsNoAd() throws Exception {
        // Both counts are taken before starting, so the check at the end shows the skip sent no
        // click report.
        int shows = backend.requests("openads/analyticsAdShow").size();
        int clicks = backend.requests("openads/analyticsAdClick").size();
        Robolectric.buildService(AdvertisementService.class).create().startCommand(0, 1);
        waitFor(() -> AdvertisementService.isDownSuccess);
        AdvertisementActivity ad = Robolectric.buildActivity(AdvertisementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AdvertisementActivity.class)).setup().get();
        // back right away: the 3 s countdown runs in real time and ends the ad by itself
        waitFor(() -> ad.findViewById(R.id.rl_skip).getVisibility() == View.VISIBLE);
        // The back key is dispatched directly; a non-finishing activity afterwards shows it was
        // consumed.
        ad.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(ad.isFinishing());
        waitFor(() -> backend.requests("openads/analyticsAdShow").size() > shows);

        ad.findViewById(R.id.rl_skip).performClick();
        assertTrue(ad.isFinishing());
        assertEquals(Constants.AD_RESULT_KEY, shadowOf(ad).getResultCode());
        // Skipping keeps the same result code as a tap, but the result intent has no ad extra.
        assertFalse(shadowOf(ad).getResultIntent().hasExtra(Constants.AD_BUNDER_KEY));
        assertEquals(clicks, backend.requests("openads/analyticsAdClick").size());
    }

    /**
     * Polls at most 200 times with a 25 ms sleep, idling the main looper each time, then asserts
     * the condition once more.
     */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Without the property, the path is resolved relative to the working directory.
     */
    private static File backendData() {
        return new File(System.getProperty(BackendStandIn.DATA_PROPERTY, "stubs/backend/data"));
    }
}
