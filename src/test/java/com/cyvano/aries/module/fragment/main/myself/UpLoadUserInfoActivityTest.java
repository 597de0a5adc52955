package com.cyvano.aries.module.fragment.main.myself;

import static com.cyvano.aries.module.idea.IdeaTestSupport.signIn;
import static com.cyvano.aries.module.idea.IdeaTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvano.aries.MainActivity;
import com.cyvano.aries.R;
import com.cyvano.aries.module.login.LoginRouteUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Collections;

import backend.BackendStandIn;

/**
 * Job "Complete the profile after sign-up": UpLoadUserInfoActivity (opened after registration)
 * refuses to finish with neither name nor avatar; with a name it saves it (/updateUser) and goes on
 * to the main screen; a picked avatar is compressed and uploaded (/uploadImage) first and the save
 * sends its url.
 */
@RunWith(RobolectricTestRunner.class)
public class UpLoadUserInfoActivityTest {

    @Test
    public void savesTheNameThenOpensTheMainScreen() throws Exception {
        BackendStandIn backend = signIn();
        LoginRouteUtil.reset();
        UpLoadUserInfoActivity activity = Robolectric.buildActivity(UpLoadUserInfoActivity.class).setup().get();
        // the stand-in serves every test of the class
        int saves = backend.requests("/updateUser").size();

        activity.findViewById(R.id.btn_complete).performClick();
        assertEquals("请输入用户名", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertEquals(saves, backend.requests("/updateUser").size());
        // ButterKnife takes the next click once the main looper has run
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) activity.findViewById(R.id.ed_class_name)).setText("林晓雨");
        activity.findViewById(R.id.btn_complete).performClick();

        waitFor(activity::isFinishing);
        assertEquals("林晓雨", backend.requests("/updateUser").get(saves).param("userName"));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void uploadsThePickedAvatarThenSavesItsUrl() throws Exception {
        BackendStandIn backend = signIn();
        LoginRouteUtil.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UpLoadUserInfoActivity activity = Robolectric.buildActivity(UpLoadUserInfoActivity.class).setup().get();
        int uploads = backend.requests("/uploadImage").size();
        int saves = backend.requests("/updateUser").size();

        activity.findViewById(R.id.iv_add_pic).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        Files.copy(Paths.get("stubs/backend/data/img/cover.png"), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals("头像已设置", ((TextView) activity.findViewById(R.id.tv_pic)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.btn_complete).performClick();

        waitFor(activity::isFinishing);
        // the compressed copy (.jpg, the pick was a .png) is uploaded; the save carries the url the upload answered
        BackendStandIn.Request upload = backend.requests("/uploadImage").get(uploads);
        assertEquals(Collections.singletonList("imageFile"), upload.fileFields);
        String avatar = backend.requests("/updateUser").get(saves).param("avatar");
        assertTrue(avatar, avatar.startsWith(backend.baseUrl() + "/uploads/") && avatar.endsWith(".jpg"));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
