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

import com.cyvano.aries.config.BackendConfig;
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
 * each open their page.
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
}
