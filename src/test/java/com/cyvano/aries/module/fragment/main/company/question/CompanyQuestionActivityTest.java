package com.cyvano.aries.module.fragment.main.company.question;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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

import backend.BackendStandIn;

/**
 * Job "Browse company Q&A": CompanyQuestionActivity, opened with the company's id, first shows the
 * company's newest questions from forum/openqa/newestquestionlistpagedV6 (the company id sent as
 * companyId and queryCompanyId); a question without answers says so.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyQuestionActivityTest {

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
    public void listsTheCompanysNewestQuestions() throws Exception {
        PreferenceHelper.setString("user_info_id", "u1");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CompanyQuestionActivity.startAction(caller, "501");
        Intent fired = shadowOf(caller).getNextStartedActivity();
        CompanyQuestionActivity activity = Robolectric.buildActivity(CompanyQuestionActivity.class, fired).setup().get();

        RecyclerView list = activity.findViewById(R.id.common_recycleView);
        // The adapter is checked for null because it may not be set yet when polling starts.
        IdeaTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        BackendStandIn.Request sent = backend.requests("/forum/openqa/newestquestionlistpagedV6").get(0);
        assertEquals("501", sent.param("companyId"));
        assertEquals("501", sent.param("queryCompanyId"));
        // The tall layout gives position 2 a view holder. findViewHolderForAdapterPosition returns
        // null for positions that have not been laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        // Position 2 is the row expected to have no answers.
        TextView count = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_count);
        assertEquals("暂无回答", count.getText().toString());
    }
}
