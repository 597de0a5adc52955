package com.cyvano.aries.module.newaries;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.cyvano.aries.R;
import com.cyvano.aries.module.newaries.activity.home_organize.OrganizeTitbitDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
