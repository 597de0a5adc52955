package com.cyvano.aries.module.fragment.main.company;

import static com.cyvano.aries.module.idea.IdeaTestSupport.signIn;
import static com.cyvano.aries.module.idea.IdeaTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.newdiscovery.activtiy.CompanyActivity;
import com.lantalio.common.util.cache.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStandIn;

/**
 * Job "View an organization home": a company card opens CompanyActivity with the company's id, logo
 * and name; its CompanyFragment loads that organization's banners and news, and keeps the id of its
 * latest timetable (stPlan/getLatestPlan) for the timetable screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyFragmentTest {

    @Test
    public void opensTheChosenOrganization() throws Exception {
        BackendStandIn backend = signIn();
        PreferenceHelper.setInt("timetableId", 0);
        // what a company card in ComponyAriesFragment puts in
        Intent card = new Intent(RuntimeEnvironment.getApplication(), CompanyActivity.class)
                .putExtra("companyId", "c501").putExtra("companyLogo", "").putExtra("companyName", "明德书院");
        CompanyActivity activity = Robolectric.buildActivity(CompanyActivity.class, card).setup().get();

        waitFor(() -> PreferenceHelper.getInt("timetableId", 0) == 4107);
        // the banners are asked apart from the timetable, so their request may reach the stand-in later
        waitFor(() -> !backend.requests("/edu/banner/listBannerData").isEmpty());
        assertEquals("明德书院", ((TextView) activity.findViewById(R.id.common_tv_title)).getText().toString());
        assertEquals("c501", backend.requests("/stPlan/getLatestPlan").get(0).param("companyId"));
        assertEquals("c501", backend.requests("/edu/banner/listBannerData").get(0).param("companyId"));
    }
}
