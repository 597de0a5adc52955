package tv.danmaku.ijk.media.example.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import tv.danmaku.ijk.media.example.bean.SubtiltleVtt;

/**
 * The subtitle parser behind the player's captions (job "Subtitles"): the cues a downloaded SRT
 * file gives, with their text lines.
 */
@RunWith(RobolectricTestRunner.class)
public class SubtitleToolTest {

    @Test
    public void aCaptionLineOfDigitsStaysInItsCue() throws Exception {
        File srt = File.createTempFile("subtitle", ".srt");
        srt.deleteOnExit();
        Files.write(srt.toPath(), ("1\n00:00:01,000 --> 00:00:04,000\nThe year was\n1984\n\n"
                + "2\n00:00:05,000 --> 00:00:06,000\nNext\n").getBytes(StandardCharsets.UTF_8));

        List<SubtiltleVtt> cues = SubtitleTool.parseSrt(srt.getPath());

        assertEquals(2, cues.size());
        assertArrayEquals(new String[]{"The year was", "1984"}, cues.get(0).contentArr);
        assertArrayEquals(new String[]{"Next", null}, cues.get(1).contentArr);
    }
}
