/*
 * SwitchCompat whose only addition is setBackDrawable, which passes the drawable to
 * setTrackDrawable. It therefore replaces the track behind the thumb, and the thumb and the
 * checked-state handling stay SwitchCompat's own.
 */
package com.aries.chat.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * On/off switch whose track drawable can be replaced (setBackDrawable), e.g. the student style.
 */
public class SwitchButton extends SwitchCompat {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBackDrawable(Drawable backDrawable) {
        setTrackDrawable(backDrawable);
    }
}
