/*
 * Checks ClubUpdatedListActivity, opened through Companion.createIntent, against the backend from
 * NewariesBackendTest. The first section of the updates list must show its title and one laid-out
 * nested item. Recreating the activity must repeat the request with the same userLoginTime.
 */
package com.cyvano.aries.module.newaries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvano.aries.R;
import com.cyvano.aries.module.newaries.activity.ClubUpdatedListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Job "Curated modules & updates": the updates list shows each section of
 * clubUpdateContent/getUpdateClubOperationContent under its title, with the section's items.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubUpdatedListActivityTest extends NewariesBackendTest {

    @Test
    public void listsTheUpdatedSectionsWithTheirItems() throws Exception {
        // as ClubCareSelectFragment's bottom tip opens it
        ClubUpdatedListActivity activity = Robolectric.buildActivity(ClubUpdatedListActivity.class,
                ClubUpdatedListActivity.Companion.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = activity.findViewById(R.id.common_recycleView);
        // Waits on the adapter's data rather than on child views, because rows appear only after
        // layout.
        NewariesTestSupport.waitFor(() -> !activity.mAdapter.getData().isEmpty());
        // The whole decor view is laid out, so both the outer list and the nested list inside the
        // section are measured; the height check below needs measured rows.
        NewariesTestSupport.layout(activity.getWindow().getDecorView());

        View section = list.getChildAt(0);
        assertEquals("案例", ((TextView) section.findViewById(R.id.tv_title_search)).getText().toString());
        RecyclerView cases = section.findViewById(R.id.rv_search_result);
        assertEquals(1, cases.getChildCount());
        // A height above zero shows the nested item was actually laid out, not just bound.
        assertTrue(cases.getChildAt(0).getHeight() > 0);
        assertEquals("门店数字化改造", ((TextView) cases.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aRecreatedListAsksForTheSameUpdates() throws Exception {
        String path = "/clubUpdateContent/getUpdateClubOperationContent";
        ActivityController<ClubUpdatedListActivity> controller = Robolectric.buildActivity(ClubUpdatedListActivity.class,
                ClubUpdatedListActivity.Companion.createIntent(RuntimeEnvironment.getApplication())).setup();
        NewariesTestSupport.waitFor(() -> !controller.get().mAdapter.getData().isEmpty());
        // Records the request count and the last userLoginTime before recreating, as the baseline
        // for the checks below.
        int asked = backend.requests(path).size();
        String since = NewariesTestSupport.last(backend, path).param("userLoginTime");

        // recreate destroys the activity and builds it again, as on a configuration change.
        controller.recreate();

        // Waits for a request beyond the earlier count, so NewariesTestSupport.last returns the
        // rebuilt activity's call.
        NewariesTestSupport.waitFor(() -> backend.requests(path).size() > asked);
        // The rebuilt activity must send the same userLoginTime as before, not a new one.
        assertEquals(since, NewariesTestSupport.last(backend, path).param("userLoginTime"));
    }
}
