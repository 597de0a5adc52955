/*
 * Builds background drawables from code or from custom XML attributes. attach reads the
 * CommonViewBgShape attributes of an inflated view. When a solid color is set, it replaces the
 * view's background with a rounded, optionally stroked GradientDrawable made by getDrawable. The
 * static helpers can also be called directly to build pressed-state selectors and two-color
 * gradients.
 */
package com.aries.common.inject;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.aries.common.R;

public class ViewBgShapeHelper {


    /**
     * 设置View shape标签的属性
     */
    public void attach(View view, AttributeSet attrs) {
        if (view == null) {
            return;
        }
        Context context = view.getContext();

        // The TypedArray must be recycled on every path, which is why both exits below call
        // recycle.
        final TypedArray viewBgShape = context.obtainStyledAttributes(attrs, R.styleable.CommonViewBgShape);
        if (viewBgShape.length() == 0) {
            viewBgShape.recycle();
            // 没有设置任何bg属性
            return;
        }

        int bgSolidColor = viewBgShape.getColor(R.styleable.CommonViewBgShape_bgSolidColor, 0);
        int bgCorners = viewBgShape.getDimensionPixelSize(R.styleable.CommonViewBgShape_bgCorners, 0);
        int bgStrokeColor = viewBgShape.getColor(R.styleable.CommonViewBgShape_bgStrokeColor, 0);
        int bgStrokeWidth = viewBgShape.getDimensionPixelSize(R.styleable.CommonViewBgShape_bgStrokeWidth, 0);


        // All four values are read out before recycling, since the array must not be read after
        // recycle.
        viewBgShape.recycle();

        // A solid color of 0, which is also the default when the attribute is absent, leaves the
        // existing background alone even if corners or a stroke were given.
        if (bgSolidColor == 0) {
            return;
        }
        view.setBackground(getDrawable(bgCorners, bgSolidColor, bgStrokeWidth, bgStrokeColor));
    }

    /**
     * 设置Selector
     */
    public static StateListDrawable getSelector(Drawable drawNormal, Drawable drawPressed) {
        StateListDrawable bg = new StateListDrawable();
        // StateListDrawable picks the first matching state set in insertion order. The empty set
        // matches everything, so it must be added last; added first, it would also cover the
        // pressed state.
        bg.addState(new int[]{android.R.attr.state_pressed}, drawPressed);
        bg.addState(new int[]{}, drawNormal);
        return bg;
    }

    /**
     * 圆角、填充色和描边的Drawable
     *
     * @return GradientDrawable
     */
    public static GradientDrawable getDrawable(int cornersRadius, int solidColor, int strokeWidth, int strokeColor) {
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(cornersRadius);
        bg.setColor(solidColor);
        // A stroke width of 0 or less draws no border, and strokeColor is then ignored.
        if (strokeWidth > 0) {
            bg.setStroke(strokeWidth, strokeColor);
        }
        return bg;
    }

    /**
     * 带渐变色的Drawable
     *
     * @return GradientDrawable
     */
    public static GradientDrawable getGradientDrawable(int cornersRadius, int solidColor, int strokeWidth, int strokeColor, int startColor, int endColor) {
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(cornersRadius);
        bg.setColor(solidColor);
        if (strokeWidth > 0) {
            bg.setStroke(strokeWidth, strokeColor);
        }
        // The gradient is applied only when both colors are non-zero. setColors replaces the solid
        // color set above and uses GradientDrawable's default top-to-bottom orientation, so a
        // fully transparent color (0) cannot be a gradient end.
        if (startColor != 0 && endColor != 0) {
            bg.setColors(new int[]{startColor, endColor});
        }
        return bg;
    }
}
