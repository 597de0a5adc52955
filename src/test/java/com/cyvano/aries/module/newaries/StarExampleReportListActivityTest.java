/*
 * Drives StarExampleReportListActivity through Robolectric against the backend inherited from
 * NewariesBackendTest. open() signs in and builds the activity from the intent its own companion
 * creates. It then waits until both the header title and two report entries are present, and lays
 * the list out so that view holders exist. Both tests start from open(). The first checks the
 * reportList query, the first report row and the HtmlActivity page its click routes to. The second
 * checks that a like on the second report shows its count only once the likeBusiness request has
 * gone out.
 */
package com.cyvano.aries.module.newaries;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.cyvano.aries.R;
import com.aries.common.bean.DiscoveryShareDailyParams;
import com.cyvano.aries.module.common.activity.HtmlActivity;
import com.cyvano.aries.module.newaries.activity.StarExampleReportListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStandIn;

/**
 * Job "Star works & example reports": a star work's example reports list under the work's header, and a report opens its file page.
 */
@RunWith(RobolectricTestRunner.class)
public class StarExampleReportListActivityTest extends NewariesBackendTest {

    /** Opens the reports of star work sw1 and waits for its header and reports. */
    private static StarExampleReportListActivity open() throws Exception {
        // Sign-in comes before setup(), since setup() runs the activity's creation, and the
        // screen's requests may start there.
        NewariesTestSupport.login();
        // The work id and class id passed here come back as the workId and classId of the
        // reportList request checked in the first test.
        Intent intent = StarExampleReportListActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "sw1", "cl8", "co88", 0);
        StarExampleReportListActivity activity = Robolectric.buildActivity(StarExampleReportListActivity.class, intent).setup().get();
        // Both conditions are waited on together, so neither the list nor the header text is read
        // before it has been filled; data size 2 counts the reports only, since the header takes
        // adapter position 0 outside the data.
        NewariesTestSupport.waitFor(() -> activity.mAdapter.getData().size() == 2
                && "写一份客户拜访计划".contentEquals(activity.tvTitleHead.getText()));
        // Without a layout pass the RecyclerView has bound no rows, and
        // findViewHolderForAdapterPosition would return null in the tests.
        NewariesTestSupport.layout(activity.mAdapter.getRecyclerView());
        return activity;
    }

    @Test
    public void listsTheReportsAndOpensOne() throws Exception {
        // Counting the reportList requests already recorded lets get(asks) pick exactly the one
        // this open() sends, rather than an earlier one.
        int asks = backend.requests("/teacherWork/starLevel/reportList").size();
        StarExampleReportListActivity activity = open();
        assertEquals("管理沟通", activity.tvContentHead.getText().toString());
        BackendStandIn.Request asked = backend.requests("/teacherWork/starLevel/reportList").get(asks);
        assertEquals("sw1", asked.param("workId"));
        assertEquals("cl8", asked.param("classId"));
        assertEquals("0", asked.param("pageIndex"));

        // row 0 is the work's header, row 1 the first report
        TextView name = activity.mAdapter.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_company_name);
        assertEquals("星河教育", name.getText().toString());
        // The click is made on the whole row's item view, which is what routes to the report's
        // page.
        activity.mAdapter.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();
        // Polling with peek leaves the started intent queued, so routeTo can still take it.
        NewariesTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent page = NewariesTestSupport.routeTo(activity, HtmlActivity.class);
        DiscoveryShareDailyParams params = (DiscoveryShareDailyParams) page.getSerializableExtra("share_info");
        // The expected link begins with the backend's base URL, so the file page is served from
        // the same host the test talks to.
        assertEquals(backend.baseUrl() + "/h5/reportFile/rp1", params.shareLink);
        assertEquals("销售一班的客户拜访计划", params.shareTitle);
    }

    @Test
    public void aLikeCountsOnceTheServerTookIt() throws Exception {
        StarExampleReportListActivity activity = open();
        // row 2 is the second report (rp2), not yet liked by anyone
        TextView like = activity.mAdapter.getRecyclerView().findViewHolderForAdapterPosition(2).itemView.findViewById(com.dordenex.tcc.R.id.tv_like);
        // A report nobody has liked shows an empty text here, not "0".
        assertEquals("", like.getText().toString());

        // The count is not expected at once; the wait below lets the server's answer arrive first.
        like.performClick();

        // Each poll lays the list out again and fetches the holder anew, since a rebind after the
        // like can replace the view found before the click.
        NewariesTestSupport.waitFor(() -> {
            NewariesTestSupport.layout(activity.mAdapter.getRecyclerView());
            TextView shown = activity.mAdapter.getRecyclerView().findViewHolderForAdapterPosition(2).itemView.findViewById(com.dordenex.tcc.R.id.tv_like);
            return "1".contentEquals(shown.getText());
        });
        // last() takes the newest likeBusiness request, so the values checked belong to this
        // click.
        BackendStandIn.Request sent = NewariesTestSupport.last(backend, "/publicBusinessComponentBehavior/likeBusiness");
        assertEquals("rp2", sent.param("businessId"));
        assertEquals("0", sent.param("type"));
        assertEquals("12", sent.param("businessType"));
    }
}
