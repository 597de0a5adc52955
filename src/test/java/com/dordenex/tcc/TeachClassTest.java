/*
 * Drives the coach's classroom screen in Robolectric against canned backend replies. The tests
 * edit stub JSON files and register the edited text with record before entering, then read back
 * what the screen sent with param. Each test then waits on the global engines held by
 * CloudClassManager, on fragments found by tag, or on the latest popup or dialog. The record calls
 * must come before enter, because the screen requests the room info and class configuration while
 * it opens. The last test builds a CcTeacherViewGroup directly, with no activity.
 */
package com.dordenex.tcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.bean.CommonUserInfoBean;
import com.cyvano.aries.module.idea.IdeaTestSupport;
import com.dordenex.tcc.manager.CloudClassManager;
import com.dordenex.tcc.widget.CcTeacherViewGroup;
import com.dordenex.tcc.widget.classtools.CcTeacherPublishVoteListFragment;
import com.tencent.teduboard.TEduBoardController;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;

/**
 * The coach's side of the tcc classroom: teaching as the TRTC anchor, the timer among the class
 * tools, and class materials put on the whiteboard.
 */
@RunWith(RobolectricTestRunner.class)
public class TeachClassTest extends ClassroomTestSupport {

    /** The room as its coach 周老师 (90010) gets it. */
    private void coachRecords() throws Exception {
        // The relative path resolves against the working directory, so the tests must run from the
        // module root or this read throws.
        String room = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/backend/data/txLive/getIntLiveRoomInfo.json")), "UTF-8");
        // The replace only matches this exact spacing; if the stub's formatting changes, nothing
        // is replaced and the room stays the student's.
        record("txLive/getIntLiveRoomInfo", room.replace("\"currentUserId\": 90001", "\"currentUserId\": 90010")
                .replace("\"currentUid\": \"u10001\"", "\"currentUid\": \"t20001\""));
    }

    @Test
    public void coachTeachesAsTheRoomsAnchor() throws Exception {
        coachRecords();
        CloudTeacherClassroomActivity activity = enter(true, CloudTeacherClassroomActivity.class);
        // a coach asks to join as room type 1 and gets the teacher screen
        assertEquals("1", param("/interactiveLive/joinRoomPowerV2", "roomType").get(0));
        // The engine is a process-wide static, so it is read after enter has joined the room
        // rather than taken from the activity.
        TRTCCloud cloud = CloudClassManager.Companion.getGlobalRtcEngine();
        assertEquals("cr2001", cloud.getRoomId());
        assertEquals(TRTCCloudDef.TRTCRoleAnchor, cloud.getRole());
        // the class is on (status 1): the end-class button is offered, not the start one
        waitFor(() -> !param("/interactiveLive/intLiveOnlineConf", "groupId").isEmpty() && activity.findViewById(R.id.tv_close).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_close).getVisibility());
    }

    @Test
    public void timerOfTheChosenLengthIsSentToTheRoom() throws Exception {
        coachRecords();
        CloudTeacherClassroomActivity activity = enter(true, CloudTeacherClassroomActivity.class);
        activity.findViewById(R.id.iv_timer).performClick();
        // Fragment transactions commit later, so both the fragment and its view are awaited before
        // any child view is looked up.
        waitFor(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag("CcTimerFragment");
            return f != null && f.getView() != null;
        });
        View timer = activity.getSupportFragmentManager().findFragmentByTag("CcTimerFragment").getView();
        timer.findViewById(R.id.tv_time).performClick();
        AlertDialog lengths = ShadowAlertDialog.getLatestAlertDialog();
        // Item 2 of the length list is 01:30, which the check below expects to be sent as 90
        // seconds in longTime.
        shadowOf(lengths).clickOnItem(2); // 01:30
        timer.findViewById(R.id.iv_btn).performClick();
        waitFor(() -> param("/interactiveLive/msgInform", "module").contains("TimerShow"));
        // The module and dataJson values come back as parallel lists, one entry per request, so
        // the index of TimerShow picks that request's payload.
        int i = param("/interactiveLive/msgInform", "module").indexOf("TimerShow");
        assertTrue(param("/interactiveLive/msgInform", "dataJson").get(i).contains("\"longTime\":90"));
        // sent: the timer dialog closes
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("CcTimerFragment") == null);
    }

    @Test
    public void studentInCloseUpGetsATileInTheGroupView() throws Exception {
        coachRecords();
        // the class has 林晓雨 (90001) in close-up
        String conf = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/backend/data/interactiveLive/intLiveOnlineConf.json")), "UTF-8");
        // Putting 90001 in magnifyMem gives the class one close-up student, which the tile count
        // below expects.
        record("interactiveLive/intLiveOnlineConf", conf.replace("\"magnifyMem\": \"\"", "\"magnifyMem\": \"90001\""));
        CloudTeacherClassroomActivity activity = enter(true, CloudTeacherClassroomActivity.class);
        ViewGroup group = activity.findViewById(R.id.layout_user_video);
        // The group's first child is taken to be the tile list.
        RecyclerView tiles = (RecyclerView) group.getChildAt(0);
        waitFor(() -> tiles.getAdapter().getItemCount() == 1);
        // A view's height stays 0 until it is laid out, so layout runs on the whole window before
        // the tile's height is checked.
        IdeaTestSupport.layout(activity.getWindow().getDecorView());
        assertEquals(View.VISIBLE, group.getVisibility());
        assertTrue(tiles.getChildAt(0).findViewById(R.id.fl_video_container).getHeight() > 0);
    }

    @Test
    public void materialTappedInTheListGoesOnTheWhiteboard() throws Exception {
        coachRecords();
        // the class's whiteboard is open
        String conf = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/backend/data/interactiveLive/intLiveOnlineConf.json")), "UTF-8");
        // With whiteBoardStatus 1 the screen creates the board controller, which the next wait
        // depends on.
        record("interactiveLive/intLiveOnlineConf", conf.replace("\"whiteBoardStatus\": 0", "\"whiteBoardStatus\": 1"));
        CloudTeacherClassroomActivity activity = enter(true, CloudTeacherClassroomActivity.class);
        waitFor(() -> CloudClassManager.Companion.getTBoardController() != null);
        activity.findViewById(R.id.iv_document).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The material rows load asynchronously into the popup, so the title text is awaited
        // before its row is tapped.
        waitFor(() -> findText(popup.getContentView(), "第3课板书.png") != null);
        rowOf(findText(popup.getContentView(), "第3课板书.png")).performClick();
        TEduBoardController board = CloudClassManager.Companion.getTBoardController();
        // Opening a material moves the board off DEFAULT_FILE_ID, so that change marks that the
        // file has been added.
        waitFor(() -> !TEduBoardController.DEFAULT_FILE_ID.equals(board.getCurrentFile()));
        assertEquals("第3课板书.png", board.getFileInfo(board.getCurrentFile()).title);
    }

    @Test
    public void publishedVotesLoadOnRefreshAfterAFailedLoad() throws Exception {
        coachRecords();
        // The stub list is read before the failure reply replaces it, so it can be restored for
        // the refresh.
        String list = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/backend/data/classtool/classToosRecored/list.json")), "UTF-8");
        // the first load of the published votes fails
        record("classtool/classToosRecored/list", "{\"status\": \"TOAST\", \"successful\": false, \"message\": \"服务繁忙\"}");
        CloudTeacherClassroomActivity activity = enter(true, CloudTeacherClassroomActivity.class);
        activity.findViewById(R.id.iv_vote).performClick();
        waitFor(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag("CcTeacherVoteFragment");
            // The published list is a child fragment of the vote tool, so it is awaited after the
            // tool's own view.
            return f != null && f.getView() != null && publishedList(f) != null;
        });
        CcTeacherPublishVoteListFragment published = publishedList(activity.getSupportFragmentManager().findFragmentByTag("CcTeacherVoteFragment"));
        // the failure is shown, and the list has taken it
        waitFor(() -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        // the server is back: a pull to refresh loads the list
        record("classtool/classToosRecored/list", list);
        // The working reply is registered first, so this refresh gets the stub list and the
        // adapter grows to its single entry.
        published.refreshData();
        waitFor(() -> published.mAdapter.getData().size() == 1);
    }

    /**
     * Scans the vote tool's child fragments for the published list; null while none is added,
     * which the wait above treats as not ready.
     */
    private static CcTeacherPublishVoteListFragment publishedList(Fragment voteTool) {
        for (Fragment f : voteTool.getChildFragmentManager().getFragments()) {
            if (f instanceof CcTeacherPublishVoteListFragment) return (CcTeacherPublishVoteListFragment) f;
        }
        return null;
    }

    @Test
    public void secondTeachersStreamReplacesTheFirstTeachersPlaceholder() {
        // Insertion order puts 90010 first, which makes it the teacher whose placeholder
        // initTeacherStateFirst shows.
        LinkedHashMap<Integer, CommonUserInfoBean> teachers = new LinkedHashMap<>();
        for (int id : new int[]{90010, 90011}) {
            CommonUserInfoBean bean = new CommonUserInfoBean();
            bean.id = id;
            bean.name = "老师" + id;
            teachers.put(id, bean);
        }
        CcTeacherViewGroup group = new CcTeacherViewGroup(RuntimeEnvironment.getApplication());
        group.bindTeacherInfoMap(teachers);
        // nobody is on yet: the first teacher shows as a placeholder
        group.initTeacherStateFirst();
        // the second teacher's stream comes in
        group.setupTeacherVideo(90011, false);
        // A single child that is 90011's view shows the placeholder was replaced, not joined by a
        // second view.
        assertEquals(1, group.getChildCount());
        assertSame(group.getTeacherView(90011), group.getChildAt(0));
    }
}
