package com.cyvano.aries.module.newaries;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvano.aries.R;
import com.cyvano.aries.module.newaries.activity.home_organize.HomeHeadlinesDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStandIn;

/**
 * Job "Read an org headline": a headline opened by its id, as a headline row of the "头条" tab opens it, shows
 * the post the server returns, and a written comment reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeHeadlinesDetailsActivityTest extends NewariesBackendTest {

    @Test
    public void showsTheHeadlineAndPostsAComment() throws Exception {
        NewariesTestSupport.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeHeadlinesDetailsActivity.class).putExtra("showId", "301");
        HomeHeadlinesDetailsActivity activity = Robolectric.buildActivity(HomeHeadlinesDetailsActivity.class, intent).setup().get();

        NewariesTestSupport.waitFor(() -> {
            TextView title = activity.findViewById(R.id.tv_title1);
            TextView comments = activity.findViewById(R.id.tv_comment_count);
            // the header is filled to its end: the comment count of the post's counts replaces the placeholder
            return title != null && "学院2025年春季开学典礼举行".contentEquals(title.getText()) && !"0".contentEquals(comments.getText());
        });
        assertEquals("学院新闻中心", ((TextView) activity.findViewById(R.id.tv_title3)).getText().toString());

        EditText comment = activity.findViewById(R.id.ev_Comment);
        comment.setText("典礼办得很好");
        activity.findViewById(com.dordenex.college.R.id.tv_send).performClick();
        NewariesTestSupport.waitFor(() -> comment.getText().length() == 0);
        BackendStandIn.Request sent = NewariesTestSupport.last(backend, "/interaction/saveComment");
        assertEquals("典礼办得很好", sent.param("commentcontent"));
        assertEquals("301", sent.param("commentTargetId"));
    }
}
