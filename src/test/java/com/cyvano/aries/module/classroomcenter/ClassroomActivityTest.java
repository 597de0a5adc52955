/*
 * Follows a student from IdeaTestSupport.enterClassroom into ClassroomActivity. It first checks
 * the power request and the intent that results. Then it checks the four tabs and that the pager
 * starts on index 1. After laying out the window, it checks page and tab sizes, the unread dot on
 * the in-class tab and the group-join request. Finally it taps the preview tab's single document
 * and checks the browse record. The backend is obtained once for the class.
 */
package com.cyvano.aries.module.classroomcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cyvano.aries.R;
import com.cyvano.aries.module.classroomcenter.fragment.ClassroomPreviewFragment;
import com.google.android.material.tabs.TabLayout;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.cyvano.aries.module.idea.IdeaTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;

/**
 * Job "Enter a digital classroom": ClassroomActivity.start asks classRoom/isClassRoomPower, then
 * opens the classroom, which joins the class group (chat/userJoinGroup) and shows the preview tab
 * and the server's before/in/after tabs, with status "2" (before class) selected.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassroomActivityTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = IdeaTestSupport.backend();
    }

    @Test
    public void aStudentEntersTheClassroomOnTheBeforeClassTab() throws Exception {
        // Stored before the classroom is entered, so the whole flow runs as user s21.
        PreferenceHelper.setString("user_info_id", "s21");
        // Status 2 is the before-class status, which decides the tab the pager opens on. The
        // returned intent carries classRoomId 7001 into the classroom.
        Intent started = IdeaTestSupport.enterClassroom(false, "2");
        assertEquals("7001", backend.requests("/classRoom/isClassRoomPower").get(0).param("classRoomId"));
        assertEquals("7001", started.getStringExtra("classRoomId"));

        ClassroomActivity classroom = Robolectric.buildActivity(ClassroomActivity.class, started).setup().get();
        TabLayout tabs = classroom.findViewById(R.id.tablayout);
        // Four tabs are expected: the preview tab plus the server's three status tabs. The wait is
        // needed because the status tabs arrive by request.
        IdeaTestSupport.waitFor(() -> tabs.getTabCount() == 4);
        assertEquals("预习", String.valueOf(tabs.getTabAt(0).getText()));
        assertEquals("课前", String.valueOf(tabs.getTabAt(1).getText()));
        assertEquals("课中", String.valueOf(tabs.getTabAt(2).getText()));
        assertEquals("课后", String.valueOf(tabs.getTabAt(3).getText()));
        ViewPager pager = classroom.findViewById(R.id.viewpager);
        // Index 1 is 课前 because the preview tab sits at 0, so before-class status 2 lands on pager
        // index 1.
        assertEquals(1, pager.getCurrentItem());
        // on the screen the pages have room and each tab shows its title
        IdeaTestSupport.layout(classroom.getWindow().getDecorView());
        assertTrue(pager.getHeight() > 0);
        // The before-class fragment itself must have a measured view, not only the pager, which
        // shows its page is attached at the selected index.
        assertTrue(classroom.getClassBeforeFragment().getView().getHeight() > 0);
        // The tabs use custom views, so the title is read from android.R.id.text1 inside the
        // custom view. A positive height shows it is not collapsed.
        TextView before = tabs.getTabAt(1).getCustomView().findViewById(android.R.id.text1);
        assertEquals("课前", before.getText().toString());
        assertTrue(before.getHeight() > 0);
        // an unread in-class message marks the in-class tab (pager index 2), not the open one
        classroom.showProcessUnreadRed();
        // The dot appears on tab 2 while tab 1 is open, so the mark follows the in-class tab
        // rather than the current page.
        assertEquals(View.VISIBLE, tabs.getTabAt(2).getCustomView().findViewById(R.id.view_reddot).getVisibility());
        BackendStandIn.Request join = backend.requests("/chat/userJoinGroup").get(0);
        assertEquals("30001", join.param("groupId"));
        // isTeacher is 0 because the classroom was entered with false, as a student.
        assertEquals("0", join.param("isTeacher"));

        // tapping a preview document records the view
        RecyclerView documents = IdeaTestSupport.fragment(classroom.getSupportFragmentManager(), ClassroomPreviewFragment.class).getView().findViewById(R.id.fy_recycle);
        // The adapter can still be unset until the preview reply arrives, so it is null-checked
        // before its one document is counted.
        IdeaTestSupport.waitFor(() -> documents.getAdapter() != null && documents.getAdapter().getItemCount() == 1);
        // Laid out so position 0 has a view holder to click.
        IdeaTestSupport.layout(documents);
        documents.findViewHolderForAdapterPosition(0).itemView.performClick();
        IdeaTestSupport.waitFor(() -> !backend.requests("/classRoomDataBrowse/insertClassRoomDataBrowse").isEmpty());
        // The browse record must carry 5101 as its businessId for the tapped document.
        assertEquals("5101", backend.requests("/classRoomDataBrowse/insertClassRoomDataBrowse").get(0).param("businessId"));
    }
}
