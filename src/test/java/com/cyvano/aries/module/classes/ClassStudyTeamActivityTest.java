package com.cyvano.aries.module.classes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.manager.AManager;
import com.cyvano.aries.R;
import com.cyvano.aries.config.BackendConfig;
import com.cyvano.aries.module.classes.activity.ClassStudyTeamActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStandIn;

/**
 * Job "View study teams": the classTeam route opens ClassStudyTeamActivity, whose list shows the
 * groups classGroup/getClassGroupList returns for the class.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassStudyTeamActivityTest {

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
    public void listsTheClassGroups() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AManager.getInstance().startClassTeam(host, "cl1", false);
        Intent route = shadowOf(host).getNextStartedActivity();
        assertEquals(ClassStudyTeamActivity.class.getName(),
                host.getPackageManager().resolveActivity(route, 0).activityInfo.name);

        ClassStudyTeamActivity activity = Robolectric.buildActivity(ClassStudyTeamActivity.class, route).setup().get();
        for (long end = System.currentTimeMillis() + 5000; groups(activity) < 2 && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        RecyclerView list = activity.findViewById(R.id.common_recycleView);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_team_name);
        assertEquals("第一小组", first.getText().toString());
        assertEquals("cl1", backend.requests("/classGroup/getClassGroupList").get(0).param("classId"));
    }

    private static int groups(ClassStudyTeamActivity activity) {
        RecyclerView list = activity.findViewById(R.id.common_recycleView);
        if (list == null || list.getAdapter() == null) return 0;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getAdapter().getItemCount();
    }
}
