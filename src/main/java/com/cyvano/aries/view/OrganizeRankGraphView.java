/*
 * Draws a horizontally scrollable bar chart with one rounded bar per ColumnarItem, its value text
 * above the bar, its x label below, and optional rank badges beside the first three labels.
 * Horizontal grid lines are drawn at evenly spaced y-label positions, with the labels to their
 * left. onDraw computes each item's rectangle through drawItems and stores it on the item, and
 * touch handling later hit-tests against those stored rectangles, so taps only find bars after at
 * least one draw. A press over a bar schedules a long click, a drag shifts scrollX within 0 to
 * maxScrollx, and a release either delivers a click or starts an OverScroller fling that
 * FlingRunnable advances frame by frame. Builder collects axis labels, colors and offsets, and
 * initCustomUI copies them into the view.
 */
package com.cyvano.aries.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.core.view.ViewCompat;

import com.aries.common.bean.RecentStudyPeopleNumData;
import com.aries.common.util.DensityUtil;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.newdiscovery.widget.barchart.ColumnarItem;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * colume graph
 */

public class OrganizeRankGraphView extends View {

    /**
     * Click window in nanoseconds, compared against System.nanoTime() differences on release;
     * 1,000,000,000 ns is one second.
     */
    private static final long DEFAULT_CLICK_TIME = 1000000000;
    /**
     * Delay in milliseconds before longClickRunnable fires after a press on a bar.
     */
    private static final long DEFAULT_LONG_CLICK_TIME = 1000;
    private final String TAG = "ColumnarGraphView";
    /**
     * Labels shown under bars by matching index; labels beyond the item count are not drawn.
     */
    private String[] xAxisLabels;
    /**
     * Y labels, spaced evenly from the plot bottom upward; each one past the first also gets a
     * grid line.
     */
    private String[] yAxisLabels;
    /**
     * Held by reference. clear() empties the caller's list in place, and drawItems rewrites each
     * item's left/top/right/bottom on every draw.
     */
    private List<ColumnarItem> items;
    /**
     * Bar width in pixels, set to 10dp in the constructor.
     */
    private int chartWidth;
    private int column = 7;
    protected Paint paint;
    /**
     * Time and scroll offset captured at press; on release they decide whether the gesture counts
     * as a click.
     */
    private long pressedTimStamp;
    private int pressedScrollX;

    protected TextPaint textPaint;
    /**
     * Shared scratch bounds that onDraw resets several times; each drawing helper reads whatever
     * bounds are current when it runs.
     */
    protected Rect clipRect = new Rect();
    /**
     * Scratch text bounds. drawXAxisLabels reuses the width measured here to place badges beside
     * the label just measured.
     */
    protected Rect rect = new Rect();
    protected RectF rectF = new RectF();


    /**
     * Margins in pixels between the padding and the plot area. drawYAxisLabels can grow lOffset to
     * fit the widest y label, and nothing here shrinks it back.
     */
    private int lOffset = 30;
    private int tOffset = 20;
    private int rOffset = 20;
    private int bOffset = 40;

    private OnColumnarItemClickListener onColumnarItemClickListener;
    private OnColumnarItemLongClickListener onColumnarItemLongClickListener;

    /**
     * Index of the last click delivered to the listener, or -1. Clicks fire only when the index
     * changes, and long clicks fire only while this is below 0.
     */
    private int lastSelectedIndex = -1;
    /**
     * Item under the current press, or -1 when the press hit no bar.
     */
    private int selectedIndex = -1;

    private float axisLabelTextSize;
    private int axisColor;
    private int axisLabelTextColor;
    private boolean isPressed = false;

    /**
     * Gap in pixels before each bar (40dp). It is also the minimum hit height for short bars, and
     * a third of it widens the hit area on both sides.
     */
    private int space;
    private int textPaintTextSize = DensityUtil.dip2px(8);

    /**
     * Posted on a press over a bar. Setting isLongClicked here makes the following release skip
     * the click.
     */
    private Runnable longClickRunnable = new Runnable() {
        @Override
        public void run() {
            isLongClicked = true;
            performColumnarItemLongClick(selectedIndex);
        }
    };
    /**
     * X of the previous event, used to turn each move into a scroll delta.
     */
    private int mLastMotionX;
    /**
     * Created on the first release, then reused for every later fling.
     */
    OverScroller mScroller;
    private VelocityTracker mVelocityTracker;
    private boolean isLongClicked;
    /**
     * -1 means "not yet computed"; drawItems fills it in on the next draw that has items.
     */
    private int maxScrollx = -1;
    private int titleHeight;
    /**
     * Cleared by drawItems when all bars fit, so drags no longer change scrollX.
     */
    private boolean scrollEnable = true;
    /**
     * Horizontal scroll in pixels. Drawing translates the canvas by -scrollX, and hit tests add
     * scrollX to touch x.
     */
    private int scrollX = 0;
    private boolean showCrown = false;

    /**
     * All constructors end here. It sets sample labels, colors and sizes, and initCustomUI can
     * replace them later.
     */
    public OrganizeRankGraphView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        axisColor = 0XFFEEEEEE;
        axisLabelTextColor = 0XFF666666;
        space = DensityUtil.dip2px(40);
        chartWidth = DensityUtil.dip2px(10);
        column = 7;
        xAxisLabels = new String[]{"11.5", "11.6", "11.7", "11.8", "11.9", "11.10", "11.11"};
        yAxisLabels = new String[]{"0", "2", "4", "6", "8"};
        init(context);
    }

    public OrganizeRankGraphView(Context context) {
        this(context, null);
    }

    public OrganizeRankGraphView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // Default label size of 10dp. drawYAxisLabels sets its own 10dp size before drawing y
        // labels.
        axisLabelTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                10, context.getResources().getDisplayMetrics());
    }

    /**
     * get the selected index
     *
     * @param x       x-axle
     * @param y       y-axle
     * @param hExpand expand click scope
     * @return -1 : no value selected
     */
    private int getSelectedIndex(float x, float y, int hExpand) {
        // Linear scan that returns the first matching index. It uses rectangles stored by the last
        // drawItems pass, so the result is -1 until a draw has happened.
        if (items != null && !items.isEmpty()) {
            for (int i = 0; i < items.size(); i++) {
                ColumnarItem item = items.get(i);
                item.initRectF(rectF);
                float top = item.getTop();
                // Bars shorter than space get a hit area stretched upward to space pixels, so
                // short bars stay tappable. Example: bottom 500, top 490, space 80 gives a hit top
                // of 420.
                if (rectF.height() > 0 && rectF.height() < space) {
                    top = item.getBottom() - space;
                }
                // Touch x is moved into content coordinates by adding scrollX, and the bar's x
                // range is widened by hExpand on each side. Example: bar 100..120, hExpand 26,
                // scrollX 50 matches touch x 24..96.
                if (x + scrollX >= item.getLeft() - hExpand && x + scrollX <= item.getRight() + hExpand
                        && y >= top && y <= item.getBottom()) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Resets press and scroll state. Setting maxScrollx to -1 makes the next draw recompute the
     * scroll limit. The list must not be null, and an empty list leaves selectedIndex at -1.
     */
    public void setItems(List<ColumnarItem> items) {
        this.items = items;
        isPressed = false;
        selectedIndex = items.size() - 1;
        scrollX = 0;
        maxScrollx = -1;
        scrollEnable = true;
        invalidate();
    }

    /**
     * Does nothing when no list has been set. Otherwise it empties the list in place and scrolls
     * back to the start.
     */
    public void clear() {
        if (items != null) {
            items.clear();
            isPressed = false;
            scrollX = 0;
            invalidate();
        }
    }

    private List<ColumnarItem> createTestData(List<RecentStudyPeopleNumData.RecentStudyPeopleNum> list) {
        List<ColumnarItem> items = new ArrayList<>();
        float[] ratios = new float[]{99 / 100f, 36 / 100f, 54 / 100f, 36 / 100f, 5 / 100f, 36 / 100f, 60 / 100f};
        int[] colors = new int[]{0XFFFFFFFF, 0XFFFFFFFF, 0XFFFFFFFF, 0XFFFFFFFF, 0XFFFFFFFF, 0XFFFFFFFF, 0XFFFFFFFF};
        String[] values = new String[]{"9900", "3600", "5400", "3600", "500", "3600", "6000"};
        for (int i = 0; i < ratios.length; i++) {
            ColumnarItem item = new ColumnarItem();
            item.setColor(colors[i]);
            item.setRatio(ratios[i]);
            item.setValue(values[i]);
            items.add(item);
        }
        return items;
    }

    public void initCustomUI(Builder builder) {
        // A null builder leaves the current settings untouched. Otherwise every field is copied,
        // including the builder's own defaults for fields it never set.
        if (builder == null) return;
        xAxisLabels = builder.xAxisLabels;
        yAxisLabels = builder.yAxisLabels;
        axisColor = builder.axisColor;
        axisLabelTextColor = builder.axisLabelTextColor;
        axisLabelTextSize = builder.axisLabelTextSize;
        column = builder.column;
        lOffset = builder.leftOffset;
        tOffset = builder.topOffset;
        rOffset = builder.rightOffset;
        bOffset = builder.bottomOffset;
        showCrown = builder.showCrown;

        // A label size of zero or less falls back to 10sp.
        if (axisLabelTextSize <= 0) {
            axisLabelTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    10, getResources().getDisplayMetrics());
        }
        invalidate();
    }

    public void setOnColumnarItemClickListener(OnColumnarItemClickListener onColumnarItemClickListener) {
        this.onColumnarItemClickListener = onColumnarItemClickListener;
    }

    public void setOnColumnarItemLongClickListener(OnColumnarItemLongClickListener onColumnarItemLongClickListener) {
        this.onColumnarItemLongClickListener = onColumnarItemLongClickListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Remember where the motion event started
                ensureVelocityTracker();
                if (mScroller != null) {
                    // 如果在滑动状态，快速按下停止滑动
                    mScroller.abortAnimation();
                }
                final int x = (int) event.getX();
                final int y = (int) event.getY();
                mLastMotionX = x;
                // A press that arrives before a release or cancel does not re-select an item or
                // restart the long-click timer.
                if (!isPressed) {
                    isPressed = true;
                    selectedIndex = getSelectedIndex(event.getX(), event.getY(), space / 3);
                    pressedTimStamp = System.nanoTime();
                    pressedScrollX = scrollX;
                    // A long click is only scheduled when the press lands on a bar.
                    if (selectedIndex >= 0) {
                        isLongClicked = false;
                        getHandler().postDelayed(longClickRunnable, DEFAULT_LONG_CLICK_TIME);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                isPressed = false;
                // Once the long click has fired, releasing sends no click, nor does a drag that
                // scrolled the chart past the touch slop.
                if (!isLongClicked) {
                    getHandler().removeCallbacks(longClickRunnable);
                    long dt = System.nanoTime() - pressedTimStamp;
                    // A click needs the press to last at most one second and the scroll to move no
                    // more than touch slop. Example: slop 16 and a drift from scrollX 0 to 10
                    // still clicks; a drift to 20 does not.
                    if (dt <= DEFAULT_CLICK_TIME && Math.abs(scrollX - pressedScrollX)
                            <= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                        pressedTimStamp = 0;
                        // A selectedIndex of -1 is passed through too. performColumnarItemClick
                        // then resets lastSelectedIndex without calling the listener.
                        performColumnarItemClick(selectedIndex);
                    }
                }

                if (mVelocityTracker != null) {
                    mVelocityTracker.addMovement(event);
                    //设置mVelocityTracker在一秒中内滑动的瞬时速度（va1单位为像素）
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float val = mVelocityTracker.getXVelocity();
                    if (mScroller == null) {
                        mScroller = new OverScroller(getContext());
                    }
                    // The upper bound is clamped to at least 0, so a fling cannot go past either
                    // end even while maxScrollx is still -1.
                    mScroller.fling(scrollX, 0, -Math.round(val), 0, 0, Math.max(0, maxScrollx), 0, 0);
                    // A chain of FlingRunnable posts only starts if the fling still has motion
                    // left.
                    if (mScroller.computeScrollOffset()) {
                        // 当动画未结束时继续滚动
                        ViewCompat.postOnAnimation(this, new FlingRunnable());
                    }
                }
                break;
            // Cancel drops any pending long click and recycles the tracker; the next press obtains
            // a fresh one.
            case MotionEvent.ACTION_CANCEL:
                isPressed = false;
                getHandler().removeCallbacks(longClickRunnable);
                if (mVelocityTracker != null) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Stops parent containers from taking over horizontal drags while this view
                // scrolls.
                getParent().requestDisallowInterceptTouchEvent(true);
                final int currentMotionX = (int) event.getX();
                // Positive when the finger moves left, which increases scrollX and reveals bars
                // further right.
                int deltaX = mLastMotionX - currentMotionX;
                Log.d("VerticalColumnarGraphVi", "dx:" + deltaX);
                Log.d("VerticalColumnarGraphVi", "scrollX:" + scrollX);
                // Dragging outside every bar's hit area cancels the pending long click.
                if (getSelectedIndex(event.getX(), event.getY(), space / 3) < 0) {
                    getHandler().removeCallbacks(longClickRunnable);
                }
                if (scrollEnable) {
                    scrollX += deltaX;
                    // Clamps the scroll to 0..maxScrollx after each move.
                    if (scrollX <= 0) {
                        scrollX = 0;
                    }
                    if (scrollX >= maxScrollx) {
                        scrollX = maxScrollx;
                    }
                    invalidate();
                }
                mLastMotionX = currentMotionX;
                break;
        }

        // Every event, including the press, goes to the tracker so the release can compute
        // velocity.
        if (mVelocityTracker != null) {
            mVelocityTracker.addMovement(event);
        }
        return true;
    }

    private void ensureVelocityTracker() {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Color and size set here are used by drawYAxisLabels and drawXAxisLabels later in this
        // pass.
        textPaint.setColor(axisLabelTextColor);
        textPaint.setTextSize(axisLabelTextSize);
        textPaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        // 左，上，右，下
        this.clipRect.set(getPaddingLeft() + lOffset, getPaddingTop() + tOffset + titleHeight,
                getWidth() - getPaddingRight() - rOffset, getHeight() - getPaddingBottom() - bOffset);


        // 绘制坐标轴最外围坐标
        drawAxis(canvas);

        // 计算x、y轴的刻度
        float[] xAxisScales = calculateXScales(clipRect.left);
        // The scales are based on clipRect, which at this point is the plot area: padding plus all
        // four offsets.
        float[] yAxisScales = calculateYScales(clipRect.bottom);

        // 绘制y轴的刻度
        drawYAxisScales(canvas, yAxisScales, 10);


        // 绘制坐标轴上的文字标签
        this.clipRect.set(getPaddingLeft() + lOffset, getPaddingTop() + titleHeight,
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        // Undoes the alpha that drawSelectedItemDetailInfo set on the previous pass, before y
        // labels are drawn.
        textPaint.setAlpha(255);

        // 绘制y轴的文字
        drawYAxisLabels(canvas, yAxisScales);

        //整理坐标轴坐标
        this.clipRect.set(getPaddingLeft() + lOffset, getPaddingTop() + tOffset + titleHeight,
                getWidth() - getPaddingRight() - rOffset, getHeight() - getPaddingBottom() - bOffset);

        //  左，上，右，下
        canvas.save();
        // Clips only horizontally to the plot area. Vertically it uses the full height, so value
        // text above the bars and labels below the axis are not cut off.
        canvas.clipRect(clipRect.left, 0, clipRect.right, getHeight());
        // Everything drawn until restore uses content coordinates, so bars, values and x labels
        // all scroll together.
        canvas.translate(-scrollX, 0);
        // 绘制实际的数据
        drawItems(canvas);

        // 绘制每个柱子上方的数值
        //  左，上，右，下
        this.clipRect.set(getPaddingLeft(), getPaddingTop() + titleHeight,
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        // clipRect now spans the padded view without offsets; drawXAxisLabels uses its bottom edge
        // to place label text and badges.
        drawSelectedItemDetailInfo(canvas);

        // 绘制x轴的文字
        drawXAxisLabels(canvas, xAxisScales);
        canvas.restore();

        // drawXAxisLabels left the text alignment at CENTER, so it is reset here for the next
        // pass.
        textPaint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawTitle(Canvas canvas) {
        //最近七天学习人数
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                12, getResources().getDisplayMetrics()));

        textPaint.getTextBounds("最近七天学习人数", 0, "最近七天学习人数".length(), rect);
        titleHeight = rect.height();
        canvas.drawText("最近七天学习人数", 0, "最近七天学习人数".length(), getPaddingLeft(), getPaddingTop() + titleHeight, textPaint);
        titleHeight += getPaddingTop();

        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                8, getResources().getDisplayMetrics()));
        canvas.drawText("(单位:千)", 0, "(单位:千)".length(), getPaddingLeft() + lOffset + 20, getPaddingTop() * 2
                + titleHeight, textPaint);
        titleHeight += 30;

    }

    /**
     * 绘制坐标轴最外围坐标
     *
     * @param canvas
     */
    private void drawAxis(Canvas canvas) {
        //绘制坐标轴
        paint.setColor(axisColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.5f);
        // One baseline along the bottom of the plot area.
        canvas.drawLine(clipRect.left, clipRect.bottom, clipRect.right, clipRect.bottom, paint);
    }

    /**
     * 绘制刻度
     *
     * @param canvas
     * @param xAxisScales
     * @param scaleHeight 刻度高度
     */
    private void drawXAxisScales(Canvas canvas, float[] xAxisScales, int scaleHeight) {
        //x
        if (xAxisLabels != null && xAxisLabels.length > 1) {
            //画 X 轴上的格子数
            for (int i = 1; i < xAxisLabels.length; i++) {
                canvas.drawLine(xAxisScales[i], clipRect.bottom, xAxisScales[i], clipRect.bottom + scaleHeight, paint);
            }
        }
    }

    private void drawYAxisScales(Canvas canvas, float[] yAxisScales, int scaleWidth) {
        // y
        if (yAxisLabels != null && yAxisLabels.length > 1) {
            // 画 Y 轴刻度对应的横线
            for (int i = 1; i < yAxisLabels.length; i++) {
                canvas.drawLine(clipRect.left, yAxisScales[i], clipRect.right, yAxisScales[i], paint);
            }
        }
    }

    /**
     * x刻度
     *
     * @param originX 原点
     * @return 刻度值
     */
    private float[] calculateXScales(int originX) {
        int size = xAxisLabels == null ? 0 : xAxisLabels.length;
        float[] scales = new float[size];
        if (size > 1) {
            scales[0] = originX;
            // Example: 7 labels across a 600 px plot give steps of 100, so the scales are originX
            // + 0..600. With fewer than two labels, the array stays all zeros.
            float space = (1.0f * clipRect.width()) / (size - 1);
            for (int i = 1; i < size; i++) {
                scales[i] = space * i + originX;
            }
        }
        return scales;
    }

    private float[] calculateYScales(int originY) {
        int size = yAxisLabels == null ? 0 : yAxisLabels.length;
        float[] scales = new float[size];
        if (size > 1) {
            scales[0] = originY;
            // Scales count upward from the bottom. Example: 5 labels, bottom 400, height 320 give
            // 400, 320, 240, 160, 80.
            float space = (1.0f * clipRect.height()) / (size - 1);
            for (int i = 1; i < size; i++) {
                scales[i] = originY - space * i;
            }
        }
        return scales;
    }


    private void drawXAxisLabels(Canvas canvas, float[] xAxisScales) {
        //绘制坐标值
        textPaint.setTextAlign(Paint.Align.CENTER);
        //x
        for (int i = 0; i < xAxisLabels.length; i++) {
            String text = xAxisLabels[i];
            // Blank or null labels are skipped, and labels longer than 4 characters are cut to
            // their first 4.
            if (text != null && text.trim().length() != 0) {
                if (text.length() > 4) {
                    text = text.substring(0, 4);
                }
                textPaint.getTextBounds(text, 0, text.length(), rect);
                Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                // Stops at the first label without a matching bar.
                if (items == null || i >= items.size()) {
                    break;
                }
                ColumnarItem item = items.get(i);

                // Centers the label on its bar's stored x range; the bar's x range is already in
                // content coordinates.
                float x1 = item.getLeft() + (item.getRight() - item.getLeft()) / 2.0f;
                // Puts the baseline so the text sits vertically centered in the band of height
                // bOffset that ends at clipRect.bottom. Example: bOffset 40, top -20, bottom 5
                // puts the baseline 27.5 px below the band's top.
                float y = clipRect.bottom - bOffset + ((bOffset - fontMetrics.top - fontMetrics.bottom) / 2);

                canvas.drawText(text, 0, text.length(), x1, y, textPaint);

                if (showCrown) {
                    Matrix matrix = new Matrix();
                    matrix.postScale(0.5f, 0.5f);
                    int dip2px = DensityUtil.dip2px(3);
                    // Only the first three labels get a badge. Each is placed 3dp left of the
                    // label text and vertically centered in the band.
                    if (i == 0) {
                        Bitmap r1 = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.rank_1);
                        canvas.drawBitmap(r1, x1 - (rect.width() >> 1) - r1.getWidth() - dip2px,
                                clipRect.bottom - (bOffset >> 1) - (r1.getHeight() >> 1), paint);
                    } else if (i == 1) {
                        Bitmap r2 = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.rank_2);
                        canvas.drawBitmap(r2, x1 - (rect.width() >> 1) - r2.getWidth() - dip2px,
                                clipRect.bottom - (bOffset >> 1) - (r2.getHeight() >> 1), paint);
                    } else if (i == 2) {
                        Bitmap r3 = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.rank_3);
                        canvas.drawBitmap(r3, x1 - (rect.width() >> 1) - r3.getWidth() - dip2px,
                                clipRect.bottom - (bOffset >> 1) - (r3.getHeight() >> 1), paint);
                    }
                }
            }
        }
    }

    /**
     * Returns the byte length of the string in GBK, so characters that take two bytes count
     * double. Null or empty input gives 0, and an unsupported encoding also gives 0.
     */
    public int getHalfStringLength(String testString) {
        if (testString == null || testString.length() == 0) {
            return 0;
        }
        int testStringLength = 0;
        try {
            testStringLength = testString.getBytes("GBK").length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return testStringLength;
    }

    private void drawYAxisLabels(Canvas canvas, float[] yAxisScales) {
        if (yAxisLabels == null) return;
        //绘制坐标值
        //y
        for (int i = 0; i < yAxisLabels.length; i++) {
            String text = yAxisLabels[i];
            if (text != null && text.trim().length() != 0) {
                // Sets the size to 10dp for each label, so y labels ignore axisLabelTextSize.
                textPaint.setTextSize(DensityUtil.dip2px(10));
                textPaint.getTextBounds(text, 0, text.length(), rect);
                Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                float y = yAxisScales[i];

                // Widens the left margin to fit the label plus 3dp and asks for a redraw. Example:
                // a 24 px label with 3dp = 9 px raises lOffset to at least 33.
                if (lOffset < rect.width() + DensityUtil.dip2px(3)) {
                    lOffset = rect.width() + +DensityUtil.dip2px(3);
                    invalidate();
                }
                // Right-aligns the text by hand so it ends 3dp left of the plot start.
                float x1 = clipRect.left - rect.width() - DensityUtil.dip2px(3);
                // Centers the text vertically on the grid line at y, using the measured bounds and
                // the font metrics.
                float y1 = y - rect.height() / 2.0f +
                        ((rect.height() - fontMetrics.bottom + fontMetrics.top) / 2) - fontMetrics.top;
                canvas.drawText(text, 0, text.length(), x1, y1, textPaint);

            }
        }
    }

    /**
     * 绘制实际条目数据
     *
     * @param canvas
     */
    private void drawItems(Canvas canvas) {
        if (items != null && !items.isEmpty()) {
            paint.setStyle(Paint.Style.FILL);
            // Computed only while still -1, so it keeps the value from the first draw that has
            // items after setItems. Content width is space*(n+1) + chartWidth*n minus the visible width. Example:
            // 7 items, space 80, chartWidth 20, width 600 gives 640+140-600 = 180.
            if (maxScrollx == -1) {
                maxScrollx = space * (items.size() + 1) + chartWidth * items.size() - clipRect.width();
                if (maxScrollx <= 0) {
                    scrollEnable = false;
                }
            }
            // Bar height is plot height times ratio, so a ratio of 1 reaches the plot top.
            // Example: height 300, ratio 0.36 gives 108 px and a top at clipRect.top + 192.
            int height = clipRect.height();
            for (int i = 0; i < items.size(); i++) {
                ColumnarItem item = items.get(i);
                if (item != null) {
                    paint.setColor(item.getColor());
                    float h = height * item.getRatio();
                    // Bar i starts at left + space*(i+1) + chartWidth*i. Example: left 30, space
                    // 80, width 20 puts bar 0 at 110..130 and bar 1 at 210..230.
                    item.setLeft(clipRect.left + space * (i + 1) + chartWidth * i);
                    item.setTop(clipRect.top + height - h);
                    item.setRight(item.getLeft() + chartWidth);
                    item.setBottom(clipRect.bottom);
                    item.initRectF(rectF);
                    // Bars with zero height still get stored rectangles for hit testing and
                    // labels; they are only skipped when painting.
                    if (rectF.height() > 0) { // 有可能为 0
                        drawSelectedItem(canvas, item, rectF, paint);
                    }
                }
            }
            paint.setAlpha(255);
        }
    }

    private int calculateSuitableChartWidth(int clipWidth) {
        return clipWidth / (column * 2 + 1);
    }

    protected void drawSelectedItem(Canvas canvas, ColumnarItem item, RectF rectF, Paint paint) {
        // Protected hook, so subclasses can change how a bar is painted. Here every bar is a
        // rectangle with 4 px rounded corners.
        canvas.drawRoundRect(rectF, 4, 4, paint);
    }

    protected void drawSelectedItemDetailInfo(Canvas canvas) {
        if (items == null || items.isEmpty()) {
            return;
        }
        // Draws every item's value, not just a selected one, using the rectangles stored by
        // drawItems.
        for (ColumnarItem item : items) {
            item.initRectF(rectF);
            String text = item.getValue();
            textPaint.setTextSize(textPaintTextSize);
            textPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textPaint.getTextBounds(text, 0, text.length(), rect);
            int bw = rect.height();
            int tw = 40 + rect.width();
            int height = 20 + bw;
            float x = rectF.right - (tw + rectF.width()) / 2.0f;
            float y = rectF.top - 10;
            if (rectF.height() > 0 && rectF.height() < space) {
                y = rectF.bottom - space - 10;
            }
            RectF infoRect = new RectF(x, y - height, x + tw, y);
            if (infoRect.top < 0) {
                infoRect.top = 0;
                infoRect.bottom = height;
            }

            // This color has no alpha byte, so the setAlpha(255) below is what makes the text
            // visible.
            textPaint.setColor(0x3F3F3F);

            // Blank values leave nothing drawn above that bar.
            if (text != null && text.trim().length() > 0) {
                textPaint.setAlpha(255);
                textPaint.setTextAlign(Paint.Align.CENTER);
                Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                float x1 = rectF.right - (rectF.right - rectF.left) / 2.0f;
                // Places the text center about 20 px above the bar top.
                float y1 = rectF.top - 20.0f - rect.height() / 2.0f +
                        ((rect.height() - fontMetrics.bottom + fontMetrics.top) / 2) - fontMetrics.top;
                canvas.drawText(text, 0, text.length(), x1, y1, textPaint);
            }
        }
    }

    private String getMaxLengthString() {
        String maxString = "";
        if (items == null || items.isEmpty()) {
            return maxString;
        }
        for (int i = 0; i < items.size(); i++) {
            String itemMaxString = getItemMaxLengthString(items.get(i));
            int tmp = getHalfStringLength(maxString);
            int tmpItem = getHalfStringLength(itemMaxString);
            if (tmp <= tmpItem) {
                maxString = itemMaxString;
            }
        }
        return maxString;
    }

    private String getItemMaxLengthString(ColumnarItem item) {
        String i = "";
        int labelLen = getHalfStringLength(item.getLabel());
        int valueLen = getHalfStringLength(item.getValue());
        if (labelLen > valueLen) {
            i = item.getLabel();
        } else {
            i = item.getValue();
        }
        return i;
    }

    /**
     * 执行选中item点击事件
     *
     * @param selectedIndex
     */
    protected void performColumnarItemClick(int selectedIndex) {
        // A tap on the bar already clicked sends nothing. A tap on empty space passes -1, which
        // resets the state so the next tap on the same bar fires again.
        if (lastSelectedIndex != selectedIndex) {
            lastSelectedIndex = selectedIndex;
            invalidate();
            ColumnarItem item = selectedIndex < 0 ? null : items.get(selectedIndex);
            if (onColumnarItemClickListener != null && item != null) {
                onColumnarItemClickListener.onColumnarItemClick(this, selectedIndex, item);
            }
        }
    }

    /**
     * 执行选中item长按事件
     *
     * @param selectedIndex
     */
    protected void performColumnarItemLongClick(int selectedIndex) {
        // Fires only while no click has been delivered. After a bar is clicked, long clicks stay
        // off until a tap on empty space sets lastSelectedIndex back to -1.
        if (lastSelectedIndex < 0) {
            ColumnarItem item = selectedIndex < 0 ? null : items.get(selectedIndex);
            if (onColumnarItemLongClickListener != null && item != null) {
                onColumnarItemLongClickListener.onColumnarItemLongClick(this, selectedIndex, item);
            }
        }
    }


    /**
     * Each frame it reads the scroller's position into scrollX, redraws and posts itself again. It
     * stops once computeScrollOffset reports the fling done, which also happens after
     * abortAnimation on a new press.
     */
    private class FlingRunnable implements Runnable {

        @Override
        public void run() {
            if (mScroller != null) {
                if (!mScroller.computeScrollOffset())
                    return;
                scrollX = mScroller.getCurrX();
                invalidate();
                // 下一帧继续执行这个runnable
                ViewCompat.postOnAnimation(OrganizeRankGraphView.this, this);
            }
        }
    }

    /**
     * 如果item点击了，在下一次点击之前不会再被触发
     */
    public interface OnColumnarItemClickListener {
        /**
         * Called only when the clicked index differs from the last one delivered.
         */
        void onColumnarItemClick(OrganizeRankGraphView columnarGraphView, int selectedIndex, ColumnarItem item);
    }

    public interface OnColumnarItemLongClickListener {
        /**
         * Called after the press has stayed on a bar for DEFAULT_LONG_CLICK_TIME ms, and only
         * while no click has been delivered.
         */
        void onColumnarItemLongClick(OrganizeRankGraphView columnarGraphView, int selectedIndex, ColumnarItem item);
    }

    /**
     * Holds chart settings until initCustomUI copies them into a view. Every setter returns this
     * so calls can be chained.
     */
    public static class Builder {
        String[] xAxisLabels;
        String[] yAxisLabels;
        int axisColor = 0XFFEEEEEE;
        int axisLabelTextColor = 0XFF666666;
        /**
         * Defaults to 0, which initCustomUI turns into 10sp.
         */
        float axisLabelTextSize;
        int column = 7;
        int leftOffset = 30;
        int topOffset = 20;
        int rightOffset = 20;
        /**
         * Defaults to 20, while the view starts with 40, so applying a Builder without setting it
         * lowers the bottom margin.
         */
        int bottomOffset = 20;
        boolean showCrown = false;

        public Builder setYAxisLabels(String[] yAxisLabels) {
            this.yAxisLabels = yAxisLabels;
            return this;
        }

        public Builder setXAxisLabels(String[] xAxisLabels) {
            this.xAxisLabels = xAxisLabels;
            return this;
        }

        public Builder setAxisColor(int axisColor) {
            this.axisColor = axisColor;
            return this;
        }

        public Builder setAxisLabelTextColor(int axisLabelTextColor) {
            this.axisLabelTextColor = axisLabelTextColor;
            return this;
        }

        public Builder setAxisLabelTextSize(float axisLabelTextSize) {
            this.axisLabelTextSize = axisLabelTextSize;
            return this;
        }

        public Builder setColumn(int column) {
            this.column = column;
            return this;
        }

        public Builder setLeftOffset(int leftOffset) {
            this.leftOffset = leftOffset;
            return this;
        }

        public Builder setTopOffset(int topOffset) {
            this.topOffset = topOffset;
            return this;
        }

        public Builder setRightOffset(int rightOffset) {
            this.rightOffset = rightOffset;
            return this;
        }

        public Builder setBottomOffset(int bottomOffset) {
            this.bottomOffset = bottomOffset;
            return this;
        }

        public Builder setAxisLabels(String[] xAxisLabels, String[] yAxisLabels) {
            this.xAxisLabels = xAxisLabels;
            this.yAxisLabels = yAxisLabels;
            return this;
        }

        /**
         * set axis label text size.
         *
         * @param context
         * @param unit
         * @param size
         * @return
         */
        public Builder setAxisLabelTextSize(Context context, int unit, float size) {
            // Converts size from the given TypedValue unit to pixels using the context's display
            // metrics.
            this.axisLabelTextSize = TypedValue.applyDimension(unit, size, context.getResources().getDisplayMetrics());
            return this;
        }

        /**
         * set axis los.距离四角边界的位置
         *
         * @param lOffset
         * @param tOffset
         * @param rOffset
         * @param bOffset
         * @return
         */
        public Builder setOffset(int lOffset, int tOffset, int rOffset, int bOffset) {
            // Sets all four margins at once, in pixels; the view uses them as lOffset, tOffset,
            // rOffset and bOffset.
            this.leftOffset = lOffset;
            this.topOffset = tOffset;
            this.rightOffset = rOffset;
            this.bottomOffset = bOffset;
            return this;
        }

        public Builder setShowCrown(boolean showCrown) {
            this.showCrown = showCrown;
            return this;
        }
    }
}
