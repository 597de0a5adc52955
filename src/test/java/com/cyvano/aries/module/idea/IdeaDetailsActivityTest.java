package com.cyvano.aries.module.idea;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.lantalio.audio.bean.EditIdeaInfo;
import com.cyvano.aries.module.idea.activity.LessonIdeaListActivity;
import com.cyvano.aries.module.idea.activity.IdeaDetailsActivity;
import com.cyvano.aries.module.idea.activity.SelfIdeaListActivity;
import com.cyvano.aries.module.idea.bean.SelfIdeaByCourseInfo;
import java.util.ArrayList;
import org.robolectric.RuntimeEnvironment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvano.aries.R;
import com.cyvano.aries.config.BackendConfig;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;

/**
 * Job "Open an idea to reply": IdeaDetailsActivity, opened with an idea, sends the typed reply to
 * idea/replyIdeaOnly, clears the box and reloads the replies.
 */
@RunWith(RobolectricTestRunner.class)
public class IdeaDetailsActivityTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendStandIn().start();
        System.setProperty(BackendConfig.PROPERTY, backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty(BackendConfig.PROPERTY);
        backend.stop();
    }

    @Before
    public void signIn() throws Exception {
        IdeaTestSupport.login();
    }

    @Test
    public void repliesToTheIdea() throws Exception {
        EditIdeaInfo info = new EditIdeaInfo();
        info.ideaId = 601;
        info.courseId = "7";
        info.lessonId = "11";
        info.content = "把每天的三件要事写下来。";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IdeaDetailsActivity.class)
                .putExtra("INTENT_EXTRA_EDIT_IDEA_INFO", info);
        IdeaDetailsActivity activity = Robolectric.buildActivity(IdeaDetailsActivity.class, intent).setup().get();

        EditText comment = activity.findViewById(R.id.ev_Comment);
        IdeaTestSupport.waitFor(() -> !backend.requests("/idea/ideaReplyList").isEmpty());
        int listsBefore = backend.requests("/idea/ideaReplyList").size();
        comment.setText("赞同，我也这样做。");
        activity.findViewById(R.id.tv_send).performClick();

        // a sent reply clears the box and reloads the replies
        IdeaTestSupport.waitFor(() -> comment.getText().length() == 0
                && backend.requests("/idea/ideaReplyList").size() > listsBefore);

        BackendStandIn.Request sent = backend.requests("/idea/replyIdeaOnly").get(0);
        assertEquals("601", sent.param("commentTargetId"));
        assertEquals("赞同，我也这样做。", sent.param("commentContent"));
    }
}
