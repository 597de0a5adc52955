package com.cyvano.aries.module.fragment.main.company;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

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
 * Job "View the company study ranking (学霸榜)": the companyRank route opens CompanyRankActivity;
 * its list takes today's top learners of the company from study/getTodayRankList, asks their learn
 * times (and the user's own) from learnTime/checkUserInfoTotalStudyTimeV3, and heads the list with
 * the group size and average learning time.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyRankActivityTest {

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
    public void ranksTheCompanyLearners() throws Exception {
        Common.getInstance(RuntimeEnvironment.getApplication()).init(new Common.Configuration.Builder().setAppName("aries")
                .setHost("https://main.service.example").setAhost("https://school.service.example").build());
        AManager.getInstance().setPackname(RuntimeEnvironment.getApplication());
        PreferenceHelper.setString("user_info_id", "u7001");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AManager.getInstance().startCompanyRankActivity(caller, "c501");
        Intent fired = shadowOf(caller).getNextStartedActivity();
        assertEquals(CompanyRankActivity.class.getName(),
                caller.getPackageManager().resolveActivity(fired, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);

        CompanyRankActivity activity = Robolectric.buildActivity(CompanyRankActivity.class, fired).setup().get();
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            TextView process = activity.findViewById(R.id.tv_process);
            if (process != null && process.getText().length() > 0) {
                break;
            }
            Thread.sleep(20);
        }
        assertEquals("c501", backend.requests("/study/getTodayRankList").get(0).param("companyId"));
        assertEquals("u7002,u7001,u7003", backend.requests("/learnTime/checkUserInfoTotalStudyTimeV3").get(0).param("studentIdList"));
        assertEquals("共3人，平均学习1小时10分钟", ((TextView) activity.findViewById(R.id.tv_process)).getText().toString());
    }
}
