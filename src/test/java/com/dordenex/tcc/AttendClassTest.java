package com.dordenex.tcc;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.dordenex.tcc.manager.CloudClassManager;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Attend a live class as a student (tcc): the classroom screen loads the room's configuration and
 * enters the TRTC room as audience.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendClassTest extends ClassroomTestSupport {

    @Test
    public void studentScreenEntersTheRoomAsAudience() throws Exception {
        CloudClassroomActivity activity = enter(false, CloudClassroomActivity.class);
        TRTCCloud cloud = CloudClassManager.Companion.getGlobalRtcEngine();
        assertEquals("cr2001", cloud.getRoomId());
        assertEquals(TRTCCloudDef.TRTCRoleAudience, cloud.getRole());
        // the room's configuration was read for this group
        assertEquals("3001", param("/interactiveLive/intLiveOnlineConf", "groupId").get(0));
        assertEquals("三年级二班 语文课", ((TextView) activity.findViewById(R.id.tv_course_name)).getText().toString());
    }
}
