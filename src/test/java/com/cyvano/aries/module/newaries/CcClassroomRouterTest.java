package com.cyvano.aries.module.newaries;

import static org.robolectric.Shadows.shadowOf;

import com.cyvano.aries.module.classroomcenter.ClassroomActivity;
import com.cyvano.aries.module.newaries.manager.CcClassroomRouter;
import com.dordenex.tcc.ClassroomTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job "Enter a live cloud classroom" (entry): for an online-only classroom the router asks the classroom's
 * detail and opens the room of its server type: 1 the TRTC room (dordenex.tcc), any other the Agora room
 * (dordenex.zscloudclass). An offline-only classroom opens the offline classroom page without asking the detail.
 */
@RunWith(RobolectricTestRunner.class)
public class CcClassroomRouterTest extends ClassroomTestSupport {

    @Test
    public void eachServerTypeOpensItsRoom() throws Exception {
        new CcClassroomRouter(caller(), "cr2001", false, "1").jumpClassroom();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        nextStarted(com.dordenex.tcc.CloudClassroomActivity.class);

        new CcClassroomRouter(caller(), "cr2002", false, "1").jumpClassroom();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        nextStarted(com.dordenex.zscloudclass.CloudClassroomActivity.class);
    }

    @Test
    public void anOfflineOnlyClassroomOpensTheClassroomPage() throws Exception {
        new CcClassroomRouter(caller(), "cr2003", true, "2").jumpClassroom();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        android.content.Intent page = nextStarted(ClassroomActivity.class);
        org.junit.Assert.assertEquals("cr2003", page.getStringExtra("classRoomId"));
        org.junit.Assert.assertTrue(param("/classRoom/detail", "classRoomId").isEmpty());
    }
}
