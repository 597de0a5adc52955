/*
 * Exercises ShareDialog and SharePresenter against a BackendStandIn started once for the class.
 * Its base URL is handed to the app through the BackendConfig.PROPERTY system property, which is
 * cleared afterwards. The dialog test installs package records through the shadow PackageManager:
 * a click reports WeChat and starts a send intent once that app is present, but does nothing for
 * QQ, which is absent. Each presenter test passes a ShareCommonIView that overrides only the
 * callback it expects, waits for that callback, and then checks the parsed bean and the parameters
 * the server received.
 */
package com.lantalio.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.cyvano.aries.config.BackendConfig;
import com.cyvano.aries.module.idea.IdeaTestSupport;
import com.lantalio.share.config.ShareConfig;
import com.lantalio.share.sharepage.bean.GetFriendsReadLink;
import com.lantalio.share.sharepage.bean.ShareResult;
import com.lantalio.share.sharepage.mvp.ShareCommonIView;
import com.lantalio.share.sharepage.mvp.SharePresenter;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import backend.BackendStandIn;

/**
 * Jobs "Share a link to WeChat, Moments, QQ or Weibo" (ShareDialog over the Umeng share stand-in)
 * and "Share-info API" (SharePresenter against inviteFriend/insertShareInfo and
 * app-commserv-column/teacherColumn/getColumnShareInfo).
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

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

    /**
     * Registers a bare PackageInfo with the given name, so the package manager reports that
     * package as installed.
     */
    private static void install(Activity activity, String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    @Test
    public void sharesTheLinkToWeChatOnlyWhenItIsInstalled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final AtomicReference<SHARE_MEDIA> clicked = new AtomicReference<>();
        ShareDialog shareDialog = new ShareDialog(activity);
        shareDialog.setOnShareClickListener(new ShareDialog.onItemClickListener() {
            @Override
            public void onShareItemClick(SHARE_MEDIA media) {
                clicked.set(media);
            }
        });
        // The link passed first is the one the WeChat intent's text must contain.
        shareDialog.initDialog("https://m.example.com/course/c1001", "", "教育心理学", "第一章 课程导论");
        shareDialog.showShareDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();

        // no QQ on this phone: nothing is shared
        dialog.findViewById(R.id.ibtn_share_qq).performClick();
        assertNull(clicked.get());
        // Neither the click listener nor a started activity follows for the missing app.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // WeChat is installed only after the QQ click, so the first check runs with no share apps
        // present.
        install(activity, ShareConfig.WECHAT_PACKNAME);
        dialog.findViewById(R.id.ibtn_share_weixin).performClick();
        // Idle the main looper so anything the click posts has run before the listener and intent
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SHARE_MEDIA.WEIXIN, clicked.get());
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(sent);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The send intent is addressed to WeChat's package and carries the link in its text extra.
        assertEquals(ShareConfig.WECHAT_PACKNAME, sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("https://m.example.com/course/c1001"));
    }

    @Test
    public void shareInfoApiReturnsTheInviteLink() throws Exception {
        final AtomicReference<Object> result = new AtomicReference<>();
        new SharePresenter(new ShareCommonIView() {
            @Override
            public void onGetForFriendsReadLink(Object object) {
                result.set(object);
            }
        }).getForFriendsReadLink("c1001", "ch1", "l1", "s1", "林晓雨", "", "一起来学习");
        // Polls up to 800 times with a 25 ms sleep (about 20 s), idling the main looper so the
        // presenter's callback can be delivered.
        for (int i = 0; i < 800 && result.get() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(String.valueOf(result.get()), result.get() instanceof GetFriendsReadLink);
        // The expected url begins with this server's base URL.
        assertEquals(backend.baseUrl() + "/h5/invite.html?shareId=sh501", ((GetFriendsReadLink) result.get()).rt.url);
        BackendStandIn.Request sent = backend.requests("inviteFriend/insertShareInfo").get(0);
        // courseId and shareName travel as query parameters and are read by key from the recorded
        // request.
        assertEquals("c1001", sent.queryParams.get("courseId").get(0));
        assertEquals("林晓雨", sent.queryParams.get("shareName").get(0));
    }

    @Test
    public void columnShareInfoApiReturnsTheShareTitle() throws Exception {
        final AtomicReference<Object> result = new AtomicReference<>();
        new SharePresenter(new ShareCommonIView() {
            @Override
            public void onColumnShareInfo(Object object) {
                result.set(object);
            }
        }).getColumnShareInfo("col7");
        IdeaTestSupport.waitFor(() -> result.get() != null);
        assertTrue(String.valueOf(result.get()), result.get() instanceof ShareResult);
        assertEquals("教育心理学专栏", ((ShareResult) result.get()).rt.shareTitle);
        // The column ID given to getColumnShareInfo must reach the server as columnId.
        assertEquals("col7", backend.requests("app-commserv-column/teacherColumn/getColumnShareInfo").get(0).param("columnId"));
    }
}
