/*
 * Lets a finger drag an image inside the view by translating its image matrix, and keeps the image
 * edges from passing the view edges. On each move, onTouchEvent computes the step since the last
 * event and asks canScrollVertically and canScrollHorizontally, which both answer and clamp the
 * pending step. It then applies whatever step remains as a translation. The offset and range
 * overrides read that same matrix, so they need it set by the first move. While the finger is
 * down, the parent is asked not to intercept touches.
 */
package com.cyvano.aries.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

public class HuaCardScrollImageView extends AppCompatImageView {
    private Matrix imageMatrix;
    private int mTouchSlop;

    /**
     * Pending step of the current move, in pixels; positive means the finger moved left or up. The
     * canScroll methods overwrite these fields as a side effect.
     */
    private float dx, dy;
    boolean handled = false;
    float lastX, lastY;

    public HuaCardScrollImageView(Context context) {
        this(context, null);
    }

    public HuaCardScrollImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HuaCardScrollImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handled = true;
                // Released again on ACTION_UP so the parent can intercept later gestures.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
                dx = lastX - x;
                dy = lastY - y;

                if (imageMatrix == null) {
                    imageMatrix = getImageMatrix();
                }
                if (!canScrollVertically((int) dy)) {
                    dy = 0;
                }
                if (!canScrollHorizontally((int) dx)) {
                    dx = 0;
                }
                if (dx != 0 || dy != 0) {
                    imageMatrix.postTranslate(-dx, -dy);
                    invalidate();
                }
                handled = false;
                lastX = x;
                lastY = y;
                break;
        }
        // After DOWN this defers to the default ImageView handling; once a move has been processed
        // it returns true.
        return (!handled) || super.onTouchEvent(event);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        final int offset = computeVerticalScrollOffset();
        final int range = computeVerticalScrollRange();
        if (range == 0) return false;
        // Clamps the step so the translation never goes below -range + 1 or above 0. With range
        // 500 and offset -495, a step of 10 shrinks to 4; moving back, a step of -10 at offset -3
        // becomes -3 and stops at 0.
        if (direction < 0) {
            dy = Math.max(dy, offset);
            return offset < 0;
        }
        dy = Math.min(dy, offset - (-range + 1));
        return offset > (-range + 1);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        int offset = computeHorizontalScrollOffset();
        final int range = computeHorizontalScrollRange();
        if (range == 0) return false;
        if (direction < 0) {
            dx = Math.max(dx, offset);
            return offset < 0;
        }
        dx = Math.min(dx, offset - (-range + 1));
        return offset > (-range + 1);
    }

    @Override
    protected int computeVerticalScrollOffset() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        return (int) values[Matrix.MTRANS_Y];
    }

    @Override
    protected int computeVerticalScrollRange() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        if (values[Matrix.MSCALE_Y] == 0) {
            return 0;
        }
        // Range is the scaled image height minus the view height: a 1000px image at scale 1.5 in a
        // 1200px view gives 300. A zero scale gives 0, which blocks scrolling.
        return (int) (getDrawable().getIntrinsicHeight()
                * values[Matrix.MSCALE_Y] - getHeight());
    }

    @Override
    protected int computeHorizontalScrollOffset() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        return (int) values[Matrix.MTRANS_X];

    }

    @Override
    protected int computeHorizontalScrollRange() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        if (values[Matrix.MSCALE_X] == 0) {
            return 0;
        }
        return (int) (getDrawable().getIntrinsicWidth()
                * values[Matrix.MSCALE_X] - getWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
