package com.dordenex.tcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.aries.chat.message.CloudClassGroupMessage;
import com.cyvano.aries.service.AppIMViewMode;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * Classroom IM commands (tcc): a group message of the class, handed to the app's IM view model as
 * the IM receiver does, reaches the open classroom screen through CloudClassManager.dispatchMsg.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomCommandsTest extends ClassroomTestSupport {

    /** A teacher's class command as it comes over the wire. */
    private static Message command(String groupId, String module, int msgType) throws Exception {
        return command(groupId, module, msgType, "t20001");
    }

    private static Message command(String groupId, String module, int msgType, String senderUid) throws Exception {
        return command(groupId, module, msgType, senderUid, "*");
    }

    private static Message command(String groupId, String module, int msgType, String senderUid, String receiverUids) throws Exception {
        JSONObject json = new JSONObject()
                .put("module", module).put("msgType", msgType).put("receiverUids", receiverUids).put("targetUIds", "")
                .put("data", new JSONObject().put("discussId", "d7001"))
                .put("user", new JSONObject().put("id", senderUid).put("name", "周老师").put("userId", 90010).put("userRole", 1));
        CloudClassGroupMessage content = new CloudClassGroupMessage(json.toString().getBytes("UTF-8"));
        Message message = Message.obtain(groupId, Conversation.ConversationType.GROUP, content);
        message.setObjectName("aries:groupIntLiveMsg");
        return message;
    }

    private final AppIMViewMode im = new AppIMViewMode(RuntimeEnvironment.getApplication());

    private void receive(Message message) {
        im.pushRongIMMessage(message, 0);
    }

    /** Enters with no squad discussion running: the screen hides the discussion dot once it has asked. */
    private View discussionDot() throws Exception {
        String conf = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/backend/data/interactiveLive/conf/getGroupOnlineConf.json")), "UTF-8");
        record("interactiveLive/conf/getGroupOnlineConf", conf.replace("\"status\": \"1\"", "\"status\": \"0\""));
        CloudClassroomActivity activity = enter(false, CloudClassroomActivity.class);
        View point = activity.findViewById(R.id.discuss_point);
        waitFor(() -> point.getVisibility() == View.GONE);
        return point;
    }

    @Test
    public void discussionStartReachesTheClassroomScreen() throws Exception {
        View point = discussionDot();
        // another class's command is not this room's
        receive(command("3999", "GroupDiscussStatus", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, point.getVisibility());
        receive(command("3001", "GroupDiscussStatus", 1));
        waitFor(() -> point.getVisibility() == View.VISIBLE);
    }

    @Test
    public void ownDiscussionCommandIsNotTakenBack() throws Exception {
        View point = discussionDot();
        // a discussion command the signed-in user sent comes back over the group: it is not applied
        receive(command("3001", "GroupDiscussStatus", 1, "u10001"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, point.getVisibility());
    }

    @Test
    public void anotherUsersRemovalDoesNotCloseTheClassroom() throws Exception {
        CloudClassroomActivity activity = enter(false, CloudClassroomActivity.class);
        // user 190001 is taken out of the room; the signed-in student is 90001
        receive(removal("190001"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
    }

    private static Message removal(String uid) throws Exception {
        JSONObject json = new JSONObject()
                .put("module", "UserJoinOrLeave").put("msgType", 3).put("receiverUids", "*").put("targetUIds", uid)
                .put("data", new JSONObject())
                .put("user", new JSONObject().put("id", "t20001").put("name", "周老师").put("userId", Integer.parseInt(uid)).put("userRole", 2));
        Message message = Message.obtain("3001", Conversation.ConversationType.GROUP, new CloudClassGroupMessage(json.toString().getBytes("UTF-8")));
        message.setObjectName("aries:groupIntLiveMsg");
        return message;
    }

    @Test
    public void commandForAnotherStudentIsNotApplied() throws Exception {
        View point = discussionDot();
        // addressed only to u100012, whose id holds the signed-in user's u10001
        receive(command("3001", "GroupDiscussStatus", 1, "t20001", "u100012"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, point.getVisibility());
    }
}
