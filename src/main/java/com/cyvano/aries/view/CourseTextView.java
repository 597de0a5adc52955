/*
 * Sets a label's text and chooses its padding from the text length, giving texts longer than eight
 * characters wider side padding.
 */
package com.cyvano.aries.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lantalio.common.util.utils.StringUtils;

import org.xutils.common.util.DensityUtil;

public class CourseTextView extends TextView {
    public CourseTextView(Context context) {
        this(context, null);
    }

    public CourseTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CourseTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void resetText(String text) {
        // Null or empty text clears the label but keeps the previous padding.
        if (StringUtils.isEmpty(text)) {
            setText("");
        } else {
            // A nine-character text gets 17dp on both sides. Eight characters or fewer get 10dp on
            // the left and 8dp on the right, with 5dp top and bottom in both cases.
            if (text.length() > 8) {
                setPadding(DensityUtil.dip2px(17), DensityUtil.dip2px(5), DensityUtil.dip2px(17), DensityUtil.dip2px(5));
                setText(text);
            } else {
                setPadding(DensityUtil.dip2px(10), DensityUtil.dip2px(5), DensityUtil.dip2px(8), DensityUtil.dip2px(5));
                setText(text);
            }
        }
    }
}
