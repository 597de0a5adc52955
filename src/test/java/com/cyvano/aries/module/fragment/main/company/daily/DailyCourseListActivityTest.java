package com.cyvano.aries.module.fragment.main.company.daily;

import static com.cyvano.aries.module.idea.IdeaTestSupport.layout;
import static com.cyvano.aries.module.idea.IdeaTestSupport.signIn;
import static com.cyvano.aries.module.idea.IdeaTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvano.aries.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStandIn;

/**
 * Job "Browse daily micro-courses": DailyCourseListActivity (started with a companyId, as the club
 * "more" does) makes one tab per course type from dailyCourse/countCourseByTypeV2, and the shown tab
 * lists that type's courses from dailyCourse/queryCourseByTypeId.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyCourseListActivityTest {

    @Test
    public void listsTheCoursesOfTheFirstType() throws Exception {
        BackendStandIn backend = signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailyCourseListActivity.class).putExtra("companyId", "c88");
        DailyCourseListActivity activity = Robolectric.buildActivity(DailyCourseListActivity.class, intent).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        waitFor(() -> tabs.getTabCount() == 2);
        assertEquals("职场沟通", tabs.getTabAt(1).getText().toString());

        RecyclerView list = activity.findViewById(R.id.common_recycleView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        layout(list);
        // the pager also makes the next tab's page, which asks for its own type at the same time: read the shown tab's
        BackendStandIn.Request sent = null;
        for (BackendStandIn.Request asked : backend.requests("/dailyCourse/queryCourseByTypeId")) {
            if ("t1".equals(asked.param("typeId"))) sent = asked;
        }
        assertNotNull(backend.requests("/dailyCourse/queryCourseByTypeId").toString(), sent);
        assertEquals("c88", sent.param("companyId"));
        assertEquals("高效会议的五个步骤", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    }
}
