/*
 * Tab title for the MagicIndicator navigator that moves color and text size between a normal and a
 * selected style. The normal-style setters apply at once; the selected-style setters only store
 * values. onSelected and onDeselected jump to the end states. onEnter and onLeave blend between
 * them by the scroll fraction, with ArgbEvaluator for color and linear interpolation for size.
 */
package com.cyvano.aries.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 标签标题：选中时变色并放大字号，滑动过程中按进度过渡
 */
public class ScaleTitleView extends AppCompatTextView implements IPagerTitleView {

    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    private int normalColor;
    private int selectedColor;
    private float normalTextSize = 14;
    private float selectTextSize = 14;

    public ScaleTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // 10dp of horizontal padding, converted to pixels.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
    }

    /**
     * 未选中时的字号（sp）
     */
    public void setNormalTextSize(float size) {
        normalTextSize = size;
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * 选中时的字号（sp）
     */
    public void setSelectTextSize(float size) {
        // Only stored; it takes effect at the next onSelected or onEnter.
        selectTextSize = size;
    }

    public void setNormalColor(int color) {
        normalColor = color;
        setTextColor(color);
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, selectTextSize);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, normalTextSize);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // At 0 this is the selected color and at 1 the normal color.
        setTextColor((Integer) EVALUATOR.evaluate(leavePercent, selectedColor, normalColor));
        // Example: selected 18sp, normal 14sp and leavePercent 0.25 give 18 + (14 - 18) * 0.25 =
        // 17sp.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, selectTextSize + (normalTextSize - selectTextSize) * leavePercent);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor((Integer) EVALUATOR.evaluate(enterPercent, normalColor, selectedColor));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, normalTextSize + (selectTextSize - normalTextSize) * enterPercent);
    }
}
