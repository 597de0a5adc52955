/*
 * Builds a horizontal row of round swatches in code, one per entry of COLORS. A tap converts that
 * swatch's int colour with ColorUtil.colorToArray and hands the array to the OnColorPickListener;
 * with no listener set, the tap does nothing.
 */
package com.dordenex.zscloudclass.widget.whiteboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dordenex.zscloudclass.util.ColorUtil;

/**
 * Row of stroke colours for the whiteboard. A tap reports the colour as {r, g, b}, the form the
 * board's member state keeps.
 */
public class ColorPicker extends LinearLayout {

    public interface OnColorPickListener {
        void onColorPicked(int[] color);
    }

    private static final int[] COLORS = {Color.BLACK, Color.RED, Color.parseColor("#FFA421"), Color.parseColor("#2EA04A"),
            Color.parseColor("#1E88E5"), Color.parseColor("#7E57C2"), Color.WHITE};

    private OnColorPickListener listener;

    public ColorPicker(Context context) {
        this(context, null);
    }

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Swatches are 28dp, with a quarter of that as margin on each side, for example 84px and
        // 21px at density 3.
        int size = (int) (28 * getResources().getDisplayMetrics().density);
        int margin = size / 4;
        for (int color : COLORS) {
            View swatch = new View(context);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(color);
            // A 1px grey ring outlines each swatch, the white one included.
            shape.setStroke(1, Color.GRAY);
            swatch.setBackground(shape);
            // The lambda captures this iteration's colour, so each swatch reports its own.
            swatch.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onColorPicked(ColorUtil.colorToArray(color));
                }
            });
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            addView(swatch, params);
        }
    }

    public void setListener(OnColorPickListener listener) {
        this.listener = listener;
    }
}
