/*
 * A rounded image view that always measures itself as a square. For IBitmapViewProvider users it
 * holds a bitmap plus pixel dimensions that are set separately.
 */
package com.cyvano.aries.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.cyvano.aries.view.manager.IBitmapViewProvider;

public class BitmapEqualWHImageView extends RoundedImageView implements IBitmapViewProvider {
    private Bitmap bitmap;
    private int bitmapWidth;
    private int bitmapHeight;

    public BitmapEqualWHImageView(Context context) {
        super(context);
    }

    public BitmapEqualWHImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BitmapEqualWHImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(getMeasuredWidth(), widthMeasureSpec);
        int height = resolveSize(getMeasuredHeight(), heightMeasureSpec);
        // Shrinks the longer side to the shorter one, so a 300×200 result becomes 200×200. When
        // both sides already match, the superclass measurement stands.
        if (width != height) {
            width = Math.min(width, height);
            height = width;
            setMeasuredDimension(width, height);
        }
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Displays and stores the bitmap only; bitmapWidth and bitmapHeight are not derived from it
     * and must be set through their own setters.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        setImageBitmap(bitmap);
    }

    @Override
    public int getBitmapWidth() {
        return this.bitmapWidth;
    }

    public void setBitmapWidth(int bitmapWidth) {
        this.bitmapWidth = bitmapWidth;
    }

    @Override
    public int getBitmapHeight() {
        return bitmapHeight;
    }

    public void setBitmapHeight(int bitmapHeight) {
        this.bitmapHeight = bitmapHeight;
    }

    /**
     * The interface's ImageView is this view itself.
     */
    @Override
    public ImageView getRawType() {
        return this;
    }

}
