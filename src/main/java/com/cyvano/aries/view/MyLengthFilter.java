/*
 * Input filter that caps text at max chars. It keeps as much of the inserted text as fits, shows a
 * toast whenever input is cut, and does not split a surrogate pair at the cut.
 */
package com.cyvano.aries.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

/**
 * 最多输入 max 个字符，超出的部分丢弃并提示
 */
public class MyLengthFilter implements InputFilter {

    private final int max;
    private final Context context;

    public MyLengthFilter(int max, Context context) {
        this.max = max;
        this.context = context;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Room left once the replaced range is removed; max 10 with 8 chars in dest and 1 being
        // replaced gives keep = 10 - 7 = 3.
        int keep = max - (dest.length() - (dend - dstart));
        if (keep >= end - start) {
            return null;
        }
        if (context != null) {
            Toast.makeText(context, "最多输入" + max + "个字", Toast.LENGTH_SHORT).show();
        }
        if (keep <= 0) {
            return "";
        }
        keep += start;
        // If the last kept char opens a surrogate pair, it is dropped too so half a character is
        // never inserted.
        if (Character.isHighSurrogate(source.charAt(keep - 1))) {
            --keep;
            if (keep == start) {
                return "";
            }
        }
        return source.subSequence(start, keep);
    }

    public int getMax() {
        return max;
    }
}
