package com.cyvano.aries.module.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.aries.chat.manager.ChatManager;
import com.aries.common.manager.AManager;
import com.cyvano.aries.R;
import com.cyvano.aries.module.idea.IdeaTestSupport;
import com.cyvano.aries.module.live.activity.MultiLiveRoomActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import backend.BackendStandIn;

/**
 * Job "Attend a company or course multi-live": the multiJoinLiveRoom route opens
 * MultiLiveRoomActivity, which loads the live and shows its discussion tab; a flower goes to
 * liveMessage/sendLiveGiftMessage, and a second one right after it is refused (rate limit). A live not yet
 * started plays its preview's brief video, with the countdown box shrunk to a corner.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiLiveRoomActivityTest {

    private BackendStandIn backend;

    @Before
    public void signIn() throws Exception {
        backend = IdeaTestSupport.signIn();
    }

    @Test
    public void attendsTheLiveAndSendsOneFlowerAtATime() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AManager.getInstance().setPackname(app);
        // the signed-in app keeps its chat connected
        ChatManager.getInstance().enSureConnect(false);
        AManager.getInstance().startMultiLiveRoomActivity(app, "c1001", "L-9", 1, "3", "5", 0);

        Intent fired = shadowOf(app).getNextStartedActivity();
        assertEquals(MultiLiveRoomActivity.class.getName(),
                app.getPackageManager().resolveActivity(fired, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
        MultiLiveRoomActivity activity = Robolectric.buildActivity(MultiLiveRoomActivity.class, fired).setup().get();

        IdeaTestSupport.waitFor(() -> activity.findViewById(R.id.iv_note) != null && ChatManager.getInstance().isConnected());
        activity.findViewById(R.id.iv_note).performClick();
        // ButterKnife takes the next click once the looper has run
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.iv_note).performClick();

        assertEquals("送花过于频繁，请稍后再试", ShadowToast.getTextOfLatestToast());
        IdeaTestSupport.waitFor(() -> !backend.requests("/liveMessage/sendLiveGiftMessage").isEmpty());
        assertEquals(1, backend.requests("/liveMessage/sendLiveGiftMessage").size());
        assertEquals("L-9", backend.requests("/liveMessage/sendLiveGiftMessage").get(0).param("liveId"));
    }

    @Test
    public void aLiveNotYetStartedPlaysItsBriefVideo() throws Exception {
        IdeaTestSupport.readyToPlay();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(backend.baseUrl() + "/video/preview1.mp4"), new ShadowMediaPlayer.MediaInfo(60000, 10));
        Application app = RuntimeEnvironment.getApplication();
        AManager.getInstance().startMultiLiveRoomActivity(app, "c1001", "L-12", 0, "3", "5", 0);
        MultiLiveRoomActivity activity = Robolectric.buildActivity(MultiLiveRoomActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        IdeaTestSupport.waitFor(() -> activity.findViewById(R.id.ll_live_preview) != null
                && activity.findViewById(R.id.ll_live_preview).getScaleX() == 0.5f);
    }
}
