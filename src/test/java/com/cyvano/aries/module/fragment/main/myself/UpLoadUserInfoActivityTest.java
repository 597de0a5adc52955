package com.cyvano.aries.module.fragment.main.myself;

import static com.cyvano.aries.module.idea.IdeaTestSupport.signIn;
import static com.cyvano.aries.module.idea.IdeaTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.cyvano.aries.MainActivity;
import com.cyvano.aries.R;
import com.cyvano.aries.module.login.LoginRouteUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;

/**
 * Job "Complete the profile after sign-up": UpLoadUserInfoActivity (opened after registration)
 * refuses to finish with neither name nor avatar; with a name it saves it (/updateUser) and goes on
 * to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class UpLoadUserInfoActivityTest {

    @Test
    public void savesTheNameThenOpensTheMainScreen() throws Exception {
        BackendStandIn backend = signIn();
        LoginRouteUtil.reset();
        UpLoadUserInfoActivity activity = Robolectric.buildActivity(UpLoadUserInfoActivity.class).setup().get();

        activity.findViewById(R.id.btn_complete).performClick();
        assertEquals("请输入用户名", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.requests("/updateUser").isEmpty());
        // ButterKnife takes the next click once the main looper has run
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) activity.findViewById(R.id.ed_class_name)).setText("林晓雨");
        activity.findViewById(R.id.btn_complete).performClick();

        waitFor(activity::isFinishing);
        assertEquals("林晓雨", backend.requests("/updateUser").get(0).param("userName"));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
