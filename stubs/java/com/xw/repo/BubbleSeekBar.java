// Stand-in for BubbleSeekBar (com.xw.repo:bubbleseekbar), not served here: a seek bar whose thumb
// shows its value in a bubble while dragged, and which reports the final value when the drag ends.
// Range and start value come from the optional bsb_min, bsb_max and bsb_progress attributes (as
// the app's res declares them; defaults 0, 100 and 0).
package com.xw.repo;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class BubbleSeekBar extends View {

    private static final int TRACK_COLOR = Color.parseColor("#E5E5E5");
    private static final int SECOND_TRACK_COLOR = Color.parseColor("#38B1FC");

    private float min = 0;
    private float max = 100;
    private float progress = 0;
    private boolean dragging;
    private OnProgressChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final RectF bubble = new RectF();

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        if (attrs != null) {
            min = readFloat(context, attrs, "bsb_min", min);
            max = readFloat(context, attrs, "bsb_max", max);
            progress = Math.max(min, Math.min(max, readFloat(context, attrs, "bsb_progress", min)));
        }
    }

    private static float readFloat(Context context, AttributeSet attrs, String name, float def) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (id == 0) {
            return def;
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{id});
        try {
            return ta.getFloat(0, def);
        } finally {
            ta.recycle();
        }
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    private float thumbRadius() {
        return 8 * density;
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius() * 2;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius() * 2;
    }

    private float trackY() {
        return getHeight() - getPaddingBottom() - thumbRadius() * 2;
    }

    private float thumbX() {
        float span = max - min;
        float ratio = span <= 0 ? 0 : (progress - min) / span;
        return trackLeft() + ratio * (trackRight() - trackLeft());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) (56 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = trackY();
        float x = thumbX();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * density);
        paint.setColor(TRACK_COLOR);
        canvas.drawLine(x, y, trackRight(), y, paint);
        paint.setColor(SECOND_TRACK_COLOR);
        canvas.drawLine(trackLeft(), y, x, y, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(x, y, dragging ? thumbRadius() * 1.4f : thumbRadius(), paint);
        if (dragging) {
            paint.setTextSize(14 * density);
            paint.setTextAlign(Paint.Align.CENTER);
            String text = String.valueOf(getProgress());
            float half = Math.max(paint.measureText(text) / 2 + 6 * density, 14 * density);
            bubble.set(x - half, y - thumbRadius() * 2 - 28 * density, x + half, y - thumbRadius() * 2);
            canvas.drawRoundRect(bubble, 14 * density, 14 * density, paint);
            paint.setColor(Color.WHITE);
            canvas.drawText(text, x, bubble.centerY() + 5 * density, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveTo(event.getX());
                dragging = false;
                invalidate();
                if (listener != null) {
                    listener.getProgressOnFinally(this, getProgress(), getProgressFloat(), true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        float width = trackRight() - trackLeft();
        float ratio = width <= 0 ? 0 : Math.max(0, Math.min(1, (x - trackLeft()) / width));
        progress = min + ratio * (max - min);
        invalidate();
    }

    private int getProgress() {
        return Math.round(progress);
    }

    private float getProgressFloat() {
        return progress;
    }

    /** Told of the value once a drag has ended. */
    public interface OnProgressChangedListener {
        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }

    public static abstract class OnProgressChangedListenerAdapter implements OnProgressChangedListener {
        @Override
        public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
        }
    }
}
