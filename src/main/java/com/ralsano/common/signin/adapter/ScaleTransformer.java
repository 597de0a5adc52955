/*
 * Scales ViewPager pages by their distance from the centre. The centred page is full size, a
 * neighbour shrinks in a straight line to 0.85 at one page away, and pages further off stay at
 * 0.85.
 */
package com.ralsano.common.signin.adapter;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScaleTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 1.0f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(MIN_ALPHA);
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        } else if (position <= 1 && position >= -1) {
            // Used only in the alpha formula below. Because MIN_ALPHA is 1.0, the term (MIN_ALPHA
            // - 1) is zero, so alphaFactor always comes out as 1.
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            // Example: position -0.4 gives 1 + 0.15 × -0.4 = 0.94, and 0.4 gives the same 0.94 in
            // the other branch. At ±1 both branches give 0.85, which equals MIN_SCALE.
            if (position < 0) {
                page.setScaleX((float) (1.0 + 0.15f * position));
                page.setScaleY((float) (1.0 + 0.15f * position));
            } else {
                page.setScaleX((float) (1.0 - 0.15f * position));
                page.setScaleY((float) (1.0 - 0.15f * position));

            }

            float alphaFactor = 1 + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (MIN_ALPHA - 1);
            page.setAlpha(alphaFactor);

        }
    }
}
