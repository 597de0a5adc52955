/*
 * An ImageView that spins itself with a linear, endlessly repeating rotation animator built at
 * construction. Pause saves the animator's play time, and resume restarts it and jumps to that
 * time, so the spin continues from the same angle. Cancel clears the saved time, so the next
 * resume starts at 0°. stopAnimation and detaching discard the animator, after which every rotate
 * method does nothing. Below Lollipop, the measured size is enlarged by the shadow radius.
 */
package com.lantalio.audio.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class ShadowImageView extends ImageView {

    private ObjectAnimator mRotateAnimator;

    private int mShadowRadius;
    private long mLastAnimationValue;

    public ShadowImageView(Context context) {
        this(context, null);
    }

    public ShadowImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public ShadowImageView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init();
    }

    private void init() {

        mRotateAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
        mRotateAnimator.setDuration(44460L);  // 一圈约44.46秒
        mRotateAnimator.setInterpolator(new LinearInterpolator());
        mRotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
    }

    private boolean elevationSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!elevationSupported()) {
            // Below API 21, width and height each gain 2 × mShadowRadius.
            setMeasuredDimension(getMeasuredWidth() + mShadowRadius * 2,
                    getMeasuredHeight() + mShadowRadius * 2);
        }
    }

    public void stopAnimation() {
        // Clears the saved time, ends and drops the animator, so later start, pause, resume and
        // cancel calls do nothing.
        mLastAnimationValue = 0;
        clearAnimation();
        if (mRotateAnimator != null) {
            mRotateAnimator.end();
            mRotateAnimator = null;
        }
    }

    public void startRotateAnimation() {
        if (mRotateAnimator != null) {
            // Cancel then start always restarts the spin from 0°, ignoring any saved pause time.
            mRotateAnimator.cancel();
            mRotateAnimator.start();
        }
    }
    public void cancelRotateAnimation() {
        if (mRotateAnimator != null) {
            // Only the saved time is reset; the image keeps its current angle until the next
            // resume jumps back to 0°.
            mLastAnimationValue = 0;
            mRotateAnimator.cancel();
        }
    }

    public void pauseRotateAnimation() {
        if (mRotateAnimator != null) {
            Log.e("zzy", "mRotateAnimator != null");
            // Saves elapsed time before cancelling, e.g. pausing 11115 ms in leaves about 90°, and
            // resume continues from there.
            mLastAnimationValue = mRotateAnimator.getCurrentPlayTime();
            mRotateAnimator.cancel();
            clearAnimation();
        }else {
            Log.e("zzy", "mRotateAnimator = null");
        }
    }


    public void resumeRotateAnimation() {
        if (mRotateAnimator != null) {
            mRotateAnimator.start();
            // Called after start, so the restarted animator jumps straight to the saved time
            // instead of continuing from 0°.
            mRotateAnimator.setCurrentPlayTime(mLastAnimationValue);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (mRotateAnimator != null) {
            // The animator is dropped on detach, so this view no longer spins if it is attached
            // again.
            mRotateAnimator.cancel();
            clearAnimation();
            mRotateAnimator = null;
        }
    }
}
