package com.cyvano.aries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.aries.common.event.VideoAnalyticsEvent;
import com.aries.common.util.SaveUserInfoUtil;
import com.cyvano.aries.module.common.bean.DiscoveryAnalytics;
import com.cyvano.aries.module.idea.IdeaTestSupport;
import com.lantalio.common.util.cache.PreferenceHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStandIn;

/**
 * Jobs "Record app usage time" and "Report learning-behaviour analytics": what the main screen
 * reports to the server while a signed-in user uses the app.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityReportsTest {

    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        backend = IdeaTestSupport.signIn();
        int logins = backend.requests("/doLoginInfo").size();
        Robolectric.buildActivity(MainActivity.class).setup();
        // the auto-login of the stored user ends with /doLoginInfo; it resets the study clock first
        IdeaTestSupport.waitFor(() -> backend.requests("/doLoginInfo").size() > logins);
    }

    /** Pressing Home uploads the time used since the last upload; the server's answer becomes the synced total. */
    @Test
    public void pressingHomeUploadsTheUsedTime() throws Exception {
        String uid = PreferenceHelper.getString("user_info_id", "");
        PreferenceHelper.setLong(uid + "_start_study_time", System.currentTimeMillis() / 1000);
        PreferenceHelper.setLong(uid + "_total_study_time", 120);
        PreferenceHelper.setLong(uid + "_server_time", 0);

        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));

        IdeaTestSupport.waitFor(() -> PreferenceHelper.getLong(uid + "_server_time", 0) >= 120);
        java.util.List<BackendStandIn.Request> uploads = backend.requests("/courseProgress/uploadUserTimeNew");
        BackendStandIn.Request upload = uploads.get(uploads.size() - 1);
        assertEquals(uid, upload.param("uid"));
        assertTrue(Long.parseLong(upload.param("useTime")) >= 120);
    }

    /** Pressing Home as a guest adds the time since the guest's last mark to the guest total. */
    @Test
    public void pressingHomeKeepsAGuestsTime() throws Exception {
        SaveUserInfoUtil.clear();
        PreferenceHelper.setLong("default_start_study_time", System.currentTimeMillis() / 1000 - 100);
        PreferenceHelper.setLong("default_total_study_time", 20);

        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));

        IdeaTestSupport.waitFor(() -> PreferenceHelper.getLong("default_total_study_time", 0) >= 120);
    }

    /** A video's play count, posted by the player, is sent as a study user action. */
    @Test
    public void aVideoPlayIsReportedAsAStudyUserAction() throws Exception {
        DiscoveryAnalytics.Analytics analytics = new DiscoveryAnalytics.Analytics();
        analytics.mainId = 9051;
        analytics.number = 1;
        analytics.type = 1;
        analytics.userId = PreferenceHelper.getString("user_info_id", "");

        int sent = backend.requests("/dailySentence/StudyUserAction").size();
        EventBus.getDefault().post(new VideoAnalyticsEvent(analytics));

        IdeaTestSupport.waitFor(() -> backend.requests("/dailySentence/StudyUserAction").size() > sent);
        String action = backend.requests("/dailySentence/StudyUserAction").get(sent).param("userAction");
        assertTrue(action, action.contains("\"mainId\":9051") && action.contains("\"type\":1"));
    }
}
