/*
 * Renders video on a SurfaceView. The holder's create, change and destroy events go to the render
 * callback, each wrapped in a binder that hands the SurfaceHolder to a player through setDisplay.
 * Size and ratio updates are stored in a RenderMeasure and trigger a relayout, and onMeasure takes
 * its size from that measure. release only detaches the callback; the surface itself follows the
 * view's window lifecycle.
 */
package tv.danmaku.ijk.media.example.render;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import tv.danmaku.ijk.media.example.player.IPlayer;

/**
 * A SurfaceView render: the player draws on its SurfaceHolder.
 */
public class RenderSurfaceView extends SurfaceView implements IRender {

    private final RenderMeasure mRenderMeasure = new RenderMeasure();
    private IRenderCallback mRenderCallback;

    public RenderSurfaceView(Context context) {
        this(context, null);
    }

    public RenderSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The holder callback is installed in the constructor, so events that fire before
        // setRenderCallback are dropped and a later callback hears only later events.
        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (mRenderCallback != null) {
                    // Width and height are passed as 0; the real size arrives through
                    // surfaceChanged, which follows creation.
                    mRenderCallback.onSurfaceCreated(new SurfaceHolderBinder(holder), 0, 0);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                if (mRenderCallback != null) {
                    // A fresh binder wraps the holder on each event, so no binder outlives the
                    // event that made it unless the callback keeps it.
                    mRenderCallback.onSurfaceChanged(new SurfaceHolderBinder(holder), format, width, height);
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (mRenderCallback != null) {
                    // Runs before the surface goes away, while the callback can still detach the
                    // player from it.
                    mRenderCallback.onSurfaceDestroy(new SurfaceHolderBinder(holder));
                }
            }
        });
    }

    @Override
    public void setRenderCallback(IRenderCallback renderCallback) {
        mRenderCallback = renderCallback;
    }

    @Override
    public void updateVideoSize(int videoWidth, int videoHeight) {
        mRenderMeasure.setVideoSize(videoWidth, videoHeight);
        // setFixedSize makes the surface buffer match the video pixels, leaving the scaling to the
        // view size; skipped while the size is still 0.
        if (videoWidth > 0 && videoHeight > 0) {
            getHolder().setFixedSize(videoWidth, videoHeight);
        }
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
        // Stops forwarding events only; nothing else is released here.
        mRenderCallback = null;
    }

    private static final class SurfaceHolderBinder implements IRenderHolder {
        private final SurfaceHolder mSurfaceHolder;

        SurfaceHolderBinder(SurfaceHolder surfaceHolder) {
            mSurfaceHolder = surfaceHolder;
        }

        @Override
        public void bindPlayer(IPlayer player) {
            // Binds nothing when either side is null.
            if (player != null && mSurfaceHolder != null) {
                player.setDisplay(mSurfaceHolder);
            }
        }
    }
}
