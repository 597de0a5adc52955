/*
 * Two jobs share this class: time-based click debouncing, and collecting what the large-image view
 * needs from a clicked item. Each debounce method keeps one timestamp in a static field, so its
 * window is shared by every caller in the process. getBitmap and getRecyclerViewBitmap pick the
 * child views and the clicked one. createViewData then records each child's screen rectangle in
 * order and snapshots the clicked view.
 */
package com.cyvano.aries.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvano.aries.module.common.bean.ViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * 点击防抖，以及看大图时取点击位置图片的截图和屏幕位置
 */
public class ClickUtil {

    /**
     * Milliseconds. The first call always passes, because the stored times start at 0.
     */
    private static final long MIN_CLICK_DELAY_TIME = 500;
    private static final long MIN_CLICK_DELAY_TIME_LONG = 2000;

    private static long lastClickTime;
    private static long lastLongClickTime;

    /**
     * 距上次点击超过 500 毫秒才算一次正常点击
     */
    public static synchronized boolean isNormalClick() {
        long now = System.currentTimeMillis();
        // Only a passing click moves the timestamp. Taps at 0, 300 and 600 ms pass at 0 and 600
        // and drop the one at 300.
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    /**
     * 距上次点击超过 2 秒才算一次正常点击
     */
    public static synchronized boolean isNormalClickLong() {
        long now = System.currentTimeMillis();
        if (now - lastLongClickTime >= MIN_CLICK_DELAY_TIME_LONG) {
            lastLongClickTime = now;
            return true;
        }
        return false;
    }

    /**
     * 列表中第 position 项的截图，以及列表中每一项在屏幕上的位置
     */
    public static ViewData getRecyclerViewBitmap(int position, RecyclerView recyclerView) {
        List<View> items = new ArrayList<>();
        View clicked = null;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Items are the attached child views in layout order, which need not match adapter
        // positions.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            items.add(recyclerView.getChildAt(i));
        }
        if (layoutManager != null) {
            // Null when that position is not laid out, which leaves the result without a snapshot.
            clicked = layoutManager.findViewByPosition(position);
        }
        return createViewData(clicked, items);
    }

    /**
     * view 为列表（RecyclerView、GridView 等）时取第 position 项，否则取 view 本身
     */
    public static ViewData getBitmap(int position, View view) {
        if (view instanceof RecyclerView) {
            return getRecyclerViewBitmap(position, (RecyclerView) view);
        }
        List<View> items = new ArrayList<>();
        View clicked = view;
        if (view instanceof AdapterView) {
            AdapterView<?> adapterView = (AdapterView<?>) view;
            for (int i = 0; i < adapterView.getChildCount(); i++) {
                items.add(adapterView.getChildAt(i));
            }
            // The child index is relative to the first visible row: position 12 with row 10 first
            // visible gives child 2, and an off-screen position gives null.
            clicked = adapterView.getChildAt(position - adapterView.getFirstVisiblePosition());
        } else if (view instanceof ViewGroup && !(view.getClass().getName().contains("ImageView"))) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                items.add(group.getChildAt(i));
            }
            clicked = group.getChildAt(position);
        } else if (view != null) {
            items.add(view);
        }
        // A null view gives an empty list and no snapshot.
        return createViewData(clicked, items);
    }

    private static ViewData createViewData(View clicked, List<View> items) {
        ViewData viewData = new ViewData();
        List<ViewData.Property> properties = new ArrayList<>();
        for (View item : items) {
            properties.add(getProperty(item));
        }
        viewData.setmList(properties);
        if (clicked != null) {
            viewData.setMap(snapshot(clicked));
            // The square flag and the snapshot are set only when a clicked view was found.
            viewData.setSquare(clicked.getWidth() == clicked.getHeight());
        }
        return viewData;
    }

    private static ViewData.Property getProperty(View view) {
        ViewData.Property property = new ViewData.Property();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        property.x = location[0];
        property.y = location[1];
        property.width = view.getWidth();
        property.height = view.getHeight();
        return property;
    }

    private static Bitmap snapshot(View view) {
        // Bitmap.createBitmap throws on a zero width or height, so a view that is not yet laid out
        // gives null.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        // RGB_565 uses two bytes a pixel and has no alpha channel.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
