/*
 * Renders video on a TextureView and can keep its SurfaceTexture across detach and reattach. With
 * take-over on, the destroy callback returns false so the view keeps the texture, and the next
 * availability puts the kept texture back into the view. The player's Surface therefore still
 * feeds this view after reattach. Each event hands the render callback a holder that lazily wraps
 * the current texture in one shared Surface and gives it to the player. release frees both the
 * Surface and the texture.
 */
package tv.danmaku.ijk.media.example.render;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import tv.danmaku.ijk.media.example.player.IPlayer;

/**
 * A TextureView render. With take-over on, the SurfaceTexture is kept when the view leaves the
 * window, so the picture comes back when it is attached again.
 */
public class RenderTextureView extends TextureView implements IRender {

    private final RenderMeasure mRenderMeasure = new RenderMeasure();
    private IRenderCallback mRenderCallback;
    /**
     * Read when the texture is destroyed, so it must be set before the view leaves the window to
     * keep the texture.
     */
    private boolean mTakeOverSurfaceTexture;
    /**
     * The texture in use, or the kept one while detached with take-over on.
     */
    private SurfaceTexture mSurfaceTexture;
    /**
     * One Surface over mSurfaceTexture, made on the first bind and reused by later binds until it
     * is released.
     */
    private Surface mSurface;

    public RenderTextureView(Context context) {
        super(context);
        setSurfaceTextureListener(new SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                // On reattach the view offers a new texture; the kept one is put back in its
                // place, so the Surface the player already holds still reaches the screen.
                if (mTakeOverSurfaceTexture && mSurfaceTexture != null && mSurfaceTexture != surfaceTexture) {
                    setSurfaceTexture(mSurfaceTexture);
                    surfaceTexture = mSurfaceTexture;
                }
                // On first attach, or with take-over off, the view's own texture becomes current.
                mSurfaceTexture = surfaceTexture;
                if (mRenderCallback != null) {
                    mRenderCallback.onSurfaceCreated(new TextureHolder(), width, height);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
                if (mRenderCallback != null) {
                    // The format is unknown for a texture, so 0 is passed.
                    mRenderCallback.onSurfaceChanged(new TextureHolder(), 0, width, height);
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                if (mRenderCallback != null) {
                    mRenderCallback.onSurfaceDestroy(new TextureHolder());
                }
                // Without take-over the view releases the texture after this returns, so the
                // Surface over it is dropped too and the next bind builds a new one.
                if (!mTakeOverSurfaceTexture && mSurface != null) {
                    mSurface.release();
                    mSurface = null;
                }
                // kept for the next attach when taken over; released by the view otherwise
                return !mTakeOverSurfaceTexture;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            }
        });
    }

    public void setTakeOverSurfaceTexture(boolean takeOverSurfaceTexture) {
        mTakeOverSurfaceTexture = takeOverSurfaceTexture;
    }

    @Override
    public void setRenderCallback(IRenderCallback renderCallback) {
        mRenderCallback = renderCallback;
    }

    @Override
    public void updateVideoSize(int videoWidth, int videoHeight) {
        mRenderMeasure.setVideoSize(videoWidth, videoHeight);
        requestLayout();
    }

    @Override
    public void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen) {
        mRenderMeasure.setSampleAspectRatio(videoSarNum, videoSarDen);
        requestLayout();
    }

    @Override
    public void updateAspectRatio(AspectRatio aspectRatio) {
        mRenderMeasure.setAspectRatio(aspectRatio);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mRenderMeasure.doMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(mRenderMeasure.getMeasureWidth(), mRenderMeasure.getMeasureHeight());
    }

    @Override
    public View getRenderView() {
        return this;
    }

    @Override
    public void release() {
        // Frees even a kept texture, so a later reattach starts from the view's new texture and a
        // new Surface.
        mRenderCallback = null;
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
    }

    private final class TextureHolder implements IRenderHolder {
        @Override
        public void bindPlayer(IPlayer player) {
            // Before any texture is available there is nothing to wrap, and the bind is skipped.
            if (player == null || mSurfaceTexture == null) {
                return;
            }
            if (mSurface == null) {
                // Every bind over the same texture hands the player the same Surface object.
                mSurface = new Surface(mSurfaceTexture);
            }
            player.setSurface(mSurface);
        }
    }
}
