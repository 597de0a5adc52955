/*
 * TextView that can prefix its text with a tag written as "#tag#" in a fixed colour, where tapping
 * the prefix calls a supplied listener. setTag stores the tag and listener and installs a
 * LinkMovementMethodOverride as touch listener; setText rebuilds the prefix every time text is
 * set.
 */
package com.cyvano.aries.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class TagTextView extends AppCompatTextView {


    private String mTag;
    private View.OnClickListener mListener;
    private Context mContext;

    public TagTextView(Context context) {
        this(context, null);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        mContext = context;
    }

    /**
     * Overload taking a String and a listener, separate from View.setTag(Object). It does not
     * redraw: the prefix appears on the next setText call.
     */
    public void setTag(String tag, View.OnClickListener listener) {
        mTag = tag;
        mListener = listener;

        setOnTouchListener(new LinkMovementMethodOverride());
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // A null or empty tag passes the text through unchanged.
        if (!TextUtils.isEmpty(mTag)) {
            SpannableStringBuilder spannableString = SpannableStringBuilder.valueOf("#" + mTag + "#");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#61d8bb"));

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (mListener != null) {
                        mListener.onClick(widget);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Only turns off the underline; the colour comes from colorSpan.
                    ds.setUnderlineText(false);
                }
            };
            // Both spans cover the tag plus its two # marks, so for tag "news" the range is 0 to
            // 6; the text appended after it stays uncoloured and not clickable.
            spannableString.setSpan(colorSpan, 0, mTag.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(clickableSpan, 0, mTag.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.append(text);
            super.setText(spannableString, type);
        } else {
            super.setText(text, type);
        }
    }
}
