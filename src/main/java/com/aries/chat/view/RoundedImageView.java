/*
 * Forwards the three standard view constructors to the library RoundedImageView so layouts can use
 * it under this package; the parent does all the rounding and attribute reading.
 */
package com.aries.chat.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Image with rounded corners (riv_* attributes), on makeramen's RoundedImageView.
 */
public class RoundedImageView extends com.makeramen.roundedimageview.RoundedImageView {

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
