/*
 * Each test launches through lunchTeacherPublish, starts the publish screen from the recorded
 * intent and waits for the shared TRTC engine to enter room cr2001. It then checks the user id
 * used in the token request and the engine's role. A @Before step waits until the last screen has
 * left the room. The ended-class test sets the configuration status to 2 with record and checks
 * that no token is asked for.
 */
package com.dordenex.tcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dordenex.tcc.manager.CloudClassManager;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A coach's phone as an extra class camera or as the class microphone (tcc): the room's recording
 * user publishes into the class's TRTC room.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishTest extends ClassroomTestSupport {

    /**
     * Each call asks for the shared engine, which is the same engine the publish screens use.
     */
    private TRTCCloud cloud() {
        return TRTCCloud.sharedInstance(RuntimeEnvironment.getApplication());
    }

    /** The previous screen may still be leaving the shared room (its engine is released on a pool thread). */
    @Before
    public void roomLeftByTheLastScreen() throws Exception {
        // Without this wait, isInRoom could still be true from the last test, and the waits below
        // would pass before this test's screen had joined.
        waitFor(() -> !cloud().isInRoom());
    }

    @Test
    public void phonePublishesItsCameraAsTheVideoRecorder() throws Exception {
        grantAv();
        // With the last two arguments "-1", "-1" the launch here leads to the camera publish
        // screen.
        CloudClassManager.lunchTeacherPublish(caller(), true, "cr2001", "1", "0", "-1", "-1");
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        start(CcTeacherPublishActivity.class, nextStarted(CcTeacherPublishActivity.class));
        // The local view is checked together with isInRoom because joining the room alone does not
        // show the camera was set up.
        waitFor(() -> cloud().isInRoom() && cloud().getLocalView() != null);
        // the token is asked for the room's video recorder
        assertEquals("90020", param("/txLive/getUToken", "userId").get(0));
        assertEquals("cr2001", cloud().getRoomId());
        assertEquals(TRTCCloudDef.TRTCRoleAnchor, cloud().getRole());
        assertNotNull(cloud().getLocalView());
    }

    @Test
    public void phonePublishesItsMicrophoneAsTheAudioRecorder() throws Exception {
        grantAv();
        // With the last two arguments "1", "2" the launch here leads to the audio publish screen.
        CloudClassManager.lunchTeacherPublish(caller(), true, "cr2001", "1", "0", "1", "2");
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        start(CcAudioPublishActivity.class, nextStarted(CcAudioPublishActivity.class));
        waitFor(() -> cloud().isInRoom() && cloud().isLocalAudioStarted());
        // 90021 is the room's audio recorder user.
        assertEquals("90021", param("/txLive/getUToken", "userId").get(0));
        assertEquals(TRTCCloudDef.TRTCRoleAnchor, cloud().getRole());
        assertEquals(true, cloud().isLocalAudioStarted());
    }

    @Test
    public void noCameraIsPublishedOnceTheClassHasEnded() throws Exception {
        // Reads the unchanged stub and changes "status": "1" to "2", which the screen treats as a
        // class that has ended.
        String conf = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/backend/data/interactiveLive/intLiveOnlineConf.json")), "UTF-8");
        record("interactiveLive/intLiveOnlineConf", conf.replace("\"status\": \"1\"", "\"status\": \"2\""));
        grantAv();
        CloudClassManager.lunchTeacherPublish(caller(), true, "cr2001", "1", "0", "-1", "-1");
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        start(CcTeacherPublishActivity.class, nextStarted(CcTeacherPublishActivity.class));
        waitFor(() -> "课堂已结束".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // Ending before the token request means the room is never joined.
        assertTrue(param("/txLive/getUToken", "userId").isEmpty());
    }
}
