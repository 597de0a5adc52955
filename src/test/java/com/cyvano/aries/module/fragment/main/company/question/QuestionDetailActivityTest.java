/*
 * Opens QuestionDetailActivity directly with topic 42 against a backend that is started once for
 * the class and named through BackendConfig.PROPERTY. It then checks that both requests carried
 * that topic id and that the screen shows the answer count, the question header and the answer
 * rows. The RecyclerView is measured and laid out by hand so that it creates rows to read.
 */
package com.cyvano.aries.module.fragment.main.company.question;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvano.aries.R;
import com.cyvano.aries.config.BackendConfig;
import com.cyvano.aries.module.idea.IdeaTestSupport;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStandIn;

/**
 * Job "Read a question & answers": QuestionDetailActivity, opened with a topicId as the Q&A lists
 * open it, shows the question from forum/topic/detail and its answers from
 * forum/discuss/listoftopic.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionDetailActivityTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendStandIn().start();
        // Set before the activity is built so that both of its requests go to this server.
        System.setProperty(BackendConfig.PROPERTY, backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty(BackendConfig.PROPERTY);
        backend.stop();
    }

    @Test
    public void showsTheQuestionAndItsAnswers() throws Exception {
        // The topic id is a String extra, and both requests are expected to echo it as "42".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionDetailActivity.class).putExtra("topicId", "42");
        QuestionDetailActivity activity = Robolectric.buildActivity(QuestionDetailActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.tv_page_title);
        // Polls until the title shows the count of two, which matches the two answer rows read at
        // positions 1 and 2.
        IdeaTestSupport.waitFor(() -> "回答(2)".contentEquals(title.getText()));
        RecyclerView list = activity.findViewById(R.id.recycleView);
        // Fixed EXACTLY specs of 1080 by 4000 pixels leave room for the header and both answers;
        // without a layout the list has no children and getChildAt returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // the question itself comes in its own answer (forum/topic/detail), apart from the answers' list
        TextView question = list.getChildAt(0).findViewById(R.id.tv_title);
        // The header text comes from its own request, separate from the title's count, so it needs
        // its own wait.
        IdeaTestSupport.waitFor(() -> question.getText().length() > 0);

        // get(0) reads the first request to each path; the class has a single test, so these are
        // its own.
        assertEquals("42", backend.requests("/forum/topic/detail").get(0).param("topicId"));
        assertEquals("42", backend.requests("/forum/discuss/listoftopic").get(0).param("topicId"));
        assertEquals("回答(2)", title.getText().toString());
        // the header (question) comes first, then one row per answer
        assertEquals("如何把年度目标拆解到季度？", question.getText().toString());
        // Row 0 is the header, so answers start at row 1; row 2's tv_time is compared as plain
        // text.
        assertEquals("刘洋", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("先定年度结果，再倒推每季度的里程碑。", ((TextView) list.getChildAt(1).findViewById(R.id.tv_show)).getText().toString());
        assertEquals("示例咨询", ((TextView) list.getChildAt(2).findViewById(R.id.tv_time)).getText().toString());
    }
}
