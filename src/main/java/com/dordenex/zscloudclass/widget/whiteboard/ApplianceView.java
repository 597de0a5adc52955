/*
 * Builds the whiteboard tool column in code as a vertical stack of TextViews. The four tool
 * buttons carry their Appliance name as view tag. setAppliance walks the children and highlights
 * the one whose tag matches, and a tap on a tool first highlights it and then reports the name.
 * The colour and add-page buttons only forward their taps to the OnApplianceListener.
 */
package com.dordenex.zscloudclass.widget.whiteboard;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordenex.zscloudclass.R;
import com.herewhite.sdk.domain.Appliance;

/**
 * Tool column of the whiteboard: pencil, eraser, text and selector, the colour button and the
 * add-page button. The chosen tool is shown selected.
 */
public class ApplianceView extends LinearLayout {

    public interface OnApplianceListener {
        void onApplianceSelected(String appliance);

        void onColorClick();

        void onAddPageClick();
    }

    private OnApplianceListener listener;
    private final TextView toolAdd;
    /**
     * Starts as pencil, matching the setAppliance call at the end of the constructor.
     */
    private String appliance = Appliance.PENCIL;

    public ApplianceView(Context context) {
        this(context, null);
    }

    public ApplianceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        addTool(R.id.tool_pencil, "画笔", Appliance.PENCIL);
        addTool(R.id.tool_eraser, "橡皮", Appliance.ERASER);
        addTool(R.id.tool_text, "文字", Appliance.TEXT);
        addTool(R.id.tool_selector, "选择", Appliance.SELECTOR);
        addButton(R.id.tool_color, "颜色").setOnClickListener(v -> {
            if (listener != null) {
                listener.onColorClick();
            }
        });
        // Kept so setAddPageVisible can hide this button.
        toolAdd = addButton(R.id.tool_add, "加页");
        toolAdd.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAddPageClick();
            }
        });
        // Runs after all buttons are added, so the loop in setAppliance reaches them and pencil
        // starts highlighted.
        setAppliance(Appliance.PENCIL);
    }

    private TextView addButton(int id, String text) {
        TextView view = new TextView(getContext());
        view.setId(id);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        // 8dp in pixels, for example 16 at density 2.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    private void addTool(int id, String text, String name) {
        TextView view = addButton(id, text);
        view.setTag(name);
        view.setOnClickListener(v -> {
            // Highlights first, so getAppliance already returns the new name inside
            // onApplianceSelected.
            setAppliance(name);
            if (listener != null) {
                listener.onApplianceSelected(name);
            }
        });
    }

    public void setListener(OnApplianceListener listener) {
        this.listener = listener;
    }

    public String getAppliance() {
        return appliance;
    }

    /** Marks the tool as chosen; the names are those of Appliance. */
    public void setAppliance(String appliance) {
        this.appliance = appliance;
        // Every child comes from addButton, so the TextView cast holds. The colour and add-page
        // buttons have no tag and are never selected, and a null name clears all.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean selected = appliance != null && appliance.equals(child.getTag());
            child.setSelected(selected);
            ((TextView) child).setTextColor(selected ? Color.parseColor("#FFA421") : Color.DKGRAY);
        }
    }

    public void setAddPageVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the column gives up the button's space.
        toolAdd.setVisibility(visible ? VISIBLE : GONE);
    }
}
