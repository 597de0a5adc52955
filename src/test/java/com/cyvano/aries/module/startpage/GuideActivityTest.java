/*
 * Builds the guide screen under Robolectric and checks that its pager holds five pages. It then
 * jumps to the last page and presses the finish button found among the pager's laid-out pages.
 * Finally it checks that MainActivity was started, that the guide is finishing, and that the
 * "install_first" preference now reads false.
 */
package com.cyvano.aries.module.startpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.cyvano.aries.MainActivity;
import com.cyvano.aries.R;
import com.lantalio.common.util.cache.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Job "View the first-run guide": GuideActivity pages through five guide images; the fifth page's button opens MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void theFifthPageFinishesTheGuideIntoMain() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        assertEquals(5, pager.getAdapter().getCount());

        // Passing false jumps straight to page 4 with no scroll animation. Idling the main looper
        // then lets the pager lay out that page before its children are searched.
        pager.setCurrentItem(4, false);
        ShadowLooper.idleMainLooper();
        View finish = null;
        // The pager holds more than one page as children, so the loop keeps whichever finish
        // button is visible. If none is visible, finish stays null and the click below throws.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.btn_finish_guide);
            if (button.getVisibility() == View.VISIBLE) finish = button;
        }
        finish.performClick();

        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
        // The default of true makes this pass only if the guide actually stored false.
        assertFalse(PreferenceHelper.getBoolean("install_first", true));
    }
}
