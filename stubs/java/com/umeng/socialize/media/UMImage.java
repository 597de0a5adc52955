// Stand-in for Umeng share (com.umeng.umsdk:share-core), not served here: an image to
// share: from a link, a file, a bitmap or a drawable resource. bitmap() loads the local kinds.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class UMImage extends BaseMediaObject {

    public enum CompressStyle {
        SCALE, QUALITY
    }

    public CompressStyle compressStyle = CompressStyle.SCALE;

    private final Context context;
    private String url;
    private File file;
    private Bitmap bitmap;
    private int resId;

    public UMImage(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public UMImage(Context context, File file) {
        this.context = context;
        this.file = file;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.context = context;
        this.bitmap = bitmap;
    }

    public UMImage(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }

    /** The image's link, or null for a local image. */
    public String getUrl() {
        return url;
    }

    /** The local image decoded, or null for a link (or an image that cannot be read). */
    public Bitmap bitmap() {
        if (bitmap != null) {
            return bitmap;
        }
        if (file != null) {
            return BitmapFactory.decodeFile(file.getAbsolutePath());
        }
        if (resId != 0) {
            return BitmapFactory.decodeResource(context.getResources(), resId);
        }
        return null;
    }

    @Override
    public String shareText() {
        StringBuilder sb = new StringBuilder(super.shareText());
        append(sb, url);
        return sb.toString();
    }
}
