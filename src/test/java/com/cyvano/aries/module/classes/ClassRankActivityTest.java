package com.cyvano.aries.module.classes;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvano.aries.R;
import com.cyvano.aries.config.BackendConfig;
import com.cyvano.aries.module.classes.activity.ClassRankActivity;
import com.lantalio.common.util.cache.PreferenceHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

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
        backend = new BackendStandIn().start();
        System.setProperty(BackendConfig.PROPERTY, backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty(BackendConfig.PROPERTY);
        backend.stop();
    }

    @Test
    public void ranksClassmatesByProgress() throws Exception {
        PreferenceHelper.setString("user_info_id", "a1");
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("aries://com.cyvano.aries/classRank?classId=cl7&courseId=c31&recruitId=r5&progress=30&className=%E6%98%A5%E5%AD%A3%E4%B8%80%E7%8F%AD"));
        ClassRankActivity activity = Robolectric.buildActivity(ClassRankActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.common_recycleView);
        for (long end = System.currentTimeMillis() + 5000; (list.getAdapter() == null || list.getAdapter().getItemCount() < 3) && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);

        assertEquals("cl7", backend.requests("/classInfo/classMatesList").get(0).param("classId"));
        // Row 0 is the header with the user's own rank.
        assertEquals("韩梅梅", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("李雷", ((TextView) list.getChildAt(2).findViewById(R.id.tv_name)).getText().toString());
    }
}
