package com.cyvano.aries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.Menu;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerInitializer;

import com.cyvano.ad.advertisement.AdvertisementActivity;
import com.cyvano.ad.advertisement.AdvertisementService;
import com.cyvano.aries.config.BackendConfig;
import com.cyvano.aries.module.idea.IdeaTestSupport;
import com.cyvano.aries.module.study.activity.CourseStudyActivity;
import com.aries.common.util.SaveUserInfoUtil;
import com.cyvano.aries.module.login.PwdLoginActivity;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.cyvano.aries.edupage.fragment.HomeEduFragment;
import com.cyvano.aries.module.fragment.main.about.fragment.AboutZhiShiFragment;
import com.cyvano.aries.module.newaries.fragment.home_course.HomeCourseFragment;
import com.cyvano.aries.module.newaries.fragment.reading.HomeBookReadingFragment;
import com.cyvano.aries.module.newaries.fragment.schoolbag.SchoolBagFragment;
import com.cyvano.aries.module.startpage.WelComeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.BackendStandIn;

/**
 * Jobs "Start app and accept privacy" and "Switch main tabs": the launcher shows the privacy consent;
 * agreeing runs the SDK start and, with no ad within 3 s, opens MainActivity, whose five bottom tabs
 * each open their page; and the splash ad's target.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        backend = new BackendStandIn().start();
        BackendConfig.apply(backend.baseUrl());
        AppInitService.hasInit = false; // a fresh process; the flag is static
        // the provider the manifest declares for WorkManager (Robolectric installs no providers)
        if (WorkManagerImpl.getInstance() == null) {
            Robolectric.setupContentProvider(WorkManagerInitializer.class, "com.cyvano.aries.workmanager-init");
        }
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void theLauncherLeadsThroughThePrivacyConsentToTheFiveTabs() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WelComeActivity.class.getName(), launch.getComponent().getClassName());
        WelComeActivity welcome = Robolectric.buildActivity(WelComeActivity.class, launch).setup().get();
        ShadowLooper.idleMainLooper();

        DialogFragment privacy = (DialogFragment) welcome.getSupportFragmentManager().findFragmentByTag("PrivacyPolicyDialogFragment");
        privacy.getDialog().findViewById(R.id.tv_agree).performClick();
        assertTrue(AppInitService.hasInit);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = Shadows.shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        Menu menu = main.navigation.getMenu();
        assertEquals(5, menu.size());
        Class<?>[] pages = {SchoolBagFragment.class, HomeCourseFragment.class, HomeEduFragment.class,
                HomeBookReadingFragment.class, AboutZhiShiFragment.class};
        for (int i = 0; i < 5; i++) {
            main.navigation.setSelectedItemId(menu.getItem(i).getItemId());
            ShadowLooper.idleMainLooper();
            Fragment shown = null;
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f.getId() == R.id.container && !f.isHidden()) shown = f;
            }
            assertNotNull(shown);
            assertEquals(pages[i], shown.getClass());
        }
    }

    /**
     * Job "See the splash ad and open its target": the ad the start downloads is shown; tapping it
     * opens its target (a course, skip type 3) with the main screen beneath.
     */
    @Test
    public void tappingTheLaunchAdOpensItsTargetAboveTheMainScreen() throws Exception {
        // a signed-in user who agreed to the privacy policy before
        PreferenceHelper.setString("user_info_id", "u10001");
        WelComeActivity welcome = launchAndTapTheAd();

        // the stack [MainActivity, target]; the shadow hands out the latest start first
        Intent target = Shadows.shadowOf(welcome).getNextStartedActivity();
        assertEquals(CourseStudyActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("3", target.getStringExtra("courseId"));
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    /** An ad that opens a web page but carries no link leads to the main screen instead of closing the app. */
    @Test
    public void tappingALaunchAdWithoutALinkOpensTheMainScreen() throws Exception {
        PreferenceHelper.setString("user_info_id", "u10002");
        WelComeActivity welcome = launchAndTapTheAd();

        Intent next = Shadows.shadowOf(welcome).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    /** Ad targets need a login: a guest who taps the ad is sent to the login screen instead. */
    @Test
    public void aGuestTappingTheLaunchAdIsAskedToLogIn() throws Exception {
        SaveUserInfoUtil.clear();
        WelComeActivity welcome = launchAndTapTheAd();

        Intent next = Shadows.shadowOf(welcome).getNextStartedActivity();
        assertEquals("/login", next.getData().getPath());
        assertEquals(PwdLoginActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0).activityInfo.name);
        assertEquals(null, Shadows.shadowOf(welcome).getNextStartedActivity());
    }

    /** Starts the app for a user who agreed to the privacy policy before, shows the downloaded launch ad and taps it. */
    private static WelComeActivity launchAndTapTheAd() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceHelper.setBoolean("privacy_policy_agreed1", true);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        WelComeActivity welcome = Robolectric.buildActivity(WelComeActivity.class, launch).setup().get();
        ShadowLooper.idleMainLooper();

        // the ad service the start launched fetches the ad list and downloads the first ad
        Intent adService = Shadows.shadowOf(welcome).getNextStartedService();
        while (adService != null && !AdvertisementService.class.getName().equals(adService.getComponent().getClassName())) {
            adService = Shadows.shadowOf(welcome).getNextStartedService();
        }
        assertEquals(AdvertisementService.class.getName(), adService.getComponent().getClassName());
        Robolectric.buildService(AdvertisementService.class, adService).create().startCommand(0, 1);
        IdeaTestSupport.waitFor(() -> Shadows.shadowOf(welcome).peekNextStartedActivity() != null);
        Intent showAd = Shadows.shadowOf(welcome).getNextStartedActivity();
        assertEquals(AdvertisementActivity.class.getName(), showAd.getComponent().getClassName());

        AdvertisementActivity ad = Robolectric.buildActivity(AdvertisementActivity.class, showAd).setup().get();
        ad.findViewById(com.cyvano.ad.R.id.fl_click).performClick();
        assertTrue(ad.isFinishing());
        Shadows.shadowOf(welcome).receiveResult(showAd, Shadows.shadowOf(ad).getResultCode(), Shadows.shadowOf(ad).getResultIntent());
        return welcome;
    }
}
