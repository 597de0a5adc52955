package com.cyvano.aries.module.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvano.aries.R;
import com.cyvano.aries.module.classes.activity.ClassStudyProgressActivity;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.cyvano.aries.module.idea.IdeaTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;

/**
 * Job "Track and remind students (teacher)": ClassStudyProgressActivity lists the classmates; the
 * remind button sends supervise/saveSupervise once, and a second tap the same day only says the
 * student was already reminded.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassStudyProgressActivityTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = IdeaTestSupport.backend();
    }

    @Test
    public void remindsAStudentOncePerDay() throws Exception {
        PreferenceHelper.setString("user_info_id", "t9");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassStudyProgressActivity.class)
                .putExtra("courseId", "c31").putExtra("recruitId", "r5").putExtra("classId", "cl7").putExtra("className", "春季一班");
        ClassStudyProgressActivity activity = Robolectric.buildActivity(ClassStudyProgressActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycleView);
        // the header's figures come from their own request (queryProgressInfo), apart from the classmates' rows
        IdeaTestSupport.waitFor(() -> IdeaTestSupport.rows(list) >= 3 && "全班 2 人，平均进度 55%".contentEquals(
                ((TextView) ((android.view.ViewGroup) list.getChildAt(0)).getChildAt(0)).getText()));

        assertEquals("全班 2 人，平均进度 55%", ((TextView) ((android.view.ViewGroup) list.getChildAt(0)).getChildAt(0)).getText().toString());
        // on the screen the list has room for the header and both rows, inside the pull-to-refresh
        IdeaTestSupport.layout(activity.getWindow().getDecorView());
        assertTrue(list.getHeight() > 0);
        assertSame(activity.findViewById(R.id.swipeRefresh), list.getParent());
        assertEquals(3, list.getChildCount());
        list.getChildAt(1).findViewById(R.id.fl_supervise).performClick();
        IdeaTestSupport.waitFor(() -> !backend.requests("/supervise/saveSupervise").isEmpty() && "督学成功".equals(ShadowToast.getTextOfLatestToast()));
        ShadowLooper.idleMainLooper();
        assertEquals("cl7", backend.requests("/supervise/saveSupervise").get(0).param("classId"));
        IdeaTestSupport.layout(list);

        list.getChildAt(1).findViewById(R.id.fl_supervise).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, backend.requests("/supervise/saveSupervise").size());
        assertEquals("今天已通知学员哦~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listsAClassWithoutProgressForEveryone() throws Exception {
        // cl8 has no entry in the class progress map, and its third classmate none in the progress reply
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassStudyProgressActivity.class)
                .putExtra("courseId", "c31").putExtra("recruitId", "r5").putExtra("classId", "cl8").putExtra("className", "春季二班");
        ClassStudyProgressActivity activity = Robolectric.buildActivity(ClassStudyProgressActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycleView);
        IdeaTestSupport.waitFor(() -> IdeaTestSupport.rows(list) >= 4);

        assertEquals(4, list.getChildCount());
        assertEquals("林涛", ((TextView) list.getChildAt(3).findViewById(R.id.tv_name)).getText().toString());
    }
}
