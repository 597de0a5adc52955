package com.cyvano.aries.module.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.WebView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;

import com.aries.common.manager.AManager;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.HtmlActivity;
import com.cyvano.aries.module.fragment.main.newdiscovery.viewmodel.SymbiocVideoActivityViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job "Open an H5 page in the app": the htmlactivity route opens HtmlActivity, whose WebView loads
 * the page's address; an address without a scheme is loaded over http. A page with a download
 * address offers the download in its share menu and hears of it once the file is saved.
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

    @Test
    public void aDownloadTellsThePageOfSuccessOnlyWhenTheFileIsSaved() {
        Application app = RuntimeEnvironment.getApplication();
        AManager.getInstance().startDownloadHtmlActivity(app, "m.example.com/h5/guide.html", "资料", "", "",
                "http://127.0.0.1:9/guide.pdf", true);
        HtmlActivity page = Robolectric.buildActivity(HtmlActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
        WebView webView = page.findViewById(R.id.webView);
        page.checkShareUtil(false);
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue("");
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_share_download).performClick();

        // what the download reports: a progress tick, then the saved file (101)
        MutableLiveData<Integer> progress = ViewModelProviders.of(page).get(SymbiocVideoActivityViewModel.class)
                .getDownProgressLiveData();
        progress.setValue(40);
        assertEquals("javascript:appShareInfo()", shadowOf(webView).getLastEvaluatedJavascript());
        progress.setValue(101);
        assertEquals("javascript:appShareSuccess()", shadowOf(webView).getLastEvaluatedJavascript());
    }
}
