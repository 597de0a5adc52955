/*
 * Entry activity for incoming links. It reads the "pagePath" query parameter of the intent's data
 * Uri. When the user is logged in, it opens the matching screen through AManager and finishes.
 * Otherwise it opens the login screen and stays alive until a RouterLoginStatusEvent arrives on
 * EventBus, then routes the same Uri again. onRestart schedules a finish 500 ms later, and
 * onNewIntent cancels it so a newly arrived link can be routed instead.
 */
package com.aries.common.manager;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.aries.common.config.IPHost;
import com.aries.common.event.RouterLoginStatusEvent;
import com.dordenex.applib.util.ThreadUtils;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 此页面用来抉择模块
 */

public class AppRouterActivity extends AppCompatActivity {

    /**
     * The last routed Uri, kept so the login event can replay it.
     */
    private Uri mOriginalUri;
    private final String KEY_PAGE = "pagePath";
    private String mPagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        if (intent != null) {
            mOriginalUri = intent.getData();

            if (mOriginalUri != null) {
                resolveUrlInfo(mOriginalUri);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A link arriving while the delayed finish is pending must not be cut off by it.
        ThreadUtils.getMainHandler().removeCallbacks(mFinishRunnable);

        if (intent != null) {
            mOriginalUri = intent.getData();

            if (mOriginalUri != null) {
                resolveUrlInfo(mOriginalUri);
            }
        }
    }

    /**
     * An empty or missing pagePath finishes at once. For a logged-in user, every recognized or
     * unknown path ends in finish(). For example, "?pagePath=homePage&uid=12" opens the home page
     * of uid 12, while a missing uid opens nothing but still finishes. An unknown path falls back
     * to the main screen with 2.
     */
    private void resolveUrlInfo(Uri uri) {

        mPagePath = uri.getQueryParameter(KEY_PAGE);
        if (!StringUtils.isEmpty(mPagePath)) {
            if (UserManager.getInstance().isLogin()) {
                switch (mPagePath) {

                    case "main":
                        AManager.getInstance().startMain(this, 2);
                        break;
                    case "liveroom":
                        // Uri.getBooleanQueryParameter returns false only for "false" or "0"
                        // (case-insensitive), so any other value, such as "yes", counts as true.
                        boolean isCoach = uri.getBooleanQueryParameter("isCoach", false);
                        String interactiveLiveBusinessType = uri.getQueryParameter("interactiveLiveBusinessType");
                        String businessId = uri.getQueryParameter("businessId");
                        String contactsUid = uri.getQueryParameter("contactsUid");

                        AManager.getInstance().startClassroomActivity(this, isCoach, interactiveLiveBusinessType, businessId, contactsUid);
                        break;
                    case "homePage":
                        String uid = uri.getQueryParameter("uid");
                        if (!StringUtils.isEmpty(uid)) {
                            AManager.getInstance().startUserHomePage(this, uid);
                        }
                        break;
                    case "html":
                        String url = uri.getQueryParameter("url");
                        String title = "";
                        // Links to hosts outside the app's own IPHost list are dropped without
                        // opening anything, and the activity still finishes.
                        if (isAppPage(url)) {
                            AManager.getInstance().startHtmlActivity(this, url, title);
                        }
                        break;
                    default:
                        AManager.getInstance().startMain(this, 2);
                        LogCatUtil.DLog("AppRouterActivity", mPagePath + "is not set");
                        break;
                }
                finish();
            } else {
                // The activity is not finished here, so it can still receive the login event or be
                // restarted when the user returns from the login screen.
                AManager.getInstance().startLoginActivity(this, "0");
            }
        } else {
            finish();
        }
    }

    /**
     * 只打开本应用服务地址（IPHost）上的网页；没有 scheme 的地址按 http 处理，与 HtmlActivity 相同
     */
    private static boolean isAppPage(String url) {
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url.startsWith("http://") || url.startsWith("https://") ? url : "http://" + url).getHost();
        for (String appHost : new String[]{IPHost.HOST, IPHost.KNOWLEDGE_CENTER_HOST, IPHost.PLATFORM_HOST, IPHost.ORG_HOST,
                IPHost.SHINE_HOST, IPHost.SHINE_USER_HOST, IPHost.SHINE_ERP_HOST, IPHost.LIVE_HOST}) {
            // Each IPHost value is parsed too, so it only matches if it carries a scheme; null
            // entries are skipped. Hosts are compared case-insensitively.
            if (host != null && appHost != null && host.equalsIgnoreCase(Uri.parse(appHost).getHost())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen, for example from login without logging in, closes it after
        // 500 ms unless onNewIntent cancels the close first.
        ThreadUtils.getMainHandler().postDelayed(mFinishRunnable, 500);//重新回到此页面时延迟关闭
    }

    private final Runnable mFinishRunnable = this::finish;

    @Subscribe
    public void onEvent(RouterLoginStatusEvent statusEvent) {

        // EventBus delivers on the posting thread by default, so routing, which starts activities,
        // is moved onto the main thread.
        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                resolveUrlInfo(mOriginalUri);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate so EventBus stops holding this activity.
        EventBus.getDefault().unregister(this);
    }
}
