package com.cyvano.aries.service.speech;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.speech.tts.TextToSpeech;

import com.cyvano.aries.R;
import com.cyvano.aries.config.BackendConfig;
import com.cyvano.aries.module.fragment.main.discovery.activity.ListenArticleActivity;
import com.cyvano.aries.module.idea.IdeaTestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import backend.BackendStandIn;

/**
 * The rule "Hear an article read aloud" rests on: an article over 8192 bytes is read in near-equal
 * segments, one after another. (Its own class: SpeechTextManager keeps its presenter, bound to the
 * first stand-in it used, for the life of the process.)
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechTextManagerSegmentsTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    /** An article over 8192 bytes is read in near-equal segments, one after another. */
    @Test
    public void aLongArticleIsReadSegmentBySegment() throws Exception {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 300; i++) text.append("先做最重要的那件事。"); // 3000 characters, 9000 bytes
        File record = new File(data.getRoot(), "book/data/findBookById.json");
        record.getParentFile().mkdirs();
        Files.write(record.toPath(), ("{\"status\":\"SUCCESS\",\"successful\":true,\"message\":\"\",\"rt\":{\"book\":"
                + "{\"id\":5102,\"title\":\"长文\",\"speaker\":\"林老师\",\"content\":\"" + text + "\"}}}").getBytes(StandardCharsets.UTF_8));
        BackendStandIn backend = new BackendStandIn(data.getRoot()).start();
        BackendConfig.apply(backend.baseUrl());
        try {
            ShadowSettings.setCanDrawOverlays(true);
            Intent open = new Intent(RuntimeEnvironment.getApplication(), ListenArticleActivity.class).putExtra("id", 5102);
            ListenArticleActivity article = Robolectric.buildActivity(ListenArticleActivity.class, open).setup().get();

            article.findViewById(R.id.iv_listen).performClick();
            TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
            Shadows.shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);

            IdeaTestSupport.waitFor(() -> Shadows.shadowOf(tts).getSpokenTextList().size() == 2);
            assertEquals(text.substring(0, 1500), Shadows.shadowOf(tts).getSpokenTextList().get(0));
            assertEquals(text.substring(1500), Shadows.shadowOf(tts).getSpokenTextList().get(1));
        } finally {
            backend.stop();
        }
    }
}
