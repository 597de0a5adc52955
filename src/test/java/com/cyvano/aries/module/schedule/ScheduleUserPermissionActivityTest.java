package com.cyvano.aries.module.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvano.aries.R;
import com.cyvano.aries.module.schedule.activity.ScheduleUserPermissionActivity;
import com.cyvano.aries.module.schedule.activity.ScheduleAddShareActivity;
import com.cyvano.aries.module.schedule.activity.ScheduleSelectGroupUserActivity;
import com.lantalio.common.util.cache.PreferenceHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;

import com.cyvano.aries.module.idea.IdeaTestSupport;

/**
 * Job "Share my calendar and set permissions": ScheduleAddShareActivity lists the colleagues the
 * calendar is shared with (its add button lists whom to share with); a colleague's row opens
 * ScheduleUserPermissionActivity, which shows the share scopes the server offers and sends
 * calendar/editCalendarShareScope when another scope is picked.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleUserPermissionActivityTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = IdeaTestSupport.backend();
    }

    @Test
    public void changesAColleaguesShareScope() throws Exception {
        PreferenceHelper.setString("user_info_id", "u1");
        // "共享和权限" lists the colleagues the calendar is shared with, laid out on the screen
        ScheduleAddShareActivity shares = Robolectric.buildActivity(ScheduleAddShareActivity.class).setup().get();
        RecyclerView list = shares.findViewById(R.id.recycler_view);
        IdeaTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        IdeaTestSupport.layout(shares.getWindow().getDecorView());
        assertTrue(list.getHeight() > 0 && shares.findViewById(R.id.layout_add).getHeight() > 0);
        assertEquals("李雷", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        // its add button offers the groups and the other colleagues to share with
        shares.findViewById(R.id.layout_add).performClick();
        ScheduleSelectGroupUserActivity add = Robolectric.buildActivity(ScheduleSelectGroupUserActivity.class,
                shadowOf(shares).getNextStartedActivity()).setup().get();
        RecyclerView groups = add.findViewById(R.id.group_recycler_view);
        RecyclerView others = add.findViewById(R.id.other_recycler_view);
        IdeaTestSupport.waitFor(() -> others.getAdapter() != null);
        IdeaTestSupport.layout(add.getWindow().getDecorView());
        assertEquals(1, groups.getChildCount());
        assertEquals(1, others.getChildCount());
        // its select-all row has room and selects the group's and the other colleague
        View selectAll = add.findViewById(R.id.layout_select_all);
        assertTrue(selectAll.getHeight() > 0);
        selectAll.performClick();
        assertEquals("已选: 2人", ((TextView) add.findViewById(R.id.tv_count)).getText().toString());

        // a colleague's row opens the scopes of that share
        list.getChildAt(0).performClick();
        ScheduleUserPermissionActivity activity = Robolectric.buildActivity(ScheduleUserPermissionActivity.class,
                shadowOf(shares).getNextStartedActivity()).setup().get();
        TextView second = activity.findViewById(R.id.tv_text2);
        IdeaTestSupport.waitFor(() -> second.getText().length() > 0);
        assertEquals("可查看详情", second.getText().toString());

        IdeaTestSupport.layout(activity.getWindow().getDecorView());
        assertTrue(activity.findViewById(R.id.linearLayout8).getHeight() > 0);
        activity.findViewById(R.id.linearLayout8).performClick();
        IdeaTestSupport.waitFor(() -> !backend.requests("/calendar/editCalendarShareScope").isEmpty());
        BackendStandIn.Request sent = backend.requests("/calendar/editCalendarShareScope").get(0);
        assertEquals("42", sent.param("id"));
        assertEquals("2", sent.param("shareScope"));
    }
}
