package com.cyvano.aries.module.fragment.main.company;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.aries.common.manager.AManager;
import com.cyvano.aries.R;
import com.cyvano.aries.module.idea.IdeaTestSupport;
import com.lantalio.common.util.cache.PreferenceHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        backend = IdeaTestSupport.backend();
    }

    @Test
    public void ranksTheCompanyLearners() throws Exception {
        PreferenceHelper.setString("user_info_id", "u7001");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AManager.getInstance().startCompanyRankActivity(caller, "c501");
        Intent fired = IdeaTestSupport.routeTo(caller, CompanyRankActivity.class);

        CompanyRankActivity activity = Robolectric.buildActivity(CompanyRankActivity.class, fired).setup().get();
        IdeaTestSupport.waitFor(() -> {
            TextView process = activity.findViewById(R.id.tv_process);
            return process != null && process.getText().length() > 0;
        });
        assertEquals("c501", backend.requests("/study/getTodayRankList").get(0).param("companyId"));
        assertEquals("u7002,u7001,u7003", backend.requests("/learnTime/checkUserInfoTotalStudyTimeV3").get(0).param("studentIdList"));
        assertEquals("共3人，平均学习1小时10分钟", ((TextView) activity.findViewById(R.id.tv_process)).getText().toString());
    }
}
