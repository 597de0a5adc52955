/*
 * Opens an H5 course page inside a host FragmentActivity and posts the page's bridge message to it
 * as raw JSON. It then follows the intent the bridge fires into AssembleCommunityFragmentActivity.
 * Its TeamHomeworkListFragment is polled until its single work has loaded. Finally, the last
 * homeworkListForStu request must carry the group id the screen fetched first and the class id
 * taken from the message.
 */
package com.cyvano.aries.module.newaries;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.AssembleCommunityFragmentActivity;
import com.cyvano.aries.module.fragment.main.newdiscovery.fragment.HtmlFragment;
import com.cyvano.aries.module.newaries.fragment.schoolbag.TeamHomeworkListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;

/**
 * Job "Team homework": an H5 page asks through the bridge (goAIStudyWorkListVC, type 2) for a course's
 * team homework; the list screen loads the student's group, then that group's team works.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamHomeworkListFragmentTest extends NewariesBackendTest {

    @Test
    public void theBridgeOpensTheGroupsTeamWorks() throws Exception {
        NewariesTestSupport.login();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The page is opened at the backend's course URL, so the bridge call below comes from a
        // page the test controls.
        HtmlFragment tab = NewariesTestSupport.h5Page(host, backend.baseUrl() + "/h5/course/co88");
        // The data field is itself a JSON string, escaped once for the outer JSON and again for
        // Java; type, courseId, classId and courseType all travel as strings.
        NewariesTestSupport.postFromPage(tab, "{\"handlerName\":\"goAIStudyWorkListVC\",\"data\":"
                + "\"{\\\"type\\\":\\\"2\\\",\\\"courseId\\\":\\\"co88\\\",\\\"classId\\\":\\\"cl8\\\",\\\"courseType\\\":\\\"0\\\"}\",\"callbackId\":\"\"}");

        // Nothing is awaited before reading the intent, so the bridge starts the list screen while
        // postFromPage is still handling the message.
        Intent opened = shadowOf(host).getNextStartedActivity();
        AssembleCommunityFragmentActivity list = Robolectric.buildActivity(AssembleCommunityFragmentActivity.class, opened).setup().get();
        // The wait covers both steps named in the class comment: the group request and the list
        // request that depends on it.
        NewariesTestSupport.waitFor(() -> fragment(list) != null && fragment(list).mAdapter.getData().size() == 1);
        assertEquals("小组调研：客户画像", fragment(list).mAdapter.getData().get(0).title);
        BackendStandIn.Request sent = NewariesTestSupport.last(backend, "/teacherWork/class/homeworkListForStu");
        // sq301 is not in the bridge message; the screen got it from its group request before
        // asking for the list.
        assertEquals("sq301", sent.param("squadId"));
        assertEquals("cl8", sent.param("classId"));
    }

    private static TeamHomeworkListFragment fragment(AssembleCommunityFragmentActivity activity) {
        return (TeamHomeworkListFragment) activity.getSupportFragmentManager().findFragmentById(com.necer.R.id.fl_content);
    }
}
