package com.cyvano.aries.module.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.WebView;

import com.aries.common.manager.AManager;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.HtmlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job "Open an H5 page in the app": the htmlactivity route opens HtmlActivity, whose WebView loads
 * the page's address; an address without a scheme is loaded over http.
 */
@RunWith(RobolectricTestRunner.class)
public class HtmlPageTest {

    @Test
    public void theRouteOpensThePageInTheAppsWebView() {
        Application app = RuntimeEnvironment.getApplication();
        AManager.getInstance().startHtmlActivity(app, "m.example.com/h5/headline.html", "学习头条", false);
        Intent fired = shadowOf(app).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(),
                app.getPackageManager().resolveActivity(fired, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);

        HtmlActivity page = Robolectric.buildActivity(HtmlActivity.class, fired).setup().get();
        WebView webView = page.findViewById(R.id.webView);
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals("http://m.example.com/h5/headline.html", shadowOf(webView).getLastLoadedUrl());
    }
}
