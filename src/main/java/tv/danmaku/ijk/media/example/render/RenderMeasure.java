/*
 * Computes a render view's measured size. Callers store the video size, the sample aspect ratio
 * and the AspectRatio, call doMeasure from onMeasure, then read the two results. The display ratio
 * of the video is settled first, then the box is fitted by width or by height.
 */
package tv.danmaku.ijk.media.example.render;

import android.view.View;

/**
 * Measures a render view from the video size, its sample aspect ratio and the chosen AspectRatio.
 */
final class RenderMeasure {

    private int mVideoWidth;
    private int mVideoHeight;
    private int mSarNum;
    private int mSarDen;
    private AspectRatio mAspectRatio = AspectRatio.AspectRatio_FIT_PARENT;
    private int mMeasureWidth;
    private int mMeasureHeight;

    void setVideoSize(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
    }

    void setSampleAspectRatio(int num, int den) {
        mSarNum = num;
        mSarDen = den;
    }

    void setAspectRatio(AspectRatio aspectRatio) {
        mAspectRatio = aspectRatio == null ? AspectRatio.AspectRatio_FIT_PARENT : aspectRatio;
    }

    void doMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.getDefaultSize(mVideoWidth, widthMeasureSpec);
        int height = View.getDefaultSize(mVideoHeight, heightMeasureSpec);
        // Until the video size is known, or with MATCH_PARENT, the view takes whatever size the
        // layout offers.
        if (mVideoWidth <= 0 || mVideoHeight <= 0 || mAspectRatio == AspectRatio.AspectRatio_MATCH_PARENT) {
            mMeasureWidth = width;
            mMeasureHeight = height;
            return;
        }
        float videoRatio = (float) mVideoWidth / mVideoHeight;
        if (mSarNum > 0 && mSarDen > 0) {
            // Non-square pixels: a 720x576 frame with SAR 16:15 gives 1.25 * 16 / 15 = 1.333.
            videoRatio = videoRatio * mSarNum / mSarDen;
        }
        if (mAspectRatio == AspectRatio.AspectRatio_16_9) {
            videoRatio = 16f / 9f;
        } else if (mAspectRatio == AspectRatio.AspectRatio_4_3) {
            videoRatio = 4f / 3f;
        }
        // WRAP_CONTENT never grows past the video's own pixel size.
        if (mAspectRatio == AspectRatio.AspectRatio_WRAP_CONTENT) {
            width = Math.min(width, mVideoWidth);
            height = Math.min(height, mVideoHeight);
        }
        // With height 0 the ratios are equal, so the fit takes the height branch and yields 0x0
        // (FILL_PARENT flips it to the width branch).
        float viewRatio = height == 0 ? videoRatio : (float) width / height;
        boolean widerThanView = videoRatio > viewRatio;
        if (mAspectRatio == AspectRatio.AspectRatio_FILL_PARENT) {
            // covers the whole view, cropping what spills over
            widerThanView = !widerThanView;
        }
        // Example: 16:9 video (1.778) in a 1080x1920 box is wider, so 1080 x 607; with FILL_PARENT
        // the height branch gives 3413 x 1920.
        if (widerThanView) {
            mMeasureWidth = width;
            mMeasureHeight = (int) (width / videoRatio);
        } else {
            mMeasureHeight = height;
            mMeasureWidth = (int) (height * videoRatio);
        }
    }

    int getMeasureWidth() {
        return mMeasureWidth;
    }

    int getMeasureHeight() {
        return mMeasureHeight;
    }
}
