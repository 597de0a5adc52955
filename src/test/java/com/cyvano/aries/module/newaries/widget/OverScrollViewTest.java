/*
 * Builds an OverScrollView around a vertical layout whose first child is a 700 px image, and
 * registers that image as the stretching header. It then feeds the view synthetic touches through
 * dispatchTouchEvent. A tap at one spot must leave the listener's count at zero. A 600 px drag
 * down in two moves must raise it to one.
 */
package com.cyvano.aries.module.newaries.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyvano.aries.module.idea.IdeaTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The stretching header: a tap on a tall header calls no scroll-down; a long pull down does. */
@RunWith(RobolectricTestRunner.class)
public class OverScrollViewTest {

    @Test
    public void onlyAPullPastTheHeadersStretchCallsScrollDown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OverScrollView scroll = new OverScrollView(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        ImageView header = new ImageView(activity);
        content.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 700));
        scroll.addView(content);
        // Layout runs before setParallaxImage, so the header has been measured at 700 px when it
        // is handed over.
        IdeaTestSupport.layout(scroll);
        scroll.setParallaxImage(header, activity);
        // A one-element array lets the lambda change the count, since a local captured by a lambda
        // must be effectively final.
        int[] calls = {0};
        scroll.setOnScrollDownListener(() -> calls[0]++);

        // DOWN and UP at the same y of 500 make a tap with no movement, so the header never
        // stretches.
        touch(scroll, MotionEvent.ACTION_DOWN, 500);
        touch(scroll, MotionEvent.ACTION_UP, 500);
        assertEquals(0, calls[0]);

        // each 300 px moved down grows the 700 px header by 100 px, up to its 850 px cap
        touch(scroll, MotionEvent.ACTION_DOWN, 100);
        // From y 100 to 400 is 300 px, so the header grows from 700 to 800 px.
        touch(scroll, MotionEvent.ACTION_MOVE, 400);
        IdeaTestSupport.layout(scroll);
        // Another 300 px would bring it to 900 px, but it stops at the 850 px cap; releasing the
        // stretched header then calls the listener once.
        touch(scroll, MotionEvent.ACTION_MOVE, 700);
        IdeaTestSupport.layout(scroll);
        touch(scroll, MotionEvent.ACTION_UP, 700);
        assertEquals(1, calls[0]);
    }

    private static void touch(OverScrollView scroll, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Every event uses x 500 and meta state 0; only the action and y differ between calls.
        MotionEvent event = MotionEvent.obtain(now, now, action, 500, y, 0);
        scroll.dispatchTouchEvent(event);
        // recycle hands the event back to MotionEvent's pool once it has been dispatched, as
        // obtain expects.
        event.recycle();
    }
}
