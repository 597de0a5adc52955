package com.aries.chat.server.pinyin;

import com.github.promeg.pinyinhelper.Pinyin;

import java.util.Locale;

/**
 * Turns Chinese text into lower-case pinyin without separators, e.g. "中国" into "zhongguo"; other
 * characters stay as they are.
 */
public class CharacterParser {
    private static final CharacterParser INSTANCE = new CharacterParser();

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    public String getSpelling(String chs) {
        if (chs == null) {
            return "";
        }
        return Pinyin.toPinyin(chs, "").toLowerCase(Locale.ROOT);
    }
}
