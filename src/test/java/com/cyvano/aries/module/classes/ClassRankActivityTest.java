/*
 * Opens ClassRankActivity from a classRank deep-link intent. Its query carries classId, courseId,
 * recruitId, progress and a percent-encoded class name. The test waits for the list, then checks
 * the classmates request and the order of the first two classmate rows. The backend is fetched
 * once for the class and read by request path.
 */
package com.cyvano.aries.module.classes;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvano.aries.R;
import com.cyvano.aries.module.classes.activity.ClassRankActivity;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.cyvano.aries.module.idea.IdeaTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;

/**
 * Job "See the class study ranking": the classRank route opens ClassRankActivity, which fetches the
 * classmates, their progress and their study time, and lists them by progress, highest first.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassRankActivityTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = IdeaTestSupport.backend();
    }

    @Test
    public void ranksClassmatesByProgress() throws Exception {
        PreferenceHelper.setString("user_info_id", "a1");
        // This is an ACTION_VIEW intent with a URI, so every argument the activity gets comes from
        // the query parameters rather than from extras.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("aries://com.cyvano.aries/classRank?classId=cl7&courseId=c31&recruitId=r5&progress=30&className=%E6%98%A5%E5%AD%A3%E4%B8%80%E7%8F%AD"));
        ClassRankActivity activity = Robolectric.buildActivity(ClassRankActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.common_recycleView);
        // At least three rows are needed: the header at index 0 plus two classmates. That
        // guarantees getChildAt(1) and getChildAt(2) exist below.
        IdeaTestSupport.waitFor(() -> IdeaTestSupport.rows(list) >= 3);

        assertEquals("cl7", backend.requests("/classInfo/classMatesList").get(0).param("classId"));
        // Row 0 is the header with the user's own rank.
        assertEquals("韩梅梅", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        // 韩梅梅 in row 1 above 李雷 in row 2 is what checks the highest-progress-first order of the
        // classmates.
        assertEquals("李雷", ((TextView) list.getChildAt(2).findViewById(R.id.tv_name)).getText().toString());
    }
}
