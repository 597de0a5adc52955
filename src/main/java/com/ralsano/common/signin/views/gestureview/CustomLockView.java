/*
 * Draws nine circles on a square 3x3 grid and builds a pattern from the nodes the finger passes
 * over. onSizeChanged lays out the nodes, and until it has run, touch and draw return early. A
 * touch down clears the last pattern, moves add nodes under the finger, and up or cancel hands the
 * result to finishInput. Drawing reads the same selection list, so its order is both the drawn
 * path and the digit order of the pattern. Callers steer the view through reset, error, enable and
 * setPassword, which change that list and the error and enabled flags, then redraw.
 */
package com.ralsano.common.signin.views.gestureview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格手势控件. The user links nodes of a 3x3 grid; the pattern is the string of the node
 * indexes (0-8) in drawing order, e.g. "0125". A pattern shorter than the minimum length is
 * refused, a long enough one is reported to the listener.
 */
public class CustomLockView extends View {

    private static final int NORMAL_COLOR = Color.parseColor("#DDDDDD");
    private static final int SELECTED_COLOR = Color.parseColor("#00C896");
    private static final int ERROR_COLOR = Color.parseColor("#FF5A5F");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Filled in onSizeChanged; its entries are null before the first layout, which is why other
     * methods test mPoints[0].
     */
    private final Point[] mPoints = new Point[9];
    /**
     * Nodes in the order they were reached; contains checks keep each node in it at most once.
     */
    private final List<Point> mSelected = new ArrayList<>();
    private float mRadius;
    private float mMoveX;
    private float mMoveY;
    private boolean isShow = true;
    /**
     * False while a finished pattern is handled; touches are then ignored until reset or
     * enable(true).
     */
    private boolean isEnable = true;
    private boolean isError;
    private boolean isClearPassword = true;
    private int mErrorNumber = 5;
    /**
     * Counts calls to error() and is compared with mErrorNumber.
     */
    private int mErrorCount;
    private int mPasswordMinLength = 4;
    private LockMode mMode = LockMode.VERIFY_PASSWORD;
    private OnCompleteListener mListener;

    public CustomLockView(Context context) {
        this(context, null);
    }

    public CustomLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStrokeWidth(6);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.min(MathUtil.measure(widthMeasureSpec), MathUtil.measure(heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Node i sits at the center of column i % 3 and row i / 3; e.g. a 600 px view gives cells
        // of 200, a radius of 50, node 4 at (300, 300) and node 5 at (500, 300).
        float cell = Math.min(w, h) / 3f;
        mRadius = cell / 4f;
        for (int i = 0; i < 9; i++) {
            mPoints[i] = new Point(cell * (i % 3) + cell / 2, cell * (i / 3) + cell / 2, i);
        }
    }

    /**
     * Whether the line follows the finger while drawing.
     */
    public void setShow(boolean show) {
        isShow = show;
    }

    /**
     * After this many wrong patterns onErrorNumberMany is reported.
     */
    public void setErrorNumber(int errorNumber) {
        mErrorNumber = errorNumber;
    }

    public void setMode(LockMode mode) {
        mMode = mode;
    }

    public void setPasswordMinLength(int passwordMinLength) {
        mPasswordMinLength = passwordMinLength;
    }

    /**
     * Whether a finished pattern is wiped at once; otherwise it stays shown until reset().
     */
    public void setClearPasssword(boolean clearPassword) {
        isClearPassword = clearPassword;
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        mListener = listener;
    }

    public void enable(boolean enable) {
        isEnable = enable;
    }

    /**
     * Clears the pattern and takes input again.
     */
    public void reset() {
        mSelected.clear();
        isError = false;
        isEnable = true;
        invalidate();
    }

    /**
     * Marks the shown pattern as wrong; too many wrong ones are reported.
     */
    public void error() {
        isError = true;
        mErrorCount++;
        // The listener hears onErrorNumberMany on the call that reaches the limit and on each
        // later one, e.g. with the default 5 on the fifth, sixth and so on.
        if (mErrorCount >= mErrorNumber && mListener != null) {
            mListener.onErrorNumberMany();
        }
        invalidate();
    }

    /**
     * Shows the given pattern (node indexes as digits) without taking input for it.
     */
    public void setPassword(String password) {
        mSelected.clear();
        isError = false;
        if (password != null && mPoints[0] != null) {
            for (char c : password.toCharArray()) {
                int index = c - '0';
                // Characters other than the digits 0-8, and repeated nodes, are skipped, e.g.
                // "0119a" shows nodes 0 and 1; before layout nothing is shown.
                if (index >= 0 && index < 9 && !mSelected.contains(mPoints[index])) {
                    mSelected.add(mPoints[index]);
                }
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while disabled leaves the gesture unconsumed.
        if (!isEnable || mPoints[0] == null) {
            return false;
        }
        mMoveX = event.getX();
        mMoveY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mSelected.clear();
                isError = false;
                addPointAt(mMoveX, mMoveY);
                break;
            case MotionEvent.ACTION_MOVE:
                addPointAt(mMoveX, mMoveY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                finishInput();
                break;
        }
        invalidate();
        return true;
    }

    private void addPointAt(float x, float y) {
        for (Point point : mPoints) {
            // The hit radius is 1.5 node radii, 0.375 of a cell, while nodes are a whole cell
            // apart, so hit circles never overlap and one event adds at most one node. A node
            // lying between two others is added only if some move event lands inside its circle.
            if (!mSelected.contains(point) && LockUtil.checkInRound(point.x, point.y, mRadius * 1.5f, x, y)) {
                mSelected.add(point);
            }
        }
    }

    private void finishInput() {
        // A tap that hit no node ends without any callback.
        if (mSelected.isEmpty()) {
            return;
        }
        // Nodes reached as 0, 1, 2, 5 give the password "0125" and the array {0, 1, 2, 5}.
        int[] indexs = new int[mSelected.size()];
        StringBuilder password = new StringBuilder();
        for (int i = 0; i < mSelected.size(); i++) {
            indexs[i] = mSelected.get(i).index;
            password.append(indexs[i]);
        }
        // A short pattern, e.g. 3 nodes against the minimum of 4, stays shown in the error color
        // with input still enabled, and onComplete is not sent.
        if (mSelected.size() < mPasswordMinLength) {
            isError = true;
            if (mListener != null) {
                mListener.onPasswordIsShort(mPasswordMinLength);
            }
            return;
        }
        // Input is turned off before the callback, so the listener sees a disabled view; with
        // isClearPassword set, reset afterwards clears the pattern and turns input back on.
        isEnable = false;
        if (mListener != null) {
            mListener.onComplete(password.toString(), indexs);
        }
        if (isClearPassword) {
            reset();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPoints[0] == null) {
            return;
        }
        // The error color replaces the selection color for the outlines, dots and path while
        // isError is set.
        int selectedColor = isError ? ERROR_COLOR : SELECTED_COLOR;
        mPaint.setStyle(Paint.Style.STROKE);
        for (Point point : mPoints) {
            mPaint.setColor(mSelected.contains(point) ? selectedColor : NORMAL_COLOR);
            canvas.drawCircle(point.x, point.y, mRadius, mPaint);
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(selectedColor);
        for (int i = 0; i < mSelected.size(); i++) {
            Point point = mSelected.get(i);
            canvas.drawCircle(point.x, point.y, mRadius / 3, mPaint);
            if (i > 0) {
                Point last = mSelected.get(i - 1);
                canvas.drawLine(last.x, last.y, point.x, point.y, mPaint);
            }
        }
        // The guide line from the last node to the finger, while input is going on.
        if (isShow && isEnable && !mSelected.isEmpty()) {
            Point last = mSelected.get(mSelected.size() - 1);
            canvas.drawLine(last.x, last.y, mMoveX, mMoveY, mPaint);
        }
    }

    public interface OnCompleteListener {
        /**
         * A pattern of at least the minimum length was drawn.
         */
        void onComplete(String password, int[] indexs);

        void onInputNewPassword();

        void onAginInputPassword(LockMode mode, String password, int[] indexs);

        /**
         * Sent from error() once the wrong-pattern count reaches the limit.
         */
        void onErrorNumberMany();

        void onError(String error);

        void onPasswordIsShort(int passwordMinLength);

        void onEnteredPasswordsDiffer();
    }
}
