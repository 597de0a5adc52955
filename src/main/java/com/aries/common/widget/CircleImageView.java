/*
 * Thin subclass of the circleimageview library's CircleImageView that only forwards its three
 * constructors, so layouts can name it under this package.
 */
package com.aries.common.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形头像，边框属性 civ_border_width / civ_border_color
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
