package com.cyvano.aries.module.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvano.aries.R;
import com.cyvano.aries.config.BackendConfig;
import com.cyvano.aries.module.schedule.activity.ScheduleActivity;
import com.cyvano.aries.module.schedule.fragment.CalendarFragment;
import com.lantalio.common.util.cache.PreferenceHelper;

import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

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
        backend = new BackendStandIn().start();
        System.setProperty(BackendConfig.PROPERTY, backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty(BackendConfig.PROPERTY);
        backend.stop();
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
        for (long end = System.currentTimeMillis() + 6000; backend.requests("/shine/erp/calCalendar/timeZone/myCalendarListOfDay").isEmpty() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }

        String body = new String(backend.requests("/shine/erp/calCalendar/timeZone/myCalendarListOfDay").get(0).body, "UTF-8");
        assertTrue(body, body.contains("\"calendarTypes\":[\"1010\",\"1020\"]"));
        CalendarFragment calendar = null;
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CalendarFragment) calendar = (CalendarFragment) f;
        }
        RecyclerView list = calendar.getView().findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("季度销售例会", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    }
}
