/*
 * Gives a view a rounded-rectangle outline with a fixed corner radius: by default the rectangle is
 * the view's visible size placed at (0, 0), and a Rect passed to the constructor replaces it.
 */
package com.cyvano.aries.view.Window;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

public class ViewRoundRectOutlineProvider extends ViewOutlineProvider {

    private float mRadius;

    private Rect mRect;

    public ViewRoundRectOutlineProvider(float radius, Rect rect) {
        this.mRadius = radius;
        this.mRect = rect;
    }

    /**
     * Leaves mRect null, so the visible size is used.
     */
    public ViewRoundRectOutlineProvider(float radius) {
        this.mRadius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {

        Rect rect = new Rect();
        // 获取在全局窗口中的可见区域
        view.getGlobalVisibleRect(rect);

        // getOutline()方法最传入的是一个矩形，这个矩形也就是view的轮廓，并且这个矩形是以view的左上角为坐标原点
        int offsetX = 0, offsetY = 0, width = rect.right - rect.left - offsetX, height = rect.bottom - rect.top - offsetY;
        // Example: a visible area from (30, 40) to (230, 140) becomes (0, 0, 200, 100).
        Rect point = new Rect(offsetX, offsetY, width, height);

        if (mRect != null) {
            point = this.mRect;
        }

        // 第二个参数的Rect是矩形的left、top、right、bottom,并且这个矩形的坐标原点不再是view的左上角了，而是轮廓矩形的原点，意思就是你传入参数时上面的矩形是横向距离左上角0，纵向上下0，而下面的矩形距离左上角上下0dp
        outline.setRoundRect(point, this.mRadius);
    }
}
