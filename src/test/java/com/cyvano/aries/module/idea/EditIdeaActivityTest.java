/*
 * Opens EditIdeaActivity with an EditIdeaInfo for lesson 11 of course 7 at dot time 65, then
 * checks what the send button does. A non-empty idea reaches idea/editeIdea and closes the screen.
 * An empty one only shows a toast. The permission row changes the visibility value that is sent.
 */
package com.cyvano.aries.module.idea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.cyvano.aries.R;
import com.cyvano.aries.module.idea.activity.EditIdeaActivity;
import com.lantalio.audio.bean.EditIdeaInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;

/**
 * Job "Write or edit an idea on a lesson": a video view opens EditIdeaActivity with the lesson's
 * EditIdeaInfo; the typed idea goes to idea/editeIdea and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class EditIdeaActivityTest {

    private BackendStandIn backend;

    @Before
    public void signIn() throws Exception {
        backend = IdeaTestSupport.signIn();
    }

    /**
     * Each test builds a fresh screen. The info carries no class id, and the request reports it as
     * -1.
     */
    private EditIdeaActivity openForLesson() {
        EditIdeaInfo info = new EditIdeaInfo();
        info.courseId = "7";
        info.lessonId = "11";
        info.dotTime = 65;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditIdeaActivity.class)
                .putExtra("INTENT_EXTRA_EDIT_IDEA_INFO", info);
        return Robolectric.buildActivity(EditIdeaActivity.class, intent).setup().get();
    }

    @Test
    public void publishesTheIdeaOnTheLesson() throws Exception {
        EditIdeaActivity activity = openForLesson();
        ((EditText) activity.findViewById(R.id.et_content)).setText("  复盘比计划更重要。 ");
        activity.findViewById(R.id.tv_send).performClick();

        IdeaTestSupport.waitFor(activity::isFinishing);
        java.util.List<BackendStandIn.Request> all = backend.requests("/idea/editeIdea");
        BackendStandIn.Request sent = all.get(all.size() - 1);
        assertEquals("复盘比计划更重要。", sent.param("ideaContent"));
        assertEquals("11", sent.param("lessonId"));
        assertEquals("65", sent.param("dotTime"));
        // With the permission row untouched, the idea goes out with showLimit 2; one tap on the
        // row makes it 1.
        assertEquals("2", sent.param("showLimit"));
        assertEquals("-1", sent.param("classId"));
    }

    @Test
    public void anEmptyIdeaIsNotSent() {
        EditIdeaActivity activity = openForLesson();
        // Counted first, so the check below shows the empty send added no request.
        int before = backend.requests("/idea/editeIdea").size();
        activity.findViewById(R.id.tv_send).performClick();

        assertEquals("请输入想法", ShadowToast.getTextOfLatestToast());
        assertEquals(before, backend.requests("/idea/editeIdea").size());
        // The screen stays open after the refused send.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void thePermissionSwitchMakesTheIdeaPublic() throws Exception {
        EditIdeaActivity activity = openForLesson();
        activity.findViewById(R.id.ll_permission_view).performClick();
        // Runs what the permission click posted before the text is typed and sent.
        ShadowLooper.idleMainLooper();
        ((EditText) activity.findViewById(R.id.et_content)).setText("公开的想法");
        activity.findViewById(R.id.tv_send).performClick();

        IdeaTestSupport.waitFor(activity::isFinishing);
        java.util.List<BackendStandIn.Request> sent = backend.requests("/idea/editeIdea");
        assertEquals("1", sent.get(sent.size() - 1).param("showLimit"));
        assertTrue(activity.isFinishing());
    }
}
