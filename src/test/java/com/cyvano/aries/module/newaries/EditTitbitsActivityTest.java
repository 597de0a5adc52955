/*
 * Drives the titbit editor the way a user reaches it: the publish list is built, its publish
 * button is clicked, and the editor is built from the Intent that click started. Each test logs
 * in, types the content, taps send, then waits for the success toast and for the editor to finish.
 * It then reads the last request BackendStandIn got on the save path. The company tests also build
 * the picker as its own activity and hand its result Intent back to the editor through the shadow,
 * because Robolectric does not deliver activity results by itself.
 */
package com.cyvano.aries.module.newaries;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvano.aries.R;
import com.cyvano.aries.module.newaries.activity.titbits.CompanySelectListActivity;
import com.cyvano.aries.module.newaries.activity.titbits.EditTitbitsActivity;
import com.cyvano.aries.module.newaries.activity.titbits.TitbitsPublishListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;

/**
 * Job "Publish & manage titbits": from the teacher's titbit list, a new titbit's text is posted; the company picker's choice goes with it.
 */
@RunWith(RobolectricTestRunner.class)
public class EditTitbitsActivityTest extends NewariesBackendTest {

    /** Opens the titbit list as the teacher toolkit does and taps its publish button. */
    private static EditTitbitsActivity openEditor() {
        TitbitsPublishListActivity list = Robolectric.buildActivity(TitbitsPublishListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TitbitsPublishListActivity.class)).setup().get();
        list.findViewById(R.id.btn_publish).performClick();
        // getNextStartedActivity returns the Intent the click recorded, so the editor gets exactly
        // the extras the list screen passes; it is null if the click started nothing.
        Intent editor = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(EditTitbitsActivity.class, editor).setup().get();
    }

    @Test
    public void postsANewTitbit() throws Exception {
        NewariesTestSupport.login();
        EditTitbitsActivity activity = openEditor();

        ((EditText) activity.findViewById(com.dordenex.college.R.id.et_content)).setText("今天的销售沙盘演练很精彩");
        activity.findViewById(com.dordenex.college.R.id.tv_send).performClick();

        // Saving finishes asynchronously, so nothing can be asserted until the editor has shown
        // its success toast and is finishing.
        NewariesTestSupport.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()) && activity.isFinishing());
        // last() reads the newest request on this path, so requests saved earlier do not affect
        // the check.
        BackendStandIn.Request sent = NewariesTestSupport.last(backend, "/interaction/saveDailyShowForEdu");
        assertEquals("今天的销售沙盘演练很精彩", sent.param("showText"));
        assertEquals("1", sent.param("showType"));
    }

    /** Opens the editor, waits for its default company, picks row {@code row} of the company picker and posts {@code text}; returns the saved titbit. */
    private static BackendStandIn.Request postToPickedCompany(int row, String shownName, String text) throws Exception {
        NewariesTestSupport.login();
        EditTitbitsActivity activity = openEditor();
        // The same TextView is read before and after picking, so it shows both the default company
        // and the picked one.
        TextView company = activity.findViewById(R.id.tv_select_company);
        // the teacher's first company is the default
        NewariesTestSupport.waitFor(() -> "星河教育".contentEquals(company.getText()));

        activity.findViewById(R.id.ll_company_select).performClick();
        // Both the request Intent and the request code are kept; receiveResult later takes this
        // same Intent to match the result to the request.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        CompanySelectListActivity picker = Robolectric.buildActivity(CompanySelectListActivity.class, asked.intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.recycler);
        // Three rows are expected: "全部" followed by the teacher's two companies, as the comment on
        // the caller notes.
        NewariesTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // Rows only get view holders after a layout pass; without it
        // findViewHolderForAdapterPosition returns null.
        NewariesTestSupport.layout(list);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        // The picker's send button sets its result, which getResultIntent reads back on the next
        // line.
        picker.findViewById(com.dordenex.college.R.id.tv_send).performClick();
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The editor's label has to change as soon as the result arrives, before anything is
        // posted.
        assertEquals(shownName, company.getText().toString());

        ((EditText) activity.findViewById(com.dordenex.college.R.id.et_content)).setText(text);
        activity.findViewById(com.dordenex.college.R.id.tv_send).performClick();
        NewariesTestSupport.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()) && activity.isFinishing());
        BackendStandIn.Request saved = NewariesTestSupport.last(backend, "/interaction/saveDailyShowForEdu");
        assertEquals(text, saved.param("showText"));
        return saved;
    }

    @Test
    public void postsToThePickedCompany() throws Exception {
        // the picker for a new titbit lists 全部 first, then the teacher's companies
        assertEquals("7", postToPickedCompany(2, "远山学院", "远山学院的结业答辩").param("companyIds"));
    }

    @Test
    public void allCompaniesPostsToEachOfThem() throws Exception {
        // Row 0, "全部", sends every listed company id joined with a comma. Row 2 sends only "7".
        assertEquals("3,7", postToPickedCompany(0, "全部", "两校联合的结业答辩").param("companyIds"));
    }
}
