package com.cyvano.aries.module.newaries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvano.aries.R;
import com.cyvano.aries.config.BackendConfig;
import com.cyvano.aries.module.common.activity.ClassPhotoImageActivity;
import com.cyvano.aries.module.newaries.activity.ImageGalleryListActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import backend.BackendStandIn;

/**
 * Job "Change the schoolbag cover": the gallery lists the stock covers, and a tap shows them full-screen from the tapped one.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageGalleryListActivityTest {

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
    public void listsTheStockCoversAndOpensTheTappedOne() throws Exception {
        NewariesTestSupport.login();
        // as UpdateSchoolbagBgActivity opens it
        Intent intent = ImageGalleryListActivity.Companion.creatIntent(RuntimeEnvironment.getApplication());
        ImageGalleryListActivity activity = Robolectric.buildActivity(ImageGalleryListActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.common_recycleView);
        NewariesTestSupport.waitFor(() -> activity.mAdapter.getData().size() == 3);
        assertFalse(backend.requests("/schoolBag/data/queryStudyBackImg").isEmpty());
        NewariesTestSupport.layout(list);

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClassPhotoImageActivity.class.getName(), viewer.getComponent().getClassName());
        ArrayList<String> urls = viewer.getStringArrayListExtra("imgurls");
        assertEquals(3, urls.size());
        assertEquals(backend.baseUrl() + "/img/cover.png?n=2", urls.get(1));
        assertEquals(1, viewer.getIntExtra("position", -1));
    }
}
