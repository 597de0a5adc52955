package com.cyvano.aries.module.newaries;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvano.aries.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.module.newaries.activity.home_organize.OrganizeTitbitDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Job "View an org titbit (花絮)": a titbit opened by its id shows the post the server returns.
 */
@RunWith(RobolectricTestRunner.class)
public class OrganizeTitbitDetailsActivityTest extends NewariesBackendTest {

    @Test
    public void showsTheTitbit() throws Exception {
        NewariesTestSupport.login();
        // as a link to a titbit (type 18) opens it: by its id alone
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrganizeTitbitDetailsActivity.class).putExtra("showId", "301");
        OrganizeTitbitDetailsActivity activity = Robolectric.buildActivity(OrganizeTitbitDetailsActivity.class, intent).setup().get();

        NewariesTestSupport.waitFor(() -> {
            TextView details = activity.findViewById(R.id.tv_details);
            return details != null && "周五的销售沙盘演练，三组同学复盘了各自的报价策略。".contentEquals(details.getText());
        });
        assertEquals("301", backend.requests("/interaction/dailyShowDetailForEdu").get(0).param("showId"));
    }

    @Test
    public void aSavedEditShowsEachCommentOnce() throws Exception {
        NewariesTestSupport.login();
        // as the teacher's published list opens its own titbit
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrganizeTitbitDetailsActivity.class)
                .putExtra("showId", "301").putExtra("fromPublish", true);
        OrganizeTitbitDetailsActivity activity = Robolectric.buildActivity(OrganizeTitbitDetailsActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycleView);
        BaseQuickAdapter<?, ?> comments = (BaseQuickAdapter<?, ?>) list.getAdapter();
        NewariesTestSupport.waitFor(() -> comments.getData().size() == 2);
        // scrolling to the end asks for the next page, which is empty
        NewariesTestSupport.layout(list);
        NewariesTestSupport.waitFor(() -> backend.requests("/interaction/dailyShowReplyList").stream().anyMatch(r -> "c12".equals(r.param("replyId"))));

        java.util.List<?> shown = comments.getData();
        activity.findViewById(R.id.tv_edit).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(edit.intent, Activity.RESULT_OK, null);

        // the first page comes again after the edit is saved
        NewariesTestSupport.waitFor(() -> comments.getData() != shown || shown.size() != 2);
        assertEquals(2, comments.getData().size());
    }
}
