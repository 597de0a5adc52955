/*
 * One test grants the draw-over-apps permission, enters as a student and presses Back. It checks
 * for the floating card by its tag and for the home intent. It then drives the screen into the
 * background with its controller and checks which service was started. The finally block removes
 * the card and the permission grant, so later tests in the same process do not see them.
 */
package com.dordenex.tcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lzf.easyfloat.EasyFloat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

/**
 * Minimising the tcc classroom: with the draw-over-apps grant, Back leaves a floating card and the
 * home screen, and the class keeps running in a foreground service while in the background.
 */
@RunWith(RobolectricTestRunner.class)
public class MinimiseClassTest extends ClassroomTestSupport {

    @Test
    public void backLeavesAFloatingCardAndKeepsTheClassInTheForeground() throws Exception {
        // The grant must be set before entering, because Back only leaves a floating card when
        // drawing over other apps is allowed.
        ShadowSettings.setCanDrawOverlays(true);
        try {
            CloudClassroomActivity activity = enter(false, CloudClassroomActivity.class);
            activity.findViewById(R.id.iv_back).performClick();
            assertNotNull(EasyFloat.getAppFloatView("CloudClassroomActivity"));
            Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.CATEGORY_HOME, home.getCategories().iterator().next());
            // Starting the home intent only records it, so the screen's pause and stop are driven
            // here by hand to reach the background path.
            controllerOf(activity).pause().stop();
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(com.dordenex.tcc.service.CcForegroundService.class.getName(), service.getComponent().getClassName());
        } finally {
            // The card is kept under the tag CloudClassroomActivity, so it is dismissed by that
            // tag.
            EasyFloat.dismissAppFloat("CloudClassroomActivity");
            ShadowSettings.setCanDrawOverlays(false);
        }
    }
}
