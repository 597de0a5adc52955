/*
 * Robolectric tests for LiveUtil.startLiveActivty. With the last argument false, it asks
 * live/getLiveStatus_v1 and then fires a route intent carrying the status and live id as query
 * parameters. With true, it fires the replay route straight away with status "2" and sends no
 * status request.
 */
package com.cyvano.aries.module.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.aries.common.manager.AManager;
import com.cyvano.aries.module.idea.IdeaTestSupport;
import com.cyvano.aries.module.live.activity.LiveRoomActivity;
import com.cyvano.aries.module.live.util.LiveUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStandIn;

/**
 * Job "Open a live by id": LiveUtil asks live/getLiveStatus_v1 for the live's state; a live in
 * progress in an ordinary room (the record: status 1, room type 1) opens the joinLiveRoom route,
 * which the manifest joins to LiveRoomActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveUtilTest {

    /**
     * Reassigned before each test by IdeaTestSupport.signIn and used to read the recorded status
     * requests.
     */
    private BackendStandIn backend;

    @Before
    public void signIn() throws Exception {
        backend = IdeaTestSupport.signIn();
    }

    @Test
    public void aLiveInProgressOpensTheLiveRoom() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The application is handed to AManager before the route is fired, as every route test
        // here does.
        AManager.getInstance().setPackname(app);
        LiveUtil.getInstance().startLiveActivty(app, "L-9", false);

        // The status request is asynchronous, so the test polls with peek, which leaves the intent
        // queued for getNextStartedActivity below.
        IdeaTestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent fired = shadowOf(app).getNextStartedActivity();
        // The intent is resolved against the manifest rather than read for a component, because
        // the route is a data URI that only the manifest maps to LiveRoomActivity.
        assertEquals(LiveRoomActivity.class.getName(),
                app.getPackageManager().resolveActivity(fired, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
        assertEquals("1", fired.getData().getQueryParameter("param_live_status"));
        assertEquals("L-9", fired.getData().getQueryParameter("param_live_id"));
        assertEquals("L-9", backend.requests("/live/getLiveStatus_v1").get(0).param("liveId"));
    }

    @Test
    public void aLiveKnownToHaveEndedOpensItsReplayWithoutAsking() {
        Application app = RuntimeEnvironment.getApplication();
        AManager.getInstance().setPackname(app);
        // The count is taken before the call, so the last assertion shows the call added no status
        // request.
        int asked = backend.requests("/live/getLiveStatus_v1").size();
        LiveUtil.getInstance().startLiveActivty(app, "L-9", true);

        // No polling is needed: with the ended flag set, the intent is fired synchronously inside
        // the call.
        Intent fired = shadowOf(app).getNextStartedActivity();
        assertEquals("2", fired.getData().getQueryParameter("param_live_status"));
        assertEquals(asked, backend.requests("/live/getLiveStatus_v1").size());
    }
}
