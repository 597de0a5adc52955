package com.cyvano.aries.module.fragment.main.study.video.video;

import static com.cyvano.aries.module.idea.IdeaTestSupport.layout;
import static com.cyvano.aries.module.idea.IdeaTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aries.common.manager.AManager;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.HtmlActivity;
import com.cyvano.aries.module.common.activity.AssembleFragmentActivity;
import com.cyvano.aries.module.idea.IdeaTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import backend.BackendStandIn;

/**
 * Job "Daily check-in card (打卡)": the schoolbag's check-in icon opens DaySignEditFragment in
 * AssembleFragmentActivity; the card shows today's course, and "save" keeps the card image and, once
 * the pictures are uploaded, saves the card with its text and both pictures' urls to stuRecord/saveRecordDetail.
 */
@RunWith(RobolectricTestRunner.class)
public class DaySignEditFragmentTest {

    @Test
    public void savesTheCardWithItsText() throws Exception {
        BackendStandIn backend = IdeaTestSupport.signIn();
        // Reports external storage as mounted for the save step, which keeps the card image.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssembleFragmentActivity.class)
                .putExtra("fragment", DaySignEditFragment.class).putExtra("title", "");
        AssembleFragmentActivity card = Robolectric.buildActivity(AssembleFragmentActivity.class, intent).setup().get();
        View root = card.getWindow().getDecorView();
        // The course name arriving shows that today's course has loaded; its id is the one checked
        // on the saved record below.
        waitFor(() -> {
            TextView course = root.findViewById(R.id.tv_study_course_name);
            return course != null && "管理沟通".equals(course.getText().toString());
        });

        ((EditText) root.findViewById(R.id.et_content)).setText("今天学会了先听后问");
        // Lays the window out so its views have sizes when save composes the card image.
        layout(root);
        root.findViewById(R.id.tv_save).performClick();
        // The toast is checked right after the click, but the record request is only awaited
        // afterwards, because it goes out once the pictures are uploaded.
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> !backend.requests("/stuRecord/saveRecordDetail").isEmpty());

        BackendStandIn.Request saved = backend.requests("/stuRecord/saveRecordDetail").get(0);
        assertEquals("今天学会了先听后问", saved.param("content"));
        assertEquals("501", saved.param("courseId"));
        // the uploaded original and the composed card, each handed on under its own name
        assertTrue(saved.param("imageUrl"), saved.param("imageUrl").contains("/hua_card_origin_"));
        assertTrue(saved.param("shareImageUrl"), saved.param("shareImageUrl").contains("/hua_card_compose_"));
    }

    /**
     * The H5 page's goDailyNoteDetail opens DailyNoteDetailActivity on the card's image; its delete, confirmed,
     * removes the record (stuRecord/removeRecord by its id) and closes the screen.
     */
    @Test
    public void theH5CardDetailDeletesTheCard() throws Exception {
        BackendStandIn backend = IdeaTestSupport.signIn();
        Application app = RuntimeEnvironment.getApplication();
        // The activity is started from the application context, so its launch Intent is read from
        // the application's shadow.
        AManager.getInstance().startHtmlActivity(app, "m.example.com/h5/dailyNotes.html", "日常笔记", false);
        HtmlActivity page = Robolectric.buildActivity(HtmlActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Fetches the bridge object by the name the page's script uses; its class is not visible
        // here, so postMessage is looked up and made accessible by reflection.
        Object bridge = shadowOf((WebView) page.findViewById(R.id.webView)).getJavascriptInterface("WebViewJavascriptBridgeNative");
        Method post = bridge.getClass().getMethod("postMessage", String.class);
        post.setAccessible(true);
        post.invoke(bridge, "{\"handlerName\":\"goDailyNoteDetail\",\"data\":\"{\\\"id\\\":\\\"r77\\\",\\\"imageUrl\\\":\\\""
                + backend.baseUrl() + "/img/cover.png\\\"}\"}");
        // Runs what the bridge call posted to the main thread before the started Intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(DailyNoteDetailActivity.class.getName(), detail.getComponent().getClassName());

        DailyNoteDetailActivity card = Robolectric.buildActivity(DailyNoteDetailActivity.class, detail).setup().get();
        int removed = backend.requests("/stuRecord/removeRecord").size();
        card.findViewById(R.id.img_add).performClick();
        // Confirms the delete in the dialog the button raised; the screen finishes only after this
        // confirmation.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit).performClick();
        waitFor(card::isFinishing);
        assertEquals("r77", backend.requests("/stuRecord/removeRecord").get(removed).param("recordId"));
    }
}
