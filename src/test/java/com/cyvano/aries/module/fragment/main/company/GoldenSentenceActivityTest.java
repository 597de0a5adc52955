package com.cyvano.aries.module.fragment.main.company;

import static com.cyvano.aries.module.idea.IdeaTestSupport.layout;
import static com.cyvano.aries.module.idea.IdeaTestSupport.signIn;
import static com.cyvano.aries.module.idea.IdeaTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvano.aries.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;

/**
 * Job "Golden-sentence check-in": the H5 bridge opens GoldenSentenceActivity for a quote; it shows
 * the quote's check-in state (edu/operation/dailyQuotesInfoById); with "sync to feed" off, 打卡
 * sends the typed idea as a text-only check-in (edu/operation/quotesshare).
 */
@RunWith(RobolectricTestRunner.class)
public class GoldenSentenceActivityTest {

    @Test
    public void checksInWithTheTypedIdea() throws Exception {
        BackendStandIn backend = signIn();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        GoldenSentenceActivity.startAction(caller, "每日打卡", "q21", 1741500000000L);
        Intent fired = shadowOf(caller).getNextStartedActivity();
        GoldenSentenceActivity activity = Robolectric.buildActivity(GoldenSentenceActivity.class, fired).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        layout(list);
        TextView state = list.findViewById(R.id.tv_operation_state);
        waitFor(() -> "未打卡".equals(state.getText().toString()));
        assertEquals("q21", backend.requests("/edu/operation/dailyQuotesInfoById").get(0).param("dailyQuotesOpenDtoId"));
        assertEquals(View.VISIBLE, list.findViewById(R.id.layout_edit).getVisibility());

        // sync to the feed starts on for a signed-in user; turn it off for a text-only check-in
        list.findViewById(R.id.iv_share).performClick();
        ((EditText) list.findViewById(R.id.et_idea)).setText("温故而知新");
        list.findViewById(R.id.tv_card).performClick();

        waitFor(() -> "打卡成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        BackendStandIn.Request sent = backend.requests("/edu/operation/quotesshare").get(0);
        assertEquals("q21", sent.param("quotesId"));
        assertEquals("温故而知新", sent.param("content"));
        assertEquals("0", sent.param("isSyncDynamic"));
    }
}
