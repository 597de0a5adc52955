/*
 * Every constructor calls setOval(true) after the parent constructor has read its attributes, so
 * each instance starts oval whatever the layout XML says.
 */
package com.aries.chat.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round (oval) image, for avatars.
 */
public class RoundImageView extends com.makeramen.roundedimageview.RoundedImageView {

    public RoundImageView(Context context) {
        super(context);
        setOval(true);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOval(true);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOval(true);
    }
}
