/*
 * Hosts MyFragment inside a real MainActivity after signIn has stored a user and provided a
 * backend. The first test waits for the unread-count reply to fill the notice badge, then checks
 * the user's name and the intent the settings row fires. The second test posts EventBus sign-out
 * and sign-in events and checks that the fragment hides and then shows its rows. Each fragment is
 * added with commitNow, so getView is ready on the next line.
 */
package com.cyvano.aries.module.fragment.main.myself;

import static com.cyvano.aries.module.idea.IdeaTestSupport.signIn;
import static com.cyvano.aries.module.idea.IdeaTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cyvano.aries.MainActivity;
import com.cyvano.aries.R;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.cache.PreferenceHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;

/**
 * Job "Legacy My page": MyFragment on the main screen shows the signed-in user's name and the count
 * of unread supervision notices (supervise/queryUnWatchCountByUserId); its settings row opens
 * SettingActivity as a signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    @Test
    public void showsTheUserAndUnreadNotices() throws Exception {
        // signIn returns the backend that requests go to. The signed-in user is u10001, as the uid
        // check below expects.
        BackendStandIn backend = signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyFragment fragment = MyFragment.newInstance();
        // commitNow runs the transaction at once; a plain commit would leave getView null on the
        // next line.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View page = fragment.getView();

        TextView unread = page.findViewById(R.id.tv_notice);
        // Both the text and the visibility are awaited, because the badge shows "3" only after the
        // reply has been applied.
        waitFor(() -> "3".equals(unread.getText().toString()) && unread.getVisibility() == View.VISIBLE);
        assertEquals("u10001", backend.requests("/supervise/queryUnWatchCountByUserId").get(0).param("uid"));
        assertEquals("林晓雨", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());

        // Clears any intents started while MainActivity was being set up, so the next intent read
        // is the one the settings row fires.
        shadowOf(main).clearNextStartedActivities();
        page.findViewById(R.id.rl_setting).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), opened.getComponent().getClassName());
        // With false as the default, a missing isLogin extra fails the check.
        assertTrue(opened.getBooleanExtra("isLogin", false));
    }

    /** Signing out and in again brings back the home page and collection rows the sign-out hid. */
    @Test
    public void signingInAgainShowsTheUsersRows() throws Exception {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyFragment fragment = MyFragment.newInstance();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View page = fragment.getView();

        // The id is emptied before the sign-out event and restored before the sign-in event. That
        // way the stored state matches each event when it is handled.
        PreferenceHelper.setString("user_info_id", "");
        EventBus.getDefault().post(new MessageEvent<String>("USER_LOGIN_OUT"));
        // Checked right after post, without running the looper.
        assertEquals(View.GONE, page.findViewById(R.id.rl_home_page).getVisibility());
        PreferenceHelper.setString("user_info_id", "u10001");
        EventBus.getDefault().post(new MessageEvent<String>("USER_LOGIN_SUCCESS"));

        // Both rows that the sign-out hid are visible again.
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_home_page).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_collection).getVisibility());
    }
}
