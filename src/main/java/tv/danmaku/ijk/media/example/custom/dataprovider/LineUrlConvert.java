/*
 * Maps a line URL from the server to the URL actually played; it extends Serializable.
 */
package tv.danmaku.ijk.media.example.custom.dataprovider;

import java.io.Serializable;

public interface LineUrlConvert extends Serializable{

    String convert(String originUrl);
}
