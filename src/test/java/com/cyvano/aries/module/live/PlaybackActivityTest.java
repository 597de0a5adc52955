/*
 * Robolectric tests for the replay player. One test builds a PlaybackDetail, fires the
 * viewPlayback route through AManager, confirms that the manifest resolves it to PlaybackActivity
 * and waits for the view count request. The other opens PlaybackActivity directly with a deep link
 * for a live that has no replays and waits for the error view.
 */
package com.cyvano.aries.module.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.aries.common.bean.live.PlaybackDetailInfo;
import com.aries.common.manager.AManager;
import com.cyvano.aries.R;
import com.cyvano.aries.module.idea.IdeaTestSupport;
import com.cyvano.aries.module.live.activity.PlaybackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStandIn;

/**
 * Job "Watch a replay": AManager.startPlaybackActivity(detail) fires the viewPlayback route, the
 * manifest opens PlaybackActivity, which plays the replay and counts the view (live/updatePlaybackNum).
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackActivityTest {

    /**
     * Reassigned before each test; it also serves the replay media at its base URL.
     */
    private BackendStandIn backend;

    @Before
    public void signIn() throws Exception {
        backend = IdeaTestSupport.signIn();
    }

    @Test
    public void theReplayRouteOpensThePlayerAndCountsTheView() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AManager.getInstance().setPackname(app);
        // The detail is filled by hand; its fields travel in the route that startPlaybackActivity
        // builds.
        PlaybackDetailInfo.PlaybackDetail detail = new PlaybackDetailInfo.PlaybackDetail();
        detail.title = "目标管理直播回放";
        detail.videoId = "vid-88";
        detail.videoUrl = backend.baseUrl() + "/media/replay.mp4";
        detail.watchNum = 12;
        AManager.getInstance().startPlaybackActivity(app, detail);

        Intent fired = shadowOf(app).getNextStartedActivity();
        // Resolving the fired intent through the package manager proves the route reaches
        // PlaybackActivity.
        assertEquals(PlaybackActivity.class.getName(),
                app.getPackageManager().resolveActivity(fired, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
        PlaybackActivity activity = Robolectric.buildActivity(PlaybackActivity.class, fired).setup().get();

        // The view count is sent asynchronously after the activity opens, so the test polls for
        // it.
        IdeaTestSupport.waitFor(() -> !backend.requests("/live/updatePlaybackNum").isEmpty());
        assertEquals("vid-88", backend.requests("/live/updatePlaybackNum").get(0).param("videoId"));
        // GONE means playback started without hitting the error path.
        assertEquals(View.GONE, activity.findViewById(R.id.id_error_view).getVisibility());
    }

    @Test
    public void aLiveWithoutReplaysShowsTheErrorView() throws Exception {
        // The deep link gives live "LT-70" with the playback flag set, so the activity looks up
        // replays by live task id.
        Intent open = new Intent(Intent.ACTION_VIEW,
                Uri.parse("aries://com.cyvano.aries/viewPlayback?param_live_id=LT-70&param_playback_flag=true"));
        // setClass targets the activity directly, skipping route resolution.
        open.setClass(RuntimeEnvironment.getApplication(), PlaybackActivity.class);
        PlaybackActivity activity = Robolectric.buildActivity(PlaybackActivity.class, open).setup().get();

        IdeaTestSupport.waitFor(() -> !backend.requests("/live/listByLiveTaskId").isEmpty());
        IdeaTestSupport.waitFor(() -> activity.findViewById(R.id.id_error_view).getVisibility() == View.VISIBLE);
    }
}
