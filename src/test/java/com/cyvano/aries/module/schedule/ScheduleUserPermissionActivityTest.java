package com.cyvano.aries.module.schedule;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.cyvano.aries.R;
import com.cyvano.aries.module.schedule.activity.ScheduleUserPermissionActivity;
import com.cyvano.aries.module.schedule.bean.CalendarUserInfoBean;
import com.lantalio.common.util.cache.PreferenceHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStandIn;

import android.content.Intent;
import com.cyvano.aries.module.idea.IdeaTestSupport;

/**
 * Job "Share my calendar and set permissions": ScheduleUserPermissionActivity shows the share
 * scopes the server offers for one colleague and sends calendar/editCalendarShareScope when
 * another scope is picked.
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
        CalendarUserInfoBean colleague = new CalendarUserInfoBean();
        colleague.uid = "a1";
        colleague.name = "李雷";
        colleague.calendarShareUserId = 42;
        colleague.shareScope = 1;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScheduleUserPermissionActivity.class).putExtra("bean", colleague);
        ScheduleUserPermissionActivity activity = Robolectric.buildActivity(ScheduleUserPermissionActivity.class, intent).setup().get();
        TextView second = activity.findViewById(R.id.tv_text2);
        IdeaTestSupport.waitFor(() -> second.getText().length() > 0);
        assertEquals("可查看详情", second.getText().toString());

        activity.findViewById(R.id.linearLayout8).performClick();
        IdeaTestSupport.waitFor(() -> !backend.requests("/calendar/editCalendarShareScope").isEmpty());
        BackendStandIn.Request sent = backend.requests("/calendar/editCalendarShareScope").get(0);
        assertEquals("42", sent.param("id"));
        assertEquals("2", sent.param("shareScope"));
    }
}
