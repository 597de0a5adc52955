package com.cyvano.aries.module.fragment.main.company;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
 * Job "View & share the timetable": the CompanyTimetables route opens CompanyTimetablesActivity for
 * the organization, which lists its offline course plans from stPlan/getPlanList.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyTimetablesActivityTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = IdeaTestSupport.backend();
    }

    @Test
    public void listsTheOrganizationsCoursePlans() throws Exception {
        PreferenceHelper.setString("user_info_id", "u1");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AManager.getInstance().startCompanyTimetablesActivity(caller, "c501");
        // Building the activity from this intent carries c501 through as the route put it, rather
        // than as the test would build it.
        Intent fired = IdeaTestSupport.routeTo(caller, CompanyTimetablesActivity.class);

        CompanyTimetablesActivity activity = Robolectric.buildActivity(CompanyTimetablesActivity.class, fired).setup().get();
        RecyclerView list = activity.findViewById(R.id.common_recycleView);
        // Both conditions are needed: a row can appear before get(0) below has a recorded request
        // to read, and the reverse.
        IdeaTestSupport.waitFor(() -> IdeaTestSupport.rows(list) >= 1 && !backend.requests("/stPlan/getPlanList").isEmpty());
        assertEquals("c501", backend.requests("/stPlan/getPlanList").get(0).param("companyId"));
        assertEquals("高效沟通工作坊", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());
    }
}
