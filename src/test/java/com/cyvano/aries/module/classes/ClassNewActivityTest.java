/*
 * Drives ClassNewActivity under Robolectric with only a course id and a company id in its intent.
 * It then checks three things: the class-info request it sent, the title it shows, and the classId
 * it used on the next request. The backend is obtained once before the test, and its recorded
 * requests are read by path. The back button is checked last, after every request has been made.
 */
package com.cyvano.aries.module.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.cyvano.aries.R;
import com.cyvano.aries.module.classes.activity.ClassNewActivity;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.cyvano.aries.module.idea.IdeaTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;

/**
 * Job "Open a company course's class page": ClassNewActivity, given only a course and a company,
 * asks baseCourse/userCompanyClassInfo for the user's class and opens the class page on it.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassNewActivityTest {

    /**
     * Set once in startBackend and read through requests(path) to see what the activity sent.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = IdeaTestSupport.backend();
    }

    @Test
    public void opensTheClassOfTheCourse() throws Exception {
        // Stored before the activity is built, so the user id is already in preferences when
        // setup() runs the activity's creation.
        PreferenceHelper.setString("user_info_id", "u1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassNewActivity.class)
                .putExtra("courseId", "c31").putExtra("companyId", "88");
        ClassNewActivity activity = Robolectric.buildActivity(ClassNewActivity.class, intent).setup().get();
        // This waits on the later request. Once studentShowStaticDataV2 is recorded, the earlier
        // userCompanyClassInfo call read at get(0) below has also been made.
        IdeaTestSupport.waitFor(() -> !backend.requests("/interaction/studentShowStaticDataV2").isEmpty());

        BackendStandIn.Request sent = backend.requests("/baseCourse/userCompanyClassInfo").get(0);
        assertEquals("c31", sent.param("courseId"));
        assertEquals("88", sent.param("companyId"));
        // The intent carried only ids, so this title can only have come from the class-info reply.
        assertEquals("春季销售一班", ((TextView) activity.findViewById(R.id.tv_title_name)).getText().toString());
        // cl7 is not in the intent. It shows that the class id from the first reply was passed
        // into the second request.
        assertEquals("cl7", backend.requests("/interaction/studentShowStaticDataV2").get(0).param("classId"));

        // the page's back button closes it
        activity.findViewById(R.id.iv_back_title).performClick();
        assertTrue(activity.isFinishing());
    }
}
