/*
 * Opens UpdateUserInfoActivity with the signed-in user, taps the name row, and builds
 * UpdateUsernameActivity from the intent that was started for a result. It first sends a blank
 * name, which is refused without a request, then a new name, which is saved. The editor's result
 * is then handed back to the profile by hand, and the test checks that the profile shows the new
 * name.
 */
package com.cyvano.aries.module.fragment.main.myself;

import static com.cyvano.aries.module.idea.IdeaTestSupport.signIn;
import static com.cyvano.aries.module.idea.IdeaTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvano.aries.R;
import com.cyvano.aries.module.newaries.activity.UpdateUsernameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;

/**
 * Job "Edit my profile": UpdateUserInfoActivity shows the saved name; its name row opens
 * UpdateUsernameActivity, which refuses an empty name, saves a new one through /updateUser and hands
 * it back to the profile screen.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateUserInfoActivityTest {

    @Test
    public void renamesTheUser() throws Exception {
        BackendStandIn backend = signIn();
        UpdateUserInfoActivity profile = Robolectric.buildActivity(UpdateUserInfoActivity.class).setup().get();
        // The profile starts out showing the name stored by signIn.
        TextView name = profile.findViewById(R.id.et_name);
        assertEquals("林晓雨", name.getText().toString());

        profile.findViewById(R.id.tl_layout_name).performClick();
        // The name row starts the editor for a result; its intent builds the editor below, so the
        // editor gets the same extras.
        ShadowActivity.IntentForResult asked = shadowOf(profile).getNextStartedActivityForResult();
        UpdateUsernameActivity editor = Robolectric.buildActivity(UpdateUsernameActivity.class, asked.intent).setup().get();
        EditText input = editor.findViewById(R.id.et_user_name);
        // The editor opens prefilled with the current name.
        assertEquals("林晓雨", input.getText().toString());

        // A name of only spaces counts as empty: the toast appears and no request is sent.
        input.setText("  ");
        editor.findViewById(R.id.tv_send).performClick();
        assertEquals("请输入姓名", String.valueOf(ShadowToast.getTextOfLatestToast()));
        // The blank name sent no /updateUser request to this backend.
        assertTrue(backend.requests("/updateUser").isEmpty());
        // ButterKnife takes the next click once the main looper has run
        shadowOf(Looper.getMainLooper()).idle();

        input.setText("林小雨");
        editor.findViewById(R.id.tv_send).performClick();
        // The editor finishes once the save reply has been handled.
        waitFor(editor::isFinishing);
        assertEquals("林小雨", backend.requests("/updateUser").get(0).param("userName"));
        // The saved user is the one signIn stored.
        assertEquals("u10001", backend.requests("/updateUser").get(0).param("uid"));

        // The editor's result code and intent are delivered to the profile by hand; the two
        // activities were built separately and are not linked.
        shadowOf(profile).receiveResult(asked.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // The profile's name row now shows the name returned in the result.
        assertEquals("林小雨", name.getText().toString());
    }
}
