/*
 * Opens EditTeamworkActivity either through the H5 fragment's goCommitTeamwork or through its own
 * createIntent, passing the same seven arguments both ways. The bridge test reads the started
 * intent from the host's shadow and follows the typed report into the commitWorkReport request.
 * The other two tests check the picture grid's first tile and that an empty report sends nothing.
 */
package com.cyvano.aries.module.newaries;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.newdiscovery.fragment.HtmlFragment;
import com.cyvano.aries.module.newaries.activity.EditTeamworkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;

/**
 * Job "Team work report": an H5 tab's goCommitTeamwork (HtmlFragment's bridge listener) opens the report screen
 * for the group's work; the typed report is committed and the screen closes once the server took it.
 * An empty report is refused on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class EditTeamworkActivityTest extends NewariesBackendTest {

    @Test
    public void theTypedReportReachesTheServer() throws Exception {
        NewariesTestSupport.login();
        // A plain FragmentActivity hosts the H5 fragment, so the screen it starts is recorded on
        // the host's shadow.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HtmlFragment tab = NewariesTestSupport.h5Page(host, backend.baseUrl() + "/h5/teamWork/tw501");
        // The first argument becomes the screen title, while the second, third and sixth go out as
        // groupId sq301, discussId d501 and showLimit 3.
        tab.goCommitTeamwork("小组调研：客户画像", "sq301", "d501", "cl8", "bz1", "3", "2");

        // Calling the bridge method directly starts the report screen from the host, and
        // getNextStartedActivity takes that intent.
        Intent opened = shadowOf(host).getNextStartedActivity();
        EditTeamworkActivity report = Robolectric.buildActivity(EditTeamworkActivity.class, opened).setup().get();
        // The title shown on the screen comes from the first bridge argument.
        assertEquals("小组调研：客户画像", ((TextView) report.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) report.findViewById(R.id.et_content)).setText("走访了五家客户");
        report.findViewById(R.id.tv_send).performClick();

        // The screen finishes only after the server took the report, so the toast and isFinishing
        // are awaited together.
        NewariesTestSupport.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()) && report.isFinishing());
        BackendStandIn.Request sent = NewariesTestSupport.last(backend, "/teacherWork/classroom/commitWorkReport");
        assertEquals("sq301", sent.param("groupId"));
        assertEquals("d501", sent.param("discussId"));
        assertEquals("3", sent.param("showLimit"));
        assertEquals("走访了五家客户", sent.param("comment"));
    }

    @Test
    public void theAddTileShowsItsPicture() throws Exception {
        NewariesTestSupport.login();
        EditTeamworkActivity report = Robolectric.buildActivity(EditTeamworkActivity.class, EditTeamworkActivity.createIntent(
                org.robolectric.RuntimeEnvironment.getApplication(), "小组调研：客户画像", "sq301", "d501", "cl8", "bz1", "3", "2")).setup().get();
        ViewGroup grid = report.findViewById(R.id.gridView);
        // Laying out the window gives the grid its tiles, and the wait checks that the first
        // tile's image has a drawable.
        NewariesTestSupport.layout(report.getWindow().getDecorView());
        NewariesTestSupport.waitFor(() -> grid.getChildCount() > 0
                && ((ImageView) grid.getChildAt(0).findViewById(R.id.sdv)).getDrawable() != null);
    }

    @Test
    public void anEmptyReportIsRefused() throws Exception {
        NewariesTestSupport.login();
        EditTeamworkActivity report = Robolectric.buildActivity(EditTeamworkActivity.class, EditTeamworkActivity.createIntent(
                org.robolectric.RuntimeEnvironment.getApplication(), "小组调研：客户画像", "sq301", "d501", "cl8", "bz1", "3", "2")).setup().get();
        // Counting commit requests first lets the last check show that the empty tap sent nothing.
        int sentBefore = backend.requests("/teacherWork/classroom/commitWorkReport").size();
        report.findViewById(R.id.tv_send).performClick();
        // The refusal appears on the tap itself, so the toast is read without waiting.
        assertEquals("请输入问答内容", ShadowToast.getTextOfLatestToast());
        assertEquals(sentBefore, backend.requests("/teacherWork/classroom/commitWorkReport").size());
    }
}
