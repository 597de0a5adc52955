package com.dordenex.tcc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dordenex.tcc.manager.CloudClassManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Enter an online classroom (tcc): live status, join permission, room info, then the student
 * screen with the room's credentials.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterClassroomTest extends ClassroomTestSupport {

    @Test
    public void studentEntersTheRoomTheServerGrants() throws Exception {
        CloudClassManager.lunch(caller(), false, "1", "cr2001", "0", "-1");
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // a student asks to join as room type 2
        assertEquals("2", param("/interactiveLive/joinRoomPowerV2", "roomType").get(0));
        Intent intent = nextStarted(CloudClassroomActivity.class);
        assertEquals(90001, intent.getIntExtra("currentUserId", -1));
        assertEquals("cr2001", intent.getStringExtra("channelName"));
        assertEquals("42001", intent.getStringExtra("roomUuid"));
        assertEquals(false, intent.getBooleanExtra("isCoach", true));
    }
}
