package com.cyvano.aries.module.fragment.main.myself;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.cyvano.aries.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job "About & FAQ": AboutActivity, started by class as the discovery page and the legacy My page
 * start it, titles itself 关于知室 and opens the about H5 page in its web view.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void opensTheAboutPage() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();

        assertEquals("关于知室", ((TextView) activity.findViewById(com.dordenex.college.R.id.tv_page_title)).getText().toString());
        assertEquals("http://m.example/globalSdk/h5Share?modelName=about&h5Name=aboutus",
                shadowOf((android.webkit.WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
