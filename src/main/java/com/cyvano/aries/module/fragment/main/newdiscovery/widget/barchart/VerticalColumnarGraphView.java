/*
 * Draws a bar chart inside a plot area, which is the view inset by four offsets in dp. It draws a
 * baseline, optional y labels with grid lines spaced evenly up the plot, optional x labels under
 * equal-width cells, and one bar per item centred in its cell with its value above it. Each onDraw
 * writes the bars' pixel bounds back into their ColumnarItems. A touch release matches its x
 * against those stored bounds, selects the item it hits and notifies the listener. Offsets and
 * axis labels come from a Builder through initCustomUI.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.widget.barchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.aries.common.util.DensityUtil;

import java.util.List;

/**
 * 竖向柱状图:x 轴标签在下,y 轴标签在左,每根柱子按 ratio 占绘图区的高度,柱顶写 value。
 * 点击柱子回调 OnColumnarItemClickListener。
 */
public class VerticalColumnarGraphView extends View {

    private String[] xAxisLabels;
    private String[] yAxisLabels;
    private List<ColumnarItem> items;
    private int axisColor = 0XFFEEEEEE;
    private int axisLabelTextColor = 0XFF666666;
    private float axisLabelTextSize;
    /**
     * The four offsets are in dp and are converted at draw time; chartWidth below is already in
     * pixels.
     */
    private int lOffset = 30;
    private int tOffset = 20;
    private int rOffset = 20;
    private int bOffset = 40;
    /**
     * This is the bar width in pixels, and it is also the extra tap margin on each side of a bar.
     */
    private int chartWidth = DensityUtil.dip2px(10);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rectF = new RectF();
    /**
     * The selection starts at the last item after setItems and moves to each tapped index.
     */
    private int selectedIndex = -1;
    private OnColumnarItemClickListener onColumnarItemClickListener;

    public VerticalColumnarGraphView(Context context) {
        this(context, null);
    }

    public VerticalColumnarGraphView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalColumnarGraphView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The label text is 10sp, so it scales with the user's font size setting.
        axisLabelTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                context.getResources().getDisplayMetrics());
    }

    public void initCustomUI(Builder builder) {
        if (builder == null) return;
        xAxisLabels = builder.xAxisLabels;
        yAxisLabels = builder.yAxisLabels;
        // All four offsets are replaced, so a Builder that never calls setOffset restores the
        // defaults 30, 20, 20 and 40.
        lOffset = builder.leftOffset;
        tOffset = builder.topOffset;
        rOffset = builder.rightOffset;
        bOffset = builder.bottomOffset;
        invalidate();
    }

    public void setItems(List<ColumnarItem> items) {
        this.items = items;
        // An empty list also gives -1, because size - 1 is -1.
        selectedIndex = items == null ? -1 : items.size() - 1;
        invalidate();
    }

    public void setOnColumnarItemClickListener(OnColumnarItemClickListener onColumnarItemClickListener) {
        this.onColumnarItemClickListener = onColumnarItemClickListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With the default offsets on a 720x480 px view at density 2, the plot runs from x 60 to
        // 680 and from y 40 to 400, so its height is 360 px.
        float left = DensityUtil.dip2px(lOffset);
        float top = DensityUtil.dip2px(tOffset);
        float right = getWidth() - DensityUtil.dip2px(rOffset);
        float bottom = getHeight() - DensityUtil.dip2px(bOffset);
        float height = bottom - top;
        textPaint.setTextSize(axisLabelTextSize);
        textPaint.setColor(axisLabelTextColor);
        paint.setColor(axisColor);
        canvas.drawLine(left, bottom, right, bottom, paint);
        // y 轴标签自下而上均分
        if (yAxisLabels != null && yAxisLabels.length > 0) {
            // A single label gets step 0 and sits on the baseline. With 5 labels over 360 px the
            // step is 90 px: label 0 is on the baseline and label 4 is at the top.
            float step = yAxisLabels.length > 1 ? height / (yAxisLabels.length - 1) : 0;
            for (int i = 0; i < yAxisLabels.length; i++) {
                float y = bottom - step * i;
                String label = yAxisLabels[i] == null ? "" : yAxisLabels[i];
                // Each label ends 8 px left of the plot and shares its text baseline with its grid
                // line.
                canvas.drawText(label, left - textPaint.measureText(label) - 8, y, textPaint);
                canvas.drawLine(left, y, right, y, paint);
            }
        }
        int count = items == null ? 0 : items.size();
        // The cell count is the longer of the item list and the x label list, so every label and
        // every bar gets a slot.
        if (xAxisLabels != null) count = Math.max(count, xAxisLabels.length);
        if (count == 0) return;
        // Cells split the plot width evenly: 4 cells over 620 px are 155 px wide, with centres at
        // 137.5, 292.5 and so on.
        float cell = (right - left) / count;
        for (int i = 0; i < count; i++) {
            float center = left + cell * i + cell / 2;
            if (xAxisLabels != null && i < xAxisLabels.length && xAxisLabels[i] != null) {
                String label = xAxisLabels[i];
                // X labels are centred in their cell and drawn one text size plus 8 px below the
                // baseline.
                canvas.drawText(label, center - textPaint.measureText(label) / 2,
                        bottom + textPaint.getTextSize() + 8, textPaint);
            }
            if (items != null && i < items.size()) {
                ColumnarItem item = items.get(i);
                item.setLeft(center - chartWidth / 2f);
                item.setRight(center + chartWidth / 2f);
                item.setBottom(bottom);
                // The bar's top is bottom - height * ratio: ratio 0.25 on a 360 px plot ends 90 px
                // above the baseline.
                item.setTop(bottom - height * item.getRatio());
                item.initRectF(rectF);
                paint.setColor(item.getColor());
                canvas.drawRect(rectF, paint);
                if (item.getValue() != null) {
                    canvas.drawText(item.getValue(), center - textPaint.measureText(item.getValue()) / 2,
                            item.getTop() - 8, textPaint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release is acted on. Returning true for every event claims the down event,
        // which the release needs in order to arrive here.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int index = getSelectedIndex(event.getX());
            // A miss leaves the selection and the drawing unchanged.
            if (index >= 0) {
                selectedIndex = index;
                if (onColumnarItemClickListener != null) {
                    // The index is non-negative only when items is non-null and the index is
                    // inside the list, so this get stays in range.
                    onColumnarItemClickListener.onColumnarItemClick(this, index, items.get(index));
                }
                invalidate();
            }
        }
        return true;
    }

    /** 按 x 坐标找柱子(左右各放宽一根柱子的宽度),没有返回 -1 */
    private int getSelectedIndex(float x) {
        if (items == null) return -1;
        for (int i = 0; i < items.size(); i++) {
            ColumnarItem item = items.get(i);
            // The check uses the bounds from the last onDraw, and the first bar in list order
            // wins. A 20 px bar gives a 60 px tap window around its centre, so taps between bars
            // miss.
            if (x >= item.getLeft() - chartWidth && x <= item.getRight() + chartWidth) {
                return i;
            }
        }
        return -1;
    }

    public interface OnColumnarItemClickListener {
        void onColumnarItemClick(VerticalColumnarGraphView columnarGraphView, int selectedIndex, ColumnarItem item);
    }

    public static class Builder {
        private String[] xAxisLabels;
        private String[] yAxisLabels;
        private int leftOffset = 30;
        private int topOffset = 20;
        private int rightOffset = 20;
        private int bottomOffset = 40;

        public Builder setXAxisLabels(String[] xAxisLabels) {
            this.xAxisLabels = xAxisLabels;
            return this;
        }

        public Builder setYAxisLabels(String[] yAxisLabels) {
            this.yAxisLabels = yAxisLabels;
            return this;
        }

        public Builder setOffset(int lOffset, int tOffset, int rOffset, int bOffset) {
            this.leftOffset = lOffset;
            this.topOffset = tOffset;
            this.rightOffset = rOffset;
            this.bottomOffset = bOffset;
            return this;
        }
    }
}
