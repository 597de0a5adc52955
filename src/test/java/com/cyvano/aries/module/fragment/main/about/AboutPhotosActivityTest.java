/*
 * Opens AboutPhotosActivity for photo type "1" against a BackendStandIn started once for the
 * class, then checks that its first page request carries that type with page 0 of size 20 and that
 * the grid ends up with three photos. Both waits poll by idling the main looper until the
 * condition holds or 20 seconds pass.
 */
package com.cyvano.aries.module.fragment.main.about;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvano.aries.config.BackendConfig;
import com.cyvano.aries.module.fragment.main.about.activity.AboutPhotosActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStandIn;

/**
 * Job "Learn about the campus", the photo grid a section title of the 知室 tab opens:
 * AboutPhotosActivity, started with the section's type, pages collegeAPI/zhishiConfig/
 * listZhishiConfigByPage for that type and shows the photos.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutPhotosActivityTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendStandIn().start();
        // The app's base URL comes from this property, so it must be set before any activity
        // starts and sends its requests.
        System.setProperty(BackendConfig.PROPERTY, backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        // Clearing the property before stopping keeps later test classes from sending requests to
        // a backend that is already shut down.
        System.clearProperty(BackendConfig.PROPERTY);
        backend.stop();
    }

    @Test
    public void showsTheSectionsPhotos() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboutPhotosActivity.class).putExtra("type", "1");
        AboutPhotosActivity activity = Robolectric.buildActivity(AboutPhotosActivity.class, intent).setup().visible().get();

        String path = "/collegeAPI/zhishiConfig/listZhishiConfigByPage";
        // Idling the main looper runs the activity's posted work; if nothing arrives within 20
        // seconds, get(0) below fails the test.
        for (long end = System.currentTimeMillis() + 20000; backend.requests(path).isEmpty() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        BackendStandIn.Request sent = backend.requests(path).get(0);
        assertEquals("1", sent.param("type"));
        // Paging starts at page 0, not 1.
        assertEquals("0", sent.param("pageNum"));
        assertEquals("20", sent.param("pageSize"));
        RecyclerView grid = activity.findViewById(com.aries.common.R.id.common_recycleView);
        // The same kind of poll, this time until the adapter holds at least three items.
        for (long end = System.currentTimeMillis() + 20000; grid.getAdapter().getItemCount() < 3 && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // The adapter is cast to BaseQuickAdapter so its backing data list can be counted.
        assertEquals(3, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().size());
    }
}
