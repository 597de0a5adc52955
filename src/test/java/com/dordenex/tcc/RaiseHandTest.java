/*
 * One test raises a hand, checks the message sent to the room, and steps the main looper's clock
 * to see the hand drop at exactly 30 s. The other test enters the squad discussion first, then
 * checks that clicking the hand neither selects it nor sends anything.
 */
package com.dordenex.tcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.dordenex.tcc.manager.CloudClassManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/**
 * Raising a hand in the tcc classroom: the request goes to the room and the hand drops by itself
 * after 30 s; during the squad discussion no hand can be raised.
 */
@RunWith(RobolectricTestRunner.class)
public class RaiseHandTest extends ClassroomTestSupport {

    /**
     * Counts this test's msgInform requests whose module is ActionMsgReceived, which is the
     * raise-hand message.
     */
    private int handRequests() {
        int n = 0;
        for (String module : param("/interactiveLive/msgInform", "module")) if ("ActionMsgReceived".equals(module)) n++;
        return n;
    }

    @Test
    public void raisedHandIsSentAndDropsAfterThirtySeconds() throws Exception {
        CloudClassroomActivity activity = enter(false, CloudClassroomActivity.class);
        View hand = activity.findViewById(R.id.iv_hand);
        hand.performClick();
        // The selected state is set after the click is handled, so the test waits for it.
        waitFor(hand::isSelected);
        List<String> modules = param("/interactiveLive/msgInform", "module");
        // param adds one entry per msgInform request, with null where a value is absent, so the
        // index of ActionMsgReceived in modules also finds its msgType.
        assertEquals("1", param("/interactiveLive/msgInform", "msgType").get(modules.indexOf("ActionMsgReceived")));
        // idleFor moves the looper's clock forward without real waiting: at 29 s the hand is still
        // up, and the next second brings it down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertEquals(true, hand.isSelected());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(hand.isSelected());
    }

    @Test
    public void noHandDuringTheSquadDiscussion() throws Exception {
        CloudClassroomActivity activity = enter(false, CloudClassroomActivity.class);
        activity.findViewById(R.id.iv_discuss).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.dordenex.tcc.widget.CcDiscussionEnterDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_enter).performClick();
        // The discussion flag must be set before the hand is clicked, or this test would check the
        // normal raise-hand path.
        waitFor(() -> CloudClassManager.Companion.getDiscussionStarted());
        View hand = activity.findViewById(R.id.iv_hand);
        hand.performClick();
        // Idling runs whatever the click posted, so neither check passes only because the work has
        // not run yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(hand.isSelected());
        assertEquals(0, handRequests());
    }
}
