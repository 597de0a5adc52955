package com.cyvano.aries.module.study;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvano.aries.R;
import com.cyvano.aries.module.study.activity.CourseFlagListActivity;
import com.cyvano.aries.module.study.activity.CourseListActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStandIn;

/**
 * Job "Browse courses by category": the courseFlagList route lists the course categories with their courses;
 * "more" on a category opens that category's course list by its route.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseFlagListActivityTest {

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
    public void listsTheCategoriesAndOpensOnesCourseList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("aries://com.cyvano.aries/courseFlagList?title=" + Uri.encode("精品课程")));
        ResolveInfo route = app.getPackageManager().resolveActivity(intent, 0);
        assertEquals(CourseFlagListActivity.class.getName(), route.activityInfo.name);
        intent.setClassName(app, route.activityInfo.name);
        CourseFlagListActivity activity = Robolectric.buildActivity(CourseFlagListActivity.class, intent).setup().get();
        assertEquals("精品课程", ((TextView) activity.findViewById(R.id.common_tv_title)).getText().toString());

        RecyclerView list = activity.findViewById(R.id.my_recycler);
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("职场沟通", ((TextView) row.findViewById(R.id.tv_flag_name)).getText().toString());

        row.findViewById(R.id.ll_more).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseListActivity.class.getName(),
                app.getPackageManager().resolveActivity(next, 0).activityInfo.name);
        assertEquals("f1", next.getData().getQueryParameter("flagId"));
        assertEquals("职场沟通", next.getData().getQueryParameter("title"));
    }
}
