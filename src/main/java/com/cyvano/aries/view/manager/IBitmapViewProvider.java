/*
 * Interface that exposes a bitmap, its width and height, and an ImageView.
 */
package com.cyvano.aries.view.manager;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface IBitmapViewProvider {
    public Bitmap getBitmap();
    public int getBitmapWidth();
    public int getBitmapHeight();
    public ImageView getRawType();
}
