package com.cyvano.aries.module.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        backend = new BackendStandIn().start();
        System.setProperty(com.cyvano.aries.config.BackendConfig.PROPERTY, backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty(com.cyvano.aries.config.BackendConfig.PROPERTY);
        backend.stop();
    }

    @Test
    public void playsTheMaterialsFirstVideoLine() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("aries://com.cyvano.aries/classplayVideo"
                + "?param_video_url=&businessType=29&classroomId=c1&materialsClassRoomId=m1&businessId=b1"));
        ResolveInfo route = app.getPackageManager().resolveActivity(intent, 0);
        assertEquals(ClassVideoPlayActivity.class.getName(), route.activityInfo.name);
        intent.setClassName(app, route.activityInfo.name);
        Robolectric.buildActivity(ClassVideoPlayActivity.class, intent).setup();

        for (int i = 0; i < 100 && (backend.requests("/video/material.mp4").isEmpty()
                || backend.requests("/appVideo/getVideoDescription").isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // the material of this classroom is asked for, its first line is played, and its description is asked for
        assertEquals("c1", backend.requests("/classtool/studyMaterials/getClassRoomMaterials").get(0).param("classRoomId"));
        assertEquals("m1", backend.requests("/classtool/studyMaterials/getClassRoomMaterials").get(0).param("materialsClassRoomId"));
        assertEquals(1, backend.requests("/video/material.mp4").size());
        assertEquals("r9", backend.requests("/appVideo/getVideoDescription").get(0).param("videoId"));
        assertEquals("29", backend.requests("/appVideo/getVideoDescription").get(0).param("businessType"));
    }
}
