/*
 * Adds a single public String field to DefaultJson; there is no logic.
 */
package tv.danmaku.ijk.media.example.bean;

import com.lantalio.net.DefaultJson;

public class LineChangeResponse extends DefaultJson {
    public String rt;
}
