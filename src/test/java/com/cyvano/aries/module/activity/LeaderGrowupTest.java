/*
 * Fires the LeaderGrowup route through AManager on the application context and checks that the
 * Intent resolves to LeaderGrowupActivity. It then builds that activity from the Intent and finds
 * its PublicClassFragment. The fragment's list is measured and laid out again and again until its
 * row container holds two activity views. Finally the test checks that type 0 was requested, that
 * the second activity starts nothing, and that the first starts HtmlActivity with its H5 link.
 */
package com.cyvano.aries.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.manager.AManager;
import com.cyvano.aries.R;
import com.cyvano.aries.config.BackendConfig;
import com.cyvano.aries.module.activity.activity.LeaderGrowupActivity;
import com.cyvano.aries.module.common.activity.HtmlActivity;
import com.aries.common.bean.DiscoveryShareDailyParams;
import com.cyvano.aries.module.fragment.main.newdiscovery.fragment.PublicClassFragment;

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
 * Job "Watch leader-growth public classes": the LeaderGrowup route opens LeaderGrowupActivity; its
 * PublicClassFragment lists the leader-growth activities (activity/activityByType, type 0), and a
 * finished one opens its H5 page.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaderGrowupTest {

    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        backend = new BackendStandIn().start();
        // Points the app at this server before any screen is built.
        BackendConfig.apply(backend.baseUrl());
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void theRouteListsTheActivitiesAndAFinishedOneOpensItsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The third argument comes back from getFromRecomm on the built activity, which is checked
        // below.
        AManager.getInstance().startLeaderGrowupActivity(app, "领袖成长", "1");
        // The route is started on the application context, so the Intent is read from the
        // application's shadow, not from an activity's.
        Intent fired = shadowOf(app).getNextStartedActivity();
        assertEquals(LeaderGrowupActivity.class.getName(),
                app.getPackageManager().resolveActivity(fired, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
        LeaderGrowupActivity leader = Robolectric.buildActivity(LeaderGrowupActivity.class, fired).setup().get();
        assertEquals("1", leader.getFromRecomm());

        PublicClassFragment page = null;
        // Keeps the last PublicClassFragment among the activity's top-level fragments; if there is
        // none, the assertion after the loop fails.
        for (Fragment f : leader.getSupportFragmentManager().getFragments()) {
            if (f instanceof PublicClassFragment) page = (PublicClassFragment) f;
        }
        assertNotNull(page);
        RecyclerView list = page.mRecyclerView;
        ViewGroup activities = null;
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
            // Each pass measures the list at exactly 1080 px wide and at most 1920 px tall, then
            // lays it out, so rows bound since the last pass get their views. Without layout,
            // findViewById below would not see them.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            // Finds the first ll_container in the list, which must hold one child view per
            // activity.
            activities = list.findViewById(R.id.ll_container);
            if (activities != null && activities.getChildCount() == 2) break;
        }
        assertNotNull(activities);
        assertEquals(2, activities.getChildCount());
        assertEquals("0", backend.requests("/activity/activityByType").get(0).param("type"));

        // Drains activities already recorded as started, so each read after a click sees only what
        // that click started.
        while (shadowOf(leader).getNextStartedActivity() != null) { }
        activities.getChildAt(1).performClick();
        assertNull(shadowOf(leader).getNextStartedActivity());
        activities.getChildAt(0).performClick();
        Intent next = shadowOf(leader).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(backend.baseUrl() + "/h5/activity-601.html",
                ((DiscoveryShareDailyParams) next.getSerializableExtra("share_info")).shareLink);
    }
}
