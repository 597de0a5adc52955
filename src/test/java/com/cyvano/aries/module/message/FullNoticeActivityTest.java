/*
 * Checks FullNoticeActivity's unread notice count against a BackendStandIn. The count loads to 3
 * when the screen opens, and switching to the notice tab and tapping read-all brings it to 0. The
 * noticeNum and noticeRead requests are both checked for msgType "4".
 */
package com.cyvano.aries.module.message;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.cyvano.aries.R;
import com.cyvano.aries.config.BackendConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStandIn;

/**
 * Job "Read service notices": FullNoticeActivity loads the notice unread count (noticeNum, type 4);
 * on the notice tab "read all" shows, and tapping it marks the notices read (noticeRead, type 4).
 */
@RunWith(RobolectricTestRunner.class)
public class FullNoticeActivityTest {

    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        // Built with no folder argument and pointed at by BackendConfig before any activity opens.
        backend = new BackendStandIn().start();
        BackendConfig.apply(backend.baseUrl());
    }

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Polls for up to 20 seconds, running queued main-thread work every 20 ms so that network
     * callbacks posted there can update the count. The final assert reports the actual count if
     * the deadline passes first.
     */
    private static void waitForUnread(FullNoticeActivity notices, int count) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; notices.getUnReadNum() != count
                && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(count, notices.getUnReadNum());
    }

    @Test
    public void theNoticeTabMarksAllNoticesRead() throws Exception {
        // The notice page URL is also served from this backend's base URL.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FullNoticeActivity.class)
                .putExtra("serviceNoticeUrl", backend.baseUrl() + "/h5/notice.html");
        FullNoticeActivity notices = Robolectric.buildActivity(FullNoticeActivity.class, open).setup().get();
        waitForUnread(notices, 3);
        assertEquals("4", backend.requests("/message/global/noticeNum").get(0).param("msgType"));

        ((ViewPager) notices.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Pager item 1 is the notice tab; the read-all view is checked only after switching to it.
        View readAll = notices.findViewById(R.id.tv_unread);
        assertEquals(View.VISIBLE, readAll.getVisibility());
        readAll.performClick();
        // Tapping read-all must bring the count from 3 down to 0, which only happens after the
        // noticeRead call returns.
        waitForUnread(notices, 0);
        assertEquals("4", backend.requests("/message/global/noticeRead").get(0).param("msgType"));
    }
}
