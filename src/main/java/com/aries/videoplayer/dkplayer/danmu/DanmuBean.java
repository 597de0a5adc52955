/*
 * Holds one danmaku's text and background color. A bean built without a color gets a translucent
 * black default.
 */
package com.aries.videoplayer.dkplayer.danmu;

import android.graphics.Color;

public class DanmuBean {
    final static private int DEFAULT_BG_COLOR = Color.parseColor("#66000000");
    public final String content;
    private final int bgColor;

    public DanmuBean(String content) {
        this(content, DEFAULT_BG_COLOR);
    }

    public DanmuBean(String content, int bgColor) {
        this.content = content;
        this.bgColor = bgColor;
    }

    public String getContent() {
        return content;
    }

    /**
     * True only when the color differs from the default, so passing the default explicitly still
     * reads as false.
     */
    public boolean isColorDamunu() {
        return bgColor != DEFAULT_BG_COLOR;
    }

    public int getBgColor() {
        return bgColor;
    }
}
