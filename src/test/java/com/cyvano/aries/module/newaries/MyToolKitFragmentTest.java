/*
 * Drives the toolkit screen against the backend the class shares. Each test signs in, builds
 * ToolkitActivity from its own intent, and runs the main looper until the job list has bound two
 * rows. The first test scrolls the page to check the top bar, then taps the first row. The other
 * two set the saved login flag and post sign-out or sign-in events on the default EventBus, then
 * check how the list and the message count react. Recorded requests are read back to check the uid
 * sent for the job menu.
 */
package com.cyvano.aries.module.newaries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.manager.UserManager;
import com.cyvano.aries.R;
import com.cyvano.aries.module.idea.IdeaTestSupport;
import com.cyvano.aries.module.newaries.activity.ToolkitActivity;
import com.cyvano.aries.module.schedule.activity.ScheduleActivity;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.cache.PreferenceHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job "My toolkit": the toolkit screen the schoolbag's code-3 button opens lists the user's job menu from the server,
 * and its "课程表" entry opens the timetable. Scrolled down, its top bar turns white and shows the user's name.
 */
@RunWith(RobolectricTestRunner.class)
public class MyToolKitFragmentTest extends NewariesBackendTest {

    @Test
    public void listsTheJobMenuAndTheTimetableEntryOpensIt() throws Exception {
        NewariesTestSupport.login();
        ToolkitActivity toolkit = Robolectric.buildActivity(ToolkitActivity.class,
                ToolkitActivity.Companion.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView jobs = toolkit.findViewById(R.id.rv_job);
        // Rows bind only after the list is measured and laid out, so the layout runs inside the
        // wait. The backend answers on another thread, and the test expects two rows from the job
        // menu it returns.
        NewariesTestSupport.waitFor(() -> {
            NewariesTestSupport.layout(jobs);
            return jobs.getChildCount() == 2;
        });

        NestedScrollView page = toolkit.findViewById(R.id.scroll_view);
        // The page is laid out before scrolling so that scrollTo has content to move over. At 1000
        // down, the asserts expect the name fully opaque (alpha 1) and the top bar white.
        IdeaTestSupport.layout(page, 100);
        page.scrollTo(0, 1000);
        assertEquals(1f, toolkit.findViewById(R.id.tv_name).getAlpha(), 0f);
        assertEquals(Color.WHITE, ((ColorDrawable) toolkit.findViewById(R.id.layout_top).getBackground()).getColor());

        // Drains every activity start queued so far, so the getNextStartedActivity after the click
        // returns what the tap opened and not an earlier start.
        while (shadowOf(toolkit).getNextStartedActivity() != null) { }
        // last() takes the newest request for the path, because the class's tests share one
        // backend and requests from earlier tests stay recorded.
        assertEquals(UserManager.getInstance().getUid(), NewariesTestSupport.last(backend, "/edu/jobMenu/listJobMenu").param("uid"));
        // The first row is the timetable entry, so its click must start ScheduleActivity.
        jobs.getChildAt(0).performClick();
        Intent opened = shadowOf(toolkit).getNextStartedActivity();
        assertEquals(ScheduleActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void signingOutAndInAgainListsTheJobMenuAgain() throws Exception {
        NewariesTestSupport.login();
        ToolkitActivity toolkit = Robolectric.buildActivity(ToolkitActivity.class,
                ToolkitActivity.Companion.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView jobs = toolkit.findViewById(R.id.rv_job);
        NewariesTestSupport.waitFor(() -> {
            NewariesTestSupport.layout(jobs);
            return jobs.getChildCount() == 2;
        });

        // The saved login flag is set false before the sign-out event is posted, so the stored
        // state and the event agree when the screen handles it. One layout afterwards must show an
        // empty list.
        PreferenceHelper.setBoolean("USER_INFO_LOGIN", false);
        EventBus.getDefault().post(new MessageEvent<String>("USER_LOGIN_OUT"));
        NewariesTestSupport.layout(jobs);
        assertEquals(0, jobs.getChildCount());
        // Signing in again reverses both steps in the same order. The wait accepts any non-empty
        // list, and the uid check shows the reload sent the signed-in user's uid.
        PreferenceHelper.setBoolean("USER_INFO_LOGIN", true);
        EventBus.getDefault().post(new MessageEvent<String>("USER_LOGIN_SUCCESS"));
        NewariesTestSupport.waitFor(() -> {
            NewariesTestSupport.layout(jobs);
            return jobs.getChildCount() > 0;
        });
        assertEquals(UserManager.getInstance().getUid(), NewariesTestSupport.last(backend, "/edu/jobMenu/listJobMenu").param("uid"));
        assertTrue(jobs.getChildCount() > 0);
    }

    @Test
    public void signingOutRedrawsTheMessageCount() throws Exception {
        NewariesTestSupport.login();
        ToolkitActivity toolkit = Robolectric.buildActivity(ToolkitActivity.class,
                ToolkitActivity.Companion.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView jobs = toolkit.findViewById(R.id.rv_job);
        NewariesTestSupport.waitFor(() -> {
            NewariesTestSupport.layout(jobs);
            return jobs.getChildCount() == 2;
        });

        View count = toolkit.findViewById(R.id.tv_message_num);
        // Clearing the invalidated mark first means the later check sees only a redraw caused by
        // the sign-out, not one left from the initial layout.
        shadowOf(count).clearWasInvalidated();
        PreferenceHelper.setBoolean("USER_INFO_LOGIN", false);
        EventBus.getDefault().post(new MessageEvent<String>("USER_LOGIN_OUT"));
        // No looper idle runs between the post and this check, so the test needs the redraw to
        // happen while the event is being posted.
        assertTrue(shadowOf(count).wasInvalidated());
    }
}
