package com.cyvano.aries.module.newaries;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.cyvano.aries.R;
import com.cyvano.aries.config.BackendConfig;
import com.cyvano.aries.module.newaries.activity.CoursePreviewActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;

/**
 * Job "Preview, enrol in, buy or start a course": a free course's preview offers "加入书包", and a tap joins it to the bag.
 */
@RunWith(RobolectricTestRunner.class)
public class CoursePreviewActivityTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendStandIn().start();
        System.setProperty(BackendConfig.PROPERTY, backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty(BackendConfig.PROPERTY);
        backend.stop();
    }

    @Test
    public void aFreeCourseJoinsTheSchoolbag() throws Exception {
        NewariesTestSupport.login();
        // as CoursePreviewActivity.startAction opens it from a course list
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoursePreviewActivity.class).putExtra("itemId", 5501);
        CoursePreviewActivity activity = Robolectric.buildActivity(CoursePreviewActivity.class, intent).setup().get();

        TextView buy = activity.findViewById(R.id.tv_buy);
        TextView title = activity.findViewById(R.id.common_tv_title);
        NewariesTestSupport.waitFor(() -> "加入书包".contentEquals(buy.getText()) && "团队管理入门".contentEquals(title.getText()));
        assertEquals("5501", backend.requests("/course/findCourseByItemId").get(0).param("itemId"));

        buy.performClick();
        NewariesTestSupport.waitFor(() -> "加入成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("5501", backend.requests("/courseContent/data/judgeCourseIsFree").get(0).param("itemId"));
    }
}
