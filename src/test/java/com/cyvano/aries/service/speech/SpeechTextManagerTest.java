package com.cyvano.aries.service.speech;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.speech.tts.TextToSpeech;

import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.discovery.activity.ListenArticleActivity;
import com.cyvano.aries.module.idea.IdeaTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * Job "Hear an article read aloud": the listen button of an article loads it and the device's
 * text-to-speech reads its text.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechTextManagerTest {

    @Test
    public void theListenButtonReadsTheArticleAloud() throws Exception {
        IdeaTestSupport.signIn();
        ShadowSettings.setCanDrawOverlays(true); // the player's float needs the overlay permission
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ListenArticleActivity.class).putExtra("id", 5101);
        ListenArticleActivity article = Robolectric.buildActivity(ListenArticleActivity.class, open).setup().get();

        article.findViewById(R.id.iv_listen).performClick();
        // the device's speech engine reports it is ready
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        Shadows.shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);

        IdeaTestSupport.waitFor(() -> Shadows.shadowOf(tts).getLastSpokenText() != null);
        assertEquals("每天留出一段安静的时间，先做最重要的那件事。", Shadows.shadowOf(tts).getLastSpokenText());
    }
}
