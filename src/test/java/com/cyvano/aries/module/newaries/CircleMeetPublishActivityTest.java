/*
 * Checks CircleMeetPublishActivity's publish button with a logged-in user. Text content must reach
 * /edu/interaction/publishDailyShow with the uid and showType "1". Blank content must be refused
 * with a toast and send no request. The backend field comes from NewariesBackendTest.
 */
package com.cyvano.aries.module.newaries;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.cyvano.aries.R;
import com.cyvano.aries.module.newaries.activity.CircleMeetPublishActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendStandIn;

/**
 * Job "Publish to circle / coach-says": a text post from the circle's publish screen reaches the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleMeetPublishActivityTest extends NewariesBackendTest {

    @Test
    public void publishesATextPost() throws Exception {
        // Logged in first, so the uid checked below comes from the login.
        NewariesTestSupport.login();
        CircleMeetPublishActivity activity = Robolectric.buildActivity(CircleMeetPublishActivity.class).setup().get();

        ((EditText) activity.findViewById(R.id.et_content)).setText("今天学完了沟通课第三章");
        activity.findViewById(R.id.tv_save).performClick();

        // Publishing is asynchronous, so the test waits until the request is recorded before
        // reading it.
        NewariesTestSupport.waitFor(() -> !backend.requests("/edu/interaction/publishDailyShow").isEmpty());
        List<BackendStandIn.Request> sent = backend.requests("/edu/interaction/publishDailyShow");
        assertEquals("今天学完了沟通课第三章", sent.get(0).param("showText"));
        assertEquals("u10001", sent.get(0).param("uid"));
        // A post with text and no images goes out with showType "1".
        assertEquals("1", sent.get(0).param("showType"));
    }

    @Test
    public void refusesAnEmptyPost() throws Exception {
        NewariesTestSupport.login();
        CircleMeetPublishActivity activity = Robolectric.buildActivity(CircleMeetPublishActivity.class).setup().get();

        // Requests already recorded are counted first, because the check compares against this
        // number rather than zero.
        int before = backend.requests("/edu/interaction/publishDailyShow").size();
        ((EditText) activity.findViewById(R.id.et_content)).setText("   ");
        activity.findViewById(R.id.tv_save).performClick();

        assertEquals("请输入文字或者图片", ShadowToast.getTextOfLatestToast());
        // Waits 300 ms so that any request the click started in the background would have been
        // recorded before the count is compared.
        Thread.sleep(300);
        assertEquals(before, backend.requests("/edu/interaction/publishDailyShow").size());
    }
}
