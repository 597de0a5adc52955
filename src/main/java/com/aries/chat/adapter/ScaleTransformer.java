/*
 * Scales ViewPager pages by their offset from the center page while keeping every page fully
 * opaque.
 */
package com.aries.chat.adapter;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScaleTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 1.0f;

    @Override
    public void transformPage(View page, float position) {
        // Pages more than one page away sit at 0.85 scale.
        if (position < -1 || position > 1) {
            page.setAlpha(MIN_ALPHA);
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        } else if (position <= 1 || position >= -1) {
            // Any position from -1 to 1 reaches this branch.
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            // scale shrinks linearly towards the edges of the visible range
            if (position < 0) {
                // Scale falls by 0.15 per page of offset on either side, e.g. position -0.5 gives
                // 0.925, and at ±1 it reaches 0.85, matching the off-screen scale.
                float scale = 1 + position * 0.15f;
                page.setScaleX(scale);
                page.setScaleY(scale);
            } else {
                float scale = 1 - position * 0.15f;
                page.setScaleX(scale);
                page.setScaleY(scale);
            }

            // The last factor is MIN_ALPHA - MIN_ALPHA, which is zero, so alpha stays 1.0 whatever
            // scaleFactor is.
            page.setAlpha(MIN_ALPHA +
                    (scaleFactor - MIN_SCALE) /
                            (1 - MIN_SCALE) * (MIN_ALPHA - MIN_ALPHA));
        }
    }
}
