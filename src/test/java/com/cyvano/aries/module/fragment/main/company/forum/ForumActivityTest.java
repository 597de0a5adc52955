package com.cyvano.aries.module.fragment.main.company.forum;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvano.aries.R;
import com.cyvano.aries.config.BackendConfig;
import com.cyvano.aries.module.idea.IdeaTestSupport;
import com.lantalio.common.util.cache.PreferenceHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStandIn;

/**
 * Job "Browse the company forum": ForumActivity, opened with the company's id, shows the hottest
 * topics and the sections in its header and the newest topics below, from forum/topic/hottestlist,
 * forum/module/listofcompany and forum/topic/newestlistpaged; a topic opens its detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumActivityTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendStandIn().start();
        System.setProperty(BackendConfig.PROPERTY, backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty(BackendConfig.PROPERTY);
        backend.stop();
    }

    @Test
    public void listsTheTopicsAndSections() throws Exception {
        PreferenceHelper.setString("user_info_id", "u1");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ForumActivity.startAction(caller, "c501", "学习论坛");
        Intent fired = shadowOf(caller).getNextStartedActivity();
        ForumActivity activity = Robolectric.buildActivity(ForumActivity.class, fired).setup().get();

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The count includes the header, which is adapter item 0.
        IdeaTestSupport.waitFor(() -> list.getAdapter().getItemCount() >= 3);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        // Child 0 is the header holding the nested section list, which fills on its own schedule.
        RecyclerView sections = list.getChildAt(0).findViewById(R.id.section_recycler);
        // the sections come in their own answer, apart from the topics
        IdeaTestSupport.waitFor(() -> sections.getAdapter().getItemCount() >= 2);
        assertEquals("c501", backend.requests("/forum/topic/newestlistpaged").get(0).param("companyId"));
        assertEquals("c501", backend.requests("/forum/module/listofcompany").get(0).param("companyId"));
        assertEquals("学习论坛", ((TextView) activity.findViewById(R.id.tv_page_title)).getText().toString());
        assertEquals(2, sections.getAdapter().getItemCount());
        // Child 1 is the first topic row after the header.
        assertEquals("职场交流", ((TextView) list.getChildAt(1).findViewById(R.id.tv_section)).getText().toString());

        // Robolectric records the started intent without launching it; getNextStartedActivity
        // reads that record.
        list.getChildAt(1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void aDiscussionTheServerRefusesKeepsItsDraft() throws Exception {
        PreferenceHelper.setString("user_info_id", "u1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class).putExtra("topicId", "79");
        TopicDetailActivity activity = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
        // Sending only after the topic's list request was made keeps the first load from
        // overlapping the send.
        IdeaTestSupport.waitFor(() -> !backend.requests("/forum/discuss/listoftopic").isEmpty());
        EditText input = activity.findViewById(R.id.ev_Comment);
        // The send button's id comes from another module's R class, not from this app's.
        View send = activity.findViewById(com.dordenex.college.R.id.tv_send);
        input.setText("季度目标要能量化");
        send.performClick();
        // forum/discuss/publish answers TOAST for topic 79: nothing was posted
        IdeaTestSupport.waitFor(() -> send.isEnabled() || input.getText().length() == 0);
        assertEquals("79", backend.requests("/forum/discuss/publish").get(0).param("topicId"));
        assertEquals("季度目标要能量化", input.getText().toString());
    }
}
