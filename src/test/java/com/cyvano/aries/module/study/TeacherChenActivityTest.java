package com.cyvano.aries.module.study;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.cyvano.aries.R;
import com.cyvano.aries.module.study.activity.TeacherChenActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStandIn;

/**
 * Job "Browse the 'Teacher Chen' channel": the teacherChen route opens TeacherChenActivity with its title, which
 * asks for the channel's banner (type 1) and builds its video and course pages.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherChenActivityTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendStandIn().start();
        System.setProperty(com.cyvano.aries.config.BackendConfig.PROPERTY, backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty(com.cyvano.aries.config.BackendConfig.PROPERTY);
        backend.stop();
    }

    @Test
    public void showsTheChannelAndAsksForItsBanner() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("aries://com.cyvano.aries/teacherChen?title=" + Uri.encode("陈老师说")));
        ResolveInfo route = app.getPackageManager().resolveActivity(intent, 0);
        assertEquals(TeacherChenActivity.class.getName(), route.activityInfo.name);
        intent.setClassName(app, route.activityInfo.name);
        TeacherChenActivity activity = Robolectric.buildActivity(TeacherChenActivity.class, intent).setup().get();
        assertEquals("陈老师说", ((TextView) activity.findViewById(R.id.common_tv_title)).getText().toString());

        for (int i = 0; i < 100 && backend.requests("/edu/banner/listBannerData").isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals("1", backend.requests("/edu/banner/listBannerData").get(0).param("type"));
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.view_pager)).getAdapter().getCount());
    }
}
