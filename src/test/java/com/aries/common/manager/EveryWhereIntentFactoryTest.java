package com.aries.common.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job "Turn a push payload into an intent": a payload for a module without its own screen opens the app's
 * launcher, carrying the payload's fields as extras (JSON numbers as int).
 */
@RunWith(RobolectricTestRunner.class)
public class EveryWhereIntentFactoryTest {

    @Test
    public void otherModulesOpenTheLauncherWithThePayload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the launcher, as the start declares it
        ComponentName launcher = new ComponentName(app, "com.cyvano.aries.module.startpage.WelComeActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, main);

        EveryWhereIntentFactory.IntentTypeWrapper wrapper =
                EveryWhereIntentFactory.createPushIntent(app, "12", "{\"liveId\":\"L3001\",\"liveStatus\":2,\"isPlayback\":true}");

        assertEquals(launcher, wrapper.intent.getComponent());
        assertEquals(1, wrapper.type);
        assertEquals("L3001", wrapper.intent.getStringExtra("liveId"));
        assertEquals(2, wrapper.intent.getIntExtra("liveStatus", 0));
        assertEquals(true, wrapper.intent.getBooleanExtra("isPlayback", false));
    }
}
