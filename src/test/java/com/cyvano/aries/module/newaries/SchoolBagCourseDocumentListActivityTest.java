/*
 * Opens the document list for course co77 through intent extras and waits until the adapter holds
 * the two materials the backend returns. It then checks the first row's name and the courseId the
 * list request sent. Tapping that row must send a preview request, which the test waits for
 * because it goes out on another thread. The test checks that request's url ending and classroom
 * id.
 */
package com.cyvano.aries.module.newaries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvano.aries.R;
import com.cyvano.aries.module.newaries.activity.SchoolBagCourseDocumentListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.BackendStandIn;

/**
 * Job "Course documents": a documents-only course lists its materials, and a tap asks for the material's preview.
 */
@RunWith(RobolectricTestRunner.class)
public class SchoolBagCourseDocumentListActivityTest extends NewariesBackendTest {

    @Test
    public void listsTheMaterialsAndAsksForAPreview() throws Exception {
        NewariesTestSupport.login();
        // as the course lists open it for a course without videos
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchoolBagCourseDocumentListActivity.class)
                .putExtra("title", "财务基础").putExtra("courseId", "co77");
        SchoolBagCourseDocumentListActivity activity = Robolectric.buildActivity(SchoolBagCourseDocumentListActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.common_recycleView);
        // mAdapter is read directly. Its data can be filled before the list has rows, so the list
        // is laid out afterwards to get view holders.
        NewariesTestSupport.waitFor(() -> activity.mAdapter.getData().size() == 2);
        NewariesTestSupport.layout(list);
        TextView name = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_course_name);
        assertEquals("第一章 课程讲义.pdf", name.getText().toString());
        assertEquals("co77", backend.requests("/classtool/studyMaterialsCourse/getMaterialsCourseList").get(0).param("courseId"));

        // The click is on position 0, the same material whose name was checked above.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        NewariesTestSupport.waitFor(() -> !backend.requests("/classtool/studyMaterials/materialsPreview").isEmpty());
        List<BackendStandIn.Request> sent = backend.requests("/classtool/studyMaterials/materialsPreview");
        // Only the url's ending is checked, because the full url starts with a base address the
        // test doesn't fix.
        assertTrue(sent.get(0).param("url").endsWith("/files/ch1.pdf"));
        assertEquals("301", sent.get(0).param("materialsClassRoomId"));
    }
}
