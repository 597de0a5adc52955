/*
 * Gives a view an oval outline: a Rect passed to the constructor is used as is, otherwise each
 * call fits the largest centered circle into the view's visible size.
 */
package com.cyvano.aries.view.Window;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

public class ViewOvalRectOutlineProvider extends ViewOutlineProvider {

    private Rect mRect;

    public ViewOvalRectOutlineProvider(Rect rect) {
        mRect = rect;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        Rect rect;
        if (mRect != null) {
            rect = mRect;
        } else {
            rect = new Rect();
            // Only the size of the visible area matters, since getOvalRect drops its position; a
            // partly clipped view gets a smaller circle.
            view.getGlobalVisibleRect(rect);// 获取在全局窗口中的可见区域
            rect = getOvalRect(rect);
        }
        outline.setOval(rect);
    }

    /**
     * Only the size of rect is used; its position is dropped and the result is relative to (0, 0). For
     * example, 200×100 gives (50, 0, 150, 100), a centered 100×100 square.
     */
    public static Rect getOvalRect(Rect rect) {
        int width = rect.right - rect.left;
        int height = rect.bottom - rect.top;
        int x = width / 2;
        int y = height / 2;
        int min = Math.min(x, y);
        int left, top, right, bottom;
        // A square takes the else branch: 100×100 gives (0, 0, 100, 100), and odd sizes lose a
        // pixel, 101×101 giving the same.
        if (width > height) {
            left = x - min;
            top = 0;
            right = x + min;
            bottom = 2 * min;
        } else {
            left = 0;
            top = y - min;
            right = 2 * min;
            bottom = y + min;
        }
        return new Rect(left, top, right, bottom);
    }
}
