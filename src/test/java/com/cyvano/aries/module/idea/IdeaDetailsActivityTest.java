package com.cyvano.aries.module.idea;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lantalio.audio.bean.EditIdeaInfo;
import com.cyvano.aries.module.idea.activity.IdeaDetailsActivity;
import org.robolectric.RuntimeEnvironment;

import com.cyvano.aries.R;

import org.junit.Before;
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

    private BackendStandIn backend;

    @Before
    public void signIn() throws Exception {
        backend = IdeaTestSupport.signIn();
    }

    @Test
    public void repliesToTheIdea() throws Exception {
        EditIdeaInfo info = new EditIdeaInfo();
        // The reply names this idea id as its target, checked as commentTargetId below.
        info.ideaId = 601;
        info.courseId = "7";
        info.lessonId = "11";
        info.content = "把每天的三件要事写下来。";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IdeaDetailsActivity.class)
                .putExtra("INTENT_EXTRA_EDIT_IDEA_INFO", info);
        IdeaDetailsActivity activity = Robolectric.buildActivity(IdeaDetailsActivity.class, intent).setup().get();

        EditText comment = activity.findViewById(R.id.ev_Comment);
        // Waits for the first reply list load so the baseline below already includes it; a larger
        // count afterwards then means a reload after the send.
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

    @Test
    public void showsTheRaiseCountWhenFewerAvatarsCome() throws Exception {
        // Idea 602 is the one whose raise answer has five raises but only three avatars.
        EditIdeaInfo info = new EditIdeaInfo();
        info.ideaId = 602;
        info.courseId = "7";
        info.lessonId = "11";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IdeaDetailsActivity.class)
                .putExtra("INTENT_EXTRA_EDIT_IDEA_INFO", info);
        IdeaDetailsActivity activity = Robolectric.buildActivity(IdeaDetailsActivity.class, intent).setup().get();
        IdeaTestSupport.waitFor(() -> !backend.requests("/idea/ideaRaiseList").isEmpty());

        // 5 raises with 3 avatars: the 3 avatars and the "5个赞" text
        IdeaTestSupport.waitFor(() -> {
            ViewGroup avatars = activity.findViewById(R.id.ll_focus_people_avatar);
            // Four children: the three avatars and the count text after them.
            return avatars != null && avatars.getChildCount() == 4;
        });
        ViewGroup avatars = activity.findViewById(R.id.ll_focus_people_avatar);
        // Index 3 is the last child, the count text, which shows the raise total of 5 rather than
        // the avatar count of 3.
        assertEquals("5个赞", ((TextView) avatars.getChildAt(3)).getText().toString());
    }
}
