package tv.danmaku.ijk.media.example.render;

import android.view.View;

import tv.danmaku.ijk.media.example.player.IPlayer;

/**
 * The view the video is drawn on; it reports its surface through IRenderCallback and sizes itself
 * by the video size and the aspect ratio.
 */
public interface IRender {

    void setRenderCallback(IRenderCallback renderCallback);

    void updateVideoSize(int videoWidth, int videoHeight);

    void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen);

    void updateAspectRatio(AspectRatio aspectRatio);

    View getRenderView();

    void release();

    interface IRenderHolder {
        void bindPlayer(IPlayer player);
    }

    interface IRenderCallback {
        void onSurfaceCreated(IRenderHolder renderHolder, int width, int height);

        void onSurfaceChanged(IRenderHolder renderHolder, int format, int width, int height);

        void onSurfaceDestroy(IRenderHolder renderHolder);
    }
}
