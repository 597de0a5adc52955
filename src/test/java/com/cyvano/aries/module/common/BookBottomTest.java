package com.cyvano.aries.module.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.aries.common.bean.DiscoveryShareDailyParams;
import com.aries.common.manager.AManager;
import com.cyvano.aries.R;
import com.cyvano.aries.config.BackendConfig;
import com.cyvano.aries.module.common.activity.HtmlActivity;
import com.lantalio.common.util.cache.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStandIn;

/**
 * Job "Like, gift or buy a book": a book page (HtmlActivity with the bookBottom plugin, as the book
 * search opens it) loads the book's buy settings (tblReadBookController/buyingBooksV2) and like
 * count; a like goes to likeBusiness and counts up; "gift" opens the gift page.
 */
@RunWith(RobolectricTestRunner.class)
public class BookBottomTest {

    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        backend = new BackendStandIn().start();
        // Called after start(), because only then is the base URL, with its port, known.
        BackendConfig.apply(backend.baseUrl());
    }

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Runs queued main-looper work every 20 ms until the view shows the text or 20 seconds pass.
     * If time runs out, the final assert fails and shows the text actually displayed.
     * contentEquals compares the CharSequence as it is, so styled text also matches.
     */
    private static void waitForText(TextView view, String text) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !text.contentEquals(view.getText())
                && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(text, view.getText().toString());
    }

    @Test
    public void theBookIsLikedAndItsGiftPageOpens() throws Exception {
        // The user id and login flag are stored before the page is built, so the page starts with
        // a signed-in user.
        PreferenceHelper.setString("user_info_id", "u10001");
        PreferenceHelper.setBoolean("USER_INFO_LOGIN", true);
        Application app = RuntimeEnvironment.getApplication();
        JSONObject plugin = new JSONObject();
        plugin.put("pluginType", "bookBottom");
        plugin.put("extrasType", "bottomViewPlugin");
        plugin.put("bookId", "801");
        // The page address is empty; the plugin JSON alone selects the bookBottom plugin for book
        // 801.
        AManager.getInstance().startHtmlActivity(app, "", plugin.toJSONString());
        // startHtmlActivity only records an intent on the application, so the activity is built
        // here from that intent, and setup() runs it through resume.
        HtmlActivity book = Robolectric.buildActivity(HtmlActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();

        waitForText(book.findViewById(R.id.tv_buy), "购买 ¥39");
        TextView likes = book.findViewById(R.id.tv_like);
        waitForText(likes, "12");
        // get(0) is the first request recorded on that path; it throws if none was sent.
        assertEquals("801", backend.requests("/tblReadBookController/buyingBooksV2").get(0).param("readBookId"));

        book.findViewById(R.id.ll_like).performClick();
        waitForText(likes, "13");
        // The like carries "b801", not the bare 801 used to load the book.
        assertEquals("b801", backend.requests("/publicBusinessComponentBehavior/likeBusiness").get(0).param("businessId"));

        // Drains intents queued earlier, so the next read returns only the one the gift tap
        // starts.
        while (shadowOf(book).getNextStartedActivity() != null) { }
        book.findViewById(R.id.tv_handsel).performClick();
        Intent gift = shadowOf(book).getNextStartedActivity();
        assertNotNull(gift);
        assertEquals(backend.baseUrl() + "/h5/book-801-give.html",
                ((DiscoveryShareDailyParams) gift.getSerializableExtra("share_info")).shareLink);
    }
}
