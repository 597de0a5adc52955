/*
 * Plays an animation resource on a View while showing or hiding it, and orders the visibility
 * change so the animation can be seen: a show makes the View visible first, and a hide applies the
 * target visibility only when the animation ends.
 */
package com.aries.common.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * 带动画地显示或隐藏 View
 */
public class AnimationUtil {

    /**
     * 显示时先设为可见再播放动画；隐藏时播放完动画再设为 visibility
     *
     * @param anim       动画资源
     * @param visibility View.VISIBLE、View.INVISIBLE 或 View.GONE
     */
    public static void startAnimation(final View view, int anim, final int visibility) {
        if (view == null) return;
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), anim);
        view.clearAnimation();
        if (visibility == View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
            view.startAnimation(animation);
            return;
        }
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Applied at the end so the exit animation plays on a View that is still visible;
                // setting INVISIBLE or GONE first would hide it before anything is drawn.
                view.setVisibility(visibility);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }
}
