/*
 * Drives three screens that open course communities and checks both what each one shows and what
 * it asked the backend. The first test builds CommunityTabListActivity from its own createIntent
 * and reads the pager's two tabs. The second builds CourseCommunityActivity as the teaching
 * toolkit does, waits for its counters and first tab, then switches course through the choice
 * view's popup. The third starts CollegeTeacherCommunityActivity through startAction from a plain
 * host activity and inspects the class message list. Each test logs in first, and request counts
 * taken before acting keep earlier requests from being read as new ones.
 */
package com.cyvano.aries.module.newaries;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.study.bean.CommonCommunityListData;

import com.cyvano.aries.module.fragment.main.study.course_classroom.ClassroomCommunityFragment;
import com.cyvano.aries.module.newaries.activity.CollegeTeacherCommunityActivity;
import com.cyvano.aries.module.newaries.activity.CommunityTabListActivity;
import com.cyvano.aries.module.newaries.activity.CourseCommunityActivity;
import com.cyvano.aries.view.compose.CourseChoiceControlView;
import com.cyvano.aries.module.newaries.databean.HomeSchoolbagCourseList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStandIn;

/**
 * Job "Course community hubs": a course card's "社区" opens the classmates and coach tabs for the course the server names;
 * the teaching toolkit's community opens them for the first course the teacher teaches, with its counters, and a picked
 * course takes its place; an H5 page opens a class's college community for a student, with the class's messages.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityTabListActivityTest extends NewariesBackendTest {

    @Test
    public void opensTheCourseCommunityTabs() throws Exception {
        NewariesTestSupport.login();
        HomeSchoolbagCourseList.SchoolbagCourseBean course = NewariesTestSupport.course();
        // as SchoolBagCourseAdapter's "社区" button opens it
        Intent intent = CommunityTabListActivity.createIntent(RuntimeEnvironment.getApplication(), course, 0, false);
        // setup() runs the activity through create, start and resume and makes it visible, so its
        // views exist when this returns, though the pager's adapter is set later.
        CommunityTabListActivity activity = Robolectric.buildActivity(CommunityTabListActivity.class, intent).setup().get();

        ViewPager pager = activity.findViewById(com.necer.R.id.viewPager);
        // The adapter is not there right after setup, so the tab count and titles are read only
        // after this wait.
        NewariesTestSupport.waitFor(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("同学吧", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("知识教练说", pager.getAdapter().getPageTitle(1).toString());
        // The first courseSimpleInfo request carries the id of the course that was opened, co88.
        assertEquals("co88", backend.requests("/baseCourse/courseSimpleInfo").get(0).param("courseId"));
        // the classmates tab gets the course as the server named it
        ClassroomCommunityFragment community = (ClassroomCommunityFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        // The fragment's arguments hold the course under the key courseData as a serialized bean;
        // the cast fails if another type is stored there.
        HomeSchoolbagCourseList.SchoolbagCourseBean passed = (HomeSchoolbagCourseList.SchoolbagCourseBean) community.getArguments().getSerializable("courseData");
        assertEquals("管理沟通", passed.getCourseName());
    }

    /** The course of the community pager's first tab, once that tab is on the screen; else null. */
    private static String tabsCourseId(ViewPager pager) {
        // getItem(0) is expected to give the fragment the pager shows. A fragment that is not
        // added, or whose view has no parent, yields null, so a wait on this value cannot pass on
        // a tab that is not yet on screen.
        Fragment first = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        return first.isAdded() && first.getView() != null && first.getView().getParent() != null
                ? first.getArguments().getString("courseId") : null;
    }

    @Test
    public void theTeachingToolkitOpensTheFirstTaughtCourseAndAPickedCourseReplacesIt() throws Exception {
        NewariesTestSupport.login();
        // as ToolkitTeachingMenuAdapter's code-7 entry opens it
        Intent intent = CourseCommunityActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), true, "课程社区");
        // Only a flag and a title are passed, with no course, so the screen has to pick the first
        // taught course by itself.
        CourseCommunityActivity activity = Robolectric.buildActivity(CourseCommunityActivity.class, intent).setup().get();

        ViewPager pager = activity.findViewById(R.id.viewPager);
        TextView messages = activity.findViewById(R.id.tv_message_count);
        // The adapter, the message counter reading 12 and a first tab on screen are awaited
        // together, so the asserts below see a settled screen.
        NewariesTestSupport.waitFor(() -> pager.getAdapter() != null && "12".equals(messages.getText().toString())
                && tabsCourseId(pager) != null);
        assertEquals("co88", tabsCourseId(pager));
        // The second counter, tv_qusion_count, is expected to read 3 once the first course has
        // loaded.
        assertEquals("3", ((TextView) activity.findViewById(R.id.tv_qusion_count)).getText().toString());
        CourseChoiceControlView choice = activity.findViewById(R.id.choice_view);
        assertEquals("管理沟通", ((TextView) choice.findViewById(R.id.tv_choice_course_name)).getText().toString());

        // Clicking view_1 inside the choice view opens its course switch popup, whose list is
        // reached through getCourseSwitchPopup.
        choice.findViewById(R.id.view_1).performClick();
        RecyclerView courses = (RecyclerView) choice.getCourseSwitchPopup().findViewById(R.id.rv_switch_saas);
        // Laying out the popup's list creates its view holders; without it
        // findViewHolderForAdapterPosition returns null.
        NewariesTestSupport.layout(courses);
        // Position 1 is the second course in the list, and picking it should replace the first
        // tab's course.
        courses.findViewHolderForAdapterPosition(1).itemView.performClick();

        // The first tab is rebuilt for the picked course, so tabsCourseId turns from co88 to co89
        // once the new fragment is on screen.
        NewariesTestSupport.waitFor(() -> "co89".equals(tabsCourseId(pager)));
        assertEquals("团队领导力", ((TextView) choice.findViewById(R.id.tv_choice_course_name)).getText().toString());
    }

    @Test
    public void anH5PageOpensTheClassCollegeCommunityForAStudent() throws Exception {
        NewariesTestSupport.login();
        // Counting messagelist requests before the screen opens lets the check below pick this
        // screen's own request by index, even if earlier steps sent one.
        int lists = backend.requests("/college/teachingInteraction/messagelist").size();
        // as the H5 bridge's goStudyCourseCommunity opens it, role other than teacher
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The last argument is the role; with 0 the add button is expected to stay hidden, as
        // asserted below.
        CollegeTeacherCommunityActivity.Companion.startAction(page, "co88", "0", "cl8", "管理一班", "0");
        // startAction only records an intent on the host's shadow, so the activity is then built
        // by hand from that intent.
        Intent intent = shadowOf(page).getNextStartedActivity();
        CollegeTeacherCommunityActivity activity = Robolectric.buildActivity(CollegeTeacherCommunityActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.rv_class_community);
        // The list's data is read from its BaseQuickAdapter, so the count does not depend on
        // whether rows have been laid out.
        NewariesTestSupport.waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        CommonCommunityListData.CommonCommunityData message = (CommonCommunityListData.CommonCommunityData) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0);
        assertEquals("请各位同学周五前提交调研提纲。", message.content);
        assertEquals(View.GONE, activity.findViewById(R.id.iv_add).getVisibility());
        // Indexing with the count taken earlier picks the first messagelist request this screen
        // sent.
        BackendStandIn.Request sent = backend.requests("/college/teachingInteraction/messagelist").get(lists);
        assertEquals("cl8", sent.param("classIds"));
        // The class id goes out under the plural name classIds, together with busiType 2.
        assertEquals("2", sent.param("busiType"));
    }
}
