/*
 * Drives the main screen against a local backend that serves two records: the notice record copied
 * from the shared stub data and a landing-page record written here. With a user id and ticket
 * stored in preferences, building MainActivity leads to a notice request. The test pumps the main
 * looper until an AdNoticeDialog is the latest dialog. It then checks the request's uid and the
 * dialog's title, and that tapping the picture dismisses the dialog and starts an activity whose
 * share info links under the backend's base URL.
 */
package com.cyvano.aries.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.aries.common.bean.DiscoveryShareDailyParams;
import com.cyvano.aries.MainActivity;
import com.cyvano.aries.R;
import com.cyvano.aries.config.BackendConfig;
import com.cyvano.aries.view.AdNoticeDialog;
import com.lantalio.common.util.cache.PreferenceHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import backend.BackendStandIn;

/**
 * Job "See notice and marketing popups": the main screen of a logged-in user asks for the notice
 * popup on start; the popup shows the notice's text and a tap on its picture opens the notice's target.
 */
@RunWith(RobolectricTestRunner.class)
public class OperateAdHelperTest {

    /**
     * A fresh folder for each test; the backend below is started on it, so the records placed
     * under it are what the screens receive.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    /**
     * Copies one record from stubs/backend/data to the same relative path in the temporary folder,
     * creating parent folders first; Files.copy throws if the source is missing or the target
     * already exists.
     */
    private void copy(String record) throws Exception {
        File to = new File(data.getRoot(), record);
        to.getParentFile().mkdirs();
        Files.copy(new File("stubs/backend/data", record).toPath(), to.toPath());
    }

    @Test
    public void theNoticePopupShowsOnTheMainScreenAndItsTapOpensTheTarget() throws Exception {
        // the notice record of the shared data, and the landing page of MainActivityTest (the reading tab)
        copy("message/findNoticePlayScreen.json");
        File landing = new File(data.getRoot(), "discovery/landingPage.json");
        landing.getParentFile().mkdirs();
        Files.write(landing.toPath(), "{\"status\":\"SUCCESS\",\"successful\":true,\"message\":\"\",\"rt\":{\"data\":4}}"
                .getBytes(StandardCharsets.UTF_8));
        // Both records are written before the backend starts, and BackendConfig.apply sends the
        // app's requests to its base URL before MainActivity is built.
        BackendStandIn backend = new BackendStandIn(data.getRoot()).start();
        BackendConfig.apply(backend.baseUrl());
        try {
            // The stored id is what the notice request later carries as uid.
            PreferenceHelper.setString("user_info_id", "u10001");
            PreferenceHelper.setString("user_info_ticket", "tk-u10001-0001");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Polls for up to 20 seconds. Each pass runs pending main-looper tasks, so answers
            // posted from network threads reach the screen, then sleeps 20 ms. The loop ends once
            // the latest dialog is an AdNoticeDialog, or on timeout, in which case the assertion
            // below fails.
            for (long end = System.currentTimeMillis() + 20000; !(ShadowDialog.getLatestDialog() instanceof AdNoticeDialog)
                    && System.currentTimeMillis() < end; ) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            Dialog notice = ShadowDialog.getLatestDialog();
            assertTrue(notice instanceof AdNoticeDialog && notice.isShowing());
            assertEquals("u10001", backend.requests("/message/findNoticePlayScreen").get(0).param("uid"));
            assertEquals("同学送你一本好书", ((TextView) notice.findViewById(com.lantalio.share.R.id.tv_name)).getText().toString());

            notice.findViewById(R.id.iv_ad_pic).performClick();

            assertTrue(!notice.isShowing());
            // getNextStartedActivity returns null when nothing was started, so reading the extra
            // would then fail.
            Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
            DiscoveryShareDailyParams share = (DiscoveryShareDailyParams) opened.getSerializableExtra("share_info");
            // The base URL changes with every run, so the expected link is built from it rather
            // than written as a fixed string.
            assertEquals(backend.baseUrl() + "/h5/book.html", share.shareLink);
        } finally {
            // Stopped in finally so a failed assertion does not leave the server running for later
            // tests.
            backend.stop();
        }
    }
}
