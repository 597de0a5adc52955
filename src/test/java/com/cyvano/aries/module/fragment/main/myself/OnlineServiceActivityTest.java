/*
 * Grants the call permission, starts OnlineServiceActivity, and waits until the numbers from the
 * backend fill the first row. It checks both rows, then taps the second and expects an ACTION_CALL
 * intent for that number.
 */
package com.cyvano.aries.module.fragment.main.myself;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.cyvano.aries.R;
import com.cyvano.aries.config.BackendConfig;
import com.cyvano.aries.module.idea.IdeaTestSupport;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStandIn;

/**
 * Job "Phone customer service": OnlineServiceActivity shows the service numbers the server gives
 * (user/loginConf) and dials the one tapped once calls are allowed.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineServiceActivityTest {

    /**
     * Started once for the class and stopped after the property is cleared.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendStandIn().start();
        // Points the app's requests at the backend before the activity is built.
        System.setProperty(BackendConfig.PROPERTY, backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty(BackendConfig.PROPERTY);
        backend.stop();
    }

    @Test
    public void showsTheNumbersAndDialsTheTappedOne() throws Exception {
        // The permission is granted before the activity is built, so the tap below can start the
        // call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        OnlineServiceActivity activity = Robolectric.buildActivity(OnlineServiceActivity.class).setup().get();
        TextView first = activity.findViewById(R.id.tv_number_one);
        // The row stays empty until the loginConf reply has been applied.
        IdeaTestSupport.waitFor(() -> first.getText().length() > 0);
        assertEquals("400-600-0001", first.getText().toString());
        // The second number is shown in its own row, separate from the first.
        assertEquals("010-60000002", ((TextView) activity.findViewById(R.id.tv_number_two)).getText().toString());

        activity.findViewById(R.id.tv_number_two).performClick();
        // The tap is expected to start an activity directly; no permission prompt comes between.
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The tel: uri carries the tapped row's text unchanged, dashes included.
        assertEquals(Uri.parse("tel:010-60000002"), call.getData());
    }
}
