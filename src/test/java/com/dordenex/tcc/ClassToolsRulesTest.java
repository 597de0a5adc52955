/*
 * Each test enters classroom cr2001 as a student through enter, opens one tool from its icon and
 * waits for the tool's fragment, looked up by tag, to have a view. The scoreboard test pushes a
 * scoreboard message through AppIMViewMode, the IM view model, and watches the row order change.
 * The vote test submits with nothing chosen and checks the toast and that no vote request was
 * recorded. The discussion test rewrites the group configuration with record before entering, and
 * the support class restores that file after the test.
 */
package com.dordenex.tcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.chat.message.ClassroomScoreBoardMessage;
import com.cyvano.aries.service.AppIMViewMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * Rules the student's class tools rest on (tcc): live scores re-rank the board, a vote needs an
 * option, and the discussion room opens only once the teacher started the discussion.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassToolsRulesTest extends ClassroomTestSupport {

    /**
     * The fragment is added after the click and its view is created later, so both must be
     * non-null before the final lookup; calling getView on the fragment too early would return
     * null.
     */
    private View toolView(CloudClassroomActivity activity, String tag) throws Exception {
        waitFor(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.getView() != null;
        });
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /**
     * Gives the row's index among the RecyclerView's attached children, so 0 is the top row on
     * screen. The name must already be shown: if findText returns null, rowOf fails on it.
     */
    private static int rank(View list, String name) {
        View row = rowOf(findText(list, name));
        return ((RecyclerView) row.getParent()).indexOfChild(row);
    }

    @Test
    public void liveScoreFromTheRoomReranksTheBoard() throws Exception {
        CloudClassroomActivity activity = enter(false, CloudClassroomActivity.class);
        activity.findViewById(R.id.iv_score).performClick();
        View tool = toolView(activity, "CcScoreFragment");
        // The && keeps rank from running before 林晓雨's row exists. The starting order puts 陈一鸣
        // first, so a later change to index 0 can only come from the pushed score.
        waitFor(() -> findText(tool, "林晓雨") != null && rank(tool, "陈一鸣") == 0);
        // the teacher gives 林晓雨 (5) another 5 points: 10 puts her above 陈一鸣 (8)
        ClassroomScoreBoardMessage score = new ClassroomScoreBoardMessage(
                "{\"data\":[{\"scoreboardId\":90001,\"grade\":5}]}".getBytes("UTF-8"));
        // Group 3001 is the class group whose configuration was read on entering; a message for
        // another group would not reach this room.
        Message message = Message.obtain("3001", Conversation.ConversationType.GROUP, score);
        message.setObjectName("aries:scoreboardSend");
        // The message is handed in the way the IM receiver hands it in, so it takes the app's
        // normal dispatch path rather than a direct call into the screen.
        new AppIMViewMode(RuntimeEnvironment.getApplication()).pushRongIMMessage(message, 0);
        // The board updates on the main looper after the message is handled, so the test waits
        // rather than asserting at once.
        waitFor(() -> rank(tool, "林晓雨") == 0);
    }

    @Test
    public void voteWithoutAnOptionIsNotSent() throws Exception {
        CloudClassroomActivity activity = enter(false, CloudClassroomActivity.class);
        activity.findViewById(R.id.iv_vote).performClick();
        View tool = toolView(activity, "CcVoteToolsFragment");
        waitFor(() -> findText(tool, "A.偏难") != null);
        tool.findViewById(R.id.tv_vote_action).performClick();
        // Idling lets the toast that the click posted be shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("选项不能为空", ShadowToast.getTextOfLatestToast());
        // param only counts requests made since this test started, so a vote sent by an earlier
        // test cannot make this check fail.
        assertTrue(param("/classtool/vote/dovote", "voteId").isEmpty());
    }

    @Test
    public void discussionRoomWaitsForTheTeacher() throws Exception {
        // Reads the unchanged stub from the source data folder. record then writes the edited copy
        // into the folder the backend serves.
        String conf = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/backend/data/interactiveLive/conf/getGroupOnlineConf.json")), "UTF-8");
        // The replace only works if the stub has exactly "discussStatus": "1" with that spacing;
        // otherwise the file is written back unchanged.
        record("interactiveLive/conf/getGroupOnlineConf", conf.replace("\"discussStatus\": \"1\"", "\"discussStatus\": \"0\""));
        CloudClassroomActivity activity = enter(false, CloudClassroomActivity.class);
        activity.findViewById(R.id.iv_discuss).performClick();
        waitFor(() -> "等候老师发起讨论".equals(ShadowToast.getTextOfLatestToast()));
        // No discussion room fragment was ever added.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("CcDiscussRoomFragment"));
    }
}
