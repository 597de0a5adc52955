/*
 * Exercises three custom views, each hosted in a bare FragmentActivity and measured and laid out
 * by hand at exact sizes so that their children get real bounds without a window. The course pager
 * gets one course, and a click on its first child's root must reach the page-click listener with
 * that course's url and name. The toggle must give both of its first two child labels a nonzero
 * size. After a draw, the rank chart must treat a 100 px drag that starts on a column as no column
 * click.
 */
package com.cyvano.aries.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.discovery.bean.DiscoveryCourseList;
import com.cyvano.aries.module.fragment.main.newdiscovery.widget.barchart.ColumnarItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Widgets of this package that a screen can embed: the course-card pager reports a tapped card to the listener
 * set on it, the two-part toggle shows both of its labels at a fixed size, and the rank chart scrolls on a drag.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseCardsAndToggleTest {

    @Test
    public void aTappedCourseCardReachesThePageClickListener() {
        // setup() takes the activity through create, start and resume, so it serves as a context
        // and as a content parent.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DiscoveryVPAdapter cards = new DiscoveryVPAdapter(host);
        host.setContentView(cards);
        // A one-element array lets the lambda store the result, since a local captured by a lambda
        // must be effectively final.
        String[] clicked = new String[1];
        cards.setOnPageClickListener((url, courseName, courseSlogan, verticalCourseImage) -> clicked[0] = url + " " + courseName);
        // Course is an inner class of RT, itself an inner class of DiscoveryCourseList, so each
        // enclosing instance is created in turn.
        DiscoveryCourseList.RT.Course course = new DiscoveryCourseList().new RT().new Course();
        course.courseName = "高效沟通";
        course.url = "https://h5.service.example/course/co1";
        cards.setData(Collections.singletonList(course), null);
        // Exact 1080 by 600 specs, then layout, give the pager and its card bounds before the
        // card's root is clicked.
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 1080, 600);

        cards.getChildAt(0).findViewById(R.id.rl_root).performClick();

        // The listener joins url and course name with one space, so this is the single course's
        // pair.
        assertEquals("https://h5.service.example/course/co1 高效沟通", clicked[0]);
    }

    @Test
    public void aToggleOfFixedSizeShowsBothLabels() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ToggleTextButton toggle = new ToggleTextButton(host);

        // Both specs are EXACTLY, so the toggle is forced to 300 by 80 whatever its content wants.
        toggle.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        toggle.layout(0, 0, 300, 80);

        for (int i = 0; i < 2; i++) {
            TextView label = (TextView) toggle.getChildAt(i);
            // The message starts with the label's text, so a failure shows which of the two labels
            // got no width or height.
            assertTrue(label.getText() + " has no size", label.getWidth() > 0 && label.getHeight() > 0);
        }
    }

    @Test
    public void aDragThatScrollsTheRankChartClicksNoColumn() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrganizeRankGraphView chart = new OrganizeRankGraphView(host);
        host.setContentView(chart);
        List<ColumnarItem> items = new ArrayList<>();
        // Seven columns, each at ratio 0.5, with values "0" to "6".
        for (int i = 0; i < 7; i++) {
            ColumnarItem item = new ColumnarItem();
            item.setRatio(0.5f);
            item.setValue(String.valueOf(i));
            items.add(item);
        }
        chart.setItems(items);
        List<Integer> clicked = new ArrayList<>();
        chart.setOnColumnarItemClickListener((view, index, item) -> clicked.add(index));
        chart.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 300, 400);
        // Drawing onto a 300 by 400 bitmap comes before the first item's bounds are read, since
        // the touch position below is taken from them.
        chart.draw(new Canvas(Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888)));

        // the finger goes down on the first column and drags the chart 100 px to the left
        ColumnarItem first = items.get(0);
        // The touch starts at the centre of the first column, the midpoint of its left and right
        // and of its top and bottom.
        float x = (first.getLeft() + first.getRight()) / 2, y = (first.getTop() + first.getBottom()) / 2;
        // All three events share the same down time; the move and the up come 50 and 100 ms later,
        // both 100 px left of the start.
        long down = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, x - 100, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, x - 100, y, 0));

        // Any column click would add its index, so an empty list shows the drag was not taken as a
        // tap.
        assertEquals(Collections.emptyList(), clicked);
    }
}
