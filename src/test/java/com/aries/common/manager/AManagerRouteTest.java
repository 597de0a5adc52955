/*
 * Starts routes through AManager from the Application context after Common is configured, and
 * checks the intent Robolectric records as started. For the router route it also asks the package
 * manager which activity the manifest resolves that intent to. The last test shows that asking for
 * a route no activity declares records no started intent at all.
 */
package com.aries.common.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job "Navigate between modules": AManager builds aries://com.cyvano.aries/… routes and fires them; the manifest
 * picks the screen. A route that no screen declares starts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AManagerRouteTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Common must be initialised and AManager given the package before any route is built; the
        // expected URIs use "aries" as scheme and com.cyvano.aries as host.
        Common.getInstance(app).init(new Common.Configuration.Builder().setAppName("aries")
                .setHost("https://main.service.example").setAhost("https://school.service.example").build());
        AManager.getInstance().setPackname(app);
    }

    @Test
    public void routerRouteReachesTheRouterScreen() {
        AManager.getInstance().startRouterActivity(app);

        Intent fired = shadowOf(app).getNextStartedActivity();
        assertEquals(Uri.parse("aries://com.cyvano.aries/aries_path?pagePath=main"), fired.getData());
        // Starting an activity from an Application context, not an Activity, needs
        // FLAG_ACTIVITY_NEW_TASK on Android.
        assertTrue((fired.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // MATCH_DEFAULT_ONLY matches only filters that include CATEGORY_DEFAULT, which is what
        // startActivity needs for an implicit intent.
        ResolveInfo screen = app.getPackageManager().resolveActivity(fired, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(AppRouterActivity.class.getName(), screen.activityInfo.name);
    }

    @Test
    public void loginRouteFromTheAppClearsTheTask() {
        AManager.getInstance().startLoginClearTaskActivity(app, "0");

        Intent fired = shadowOf(app).getNextStartedActivity();
        assertTrue((fired.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue((fired.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void routeWithoutAScreenStartsNothing() {
        // no screen of the tree reads the classroom material detail route
        AManager.getInstance().startMaterialDetailActivity(app, "r30001", "m1", "mc1", "mt1");

        // Null means no intent was recorded, so the call neither starts an unresolvable route nor
        // throws.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
