package com.cyvano.aries.module.fragment.main.company;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.manager.AManager;
import com.aries.common.manager.Common;
import com.cyvano.aries.R;
import com.cyvano.aries.config.BackendConfig;
import com.lantalio.common.util.cache.PreferenceHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStandIn;

/**
 * Job "View & share the timetable": the CompanyTimetables route opens CompanyTimetablesActivity for
 * the organization, which lists its offline course plans from stPlan/getPlanList.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyTimetablesActivityTest {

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
    public void listsTheOrganizationsCoursePlans() throws Exception {
        Common.getInstance(RuntimeEnvironment.getApplication()).init(new Common.Configuration.Builder().setAppName("aries")
                .setHost("https://main.service.example").setAhost("https://school.service.example").build());
        AManager.getInstance().setPackname(RuntimeEnvironment.getApplication());
        PreferenceHelper.setString("user_info_id", "u1");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AManager.getInstance().startCompanyTimetablesActivity(caller, "c501");
        Intent fired = shadowOf(caller).getNextStartedActivity();
        assertEquals(CompanyTimetablesActivity.class.getName(),
                caller.getPackageManager().resolveActivity(fired, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);

        CompanyTimetablesActivity activity = Robolectric.buildActivity(CompanyTimetablesActivity.class, fired).setup().get();
        RecyclerView list = null;
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            list = activity.findViewById(R.id.common_recycleView);
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() >= 1
                    && !backend.requests("/stPlan/getPlanList").isEmpty()) {
                break;
            }
            Thread.sleep(20);
        }
        assertEquals("c501", backend.requests("/stPlan/getPlanList").get(0).param("companyId"));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertEquals("高效沟通工作坊", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());
    }
}
