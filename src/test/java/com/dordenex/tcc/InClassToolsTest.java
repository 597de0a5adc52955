/*
 * Most tests enter cr2001 as a student, open one tool from its icon on the classroom screen, and
 * then check both the screen and the requests the backend recorded, which they read with param.
 * Work arrives on the backend's own threads, so every check goes through waitFor. The vote-marking
 * test rewrites the vote list with record so that one option id is contained in another. The last
 * test skips the screen and calls LiveClassroomPresenter directly to see which endpoint it asks.
 */
package com.dordenex.tcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.service.OnResult3Listener;
import com.dordenex.tcc.api.LiveClassroomPresenter;
import com.dordenex.tcc.bean.CcDiscussionWorkList;
import com.dordenex.tcc.manager.CloudClassManager;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/**
 * The student's class tools in the tcc classroom: chat, vote, questionnaire, scores and the squad
 * discussion room, each opened from its icon on the classroom screen.
 */
@RunWith(RobolectricTestRunner.class)
public class InClassToolsTest extends ClassroomTestSupport {

    /**
     * Waits until the fragment with this tag is added and has a view, then returns that view.
     */
    private View toolView(CloudClassroomActivity activity, String tag) throws Exception {
        waitFor(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.getView() != null;
        });
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    @Test
    public void chatMessageIsSentToTheClassChatRoom() throws Exception {
        // Connects the IM before entering, because sending a chat message needs a connected
        // client. stopBackend disconnects again after the test.
        connectIm();
        CloudClassroomActivity activity = enter(false, CloudClassroomActivity.class);
        activity.findViewById(R.id.iv_message).performClick();
        // The message icon opens a PopupWindow, not a fragment, so the panel is taken from the
        // application's latest popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        EditText input = popup.getContentView().findViewById(R.id.et_input);
        input.setText("老师，第二题没听懂");
        // Sends the text the way the keyboard's send key does.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // the text is cleared once the room took it, and the message joins the panel's list
        waitFor(() -> input.getText().length() == 0);
        RecyclerView list = popup.getContentView().findViewById(R.id.recycleView);
        // Checks for at least one item, not exactly one.
        assertTrue(list.getAdapter().getItemCount() >= 1);
        assertEquals("老师，第二题没听懂", CloudClassManager.Companion.getChatLoader().loadMessage().get(0).getText());
    }

    @Test
    public void studentVotesForAnOption() throws Exception {
        CloudClassroomActivity activity = enter(false, CloudClassroomActivity.class);
        activity.findViewById(R.id.iv_vote).performClick();
        View tool = toolView(activity, "CcVoteToolsFragment");
        waitFor(() -> findText(tool, "A.偏难") != null);
        // Clicking the row that holds the label selects option B.
        rowOf(findText(tool, "B.适中")).performClick();
        tool.findViewById(R.id.tv_vote_action).performClick();
        // The vote request goes out on a background thread, so the test waits until the backend
        // has recorded it.
        waitFor(() -> !param("/classtool/vote/dovote", "voteId").isEmpty());
        assertEquals("6001", param("/classtool/vote/dovote", "voteId").get(0));
        // In the stub list, o2 is the id of option B.
        assertEquals("o2", param("/classtool/vote/dovote", "optionIds").get(0));
    }

    @Test
    public void voteMarksOnlyTheChosenOption() throws Exception {
        // option ids 1 and 12: the id of A is part of the id of B
        String list = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/backend/data/classtool/classToosRecored/list.json")), "UTF-8");
        // The replace calls need the stub's exact "id": "o1" spacing. If that spacing differs, the
        // ids stay as they are and the test no longer covers the contained-id case.
        record("classtool/classToosRecored/list", list.replace("\"id\": \"o1\"", "\"id\": \"1\"").replace("\"id\": \"o2\"", "\"id\": \"12\""));
        CloudClassroomActivity activity = enter(false, CloudClassroomActivity.class);
        activity.findViewById(R.id.iv_vote).performClick();
        View tool = toolView(activity, "CcVoteToolsFragment");
        waitFor(() -> findText(tool, "A.偏难") != null);
        rowOf(findText(tool, "B.适中")).performClick();
        tool.findViewById(R.id.tv_vote_action).performClick();
        // once the vote is taken, B is marked as the student's choice and A is not
        waitFor(() -> findText(tool, "B.适中(我选择的)") != null);
        // A keeps its plain label, so it was not marked.
        assertNotNull(findText(tool, "A.偏难"));
    }

    @Test
    public void questionnaireListShowsTheClassQuestionnaires() throws Exception {
        CloudClassroomActivity activity = enter(false, CloudClassroomActivity.class);
        activity.findViewById(R.id.iv_question).performClick();
        View tool = toolView(activity, "CcQuestionFragment");
        waitFor(() -> findText(tool, "第3课课前问卷") != null);
        // the class of this classroom is looked up first, then its questionnaires; not yet filled in
        assertEquals("cl1", param("/applyForWeb/classroom/applyList", "classId").get(0));
        // The 填写 button in the same row is enabled, which shows the questionnaire is still open to
        // fill in.
        assertTrue(findText(rowOf(findText(tool, "第3课课前问卷")), "填写").isEnabled());
    }

    @Test
    public void scoreboardRanksTheClassByScore() throws Exception {
        CloudClassroomActivity activity = enter(false, CloudClassroomActivity.class);
        activity.findViewById(R.id.iv_score).performClick();
        View tool = toolView(activity, "CcScoreFragment");
        TabLayout tabs = tool.findViewById(R.id.tab_layout);
        // The tab title and the row are both waited for, so the rank check runs only after the
        // list has loaded.
        waitFor(() -> "学员 2".equals(String.valueOf(tabs.getTabAt(0).getText())) && findText(tool, "陈一鸣") != null);
        View row = rowOf(findText(tool, "陈一鸣"));
        // 陈一鸣 (8) ranks above 林晓雨 (5)
        assertEquals(0, ((RecyclerView) row.getParent()).indexOfChild(row));
    }

    @Test
    public void studentEntersTheSquadDiscussionRoom() throws Exception {
        CloudClassroomActivity activity = enter(false, CloudClassroomActivity.class);
        activity.findViewById(R.id.iv_discuss).performClick();
        // In the stub configuration a discussion is running, so the icon opens the enter dialog.
        // With discussStatus 0 it shows a toast instead.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.dordenex.tcc.widget.CcDiscussionEnterDialog);
        Dialog enter = ShadowDialog.getLatestDialog();
        enter.findViewById(R.id.tv_enter).performClick();
        // role, then the squad's RTC token, then the room: the class is told the student joined
        waitFor(() -> param("/interactiveLive/msgInform", "module").contains("GroupDiscussJoin"));
        assertEquals("sq301", param("/interactiveLive/conf/joinGroupChannelPower", "squadId").get(0));
        assertTrue(CloudClassManager.Companion.getDiscussionStarted());
    }

    @Test
    public void discussionHistoryAsksTheClassroomsReviewList() throws Exception {
        // A null activity and an empty listener are enough here, because only the outgoing request
        // is checked.
        new LiveClassroomPresenter((androidx.fragment.app.FragmentActivity) null).getClassroomDiscussionHistoryList("u10001", "cr2001", "d401", new OnResult3Listener<CcDiscussionWorkList>() {
            @Override
            public void onSuccess(CcDiscussionWorkList list) {
            }
        });
        // The test waits for either endpoint, so a call to the wrong one fails the assertion below
        // instead of timing out.
        waitFor(() -> !param("/interactiveLive/discuss/stu/reviewList", "classroomId").isEmpty()
                || !param("/interactiveLive/discussContent/listOfUserAndDiscussId", "uid").isEmpty());
        // The list must hold exactly one reviewList request, with classroom cr2001.
        assertEquals(Collections.singletonList("cr2001"), param("/interactiveLive/discuss/stu/reviewList", "classroomId"));
    }
}
