/*
 * Builds styled text in one SpannableStringBuilder. append records where the new segment starts,
 * and each style call spans from that start to the current end, so several styles can stack on the
 * latest segment. create puts the text into the TextView when there is one and returns it either
 * way.
 */
package com.dordenex.applib.util;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

/**
 * 拼接带样式的文字：append 一段后，set* 作用于刚 append 的这一段，create 设置到 TextView
 */
public class SpanUtils {

    private final TextView textView;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Marks the start of the latest segment. Styles need a non-empty segment, since the framework
     * rejects a zero-length exclusive-exclusive span.
     */
    private int start = 0;

    private SpanUtils(TextView textView) {
        this.textView = textView;
    }

    public static SpanUtils with(TextView textView) {
        return new SpanUtils(textView);
    }

    public SpanUtils append(CharSequence text) {
        // For example, append("ab") then append("cd") leaves start at 2, so a following setBold
        // covers "cd" only, from 2 to 4.
        start = builder.length();
        builder.append(text);
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        return span(new ForegroundColorSpan(color));
    }

    /**
     * size 为像素
     */
    public SpanUtils setFontSize(int size) {
        return span(new AbsoluteSizeSpan(size, false));
    }

    public SpanUtils setBold() {
        return span(new StyleSpan(Typeface.BOLD));
    }

    public SpanUtils setClickSpan(final int color, final boolean underline, final View.OnClickListener listener) {
        if (textView != null) {
            // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
            // Highlight colour 0 hides the tint shown while pressed.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(0);
        }
        return span(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(underline);
            }
        });
    }

    /**
     * 追加一张图片；align 为 DynamicDrawableSpan 的对齐方式（2 居中）
     */
    public SpanUtils appendImage(int resourceId, int align) {
        // The space is the character the ImageSpan draws over. Without a TextView to supply a
        // context, only the space is added.
        append(" ");
        return textView == null ? this : span(new android.text.style.ImageSpan(textView.getContext(), resourceId, align));
    }

    private SpanUtils span(Object what) {
        // EXCLUSIVE_EXCLUSIVE keeps text appended later from taking on this style.
        builder.setSpan(what, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder create() {
        if (textView != null) {
            textView.setText(builder);
        }
        return builder;
    }
}
