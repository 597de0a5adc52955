package com.cyvano.aries.module.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;


import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStandIn;

/**
 * Job "Play a video by id": the playVideoById route opens VideoPlayByIdActivity, which asks the backend for the
 * video's lines and opens the first one in its player.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayByIdActivityTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendStandIn().start();
        System.setProperty(com.cyvano.aries.config.BackendConfig.PROPERTY, backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty(com.cyvano.aries.config.BackendConfig.PROPERTY);
        backend.stop();
    }

    @Test
    public void loadsTheVideosFirstLineIntoThePlayer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("aries://com.cyvano.aries/playVideoById?param_video_id=v7"
                + "&param_video_title=" + Uri.encode("关于我们")));
        ResolveInfo route = app.getPackageManager().resolveActivity(intent, 0);
        assertEquals(VideoPlayByIdActivity.class.getName(), route.activityInfo.name);
        intent.setClassName(app, route.activityInfo.name);
        Robolectric.buildActivity(VideoPlayByIdActivity.class, intent).setup();

        // the lines of video v7 are asked for, and the player opens the first line's URL
        // the answer and the player's fetch come on other threads: real time, at most 20 s (the machine is shared)
        for (long end = System.currentTimeMillis() + 20000; backend.requests("/video/about.mp4").isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals("v7", backend.requests("/vedioList").get(0).param("vedios"));
        assertEquals(1, backend.requests("/video/about.mp4").size());
    }
}
