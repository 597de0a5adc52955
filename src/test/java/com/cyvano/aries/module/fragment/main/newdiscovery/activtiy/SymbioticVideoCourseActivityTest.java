package com.cyvano.aries.module.fragment.main.newdiscovery.activtiy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cyvano.aries.R;
import com.cyvano.aries.module.idea.IdeaTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;

/**
 * Job "Watch a wonder video": SymbioticVideoCourseActivity, opened as the video grids open it
 * (startAction with the video's id), builds its intro and comment tabs from
 * operation/wondervideo/detail and shows the likes; a tap on like sends the current state to
 * publicBusinessComponentBehavior/likeBusiness and, once done, counts the like.
 */
@RunWith(RobolectricTestRunner.class)
public class SymbioticVideoCourseActivityTest {

    @Test
    public void showsTheVideoAndLikesIt() throws Exception {
        BackendStandIn backend = IdeaTestSupport.signIn();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SymbioticVideoCourseActivity.startAction(caller, "w901");
        Intent opened = shadowOf(caller).getNextStartedActivity();
        SymbioticVideoCourseActivity activity = Robolectric.buildActivity(SymbioticVideoCourseActivity.class, opened).setup().get();

        ViewPager tabs = activity.findViewById(com.lantalio.audio.R.id.viewpager);
        TextView like = activity.findViewById(R.id.btn_like);
        IdeaTestSupport.waitFor(() -> tabs.getAdapter() != null && tabs.getAdapter().getCount() == 2 && "12".equals(like.getText().toString()));
        assertEquals("w901", backend.requests("/operation/wondervideo/detail").get(0).param("wonderVideoId"));

        like.performClick();
        IdeaTestSupport.waitFor(() -> "13".equals(like.getText().toString()));
        BackendStandIn.Request sent = backend.requests("/publicBusinessComponentBehavior/likeBusiness").get(0);
        assertEquals("0", sent.param("type"));
        assertEquals("8", sent.param("businessType"));
        assertEquals("w901", sent.param("businessId"));
    }

    /** A page that opens the video with its business type asks for the likes under that type. */
    @Test
    public void asksForTheLikesUnderTheTypeThePageGives() throws Exception {
        BackendStandIn backend = IdeaTestSupport.signIn();
        int asked = backend.requests("/publicBusinessComponentBehavior/queryBusinessBehaviorData").size();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SymbioticVideoCourseActivity.startAction(caller, "w901", "4", "11");
        Intent opened = shadowOf(caller).getNextStartedActivity();
        Robolectric.buildActivity(SymbioticVideoCourseActivity.class, opened).setup();

        IdeaTestSupport.waitFor(() -> backend.requests("/publicBusinessComponentBehavior/queryBusinessBehaviorData").size() > asked);
        BackendStandIn.Request sent = backend.requests("/publicBusinessComponentBehavior/queryBusinessBehaviorData").get(asked);
        assertEquals("11", sent.param("businessType"));
        assertEquals("w901", sent.param("businessId"));
    }
}
