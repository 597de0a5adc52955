package com.cyvano.aries.module.fragment.main.company;

import static com.cyvano.aries.module.idea.IdeaTestSupport.signIn;
import static com.cyvano.aries.module.idea.IdeaTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.bean.DiscoveryShareDailyParams;
import com.cyvano.aries.R;
import com.cyvano.aries.module.idea.IdeaTestSupport;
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
 * and name; its CompanyFragment loads that organization's banners, builds its sections in the order of
 * banner/bannerSort under a header that shows the news, and keeps the id of its latest timetable
 * (stPlan/getLatestPlan) for the timetable screen. A course section with two or more courses shows them as a
 * two-column grid.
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

        RecyclerView page = activity.findViewById(R.id.common_recycleView);
        waitFor(() -> IdeaTestSupport.rows(page) > 0 && page.findViewById(R.id.name) != null);
        assertEquals("我的课程", ((TextView) page.findViewById(R.id.name)).getText().toString());
        ViewFlipper news = page.findViewById(R.id.flipper);
        waitFor(() -> news.getChildCount() == 1);
        assertEquals("书院秋季讲座开讲", ((TextView) news.findViewById(R.id.tv_desc)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_back).getVisibility());

        // the news opens the organization's news list
        page.findViewById(R.id.layout_news).performClick();
        assertEquals(NewsListActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showsACourseSectionAsAGrid() throws Exception {
        signIn();
        Intent card = new Intent(RuntimeEnvironment.getApplication(), CompanyActivity.class)
                .putExtra("companyId", "c502").putExtra("companyLogo", "").putExtra("companyName", "知行学堂");
        CompanyActivity activity = Robolectric.buildActivity(CompanyActivity.class, card).setup().get();

        RecyclerView page = activity.findViewById(R.id.common_recycleView);
        waitFor(() -> IdeaTestSupport.rows(page) > 0 && page.findViewById(R.id.id_course_recycler) != null);
        RecyclerView courses = page.findViewById(R.id.id_course_recycler);
        waitFor(() -> IdeaTestSupport.rows(page) > 0 && courses.getChildCount() == 2);
        assertEquals("组织课程", ((TextView) page.findViewById(R.id.id_recommd_module_name)).getText().toString());
        assertEquals("结构化表达", ((TextView) courses.getChildAt(1).findViewById(R.id.tv_course_name)).getText().toString());
    }

    /** A section of business type 6 is a B2 section (CompanyClidFragment loads it so): its more-list asks the B2 courses and opens their pages. */
    @Test
    public void aTypeSixMoreListOpensItsB2Course() throws Exception {
        signIn();
        Intent more = new Intent(RuntimeEnvironment.getApplication(), CompanyCourseListActivity2.class)
                .putExtra("businessType", 6).putExtra("type", "31").putExtra("title", "组织课程");
        CompanyCourseListActivity2 activity = Robolectric.buildActivity(CompanyCourseListActivity2.class, more).setup().get();

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> {
            IdeaTestSupport.layout(list);
            return list.getChildCount() == 1;
        });
        assertEquals("李明、王芳", ((TextView) list.getChildAt(0).findViewById(R.id.tv_tea_name)).getText().toString());
        list.getChildAt(0).performClick();
        assertEquals("http://127.0.0.1/h5/course7301.html", ((DiscoveryShareDailyParams) org.robolectric.Shadows.shadowOf(activity)
                .getNextStartedActivity().getSerializableExtra("share_info")).shareLink);
    }
}
