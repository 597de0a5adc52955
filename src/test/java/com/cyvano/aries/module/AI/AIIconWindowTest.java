/*
 * Shows the floating AI icon over a plain activity and clicks its first child. It checks that the
 * started Intent resolves to HtmlActivity and that the assistant's address is in its url query
 * parameter. It then calls showAIWindow again and checks that the float tagged "AIIconWindow" is
 * gone; that tag ties each lookup to the window the class creates.
 */
package com.cyvano.aries.module.AI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.cyvano.aries.module.common.activity.HtmlActivity;
import com.lzf.easyfloat.EasyFloat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;

/**
 * Job "Open the AI assistant from a floating icon": showAIWindow puts the icon up once (a second
 * call takes it down); tapping it opens the assistant's H5 page in HtmlActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class AIIconWindowTest {

    @Test
    public void theFloatingIconOpensTheAssistantAndTogglesOff() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AIIconWindow window = new AIIconWindow();
        window.showAIWindow(new WeakReference<>(host));
        ViewGroup icon = (ViewGroup) EasyFloat.getAppFloatView("AIIconWindow");
        assertNotNull(icon);

        icon.getChildAt(0).performClick();
        // The handling activity is found by resolving the Intent through the package manager. The
        // page address is read from the url query parameter of the Intent's data URI.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(),
                host.getPackageManager().resolveActivity(next, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
        assertEquals("http://h5.example/app-h5/#/ai", next.getData().getQueryParameter("url"));

        // A second call on the same window takes the icon down instead of adding another one.
        window.showAIWindow(new WeakReference<>(host));
        assertNull(EasyFloat.getAppFloatView("AIIconWindow"));
    }
}
