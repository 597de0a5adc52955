package com.cyvano.aries.module.video;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.cyvano.aries.module.idea.IdeaTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;

/**
 * Job "Play a classroom video or material": the classplayVideo route opens ClassVideoPlayActivity; for a
 * classroom material (businessType 29) it asks for the material, plays its first video line and asks for the
 * video's description by the material's resource id.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassVideoPlayActivityTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = IdeaTestSupport.backend();
    }

    @Test
    public void playsTheMaterialsFirstVideoLine() throws Exception {
        Intent intent = IdeaTestSupport.route("aries://com.cyvano.aries/classplayVideo"
                + "?param_video_url=&businessType=29&classroomId=c1&materialsClassRoomId=m1&businessId=b1", ClassVideoPlayActivity.class);
        Robolectric.buildActivity(ClassVideoPlayActivity.class, intent).setup();

        IdeaTestSupport.waitFor(() -> !backend.requests("/video/material.mp4").isEmpty()
                && !backend.requests("/appVideo/getVideoDescription").isEmpty());
        // the material of this classroom is asked for, its first line is played, and its description is asked for
        assertEquals("c1", backend.requests("/classtool/studyMaterials/getClassRoomMaterials").get(0).param("classRoomId"));
        assertEquals("m1", backend.requests("/classtool/studyMaterials/getClassRoomMaterials").get(0).param("materialsClassRoomId"));
        assertEquals(1, backend.requests("/video/material.mp4").size());
        assertEquals("r9", backend.requests("/appVideo/getVideoDescription").get(0).param("videoId"));
        assertEquals("29", backend.requests("/appVideo/getVideoDescription").get(0).param("businessType"));
    }
}
