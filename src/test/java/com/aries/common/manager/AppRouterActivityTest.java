/*
 * Exercises AppRouterActivity with deep links, resolved through a package manager that knows the
 * home page and login screens as setUp registers them. A signed-in user is sent straight to the
 * page named by pagePath. A signed-out user is sent to login first, and the waiting router resumes
 * the page when a RouterLoginStatusEvent is posted on EventBus. An html page is opened through the
 * /htmlactivity route only when its URL lies on IPHost.HOST, and the router finishes once it has
 * forwarded.
 */
package com.aries.common.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.PatternMatcher;

import com.aries.common.bean.LoginResult;
import com.aries.common.config.IPHost;
import com.aries.common.event.RouterLoginStatusEvent;
import com.aries.common.util.SaveUserInfoUtil;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Job "Open a screen from a deep link": aries://com.cyvano.aries/aries_path?pagePath=… reaches AppRouterActivity
 * through the manifest, which opens the page's route; without a signed-in user it opens login and resumes the
 * page once login is reported. An html page opens only from the app's own hosts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRouterActivityTest {

    private static final String DEEP_LINK = "aries://com.cyvano.aries/aries_path?pagePath=homePage&uid=u20002";

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // what the start does: the app name is the routes' scheme, the package name their host
        Common.getInstance(app).init(new Common.Configuration.Builder().setAppName("aries")
                .setHost("https://main.service.example").setAhost("https://school.service.example").build());
        AManager.getInstance().setPackname(app);
        // Starts every test signed out; the signed-out test relies on this, and the others
        // override it with signIn.
        SaveUserInfoUtil.clear();
        // the screens of the home page and login routes, as the manifest declares them
        route("com.cyvano.aries.module.fragment.main.meet.HomePageActivity", "/homePage");
        route("com.cyvano.aries.module.login.PwdLoginActivity", "/login");
    }

    /**
     * Registers the activity with the shadow package manager and gives it a VIEW filter for one
     * exact path. PATTERN_LITERAL compares the path only, so a query such as ?uid=u20002 does not
     * stop /homePage from matching.
     */
    private void route(String activity, String path) throws PackageManager.NameNotFoundException {
        ComponentName component = new ComponentName(app, activity);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("aries");
        filter.addDataAuthority("com.cyvano.aries", null);
        filter.addDataPath(path, PatternMatcher.PATTERN_LITERAL);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    private Intent deepLink() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(DEEP_LINK));
        // BROWSABLE is added as a browser would add it; the resolve check then fails here, before
        // the router runs, if the manifest stops sending this link to AppRouterActivity.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(AppRouterActivity.class.getName(), info.activityInfo.name);
        return intent;
    }

    /**
     * Saves a minimal user so the router sees a signed-in session.
     */
    private static void signIn() {
        LoginResult result = new Gson().fromJson("{\"user\":{\"uid\":\"u10001\",\"name\":\"林晓雨\","
                + "\"isDisabled\":\"0\"}}", LoginResult.class);
        SaveUserInfoUtil.save(result.getUser());
    }

    @Test
    public void signedInDeepLinkOpensTheUsersHomePage() {
        signIn();

        ActivityController<AppRouterActivity> router = Robolectric.buildActivity(AppRouterActivity.class, deepLink()).setup();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Uri.parse("aries://com.cyvano.aries/homePage?uid=u20002"), opened.getData());
        // setup() runs create, start and resume, so the router both forwards and finishes within
        // that lifecycle.
        assertTrue(router.get().isFinishing());
    }

    @Test
    public void signedOutDeepLinkAsksForLoginThenResumes() {
        ActivityController<AppRouterActivity> router = Robolectric.buildActivity(AppRouterActivity.class, deepLink()).setup();

        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(Uri.parse("aries://com.cyvano.aries/login?login_from_flag=0"), login.getData());
        // Only login has been started at this point; the home page waits for the login event.
        assertNull(shadowOf(app).getNextStartedActivity());

        signIn();
        EventBus.getDefault().post(new RouterLoginStatusEvent());
        // Idles the main looper so anything the event queued there runs before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Uri.parse("aries://com.cyvano.aries/homePage?uid=u20002"), shadowOf(app).getNextStartedActivity().getData());
        assertTrue(router.get().isFinishing());
        // Ends the router's lifecycle inside this test; EventBus.getDefault() is one instance
        // shared by every test in the run.
        router.destroy();
    }

    @Test
    public void signedInHtmlLinkOpensAPageOfTheAppsOwnHostOnly() {
        signIn();
        // A URL on IPHost.HOST is accepted; the second launch below uses a host outside the app
        // and must be refused.
        String ownPage = IPHost.HOST + "/h5/headline.html";

        Robolectric.buildActivity(AppRouterActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("aries://com.cyvano.aries/aries_path?pagePath=html").buildUpon()
                        .appendQueryParameter("url", ownPage).build())).setup();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("/htmlactivity", opened.getData().getPath());
        assertEquals(ownPage, opened.getData().getQueryParameter("url"));

        Robolectric.buildActivity(AppRouterActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("aries://com.cyvano.aries/aries_path?pagePath=html").buildUpon()
                        .appendQueryParameter("url", "https://news.example.org/h5/headline.html").build())).setup();
        // The first launch's intent was already taken by getNextStartedActivity, so null here
        // means the foreign host opened nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
