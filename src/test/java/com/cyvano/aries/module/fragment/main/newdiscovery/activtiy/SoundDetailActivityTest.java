package com.cyvano.aries.module.fragment.main.newdiscovery.activtiy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.aries.common.manager.Common;
import com.aries.common.manager.AManager;
import com.cyvano.aries.R;
import com.cyvano.aries.config.BackendConfig;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStandIn;

/**
 * Job "Listen to audio programs": the soundDetail route opens SoundDetailActivity for an audio that
 * is not in the play list (position -128); it shows the program from ariesAudio/getAudioDetail and
 * asks vedioList for the audio's play address by its mp3 id.
 */
@RunWith(RobolectricTestRunner.class)
public class SoundDetailActivityTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendStandIn().start();
        System.setProperty(BackendConfig.PROPERTY, backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty(BackendConfig.PROPERTY);
        backend.stop();
    }

    @Test
    public void showsTheProgramAndFetchesItsAudio() throws Exception {
        Common.getInstance(RuntimeEnvironment.getApplication()).init(new Common.Configuration.Builder().setAppName("aries")
                .setHost("https://main.service.example").setAhost("https://school.service.example").build());
        AManager.getInstance().setPackname(RuntimeEnvironment.getApplication());
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AManager.getInstance().startSoundDetailActivity(caller, "s301", "-128");
        Intent fired = shadowOf(caller).getNextStartedActivity();
        assertEquals(SoundDetailActivity.class.getName(),
                caller.getPackageManager().resolveActivity(fired, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);

        SoundDetailActivity activity = Robolectric.buildActivity(SoundDetailActivity.class, fired).setup().get();
        TextView author = activity.findViewById(R.id.tv_author);
        for (long end = System.currentTimeMillis() + 5000; backend.requests("/vedioList").isEmpty() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals("s301", backend.requests("/ariesAudio/getAudioDetail").get(0).param("audioId"));
        assertEquals("作    者/ 李静", author.getText().toString());
        assertEquals("v301", backend.requests("/vedioList").get(0).param("vedios"));
    }
}
