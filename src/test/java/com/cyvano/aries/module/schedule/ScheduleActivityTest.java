package com.cyvano.aries.module.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvano.aries.R;
import com.cyvano.aries.module.schedule.activity.ScheduleActivity;
import com.cyvano.aries.module.schedule.activity.ScheduleAddShareActivity;
import com.cyvano.aries.module.schedule.fragment.CalendarFragment;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.cyvano.aries.module.idea.IdeaTestSupport;

import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;

/**
 * Job "View my calendar": ScheduleActivity reads the schedule types, the chosen types and the
 * watched calendars, then asks the ERP host for the month's entries and lists the selected day's.
 * The clock is fixed to 10 March 2025, the day of the first recorded entry.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleActivityTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = IdeaTestSupport.backend();
    }

    @After
    public void releaseClock() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void listsTheDaysEntries() throws Exception {
        DateTimeUtils.setCurrentMillisFixed(1741579200000L);
        PreferenceHelper.setString("user_info_id", "u1");
        ScheduleActivity activity = Robolectric.buildActivity(ScheduleActivity.class).setup().get();
        CalendarFragment calendar = IdeaTestSupport.fragment(activity.getSupportFragmentManager(), CalendarFragment.class);
        RecyclerView list = calendar.getView().findViewById(R.id.recycler_view);
        IdeaTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 1);
        // the whole screen at a phone's size: the weighted pager has room and lays out the day's row
        IdeaTestSupport.layout(activity.getWindow().getDecorView());
        assertTrue(activity.findViewById(R.id.viewpager).getHeight() > 0);
        assertEquals(1, list.getChildCount());

        String body = new String(backend.requests("/shine/erp/calCalendar/timeZone/myCalendarListOfDay").get(0).body, "UTF-8");
        assertTrue(body, body.contains("\"calendarTypes\":[\"1010\",\"1020\"]"));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("季度销售例会", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        // the share switch (calendar/powerSwitch) shows the share buttons on the screen; the first opens "共享和权限"
        View add = activity.findViewById(R.id.layout_add);
        IdeaTestSupport.waitFor(() -> add.getVisibility() == View.VISIBLE);
        IdeaTestSupport.layout(activity.getWindow().getDecorView());
        assertTrue(add.getHeight() > 0 && activity.findViewById(R.id.layout_share).getHeight() > 0);
        add.performClick();
        assertEquals(ScheduleAddShareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
