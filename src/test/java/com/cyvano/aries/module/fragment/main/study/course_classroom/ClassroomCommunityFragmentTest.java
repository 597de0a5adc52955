/*
 * Builds a schoolbag bean for course 501 (type 1, class 88) and opens CommunityTabListActivity at
 * tab 0 through its createIntent. It waits until a post's content text appears in the laid-out
 * window, then checks the first post's text and author and the courseId of the first messagelist
 * request.
 */
package com.cyvano.aries.module.fragment.main.study.course_classroom;

import static com.cyvano.aries.module.idea.IdeaTestSupport.layout;
import static com.cyvano.aries.module.idea.IdeaTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cyvano.aries.R;
import com.cyvano.aries.module.idea.IdeaTestSupport;
import com.cyvano.aries.module.newaries.activity.CommunityTabListActivity;
import com.cyvano.aries.module.newaries.databean.HomeSchoolbagCourseList.SchoolbagCourseBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStandIn;

/**
 * Job "Course community": the schoolbag card's "社区" opens CommunityTabListActivity, whose first tab,
 * ClassroomCommunityFragment, lists the course's community posts from forum/coursecomv2/messagelist.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassroomCommunityFragmentTest {

    @Test
    public void listsTheCoursePosts() throws Exception {
        BackendStandIn backend = IdeaTestSupport.signIn();
        SchoolbagCourseBean course = new SchoolbagCourseBean();
        course.setCourseId("501");
        course.setCourseType(1);
        course.setClassId("88");
        // The 0 selects the first tab, the one holding ClassroomCommunityFragment.
        Intent intent = CommunityTabListActivity.createIntent(RuntimeEnvironment.getApplication(), course, 0, false);
        CommunityTabListActivity community = Robolectric.buildActivity(CommunityTabListActivity.class, intent).setup().get();
        View root = community.getWindow().getDecorView();

        waitFor(() -> {
            // The window is laid out on every check because the post rows are created only by a
            // layout after the data arrives. findViewById then returns the first tv_content in the
            // tree.
            layout(root);
            TextView post = root.findViewById(R.id.tv_content);
            return post != null && post.getText().length() > 0;
        });

        assertEquals("今天学了倾听的三个层次，很受启发。", ((TextView) root.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("李同学", ((TextView) root.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("501", backend.requests("/forum/coursecomv2/messagelist").get(0).param("courseId"));
    }
}
