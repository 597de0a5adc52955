/*
 * A rounded image view that serves IBitmapViewProvider by storing a bitmap and a width and height
 * supplied separately. Unlike BitmapEqualWHImageView, it keeps RoundedImageView's normal
 * measuring.
 */
package com.cyvano.aries.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.cyvano.aries.view.manager.IBitmapViewProvider;

public class BitmapRoundImageView extends RoundedImageView implements IBitmapViewProvider {
    private Bitmap bitmap;
    private int bitmapWidth;
    private int bitmapHeight;

    public BitmapRoundImageView(Context context) {
        super(context);
    }

    public BitmapRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BitmapRoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Shows the bitmap and keeps it for getBitmap. The stored width and height are untouched and
     * change only through their own setters.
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

    @Override
    public ImageView getRawType() {
        return this;
    }

}
