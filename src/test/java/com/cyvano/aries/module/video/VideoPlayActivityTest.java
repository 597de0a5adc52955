/*
 * Plays the about-us video through the same entry the app uses, under Robolectric. AManager builds
 * the launch intent, and the test checks that the manifest resolves it to VideoPlayActivity. It
 * then starts that activity with the intent and waits until the backend has served the video file.
 * The share flag from the about-us record is read back from the player's receiver-group values, so
 * the test relies on the R.id.player view and on the value_ui_controller_has_share key.
 */
package com.cyvano.aries.module.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.aries.common.bean.recommd.KnowUsInfo;
import com.aries.common.manager.AManager;
import com.aries.videoplayer.widget.AriesVideoView;
import com.cyvano.aries.R;
import com.cyvano.aries.module.idea.IdeaTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStandIn;

/**
 * Job "Play an 'about us' video": AManager's playVideo route (as the about-us entry fires it) opens
 * VideoPlayActivity, which plays the given video and offers sharing when the about-us record allows it.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The backend comes from IdeaTestSupport rather than being started here, and this class
        // never stops it.
        backend = IdeaTestSupport.backend();
    }

    @Test
    public void playsTheAboutUsVideoWithSharing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        KnowUsInfo.KnowUsBean about = new KnowUsInfo.KnowUsBean();
        about.aboutTitle = "关于我们";
        about.aboutPlayUrl = backend.baseUrl() + "/h5/about.html";
        // isShare set to 1 is what the final assertion expects to see as the player's share flag
        // being true.
        about.isShare = 1;
        AManager.getInstance().startVideoPlayActivityforKownUs(app, backend.baseUrl() + "/video/about.mp4", "关于我们", "v7",
                backend.baseUrl() + "/img/cover.png", about);
        // AManager starts the screen on the application context, so the intent is taken back from
        // the shadow application instead of being launched.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(),
                app.getPackageManager().resolveActivity(started, 0).activityInfo.name);
        // The intent is made explicit only after the assertion above has shown that the route
        // resolves to VideoPlayActivity, so buildActivity receives exactly that class.
        started.setClassName(app, VideoPlayActivity.class.getName());
        VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class, started).setup().get();

        // Waits in real time for the player's fetch of the video path, then requires exactly one
        // fetch.
        IdeaTestSupport.waitFor(() -> !backend.requests("/video/about.mp4").isEmpty());
        assertEquals(1, backend.requests("/video/about.mp4").size());
        AriesVideoView player = activity.findViewById(R.id.player);
        assertTrue(player.getReceiverGroup().getGroupValue().getBoolean("value_ui_controller_has_share"));
    }
}
