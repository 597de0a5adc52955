/*
 * Opens the senior-said video list inside AssembleFragmentActivity with the extras its caller
 * passes. It checks that when the list request fails, the common error view becomes visible, and
 * that the failed request still carried the course id taken from the intent.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.AssembleFragmentActivity;
import com.cyvano.aries.module.idea.IdeaTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.BackendStandIn;

/**
 * The senior-said "more" list (SymbiosisVideoListFragment in AssembleFragmentActivity with videoType "1", as
 * SeniorSaidVideoAdapter opens it) whose TheSeniorSaidController/listTheSeniorSaidDate_v2 answer fails shows the
 * error view to retry from.
 */
@RunWith(RobolectricTestRunner.class)
public class SymbiosisVideoListFragmentTest {

    @Test
    public void aFailedSeniorSaidVideoListShowsTheErrorView() throws Exception {
        BackendStandIn backend = IdeaTestSupport.signIn();
        Intent more = new Intent(RuntimeEnvironment.getApplication(), AssembleFragmentActivity.class);
        // AssembleFragmentActivity takes the fragment class from the fragment extra; the remaining
        // extras set the title and what the list requests.
        more.putExtra("fragment", SymbiosisVideoListFragment.class);
        more.putExtra("title", "学霸说");
        more.putExtra("seniorType", "1");
        more.putExtra("courseId", "c4302");
        more.putExtra("videoType", "1");
        AssembleFragmentActivity activity = Robolectric.buildActivity(AssembleFragmentActivity.class, more).setup().get();

        IdeaTestSupport.waitFor(() -> activity.findViewById(R.id.common_error_view).getVisibility() == View.VISIBLE);
        // The last recorded request is checked, so the assertion holds however many times the list
        // was requested before the error view showed.
        List<BackendStandIn.Request> asked = backend.requests("/TheSeniorSaidController/listTheSeniorSaidDate_v2");
        assertEquals("c4302", asked.get(asked.size() - 1).param("courseId"));
    }
}
