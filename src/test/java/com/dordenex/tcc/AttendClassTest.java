package com.dordenex.tcc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.dordenex.tcc.manager.CloudClassManager;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Attend a live class as a student (tcc): the classroom screen loads the room's configuration and
 * enters the TRTC room as audience.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendClassTest extends ClassroomTestSupport {

    @Test
    public void studentScreenEntersTheRoomAsAudience() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CloudClassManager.lunch(RuntimeEnvironment.getApplication(), false, "1", "cr2001", "0", "-1");
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = nextStarted(CloudClassroomActivity.class);

        CloudClassroomActivity activity = start(CloudClassroomActivity.class, intent);
        waitFor(() -> {
            TRTCCloud cloud = CloudClassManager.Companion.getGlobalRtcEngine();
            return cloud != null && cloud.isInRoom();
        });
        TRTCCloud cloud = CloudClassManager.Companion.getGlobalRtcEngine();
        assertEquals("cr2001", cloud.getRoomId());
        assertEquals(TRTCCloudDef.TRTCRoleAudience, cloud.getRole());
        // the room's configuration was read for this group
        assertEquals("3001", param("/interactiveLive/intLiveOnlineConf", "groupId").get(0));
        assertEquals("三年级二班 语文课", ((TextView) activity.findViewById(R.id.tv_course_name)).getText().toString());
    }
}
