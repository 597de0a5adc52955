/*
 * Opens the Teacher Chen screen from its deep link and checks the title shown in its bar. It then
 * waits for the banner request to reach the shared backend and checks that the request sent type
 * 1. Finally it checks that the screen's pager holds two pages.
 */
package com.cyvano.aries.module.study;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.cyvano.aries.R;
import com.cyvano.aries.module.idea.IdeaTestSupport;
import com.cyvano.aries.module.study.activity.TeacherChenActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        backend = IdeaTestSupport.backend();
    }

    @Test
    public void showsTheChannelAndAsksForItsBanner() throws Exception {
        Intent intent = IdeaTestSupport.route("aries://com.cyvano.aries/teacherChen?title=" + Uri.encode("陈老师说"),
                TeacherChenActivity.class);
        TeacherChenActivity activity = Robolectric.buildActivity(TeacherChenActivity.class, intent).setup().get();
        assertEquals("陈老师说", ((TextView) activity.findViewById(R.id.common_tv_title)).getText().toString());

        // The banner is fetched asynchronously, so this waits until the backend has recorded at
        // least one request. Only then does get(0) exist.
        IdeaTestSupport.waitFor(() -> !backend.requests("/edu/banner/listBannerData").isEmpty());
        assertEquals("1", backend.requests("/edu/banner/listBannerData").get(0).param("type"));
        // The two pages of the view pager are the video and course pages; the count would change
        // if a page were added or dropped.
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.view_pager)).getAdapter().getCount());
    }
}
