/*
 * Starts LiveCourseListActivity through its startAction helper from a bare host and builds it from
 * the recorded intent. It checks the column title, the first live's name and the column request.
 * It then taps that live and checks the room intent and the live-status request. Unlike the other
 * tests in this package, the backend comes from IdeaTestSupport.signIn() before every test rather
 * than once per class.
 */
package com.cyvano.aries.module.classes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvano.aries.R;
import com.cyvano.aries.module.classes.activity.LiveCourseListActivity;
import com.cyvano.aries.module.idea.IdeaTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;

/**
 * Job "List a column's lives": a schoolbag course opens LiveCourseListActivity with its column;
 * the column's name and lives come from column/getColumnInfoByColumnId, and a tapped live goes
 * through LiveUtil (live/getLiveStatus_v1 with the column) to its room.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveCourseListActivityTest {

    /**
     * An instance field, assigned before every test by signIn, so each test reads the backend
     * returned by its own sign-in.
     */
    private BackendStandIn backend;

    @Before
    public void signIn() throws Exception {
        // Runs before each test, so every test starts from a fresh sign-in.
        backend = IdeaTestSupport.signIn();
    }

    @Test
    public void listsTheColumnsLivesAndOpensOne() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Column id 3 must reach both the column request and the live-status request checked
        // below.
        LiveCourseListActivity.startAction(host, "3", "cl1", "c1", false);
        Intent started = shadowOf(host).getNextStartedActivity();

        LiveCourseListActivity activity = Robolectric.buildActivity(LiveCourseListActivity.class, started).setup().get();
        RecyclerView list = activity.findViewById(R.id.common_recycleView);
        // Waits for the adapter count of 2, then lays the list out so position 0 has a view holder
        // to read and to click.
        IdeaTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        IdeaTestSupport.layout(list);
        assertEquals("目标管理直播专栏", ((TextView) activity.findViewById(R.id.common_tv_title)).getText().toString());
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name);
        assertEquals("第一讲 目标从哪里来", first.getText().toString());
        assertEquals("3", backend.requests("/column/getColumnInfoByColumnId").get(0).param("columnId"));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The room is not started as the click returns, so the test polls for the next started
        // activity instead of reading it straight after the click.
        IdeaTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent room = shadowOf(activity).getNextStartedActivity();
        // 41 is the live id carried as the param_live_id query parameter of the room intent's data
        // URI.
        assertEquals("41", room.getData().getQueryParameter("param_live_id"));
        // The column id is sent with the live-status request as well as with the column request.
        assertEquals("3", backend.requests("/live/getLiveStatus_v1").get(0).param("columnId"));
    }
}
