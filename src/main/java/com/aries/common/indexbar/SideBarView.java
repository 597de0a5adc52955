/*
 * Vertical index bar that draws A to Z and # in equal slices of its padded height and turns
 * touches into letter callbacks. A touch's y position picks a slice, clamped to the first or last
 * letter. Down reports that letter, each move into a new slice reports the new one, and up or
 * cancel reports the letter under the finger and clears the highlight. mChoose holds the
 * highlighted index between events and sets the colour in onDraw.
 */
package com.aries.common.indexbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 字母索引条：竖排 A-Z 和 #，手指按下、滑到另一个字母、抬起时分别通知 LetterSelectListener
 */
public class SideBarView extends View {

    /**
     * 27 entries; array order is the top-to-bottom order and the index space used by touches.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LetterSelectListener mListener;
    /**
     * Highlighted index, -1 when no finger is down.
     */
    private int mChoose = -1;

    public SideBarView(Context context) {
        this(context, null);
    }

    public SideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 11sp text, converted to pixels for the current display.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnLetterSelectListen(LetterSelectListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = getItemHeight();
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Centres text in a slice: fm.top is negative and fm.bottom positive. For example, a slice
        // height of 20 with top -10 and bottom 3 gives a baseline of (20-3+10)/2 = 13.5 below the
        // slice top.
        float baselineOffset = (itemHeight - fm.bottom - fm.top) / 2;
        for (int i = 0; i < LETTERS.length; i++) {
            // The highlighted letter is blue and the others grey; both colours are parsed on every
            // draw.
            mPaint.setColor(i == mChoose ? Color.parseColor("#0076FF") : Color.parseColor("#666666"));
            canvas.drawText(LETTERS[i], getWidth() / 2f, getPaddingTop() + itemHeight * i + baselineOffset, mPaint);
        }
    }

    private float getItemHeight() {
        // Padded height split into 27 slices; the result is 0 or negative before layout.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float itemHeight = getItemHeight();
        // With a height of 540 and no padding, each slice is 20, so y 45 gives index 2, which is
        // C. Without a positive slice height, the index is -1 and is then clamped to 0.
        int index = itemHeight <= 0 ? -1 : (int) ((event.getY() - getPaddingTop()) / itemHeight);
        // Clamping keeps drags above or below the bar mapped to A or #.
        if (index < 0) index = 0;
        if (index >= LETTERS.length) index = LETTERS.length - 1;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mChoose = index;
                if (mListener != null) mListener.onLetterSelected(LETTERS[index]);
                invalidate();
                // Returning true on down keeps the following move and up events coming to this
                // view.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Fires only when the slice changes, not on every move event.
                if (index != mChoose) {
                    mChoose = index;
                    if (mListener != null) mListener.onLetterChanged(LETTERS[index]);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Uses this event's index, not mChoose, so the released letter is the one under
                // the final position.
                if (mListener != null) mListener.onLetterReleased(LETTERS[index]);
                // Clears the highlight, so the next draw shows every letter grey.
                mChoose = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Called in touch order: one select on down, any number of changes, then one release.
     */
    public interface LetterSelectListener {
        void onLetterSelected(String letter);

        void onLetterChanged(String letter);

        void onLetterReleased(String letter);
    }
}
