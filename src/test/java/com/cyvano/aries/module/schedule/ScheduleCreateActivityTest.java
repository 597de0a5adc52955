package com.cyvano.aries.module.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.cyvano.aries.R;
import com.cyvano.aries.module.schedule.activity.ScheduleChooseActivity;
import com.cyvano.aries.module.schedule.activity.ScheduleCreateActivity;
import com.cyvano.aries.module.schedule.activity.ScheduleTypeActivity;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.cyvano.aries.module.idea.IdeaTestSupport;

import org.joda.time.LocalDate;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;

/**
 * Job "Create, edit, delete or answer a schedule entry": a new entry needs a title and a type
 * (picked in ScheduleTypeActivity); then it is committed to the ERP calendar and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleCreateActivityTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = IdeaTestSupport.backend();
    }

    @Test
    public void createsAnEntryWithTitleAndType() throws Exception {
        PreferenceHelper.setString("user_info_id", "u1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScheduleCreateActivity.class)
                .putExtra("localDate", new LocalDate(2025, 3, 10));
        ScheduleCreateActivity activity = Robolectric.buildActivity(ScheduleCreateActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // the form's rows have room on the screen, and the start date's row opens its calendar
        IdeaTestSupport.layout(activity.getWindow().getDecorView());
        for (int row : new int[]{R.id.rl_right_view, R.id.ll_type, R.id.ll_start, R.id.ll_end}) {
            assertTrue(activity.findViewById(row).getHeight() > 0);
        }
        activity.findViewById(R.id.ll_start).performClick();
        ShadowLooper.idleMainLooper(); // the bound click handlers take one click a frame
        assertEquals(View.VISIBLE, activity.findViewById(R.id.monthCalendar1).getVisibility());

        activity.findViewById(R.id.rl_right_view).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_title)).setText("客户拜访");
        activity.findViewById(R.id.rl_right_view).performClick();
        ShadowLooper.idleMainLooper(); // the bound click handlers take one click a frame
        assertEquals("请选择类别", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.ll_type).performClick();
        ShadowLooper.idleMainLooper(); // the bound click handlers take one click a frame
        Intent typePick = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScheduleTypeActivity.class.getName(), typePick.getComponent().getClassName());
        shadowOf(activity).receiveResult(typePick, Activity.RESULT_OK, new Intent().putExtra("type", 1030).putExtra("typeName", "拜访"));
        // a visit type shows the customer rows; the first picks the customer
        IdeaTestSupport.layout(activity.getWindow().getDecorView());
        assertTrue(activity.findViewById(R.id.ll_1).getHeight() > 0);
        activity.findViewById(R.id.ll_1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(ScheduleChooseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.rl_right_view).performClick();
        IdeaTestSupport.waitFor(activity::isFinishing);
        String body = new String(backend.requests("/shine/erp/calCalendar/commitCalendar").get(0).body, "UTF-8");
        assertTrue(body, body.contains("\"title\":\"客户拜访\"") && body.contains("\"code\":\"1030\""));
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
