package com.cyvano.aries.module.fragment.main.study.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;

import com.cyvano.aries.R;
import com.cyvano.aries.module.idea.IdeaTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import backend.BackendStandIn;

/**
 * Job "Read a homework PDF": HomeworkDetailActivity, opened as its callers open it (toActivity),
 * downloads the PDF from the backend stand-in into edu/homework and then shows it in PDF.js.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeworkDetailActivityTest {

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn().start();
        // the device has its shared storage mounted
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void downloadsThePdfAndOpensItInTheViewer() throws Exception {
        // its callers (the discussion list) open it from an activity
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        HomeworkDetailActivity.toActivity(caller, "第一次作业", backend.baseUrl() + "/homework/hw1.pdf");
        Intent started = shadowOf(caller).getNextStartedActivity();
        HomeworkDetailActivity activity = Robolectric.buildActivity(HomeworkDetailActivity.class, started).setup().get();
        WebView webView = activity.findViewById(R.id.webView);

        // the download runs on its own thread; a loaded machine can take more than a few seconds
        IdeaTestSupport.waitFor(() -> shadowOf(webView).getLastLoadedUrl() != null);

        assertEquals("file:///android_asset/pdf-mobile-viewer/viewer.html", shadowOf(webView).getLastLoadedUrl());
        File saved = new File(Environment.getExternalStorageDirectory(), "edu/homework/hw1.pdf");
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/backend/data/homework/hw1.pdf")), Files.readAllBytes(saved.toPath()));
        assertEquals(1, backend.requests("/homework/hw1.pdf").size());
    }
}
