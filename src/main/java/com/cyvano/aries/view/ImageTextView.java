/*
 * TextView that puts an icon before its text, drawn at the text size. setText always stores the
 * plain text in rawText. When an image resource is set, setText rebuilds the shown text with an
 * ImageSpan in front. setImage re-runs setText on the stored text, so the icon appears without the
 * caller setting the text again.
 */
package com.cyvano.aries.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/**
 * 文字前面带一个图标（如"问"、"答"）的 TextView
 */
public class ImageTextView extends AppCompatTextView {

    private int imageRes;
    private CharSequence rawText;

    public ImageTextView(Context context) {
        super(context);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImage(int resId) {
        imageRes = resId;
        setText(rawText);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null becomes empty, so setImage works even before any text was set and the icon shows
        // with nothing after it.
        rawText = text == null ? "" : text;
        if (imageRes == 0) {
            super.setText(rawText, type);
            return;
        }
        Drawable drawable = ContextCompat.getDrawable(getContext(), imageRes);
        if (drawable == null) {
            super.setText(rawText, type);
            return;
        }
        int size = (int) getTextSize();
        // Keeps the drawable's aspect ratio at the text height; a 60x40 icon with 30px text
        // becomes 45x30.
        int width = drawable.getIntrinsicHeight() > 0
                ? drawable.getIntrinsicWidth() * size / drawable.getIntrinsicHeight() : size;
        drawable.setBounds(0, 0, width, size);
        // Two spaces: the image replaces the first and the second stays as a gap before the text.
        SpannableStringBuilder builder = new SpannableStringBuilder("  ");
        builder.setSpan(new ImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(rawText);
        super.setText(builder, type);
    }
}
