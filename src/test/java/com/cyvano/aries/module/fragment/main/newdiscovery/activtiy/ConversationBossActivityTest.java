package com.cyvano.aries.module.fragment.main.newdiscovery.activtiy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.idea.IdeaTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStandIn;

/**
 * Job "Founder dialogue": ConversationBossActivity, opened for an activity id as its list opens it
 * (createIntent), shows the dialogue's videos (entrepreneurActivity/getEntrepreneurActivityContent)
 * and its guest (getEntrepreneurActivityGuest); a tapped video opens in the wonder-video player.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationBossActivityTest {

    @Test
    public void showsVideosAndGuestAndOpensAVideo() throws Exception {
        BackendStandIn backend = IdeaTestSupport.signIn();
        ConversationBossActivity activity = Robolectric.buildActivity(ConversationBossActivity.class,
                ConversationBossActivity.createIntent(RuntimeEnvironment.getApplication(), "a51")).setup().get();

        RecyclerView videos = activity.findViewById(R.id.rv_video_conver_boss);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) videos.getAdapter();
        // Both responses arrive off the test thread, so the wait covers two items in the video
        // adapter and the existence of tv_compony. Asserting straight after setup could see an
        // empty list or a missing view.
        IdeaTestSupport.waitFor(() -> adapter.getData().size() == 2 && activity.findViewById(R.id.tv_compony) != null);
        assertEquals("a51", backend.requests("/entrepreneurActivity/getEntrepreneurActivityContent").get(0).param("activityId"));
        assertEquals("青禾餐饮 创始人", ((TextView) activity.findViewById(R.id.tv_compony)).getText().toString());

        // RecyclerView rows exist only after measure and layout. Without this step,
        // findViewByPosition(0) returns null and the click throws.
        IdeaTestSupport.layout(activity.getWindow().getDecorView());
        videos.getLayoutManager().findViewByPosition(0).performClick();
        // The shadow only records the started intent and does not launch it, so the target and
        // extras can be read without running the player.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SymbioticVideoCourseActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("w901", opened.getStringExtra("wonderVideoId"));
        assertEquals("7", opened.getStringExtra("sourceType"));
    }
}
