/*
 * Paints a 240dp gradient behind the top of the list, anchored to the first item's top so it
 * scrolls with it. It is drawn only while item 0 is the first child.
 */
package com.cyvano.aries.view.decoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 发现页列表顶部的渐变背景：随第一项一起滚动，从浅绿色渐变到列表背景色
 */
public class DiscoveryGradientBgItemDecoration extends RecyclerView.ItemDecoration {

    private static final int START_COLOR = Color.parseColor("#DFF7F0");
    private static final int END_COLOR = Color.parseColor("#F5F9FA");
    private static final int HEIGHT_DP = 240;

    private final Paint paint = new Paint();

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        // Once item 0 is no longer the first child, nothing is drawn.
        if (parent.getChildAdapterPosition(first) != 0) {
            return;
        }
        // 240dp in pixels; at density 3 this is 720px.
        int height = (int) (HEIGHT_DP * parent.getResources().getDisplayMetrics().density);
        int top = first.getTop();
        // A new gradient is built each pass because its start follows the item's current top.
        paint.setShader(new LinearGradient(0, top, 0, top + height, START_COLOR, END_COLOR, Shader.TileMode.CLAMP));
        c.drawRect(0, top, parent.getWidth(), top + height, paint);
    }
}
