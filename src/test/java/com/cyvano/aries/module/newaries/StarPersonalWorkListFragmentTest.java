/*
 * Follows the path the org home takes to the star works list. A course bean goes to
 * AssembleCommunityFragmentActivity.startAction from a plain caller activity, and the started
 * intent is replayed to build the host. The hosted StarPersonalWorkListFragment is then looked up
 * in its content container. The test checks the chapter-grouped data, the classIds the list
 * request carried, the header's course and teacher texts, and the link of the page a work row
 * opens.
 */
package com.cyvano.aries.module.newaries;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.aries.common.bean.DiscoveryShareDailyParams;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.AssembleCommunityFragmentActivity;
import com.cyvano.aries.module.newaries.databean.HomeSchoolbagCourseList;
import com.cyvano.aries.module.newaries.fragment.organize.StarPersonalWorkListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job "Star works & example reports": the org home's star personal works of a course list by chapter, and a work opens its H5 page.
 */
@RunWith(RobolectricTestRunner.class)
public class StarPersonalWorkListFragmentTest extends NewariesBackendTest {

    @Test
    public void listsTheStarWorksAndOpensOne() throws Exception {
        NewariesTestSupport.login();
        // A bare Activity suffices as the caller; it only has to record the intent startAction
        // fires, so the test can build the host from it.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // as HomeOrganizeFragment opens it for the chosen team course
        HomeSchoolbagCourseList.SchoolbagCourseBean course = new HomeSchoolbagCourseList.SchoolbagCourseBean();
        course.setCourseId("co88");
        course.setCourseType(0);
        // The class ids stay a comma-separated string end to end, as the classIds check on the
        // list request confirms.
        course.setClassIds("3,7");
        AssembleCommunityFragmentActivity.Companion.startAction(caller, "星级个人作业", StarPersonalWorkListFragment.class, course, false);
        Intent started = shadowOf(caller).getNextStartedActivity();
        AssembleCommunityFragmentActivity activity = Robolectric.buildActivity(AssembleCommunityFragmentActivity.class, started).setup().get();

        // The lookup sits inside the wait because the fragment is null until the host commits it;
        // size 2 is one chapter entry plus one work, not two works, as the checks on get(0) and
        // get(1) show.
        NewariesTestSupport.waitFor(() -> fragment(activity) != null && fragment(activity).mAdapter.getData().size() == 2);
        StarPersonalWorkListFragment fragment = fragment(activity);
        assertEquals("第一章 客户开发", fragment.mAdapter.getData().get(0).chapterName);
        assertEquals("写一份客户拜访计划", fragment.mAdapter.getData().get(1).workName);
        assertEquals("3,7", backend.requests("/individualWork/starLevelHomeworkListV2").get(0).param("classIds"));
        // Laying out the RecyclerView is what creates the view holders read below; without it the
        // position lookups return null.
        NewariesTestSupport.layout(fragment.mRecyclerView);
        // the header shows the course as the course-info answer names it
        View header = fragment.mRecyclerView.findViewHolderForAdapterPosition(0).itemView;
        // The course name comes from the course-info answer rather than from the bean built above,
        // which sets no name.
        assertEquals("管理沟通", ((TextView) header.findViewById(R.id.tv_courseName)).getText().toString());
        assertEquals("陈老师，王老师", ((TextView) header.findViewById(R.id.tv_teacher_name)).getText().toString());
        // row 0 is the header, 1 the chapter, 2 the work
        fragment.mRecyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        // No wait is used here, so the row click starts the page within performClick and the
        // intent is already queued.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        DiscoveryShareDailyParams page = (DiscoveryShareDailyParams) opened.getSerializableExtra("share_info");
        assertEquals(backend.baseUrl() + "/h5/starWork/sw1", page.shareLink);
    }

    /**
     * The lookup uses the container id the host puts its fragment in; it is null before the
     * commit, and the cast fails if another fragment sits there.
     */
    private static StarPersonalWorkListFragment fragment(AssembleCommunityFragmentActivity activity) {
        return (StarPersonalWorkListFragment) activity.getSupportFragmentManager().findFragmentById(com.necer.R.id.fl_content);
    }
}
