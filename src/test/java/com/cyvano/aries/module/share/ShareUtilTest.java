/*
 * Starts its own backend for the class and points the app at it through a system property. It then
 * opens ShareUtil's dialog on a plain FragmentActivity twice: once before any WeChat package
 * exists, and once after one is installed in the shadow package manager. The WeChat entry must
 * start nothing in the first case and, in the second, an intent aimed at WeChat's package carrying
 * the page link. The shareBusiness report is then polled for, and its uid, businessType and
 * businessId are checked.
 */
package com.cyvano.aries.module.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.cyvano.aries.R;
import com.cyvano.aries.config.BackendConfig;
import com.lantalio.common.util.cache.PreferenceHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStandIn;

/**
 * Job "Share to WeChat, Moments, QQ or Weibo": ShareUtil's menu hands the page to WeChat once it is
 * installed and reports the share of the item to the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareUtilTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendStandIn().start();
        // Setting the property before any test runs makes the app send its requests to this
        // backend's base URL.
        System.setProperty(BackendConfig.PROPERTY, backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        // Clearing the property undoes the redirection for test classes that run later in the same
        // JVM, before the server goes down.
        System.clearProperty(BackendConfig.PROPERTY);
        backend.stop();
    }

    @Test
    public void sharesThePageToWeChatAndCountsTheShare() throws Exception {
        // This user id is the uid the share report must carry.
        PreferenceHelper.setString("user_info_id", "u1");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The trailing 3 returns as the report's businessType, and the id set next returns as its
        // businessId.
        ShareUtil share = new ShareUtil(activity, "https://m.example.com/article/a7", "团队复盘五步法", "", "一篇文章", 3);
        share.setId("a7");

        // no WeChat on this phone: nothing leaves the app
        share.showShareDialog(activity.getWindow().getDecorView());
        // getLatestDialog gives the menu that showShareDialog has just opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_share_wechat).performClick();
        // Without WeChat installed the click must start no activity at all.
        assertNull(shadowOf(activity).getNextStartedActivity());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(activity.getPackageManager()).installPackage(weChat);
        // The dialog is shown again, so the WeChat check runs against the package installed just
        // above.
        share.showShareDialog(activity.getWindow().getDecorView());
        Dialog menu = ShadowDialog.getLatestDialog();
        View item = menu.findViewById(R.id.ll_share_wechat);
        item.performClick();
        // Idling the main looper runs any work the click posted there before the started intent is
        // read.
        ShadowLooper.idleMainLooper();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("https://m.example.com/article/a7"));

        // The report may arrive after work on other threads, so the loop idles the looper and
        // sleeps in real time for up to 20 s; if nothing was recorded by then, get(0) fails.
        for (long end = System.currentTimeMillis() + 20000;
             backend.requests("/publicBusinessComponentBehavior/shareBusiness").isEmpty() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        BackendStandIn.Request counted = backend.requests("/publicBusinessComponentBehavior/shareBusiness").get(0);
        assertEquals("u1", counted.param("uid"));
        assertEquals("3", counted.param("businessType"));
        assertEquals("a7", counted.param("businessId"));
    }
}
