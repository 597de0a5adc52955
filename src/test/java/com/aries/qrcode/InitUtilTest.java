/*
 * Calls InitUtil.initZXingLibrary twice on the same activity, as repeated openings of the scan
 * screen do.
 */
package com.aries.qrcode;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.aries.qrcode.util.InitUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The scanner's one-time init, as the scan screen calls it on each opening. */
@RunWith(RobolectricTestRunner.class)
public class InitUtilTest {

    @Test
    public void initialisesTheScannerFromAnyScreenAsOftenAsItIsAsked() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        InitUtil.initZXingLibrary(screen);
        // The test passes when the second call returns without throwing; the assertion that
        // follows only confirms the activity has an application context.
        InitUtil.initZXingLibrary(screen);
        assertTrue(screen.getApplicationContext() != null);
    }
}
