package com.cyvano.aries.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.discovery.bean.DiscoveryCourseList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * Two widgets of this package that a screen can embed: the course-card pager reports a tapped card to the listener
 * set on it, and the two-part toggle shows both of its labels at a fixed size.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseCardsAndToggleTest {

    @Test
    public void aTappedCourseCardReachesThePageClickListener() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DiscoveryVPAdapter cards = new DiscoveryVPAdapter(host);
        host.setContentView(cards);
        String[] clicked = new String[1];
        cards.setOnPageClickListener((url, courseName, courseSlogan, verticalCourseImage) -> clicked[0] = url + " " + courseName);
        DiscoveryCourseList.RT.Course course = new DiscoveryCourseList().new RT().new Course();
        course.courseName = "高效沟通";
        course.url = "https://h5.service.example/course/co1";
        cards.setData(Collections.singletonList(course), null);
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 1080, 600);

        cards.getChildAt(0).findViewById(R.id.rl_root).performClick();

        assertEquals("https://h5.service.example/course/co1 高效沟通", clicked[0]);
    }

    @Test
    public void aToggleOfFixedSizeShowsBothLabels() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ToggleTextButton toggle = new ToggleTextButton(host);

        toggle.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        toggle.layout(0, 0, 300, 80);

        for (int i = 0; i < 2; i++) {
            TextView label = (TextView) toggle.getChildAt(i);
            assertTrue(label.getText() + " has no size", label.getWidth() > 0 && label.getHeight() > 0);
        }
    }
}
