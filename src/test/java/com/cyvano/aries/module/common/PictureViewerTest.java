package com.cyvano.aries.module.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cyvano.aries.R;
import com.cyvano.aries.config.BackendConfig;
import com.cyvano.aries.constant.Constant;
import com.cyvano.aries.module.common.activity.ImagePagerActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import backend.BackendStandIn;

/**
 * Job "View pictures full-screen and save": ImagePagerActivity pages through the pictures it is
 * given and its more menu saves the shown one.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureViewerTest {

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
    public void pagesThroughThePicturesAndSavesTheShownOne() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<String> urls = new ArrayList<>();
        // Both pages use the same URL, so one backend file covers them and the adapter count is 2.
        urls.add(backend.baseUrl() + "/img/cover.png");
        urls.add(backend.baseUrl() + "/img/cover.png");
        ImagePagerActivity.startImagePagerActivity(host, urls, 1, true);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), started.getComponent().getClassName());

        ImagePagerActivity viewer = Robolectric.buildActivity(ImagePagerActivity.class, started).setup().get();
        ViewPager pager = viewer.findViewById(R.id.picture_multi_pager);
        TextView label = viewer.findViewById(R.id.picture_multi_pager_bottom);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The label is the 1-based page over the total: current item 1 gives "2/2".
        assertEquals("2/2", label.getText().toString());
        pager.setCurrentItem(0);
        // The label updates at once on setCurrentItem, so no wait is needed here.
        assertEquals("1/2", label.getText().toString());
        // the loaded picture is shown on its page
        for (int i = 0; i < 400 && !pictureShown(pager); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(pictureShown(pager));

        View more = viewer.findViewById(R.id.iv_more_menu);
        assertEquals(View.VISIBLE, more.getVisibility());
        // The save is expected under DOWN_PIC_PATH/edu with the image's file name.
        File saved = new File(Constant.DOWN_PIC_PATH + File.separator + "edu", "cover.png");
        // An old file is removed so that, afterwards, its existence proves this save wrote it.
        saved.delete();
        // The toast count is kept so the loop below waits for a new toast, not an earlier one.
        int toasts = ShadowToast.shownToastCount();
        more.performClick();
        // the file is there from the first byte the download writes; the saved toast comes once it is whole
        for (int i = 0; i < 400 && !(saved.exists() && ShadowToast.shownToastCount() > toasts); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle runs anything posted during the last round before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(saved.exists());
        // The source path is relative to the working directory the tests run from.
        assertArrayEquals(Files.readAllBytes(new File("stubs/backend/data/img/cover.png").toPath()),
                Files.readAllBytes(saved.toPath()));
        assertFalse(backend.requests("/img/cover.png").isEmpty());
    }

    /**
     * True once any child page's ImageView has a drawable; it checks every child because the pager
     * also keeps pages beside the current one.
     */
    private static boolean pictureShown(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (((ImageView) pager.getChildAt(i).findViewById(R.id.mMultPicture)).getDrawable() != null) return true;
        }
        return false;
    }
}
