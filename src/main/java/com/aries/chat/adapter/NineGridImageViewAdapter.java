/*
 * Base for nine-grid image adapters: subclasses load an item of type T into a given ImageView, and
 * generateImageView supplies a center-cropped ImageView that a subclass may override.
 */
package com.aries.chat.adapter;

import android.content.Context;
import android.widget.ImageView;

public abstract class NineGridImageViewAdapter<T> {
    public abstract void onDisplayImage(Context mContext, ImageView imageView, T t);

    public ImageView generateImageView(Context mContext) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
