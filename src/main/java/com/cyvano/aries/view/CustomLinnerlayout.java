/*
 * Inflates custom_input_text into this LinearLayout and splits a string across its two TextViews.
 * The whole string is first laid out in mTvContent, then a pre-draw listener reads where its first
 * line breaks and removes itself. Text that fits on one line stays there with the green circle
 * icon at its end. Longer text keeps only the first line there and moves the following part, at
 * most two characters shorter, into mTvContent2, which then carries the icon.
 */
package com.cyvano.aries.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvano.aries.R;

import tv.danmaku.ijk.media.example.util.DisplayUtil;

public class CustomLinnerlayout extends LinearLayout {
    private Context context;

    private TextView mTvContent;
    private TextView mTvContent2;
    private LayoutInflater inflater = null;

    public CustomLinnerlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CustomLinnerlayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }


    private void initView(Context context, AttributeSet attrs) {
        // The context must be an Activity; any other context makes this cast throw
        // ClassCastException.
        this.context = (Activity) context;
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.custom_input_text, this, true);
        mTvContent = (TextView) view.findViewById(R.id.content);
        mTvContent2 = (TextView) view.findViewById(R.id.content2);


    }

    public void setContent(final String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // The listener is added before setText so the first pre-draw after the new text is laid
        // out can measure it; null or empty content leaves both views unchanged.
        mTvContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                Layout layout = mTvContent.getLayout();
                // No layout yet: let this frame draw and keep the listener for the next pass.
                if (layout == null) {
                    return true;
                }
                // getLineEnd(0) is the character offset where the first line ends, not a count of
                // lines.
                int lineCount = layout.getLineEnd(0);
                if (lineCount > content.length()) {
                    return true;
                }

                try {
                    String firstLine = content.substring(0, lineCount);

                    // The second part stops two characters short of the first line's length, or at
                    // the end of the string. Example: a 30-character string whose first line ends
                    // at 12 gives characters 12–22, an 18-character one gives 12–18, and a string
                    // that fits on one line gives an empty part.
                    String secondLine = content.substring(lineCount, content.length() < lineCount * 2 - 2 ? content.length() : Math.max(lineCount, lineCount * 2 - 2));
                    // Removed once the split is made so the setText calls below do not run it
                    // again.
                    mTvContent.getViewTreeObserver().removeOnPreDrawListener(this);
                    if (TextUtils.isEmpty(secondLine)) {
                        mTvContent2.setVisibility(GONE);
                        mTvContent2.setText("");
                        mTvContent.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources()
                                        .getDrawable(R.mipmap.icon_circle_green_rigth),
                                null);
                        mTvContent.setCompoundDrawablePadding(DisplayUtil.dip2px(context, 3));

                    } else {
                        mTvContent.setText(firstLine);
                        mTvContent.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        mTvContent2.setVisibility(VISIBLE);
                        mTvContent2.setText(secondLine);
                        mTvContent2.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources()
                                        .getDrawable(R.mipmap.icon_circle_green_rigth),
                                null);
                        mTvContent2.setCompoundDrawablePadding(DisplayUtil.dip2px(context, 3));

                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }


                return true;
            }
        });
        mTvContent.setText(content);
    }


}
