package com.cyvano.aries.module.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.aries.common.manager.AManager;
import com.cyvano.aries.R;
import com.cyvano.aries.module.idea.IdeaTestSupport;
import com.cyvano.aries.module.live.activity.LivePreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStandIn;

/**
 * Job "See a live preview and countdown": AManager.startPreviewLiveActivity fires the previewLive
 * route, the manifest opens LivePreviewActivity, which shows the live from live/getPreviewDetail
 * and counts down to its start (the server's time against the live's).
 */
@RunWith(RobolectricTestRunner.class)
public class LivePreviewActivityTest {

    private BackendStandIn backend;

    @Before
    public void signIn() throws Exception {
        backend = IdeaTestSupport.signIn();
    }

    @Test
    public void thePreviewRouteShowsTheLiveAndTheTimeLeft() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AManager.getInstance().setPackname(app);
        AManager.getInstance().startPreviewLiveActivity(app, "L-7", "7", "2");

        Intent fired = shadowOf(app).getNextStartedActivity();
        assertEquals(LivePreviewActivity.class.getName(),
                app.getPackageManager().resolveActivity(fired, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
        LivePreviewActivity activity = Robolectric.buildActivity(LivePreviewActivity.class, fired).setup().get();

        TextView title = activity.findViewById(R.id.id_preview_title);
        IdeaTestSupport.waitFor(() -> "目标管理公开课".contentEquals(title.getText()));
        assertEquals("L-7", backend.requests("/live/getPreviewDetail").get(0).param("liveId"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_content_container).getVisibility());
        // the record's live starts an hour after the server's time: no days are left
        TextView days = activity.findViewById(R.id.id_time_day).findViewById(R.id.id_preview_time);
        assertEquals("00", days.getText().toString());
    }
}
