/*
 * Glide transformation that shrinks the image to a quarter of each side and then blurs it in place
 * with FastBlur, which keeps the blur cheap. The result stays at the reduced size whatever
 * outWidth and outHeight ask for. equals, hashCode and the disk cache key all depend on radius, so
 * Glide caches each radius separately.
 */
package com.cyvano.aries.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Glide 模糊变换：缩小后模糊，radius 越大越模糊
 */
public class BlurTransformation extends BitmapTransformation {

    private static final String ID = "com.cyvano.aries.utils.BlurTransformation";
    private static final int SAMPLING = 4;

    private final float radius;

    public BlurTransformation(Context context, float radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Example: 400x300 becomes 100x75. The max with 1 keeps an image under 4 pixels on a side
        // from giving a zero size.
        int width = Math.max(1, toTransform.getWidth() / SAMPLING);
        int height = Math.max(1, toTransform.getHeight() / SAMPLING);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1f / SAMPLING, 1f / SAMPLING);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);
        // The radius is cut to an int of at least 1, so 2.7 blurs as 2 and 0.5 as 1. The pool
        // bitmap is mutable, so it is blurred in place.
        return FastBlur.doBlur(bitmap, Math.max(1, (int) radius), true);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // A radius of 2.5 adds 25. Radii that truncate to the same value share a hash, but equals
        // still tells them apart.
        return ID.hashCode() + (int) (radius * 10);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius).getBytes(CHARSET));
    }
}
