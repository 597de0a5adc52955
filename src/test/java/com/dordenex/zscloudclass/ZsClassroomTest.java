/*
 * Drives the zscloudclass classroom, built on Agora RtcEngine, through Robolectric. Each test
 * registers stub replies with record where it needs them and checks the requests sent with param.
 * enterAsStudent is the shared entry path: it calls CloudClassManager.lunch, takes the activity it
 * launches, starts that activity, and waits until the global engine has joined channel cr2001. The
 * tool tests then open fragments by tapping their icons and find them by tag through toolView. The
 * last tests call LiveClassroomPresenter and the floating window starter directly, with no screen.
 */
package com.dordenex.zscloudclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.service.OnResult3Listener;
import com.cyvano.aries.module.idea.IdeaTestSupport;
import com.dordenex.tcc.ClassroomTestSupport;
import com.dordenex.zscloudclass.api.LiveClassroomPresenter;
import com.dordenex.zscloudclass.bean.CcDiscussionWorkList;
import com.dordenex.zscloudclass.bean.IntLiveInfoDataBean;
import com.dordenex.zscloudclass.manager.CloudClassManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;

/**
 * The zscloudclass classroom (Agora video, Herewhite board), the one main opens for classrooms
 * whose server type is not 1.
 */
@RunWith(RobolectricTestRunner.class)
public class ZsClassroomTest extends ClassroomTestSupport {

    /**
     * Enters as a student: checks the launch sent room type 2 and named the channel, then returns
     * only once the engine has joined cr2001.
     */
    private CloudClassroomActivity enterAsStudent() throws Exception {
        grantAv();
        CloudClassManager.lunch(caller(), false, "1", "cr2001", "0", "-1");
        // lunch starts the activity after its backend calls, so the intent is awaited before
        // nextStarted takes it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = nextStarted(CloudClassroomActivity.class);
        // Room type 2 is sent here and room type 1 in the coach test, which tells the two launches
        // apart.
        assertEquals("2", param("/interactiveLive/joinRoomPowerV2", "roomType").get(0));
        assertEquals("cr2001", intent.getStringExtra("channelName"));
        CloudClassroomActivity activity = start(CloudClassroomActivity.class, intent);
        waitFor(() -> {
            RtcEngine engine = CloudClassManager.Companion.getGlobalRtcEngine();
            return engine != null && "cr2001".equals(engine.getChannelName());
        });
        return activity;
    }

    @Test
    public void studentEntersAndAttendsTheAgoraClass() throws Exception {
        enterAsStudent();
        // the room info comes from the Agora path of the backend
        assertEquals("cr2001", param("/interactiveLive/getIntLiveRoomInfo", "businessId").get(0));
        RtcEngine engine = CloudClassManager.Companion.getGlobalRtcEngine();
        // A student joins the Agora channel as an audience member, not as a broadcaster.
        assertEquals(Constants.CLIENT_ROLE_AUDIENCE, engine.getClientRole());
    }

    @Test
    public void coachAlsoGetsTheClassroomScreen() throws Exception {
        String room = new String(Files.readAllBytes(Paths.get("stubs/backend/data/interactiveLive/getIntLiveRoomInfo.json")), "UTF-8");
        // The groupId is changed to 3002 so that the group join below can only have taken its id
        // from this room info.
        record("interactiveLive/getIntLiveRoomInfo", room.replace("\"groupId\": \"3001\"", "\"groupId\": \"3002\""));
        CloudClassManager.lunch(caller(), true, "1", "cr2001", "0", "-1");
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // zscloudclass has no teacher screen: a coach joins as room type 1 into the same one
        Intent intent = nextStarted(CloudClassroomActivity.class);
        // The launch carries isCoach true in its intent extras.
        assertEquals(true, intent.getBooleanExtra("isCoach", false));
        assertEquals("1", param("/interactiveLive/joinRoomPowerV2", "roomType").get(0));
        // and joins the group that this room's info names, as its teacher
        waitFor(() -> !param("/chat/userJoinGroup", "groupId").isEmpty());
        assertEquals("3002", param("/chat/userJoinGroup", "groupId").get(0));
        // isTeacher is sent as the string 1 for the coach.
        assertEquals("1", param("/chat/userJoinGroup", "isTeacher").get(0));
    }

    @Test
    public void studentInCloseUpGetsATileInTheGroupView() throws Exception {
        // the class has 林晓雨 (90001) in close-up
        String conf = new String(Files.readAllBytes(Paths.get("stubs/backend/data/interactiveLive/intLiveOnlineConf.json")), "UTF-8");
        // One close-up student gives the tile list a single item, as in the teacher screen's test.
        record("interactiveLive/intLiveOnlineConf", conf.replace("\"magnifyMem\": \"\"", "\"magnifyMem\": \"90001\""));
        CloudClassroomActivity activity = enterAsStudent();
        ViewGroup group = activity.findViewById(R.id.layout_user_video);
        RecyclerView tiles = (RecyclerView) group.getChildAt(0);
        waitFor(() -> tiles.getAdapter().getItemCount() == 1);
        // Without a layout pass the tile's height would read 0.
        IdeaTestSupport.layout(activity.getWindow().getDecorView());
        assertEquals(View.VISIBLE, group.getVisibility());
        assertTrue(tiles.getChildAt(0).findViewById(R.id.fl_video_container).getHeight() > 0);
    }

    /** The questionnaire and score lists bind their rows with zscloudclass's own binding classes. */
    @Test
    public void questionnaireAndScoreListsShowTheirRows() throws Exception {
        CloudClassroomActivity activity = enterAsStudent();
        activity.findViewById(R.id.iv_question).performClick();
        // Each tool opens as a fragment found by its tag; the row text shows its list has been
        // bound.
        waitFor(() -> findText(toolView(activity, "CcQuestionFragment"), "第3课课前问卷") != null);
        activity.findViewById(R.id.iv_score).performClick();
        waitFor(() -> findText(toolView(activity, "CcScoreFragment"), "陈一鸣") != null);
    }

    /** A questionnaire answer without a result list shows the empty view. */
    @Test
    public void questionnaireAnswerWithoutAListShowsTheEmptyView() throws Exception {
        CloudClassroomActivity activity = enterAsStudent();
        // Registered after entering but before the tap, so the questionnaire's request gets this
        // reply, whose rt has only nextId and no list.
        record("applyForWeb/classroom/applyList", "{\"status\": \"SUCCESS\", \"successful\": true, \"message\": \"\", \"rt\": {\"nextId\": 0}}");
        activity.findViewById(R.id.iv_question).performClick();
        waitFor(() -> {
            View view = toolView(activity, "CcQuestionFragment");
            return view != null && view.findViewById(R.id.new_vote_fragment_no_vote_pic).getVisibility() == View.VISIBLE;
        });
    }

    /**
     * Returns null both when the fragment is not added and when its view is not created, so
     * callers can poll it.
     */
    private static View toolView(CloudClassroomActivity activity, String tag) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return f == null ? null : f.getView();
    }

    @Test
    public void chatMessageIsSentToTheClassChatRoom() throws Exception {
        // The chat connection is set up before entering the classroom.
        connectIm();
        CloudClassroomActivity activity = enterAsStudent();
        activity.findViewById(R.id.iv_message).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        EditText input = popup.getContentView().findViewById(R.id.et_input);
        input.setText("周老师，可以再讲一遍吗");
        // The send action on the input's editor sends the text; the input being cleared is taken
        // as the sign it went out.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> input.getText().length() == 0);
        // Index 0 of the chat loader's messages is expected to be this text.
        assertEquals("周老师，可以再讲一遍吗", CloudClassManager.Companion.getChatLoader().loadMessage().get(0).getText());
    }

    @Test
    public void phonePublishesItsCameraIntoTheAgoraChannel() throws Exception {
        grantAv();
        // The phone joins with its own user id, 90020, checked below on the token request.
        CloudClassManager.lunchTeacherPublish(caller(), true, "cr2001", "1", "0", "-1");
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        start(CcTeacherPublishActivity.class, nextStarted(CcTeacherPublishActivity.class));
        waitFor(() -> {
            RtcEngine engine = CloudClassManager.Companion.getGlobalRtcEngine();
            return engine != null && "cr2001".equals(engine.getChannelName());
        });
        assertEquals("90020", param("/interactiveLive/getUToken", "userId").get(0));
        // The publishing phone is a broadcaster in the channel, unlike the student's audience
        // role.
        assertEquals(Constants.CLIENT_ROLE_BROADCASTER, CloudClassManager.Companion.getGlobalRtcEngine().getClientRole());
    }

    @Test
    public void liveStatusIsReadForMain() throws Exception {
        // The reply arrives on a callback, so it is kept in a reference that the wait polls.
        AtomicReference<IntLiveInfoDataBean> answer = new AtomicReference<>();
        // The cast picks the FragmentActivity constructor for the null argument, so the presenter
        // runs with no screen.
        new LiveClassroomPresenter((androidx.fragment.app.FragmentActivity) null).getIntLiveStatus("cr2001", "1", new OnResult3Listener<IntLiveInfoDataBean>() {
            @Override
            public void onSuccess(IntLiveInfoDataBean bean) {
                answer.set(bean);
            }
        });
        waitFor(() -> answer.get() != null);
        // status 1 and skipType 20 are the values the test expects from the liveStatus stub.
        assertEquals(1, answer.get().result.status);
        assertEquals(20, answer.get().result.skipType);
        assertEquals("cr2001", param("/interactiveLive/liveStatus", "businessId").get(0));
    }

    @Test
    public void discussionHistoryAsksTheClassroomsReviewList() throws Exception {
        new LiveClassroomPresenter((androidx.fragment.app.FragmentActivity) null).getClassroomDiscussionHistoryList("u10001", "cr2001", "d401", new OnResult3Listener<CcDiscussionWorkList>() {
            @Override
            public void onSuccess(CcDiscussionWorkList list) {
            }
        });
        // Waits for either endpoint so the test ends as soon as one is called; the assert then
        // requires the review list was asked for exactly once with cr2001.
        waitFor(() -> !param("/interactiveLive/discuss/stu/reviewList", "classroomId").isEmpty()
                || !param("/interactiveLive/discussContent/listOfUserAndDiscussId", "uid").isEmpty());
        assertEquals(Collections.singletonList("cr2001"), param("/interactiveLive/discuss/stu/reviewList", "classroomId"));
    }

    @Test
    public void floatingWindowServiceGetsTheRoom() throws Exception {
        // The last argument, cr2001, is the channel name the started service must carry.
        CloudClassManager.Companion.showAppWindowCloudClass(RuntimeEnvironment.getApplication(), "cc", false, "1400100002",
                "board-room-cr2001", "board-sig", "90010", "90001", "1400100001", "sig-u10001", "cr2001");
        // The service is only recorded as started, so its component and extras can be read from
        // the intent.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(CCFloatingPlayService.class.getName(), service.getComponent().getClassName());
        assertEquals("cr2001", service.getStringExtra("channelName"));
    }
}
