package com.cyvano.aries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cyvano.aries.config.BackendConfig;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.cyvano.aries.module.common.activity.HtmlActivity;
import com.cyvano.aries.module.newaries.fragment.reading.HomeBookReadingFragment;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.cache.PreferenceHelper;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import backend.BackendStandIn;

/**
 * Rules of "Switch main tabs and exit": the server's landing page wins over the cached one (and is
 * cached), and Back leaves the main screen only when pressed twice within 2 s; the auto-login; and the
 * profile prompt after a login.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Holds the canned replies; JUnit creates a fresh folder for each test and deletes it
     * afterwards, so files written in start() never carry over between tests.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        // The landing page reply carries data 4, the index
        // theServersLandingPageWinsOverTheCachedOne expects to see shown and stored.
        File record = new File(data.getRoot(), "discovery/landingPage.json");
        record.getParentFile().mkdirs();
        Files.write(record.toPath(), "{\"status\":\"SUCCESS\",\"successful\":true,\"message\":\"\",\"rt\":{\"data\":4}}"
                .getBytes(StandardCharsets.UTF_8));
        // a user whose profile is unfinished: the server asks for the profile page
        File profile = new File(data.getRoot(), "collegeAPI/userBase/queryUrl.json");
        profile.getParentFile().mkdirs();
        Files.write(profile.toPath(), "{\"status\":\"SUCCESS\",\"successful\":true,\"message\":\"\",\"rt\":{\"isFrame\":\"true\",\"url\":\"https://h5.example/userInformation\"}}"
                .getBytes(StandardCharsets.UTF_8));
        // Started after both reply files are written, with the temporary folder as the root it
        // serves from.
        backend = new BackendStandIn(data.getRoot()).start();
        BackendConfig.apply(backend.baseUrl());
    }

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Returns the first fragment in R.id.container that is not hidden, which is the tab page now
     * visible, or null while no page is attached yet.
     */
    private static Fragment shownPage(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.container && !f.isHidden()) return f;
        }
        return null;
    }

    @Test
    public void theServersLandingPageWinsOverTheCachedOne() throws Exception {
        // A cached index of 2 is stored first, so seeing HomeBookReadingFragment and 4 afterwards
        // shows that the server's answer replaced the cache.
        PreferenceHelper.setInt("LANDING_PAGE_INDEX", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polls for up to 20 s, idling the main looper so posted replies are handled, until the
        // reading page is the visible one.
        for (long end = System.currentTimeMillis() + 20000; !(shownPage(main) instanceof HomeBookReadingFragment)
                && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(shownPage(main) instanceof HomeBookReadingFragment);
        assertEquals(4, PreferenceHelper.getInt("LANDING_PAGE_INDEX", 0));
    }

    /** Job "Complete my profile after login": after a login, a profile the server marks unfinished opens as an H5 page. */
    @Test
    public void afterALoginAnUnfinishedProfileOpensTheProfilePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The user id is stored after setup and before the event, so the login handling runs for a
        // signed-in user.
        PreferenceHelper.setString("user_info_id", "u10001");

        EventBus.getDefault().post(new MessageEvent<String>("USER_LOGIN_SUCCESS"));

        for (long end = System.currentTimeMillis() + 20000; htmlPage(app) == null && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        Intent page = htmlPage(app);
        // The started intent carries a route URI rather than a class, so the package manager
        // resolves it to confirm it lands on HtmlActivity.
        assertEquals(HtmlActivity.class.getName(),
                app.getPackageManager().resolveActivity(page, 0).activityInfo.name);
        assertEquals("https://h5.example/userInformation", page.getData().getQueryParameter("url"));
        assertTrue(page.getData().getQueryParameter("extras").contains("userInformationTop"));
    }

    /** The first H5 page the app started, or null. */
    private static Intent htmlPage(Application app) {
        // Drains the shadow's queue of started activities: each intent before the match is
        // consumed and lost, and the queue ends empty when nothing matches.
        for (Intent next; (next = Shadows.shadowOf(app).getNextStartedActivity()) != null; ) {
            if (next.getData() != null && "/htmlactivity".equals(next.getData().getPath())) return next;
        }
        return null;
    }

    /**
     * Sends a down and then an up event so the activity sees one complete press of Back.
     */
    private static void pressBack(MainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backLeavesOnlyWhenPressedTwiceWithinTwoSeconds() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The first press only shows the press-again toast; the second follows with no clock
        // advance, so it falls inside the 2 s window and finishes the activity.
        pressBack(main);
        assertEquals(main.getString(R.string.main_back_again), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        pressBack(main);
        assertTrue(main.isFinishing());
    }

    /** The selected tab's label takes the theme's primary colour, which reads on the white bar. */
    @Test
    public void theSelectedTabsLabelReadsOnWhite() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        // Finds the label view inside the selected item's view, the one whose colour marks the
        // selection.
        TextView label = navigation.findViewById(navigation.getSelectedItemId()).findViewById(R.id.largeLabel);
        assertEquals(main.getColor(R.color.theme_color), label.getCurrentTextColor());
    }

    /** Job "Stay logged in": a stored user is logged in again; an extended login's new ticket is kept and the user reloaded. */
    @Test
    public void aStoredUserIsLoggedInAgainWithTheNewTicket() throws Exception {
        BackendStandIn shared = new BackendStandIn().start();
        BackendConfig.apply(shared.baseUrl());
        try {
            PreferenceHelper.setString("user_info_id", "u10001");
            PreferenceHelper.setString("user_info_ticket", "tk-u10001-0001");
            Robolectric.buildActivity(MainActivity.class).setup();
            // Polls until the user reload request arrives; the assertions then check the ticket
            // sent with /login/auto, the newer ticket now stored and the uid sent with the reload.
            for (long end = System.currentTimeMillis() + 20000; shared.requests("/getUserInfo").isEmpty()
                    && System.currentTimeMillis() < end; ) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            assertEquals("tk-u10001-0001", shared.requests("/login/auto").get(0).param("ticket"));
            // The stored ticket must have moved from -0001 to -0002, the one the extended login
            // handed back.
            assertEquals("tk-u10001-0002", PreferenceHelper.getString("user_info_ticket", ""));
            assertEquals("u10001", shared.requests("/getUserInfo").get(0).param("uid"));
        } finally {
            shared.stop();
        }
    }
}
