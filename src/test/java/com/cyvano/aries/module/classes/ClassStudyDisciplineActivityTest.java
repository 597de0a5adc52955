package com.cyvano.aries.module.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.aries.common.manager.AManager;
import com.cyvano.aries.R;
import com.cyvano.aries.config.BackendConfig;
import com.cyvano.aries.module.classes.activity.ClassStudyDisciplineActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStandIn;

/**
 * Job "View the class discipline": the classStudyDiscipline route opens ClassStudyDisciplineActivity,
 * which shows the rules discipline/checkClassDiscipline returns for the class.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassStudyDisciplineActivityTest {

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
    public void showsTheClassRules() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AManager.getInstance().startClassStudyDiscipline(host, "一班", "cl1", false);
        Intent route = shadowOf(host).getNextStartedActivity();
        assertEquals(ClassStudyDisciplineActivity.class.getName(),
                host.getPackageManager().resolveActivity(route, 0).activityInfo.name);

        ClassStudyDisciplineActivity activity = Robolectric.buildActivity(ClassStudyDisciplineActivity.class, route).setup().get();
        TextView rules = activity.findViewById(R.id.tv_discipline);
        for (long end = System.currentTimeMillis() + 5000; rules.getText().length() == 0 && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(rules.getText().toString().startsWith("1. 每天按时完成学习任务"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.scroll_text_layout).getVisibility());
        assertEquals("cl1", backend.requests("/discipline/checkClassDiscipline").get(0).param("classId"));
    }
}
