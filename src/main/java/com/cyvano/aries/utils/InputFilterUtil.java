/*
 * Lazily created singleton whose filterChinese method installs input filters on an EditText.
 */
package com.cyvano.aries.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * 输入过滤
 */
public class InputFilterUtil {

    /**
     * Covers the range U+4E00 to U+9FA5; Chinese punctuation lies outside it and passes through.
     */
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");

    private static InputFilterUtil instance;

    public static InputFilterUtil getInstance() {
        if (instance == null) {
            instance = new InputFilterUtil();
        }
        return instance;
    }

    /**
     * 不能输入中文，且最多 maxLength 个字符
     */
    public void filterChinese(EditText editText, int maxLength) {
        InputFilter noChinese = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                CharSequence input = source.subSequence(start, end);
                String kept = CHINESE.matcher(input).replaceAll("");
                // Null keeps the input as typed; otherwise the stripped text replaces it, so
                // pasting "ab中c" inserts "abc".
                return kept.length() == input.length() ? null : kept;
            }
        };
        // setFilters replaces any filters already on the view, and the length filter runs second,
        // on the stripped text.
        editText.setFilters(new InputFilter[]{noChinese, new InputFilter.LengthFilter(maxLength)});
    }
}
