/*
 * Fires AManager.startUserHomePage for user "u7" from a plain activity and takes the intent it
 * fires for HomePageActivity. It then builds the page from that intent, so the route's own extras
 * are what is tested. It waits for the profile name, checks that the profile request names the
 * viewer "u1" and the viewed user "u7", and checks the description and a follower count of 12.
 * Clicking follow must send a follow of type "1" for "u7", raise the count to 13 and toast the
 * follow-success string.
 */
package com.cyvano.aries.module.fragment.main.meet;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.cyvano.aries.R;
import com.cyvano.aries.module.idea.IdeaTestSupport;
import com.lantalio.common.util.cache.PreferenceHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;

/**
 * Job "View a user's home page": the homePage route AManager fires for another user's avatar opens
 * HomePageActivity, which shows the profile from interaction/checkPageUserData; the follow button
 * follows through interaction/dailyShowFocusOnOnly and counts the followers up.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest {

    /**
     * Shared server; the profile and follow requests are read back from it by path.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = IdeaTestSupport.backend();
    }

    @Test
    public void showsTheProfileAndFollows() throws Exception {
        PreferenceHelper.setString("user_info_id", "u1");
        // Cleared after "u1" is stored, so the user manager starts without data left from earlier
        // tests.
        UserManager.getInstance().clearCache();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AManager.getInstance().startUserHomePage(caller, "u7");
        // routeTo gives the intent the caller fired for HomePageActivity, so the page below is
        // opened as the app opens it.
        Intent fired = IdeaTestSupport.routeTo(caller, HomePageActivity.class);

        HomePageActivity activity = Robolectric.buildActivity(HomePageActivity.class, fired).setup().get();
        TextView name = activity.findViewById(R.id.tv_name);
        TextView followers = activity.findViewById(R.id.tv_follow);
        // The profile arrives asynchronously; the name showing is the sign that it has been bound.
        IdeaTestSupport.waitFor(() -> "林方".equals(name.getText().toString()));
        BackendStandIn.Request profile = backend.requests("/interaction/checkPageUserData").get(0);
        assertEquals("u7", profile.param("uidList"));
        assertEquals("u1", profile.param("uid"));
        assertEquals("培训讲师", ((TextView) activity.findViewById(R.id.tv_des)).getText().toString());
        assertEquals("12", followers.getText().toString());

        activity.findViewById(R.id.iv_follow).performClick();
        // The follower count goes from 12 to 13 after a successful follow, and the wait is on that
        // text.
        IdeaTestSupport.waitFor(() -> "13".equals(followers.getText().toString()));
        BackendStandIn.Request follow = backend.requests("/interaction/dailyShowFocusOnOnly").get(0);
        assertEquals("u7", follow.param("byConcernUid"));
        assertEquals("1", follow.param("type"));
        assertEquals(activity.getString(R.string.home_follow_success), ShadowToast.getTextOfLatestToast());
    }
}
