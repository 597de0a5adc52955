package com.cyvano.aries.module.newaries.widget;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The progress bar with its marker: a new progress after the first draw redraws the marker, which the bar's layout draws. */
@RunWith(RobolectricTestRunner.class)
public class TextProgressBarTest {

    @Test
    public void aNewProgressRedrawsTheMarker() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] redraw = {false};
        TextProgressBar bar = new TextProgressBar(activity) {
            @Override
            public void invalidate() {
                redraw[0] = true;
                super.invalidate();
            }
        };
        activity.setContentView(bar);
        shadowOf(Looper.getMainLooper()).idle();
        redraw[0] = false;

        bar.setProgress(50);
        assertTrue(redraw[0]);
    }
}
