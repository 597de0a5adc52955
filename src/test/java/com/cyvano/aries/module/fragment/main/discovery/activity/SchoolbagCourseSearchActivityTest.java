/*
 * Exercises SchoolbagCourseSearchActivity against the shared BackendStandIn server with user id
 * "u1" stored. Each test searches "管理" through the keyboard's search action. It waits until both
 * the taught-course list and the studied-course list hold one card, then lays out the whole window
 * so the card views exist. The first test checks the keyWord parameter, that both cards take
 * height, and their classroom button label. The second clicks each card's cover and checks which
 * start-course request goes out and for which course id.
 */
package com.cyvano.aries.module.fragment.main.discovery.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvano.aries.R;
import com.cyvano.aries.module.idea.IdeaTestSupport;
import com.lantalio.common.util.cache.PreferenceHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStandIn;

/**
 * Job "Search courses (legacy)": a keyword searched in SchoolbagCourseSearchActivity goes to
 * studyData/searchCourseListForApp; the courses the user teaches and those the user studies show as
 * schoolbag course cards with their buttons, and a card's cover opens that course.
 */
@RunWith(RobolectricTestRunner.class)
public class SchoolbagCourseSearchActivityTest {

    /**
     * Shared by both tests; requests accumulate, so the second test counts what was already sent
     * before clicking.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = IdeaTestSupport.backend();
    }

    @Test
    public void showsTheFoundCoursesAsCards() throws Exception {
        // Stored before the activity is built so the user id is in place from the start.
        PreferenceHelper.setString("user_info_id", "u1");
        SchoolbagCourseSearchActivity activity = Robolectric.buildActivity(SchoolbagCourseSearchActivity.class,
                SchoolbagCourseSearchActivity.creatIntent(RuntimeEnvironment.getApplication(), "管理", 1)).setup().get();
        EditText search = activity.findViewById(R.id.search_edit);
        search.setText("管理");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView coaches = activity.findViewById(R.id.rv_search_coach);
        RecyclerView students = activity.findViewById(R.id.rv_search_student);
        // Both lists must be filled; waiting on one alone could leave the other still empty.
        IdeaTestSupport.waitFor(() -> coaches.getAdapter().getItemCount() == 1 && students.getAdapter().getItemCount() == 1);
        // Lays out the full window; without it getChildAt(0) returns null and the heights checked
        // below stay 0.
        IdeaTestSupport.layout(activity.getWindow().getDecorView());

        assertEquals("管理", backend.requests("/studyData/searchCourseListForApp").get(0).param("keyWord"));
        // A positive height shows the card really takes space in the list, not just that it was
        // bound.
        assertTrue(coaches.getChildAt(0).getHeight() > 0);
        assertEquals("班级群", ((TextView) coaches.getChildAt(0).findViewById(R.id.rtv_classroom)).getText().toString());
        assertTrue(students.getChildAt(0).getHeight() > 0);
        assertEquals("班级群", ((TextView) students.getChildAt(0).findViewById(R.id.rtv_classroom)).getText().toString());
    }

    @Test
    public void aCardsCoverOpensThatCourse() throws Exception {
        PreferenceHelper.setString("user_info_id", "u1");
        SchoolbagCourseSearchActivity activity = Robolectric.buildActivity(SchoolbagCourseSearchActivity.class,
                SchoolbagCourseSearchActivity.creatIntent(RuntimeEnvironment.getApplication(), "管理", 1)).setup().get();
        EditText search = activity.findViewById(R.id.search_edit);
        search.setText("管理");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView coaches = activity.findViewById(R.id.rv_search_coach);
        RecyclerView students = activity.findViewById(R.id.rv_search_student);
        IdeaTestSupport.waitFor(() -> coaches.getAdapter().getItemCount() == 1 && students.getAdapter().getItemCount() == 1);
        IdeaTestSupport.layout(activity.getWindow().getDecorView());
        // Counts before the clicks, so the indexes below point at the requests these clicks cause,
        // whatever earlier tests sent.
        int studentAsked = backend.requests("/studyCourseApiV2/startStudyCourseForStudent").size();
        int coachAsked = backend.requests("/userRoleV2022/startStudyCourseByClassId").size();

        // the studied course co88 (course type 0) opens its course details
        students.getChildAt(0).findViewById(R.id.iv_cover).performClick();
        // Polls until one request beyond the recorded count has arrived.
        IdeaTestSupport.waitFor(() -> backend.requests("/studyCourseApiV2/startStudyCourseForStudent").size() > studentAsked);
        // Index studentAsked is the first request sent after the cover click.
        assertEquals("co88", backend.requests("/studyCourseApiV2/startStudyCourseForStudent").get(studentAsked).param("courseId"));

        // the taught course co89: its check, then its course details as its coach
        coaches.getChildAt(0).findViewById(R.id.iv_cover).performClick();
        // The taught course sends startStudyCourseByClassId twice, first as a check and then to
        // open it, so the wait is for two new requests and index coachAsked + 1 is the second.
        IdeaTestSupport.waitFor(() -> backend.requests("/userRoleV2022/startStudyCourseByClassId").size() > coachAsked + 1);
        assertEquals("co89", backend.requests("/userRoleV2022/startStudyCourseByClassId").get(coachAsked + 1).param("courseId"));
    }
}
