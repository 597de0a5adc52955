/*
 * Response carrying a list of SubtiltleInfo records, each with an id, path, int language code,
 * video id and title.
 */
package tv.danmaku.ijk.media.example.bean;

import com.lantalio.net.DefaultJson;

import java.util.List;

public class VideoSubtitleResponse extends DefaultJson {
    public List<SubtiltleInfo>  rt;

    public static class SubtiltleInfo {
        public long id;
        public String path;
        public int language;
        public String videoId;
        public String title;
    }
}
