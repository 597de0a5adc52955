package tv.danmaku.ijk.media.example.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.example.bean.SubtiltleVtt;
import tv.danmaku.ijk.media.example.custom.IjkVideoViewKey;
import tv.danmaku.ijk.media.example.custom.preparer.VideoSubtitlePreparer;
import tv.danmaku.ijk.media.example.datahandle.VideoInfoPreparerGroup;
import tv.danmaku.ijk.media.example.datahandle.VideoInfoPreparerManager;

/**
 * The subtitle parser behind the player's captions (job "Subtitles"): the cues a downloaded SRT
 * file gives, with their text lines; and the subtitle list the preparer hands on.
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

    @Test
    public void theSubtitlePreparerReportsTheListItGot() {
        VideoInfoPreparerGroup group = new VideoInfoPreparerGroup();
        VideoInfoPreparerManager.getInstance().setGroup(group);
        VideoSubtitlePreparer preparer = new VideoSubtitlePreparer(RuntimeEnvironment.getApplication());
        group.add(IjkVideoViewKey.VideoInfoPreparerKey.Video_Info_Preparer_Subtitle, preparer);
        ArrayList<SubtitleHelper.SubtitleInfo> subtitles = new ArrayList<>();
        subtitles.add(new SubtitleHelper.SubtitleInfo());
        try {
            preparer.onSubtitleListResult(subtitles, null);

            Bundle prepared = VideoInfoPreparerManager.getInstance().getPreparedData(IjkVideoViewKey.VideoInfoPreparerKey.Video_Info_Preparer_Subtitle);
            assertNotNull(prepared);
            assertSame(subtitles, prepared.getSerializable("serial_arg1"));
        } finally {
            VideoInfoPreparerManager.getInstance().destory();
        }
    }
}
