/*
 * Static Bitmap helpers for checking, decoding, capturing Views, transforming, blurring, encoding
 * and saving images. Decoding runs twice: a bounds-only pass reads the size, then a power-of-two
 * inSampleSize keeps the full decode near the target. The upload compressors chain
 * decodeForLongSide, resizeBitmap, rotate and save, and each step recycles the Bitmap it replaces.
 */
package com.aries.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * 图片工具
 */
public class ImageUtils {

    private static final String[] IMAGE_SUFFIXES = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp"};

    /**
     * 按后缀判断路径或链接是否为图片，链接的参数部分不计
     */
    public static boolean isImage(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // Lowercasing and cutting at the first '?' lets a link like photo.PNG?w=100 match, because
        // it becomes photo.png.
        String lower = path.toLowerCase(Locale.ROOT);
        int query = lower.indexOf('?');
        if (query >= 0) {
            lower = lower.substring(0, query);
        }
        for (String suffix : IMAGE_SUFFIXES) {
            if (lower.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 读取本地图片的宽高，读不到时返回 null
     */
    public static int[] getImageWidthHeight(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels. An
        // unreadable file leaves those sizes non-positive.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * 把 View 当前显示的内容画成 Bitmap（View 宽或高为 0 时返回 null）
     */
    public static Bitmap getCacheBitmapFromView(View view) {
        // createBitmap throws on a zero dimension, so a View that has not been laid out yet
        // returns null instead.
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * View 当前内容中从 (offsetX, offsetY) 到右下角的部分（截长图时取新滚出的一段）
     */
    public static Bitmap getCacheBitmapFromViewWithOffset(View view, int offsetX, int offsetY) {
        Bitmap whole = getCacheBitmapFromView(view);
        if (whole == null) {
            return null;
        }
        // Clamping keeps at least one pixel in each direction. On a capture 1080 wide, an offsetX
        // of 2000 becomes 1079, leaving a strip 1 pixel wide.
        int x = Math.max(0, Math.min(offsetX, whole.getWidth() - 1));
        int y = Math.max(0, Math.min(offsetY, whole.getHeight() - 1));
        if (x == 0 && y == 0) {
            return whole;
        }
        Bitmap part = Bitmap.createBitmap(whole, x, y, whole.getWidth() - x, whole.getHeight() - y);
        // createBitmap may return its source when the region covers the whole image, so the full
        // capture is recycled only when a separate Bitmap came back.
        if (part != whole) {
            whole.recycle();
        }
        return part;
    }

    /**
     * 把 WebView 的内容从顶部起画成 width x height 的 Bitmap
     */
    public static Bitmap getCacheBitmapFromWebViewWithHeight(View webView, int width, int height) {
        // Sizes of zero or less are raised to 1 because createBitmap rejects them. The white fill
        // gives transparent page areas a white background, and content below height is cut off.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        webView.draw(canvas);
        return bitmap;
    }

    /**
     * ImageView 所显示图片的原图（不按 View 大小缩放）
     */
    public static Bitmap getViewOriginBitmap(ImageView imageView) {
        Drawable drawable = imageView == null ? null : imageView.getDrawable();
        // A BitmapDrawable's own Bitmap is returned directly, at its full resolution rather than
        // at the View's size.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        if (drawable == null) {
            return getCacheBitmapFromView(imageView);
        }
        // Other drawables, such as vectors or plain colours without an intrinsic size, are drawn
        // at their intrinsic size, falling back to the View's size and never below 1 pixel.
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(1, imageView.getWidth());
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(1, imageView.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 把布局按 width（高度 height，为 0 时按内容）测量、排版后画成 Bitmap，再按 scale 缩放
     */
    public static Bitmap createBitmapFromXml(View view, float scale, int width, int height) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        // EXACTLY fixes the width, and UNSPECIFIED lets the height grow to fit the content when no
        // height is given.
        int heightSpec = height > 0 ? View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // The Bitmap and the canvas use the same scale so the whole layout fits: 750 x 1334 at 0.5
        // gives a 375 x 667 Bitmap.
        int w = Math.max(1, (int) (view.getMeasuredWidth() * scale));
        int h = Math.max(1, (int) (view.getMeasuredHeight() * scale));
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(scale, scale);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 上下拼接两张图（宽取较大者）；top 为 null 时返回 bottom
     */
    public static Bitmap mergeBitmap(Bitmap top, Bitmap bottom) {
        if (top == null) return bottom;
        if (bottom == null) return top;
        // Width is the wider of the two images and height is their sum. The narrower image is
        // drawn from the left edge and the rest stays transparent; neither input is recycled.
        Bitmap merged = Bitmap.createBitmap(Math.max(top.getWidth(), bottom.getWidth()),
                top.getHeight() + bottom.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(merged);
        canvas.drawBitmap(top, 0, 0, null);
        canvas.drawBitmap(bottom, 0, top.getHeight(), null);
        return merged;
    }

    /**
     * 以 (px, py) 为中心旋转 degrees 度
     */
    public static Bitmap rotate(Bitmap src, int degrees, float px, float py, boolean recycle) {
        // A whole number of turns returns src itself and never recycles it, even when recycle is
        // set.
        if (src == null || degrees % 360 == 0) {
            return src;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees, px, py);
        // The result is sized to the rotated bounds, so 90 degrees turns a 400 x 300 image into
        // 300 x 400. Filtering smooths the resampled edges.
        Bitmap rotated = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        if (recycle && rotated != src && !src.isRecycled()) {
            src.recycle();
        }
        return rotated;
    }

    /**
     * 缩放到 newWidth x newHeight；其中一个为 0 时按另一个等比缩放
     */
    public static Bitmap resizeBitmap(Bitmap src, int newWidth, int newHeight, boolean recycle) {
        if (src == null || src.getWidth() <= 0 || src.getHeight() <= 0) {
            return src;
        }
        int width = newWidth;
        int height = newHeight;
        if (width <= 0 && height <= 0) {
            return src;
        } else if (width <= 0) {
            // The missing side keeps the aspect ratio using integer division: 400 x 300 to width
            // 200 gives height 300 * 200 / 400 = 150. The floor of 1 stops a thin source from
            // giving 0.
            width = Math.max(1, src.getWidth() * height / src.getHeight());
        } else if (height <= 0) {
            height = Math.max(1, src.getHeight() * width / src.getWidth());
        }
        Bitmap scaled = Bitmap.createScaledBitmap(src, width, height, true);
        if (recycle && scaled != src && !src.isRecycled()) {
            src.recycle();
        }
        return scaled;
    }

    /**
     * 模糊（水平、竖直各做两遍半径为 radius 的均值模糊）
     *
     * @param canReuseInBitmap true 时直接改写 src，否则在副本上模糊
     */
    public static Bitmap stackBlur(Bitmap src, int radius, boolean canReuseInBitmap) {
        if (src == null) return null;
        // setPixels needs a mutable Bitmap, so src is copied unless it may be reused and is
        // mutable. A failed copy returns null, and a radius below 1 returns the Bitmap unblurred.
        Bitmap bitmap = canReuseInBitmap && src.isMutable() ? src : src.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1 || bitmap == null) return bitmap;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] buffer = new int[w * h];
        // Each pass blurs rows from pixels into buffer, then columns from buffer back into pixels,
        // so the finished result always ends up in pixels.
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pixels, buffer, w, h, radius, true);
            boxBlur(buffer, pixels, w, h, radius, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Moves a running sum of 2 * radius + 1 samples along each row or column, repeating the edge
     * pixel past either end, so each output costs one add and one subtract whatever the radius.
     * With radius 1 and channel values 10, 20, 30, the first window is 10 + 10 + 20 and gives 13.
     * Sliding drops index 0 and adds index 2 for 60, which gives 20. The last window is 20 + 30 +
     * 30 and gives 26.
     */
    private static void boxBlur(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            long a = 0, r = 0, g = 0, b = 0;
            int count = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = in[index(line, Math.max(0, Math.min(length - 1, i)), w, horizontal)];
                // Alpha uses >>> so it stays in 0..255 instead of going negative. The sums are
                // long, and the later division truncates.
                a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
                count++;
            }
            for (int i = 0; i < length; i++) {
                out[index(line, i, w, horizontal)] = (int) (a / count) << 24 | (int) (r / count) << 16
                        | (int) (g / count) << 8 | (int) (b / count);
                int outP = in[index(line, Math.max(0, i - radius), w, horizontal)];
                int inP = in[index(line, Math.min(length - 1, i + radius + 1), w, horizontal)];
                a += (inP >>> 24) - (outP >>> 24);
                r += ((inP >> 16) & 0xff) - ((outP >> 16) & 0xff);
                g += ((inP >> 8) & 0xff) - ((outP >> 8) & 0xff);
                b += (inP & 0xff) - (outP & 0xff);
            }
        }
    }

    /**
     * A horizontal line walks a row in row-major order, while a vertical line steps by w to walk
     * down a column.
     */
    private static int index(int line, int i, int w, boolean horizontal) {
        return horizontal ? line * w + i : i * w + line;
    }

    /**
     * 压缩为字节（质量 100）
     */
    public static byte[] bitmap2Bytes(Bitmap bitmap, Bitmap.CompressFormat format) {
        if (bitmap == null) return null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(format, 100, baos);
        return baos.toByteArray();
    }

    /**
     * 按长边不超过 reqWidth/reqHeight 的采样率读取图片，读不到时返回 null
     */
    public static Bitmap getCompressImagePath(String path, int reqWidth, int reqHeight) {
        if (TextUtils.isEmpty(path)) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) return null;
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Doubles the sample while both halved sides would still reach the request, so the decoded
     * image stays at least that large. 4000 x 3000 for 1000 x 1000 stops at 2 and gives 2000 x
     * 1500, because 3000 / 4 is below 1000. A request that is not positive decodes at full size.
     */
    private static int sampleSize(int width, int height, int reqWidth, int reqHeight) {
        int sample = 1;
        if (reqWidth <= 0 || reqHeight <= 0) return sample;
        while (width / (sample * 2) >= reqWidth && height / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        return sample;
    }

    /**
     * 保存到 path，返回 path；失败时返回 null
     *
     * @param recycle 保存后是否回收 bitmap
     */
    public static String save(Bitmap bitmap, String path, Bitmap.CompressFormat format, int quality, boolean recycle) {
        if (bitmap == null || TextUtils.isEmpty(path)) return null;
        File file = new File(path);
        // Missing parent folders are created, and an existing file at path is overwritten.
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        boolean ok;
        try (OutputStream out = new FileOutputStream(file)) {
            ok = bitmap.compress(format, quality, out);
        } catch (Exception e) {
            e.printStackTrace();
            ok = false;
        }
        // Recycling happens whether or not the write worked, so with recycle set the caller must
        // not use the Bitmap afterwards.
        if (recycle && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return ok ? path : null;
    }

    /**
     * 上传前压缩：长边不超过 1280，按 degree 转正，以 JPEG 质量 80 存到 destPath（以分隔符结尾的文件夹则存为其下与源同名的文件）。返回所存路径，失败时返回 null
     */
    public static String compressImg(String srcPath, String destPath, int degree) {
        // Both wrappers differ only in the long-side cap and the JPEG quality they hand to
        // compress.
        return compress(srcPath, destPath, degree, 1280, 80);
    }

    /**
     * 大图（20M 以上）的压缩：长边不超过 1920，JPEG 质量 60
     */
    public static String compressImg2(String srcPath, String destPath, int degree) {
        return compress(srcPath, destPath, degree, 1920, 60);
    }

    /**
     * 压缩到不超过 maxSizeKb（KB）：先按长边 1920 采样，再逐步降低 JPEG 质量
     */
    public static String compressImgMaxSize(String srcPath, String destPath, int maxSizeKb) {
        Bitmap bitmap = decodeForLongSide(srcPath, 1920);
        if (bitmap == null) return null;
        // Quality drops by 10 from 90 until the size fits or quality reaches 10, so the file can
        // still exceed the limit. With 200 KB, sizes of 350, 260 and 190 KB at qualities 90, 80
        // and 70 stop at 70. The size is floored to whole KB, and no rotation or extra resizing is
        // applied.
        int quality = 90;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.size() / 1024 > maxSizeKb && quality > 10) {
            quality -= 10;
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        bitmap.recycle();
        File file = new File(destPath);
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            baos.writeTo(out);
            return destPath;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String compress(String srcPath, String destPath, int degree, int maxLongSide, int quality) {
        Bitmap bitmap = decodeForLongSide(srcPath, maxLongSide);
        if (bitmap == null) return null;
        // a folder (CommonUploadOssPresenter passes one) gets the copy under the source's name, one file per source
        if (destPath != null && destPath.endsWith(File.separator)) destPath += new File(srcPath).getName();
        // The decode leaves the long side below twice the cap, so one exact scale finishes the
        // job: 2500 x 1875 with a cap of 1920 scales by 0.768 to 1920 x 1440.
        if (bitmap.getWidth() > maxLongSide || bitmap.getHeight() > maxLongSide) {
            float scale = (float) maxLongSide / Math.max(bitmap.getWidth(), bitmap.getHeight());
            bitmap = resizeBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        // Rotating after shrinking means fewer pixels to turn; the centre pivot turns the image in
        // place.
        bitmap = rotate(bitmap, degree, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f, true);
        return save(bitmap, destPath, Bitmap.CompressFormat.JPEG, quality, true);
    }

    /**
     * Halves the decode in powers of two until one more halving would drop the long side below
     * maxLongSide. A larger image therefore ends with its long side between maxLongSide and just
     * under twice that: 4000 x 3000 for 1280 decodes at sample 2 as 2000 x 1500. Smaller images
     * decode at full size, and an unreadable path gives null.
     */
    private static Bitmap decodeForLongSide(String path, int maxLongSide) {
        if (TextUtils.isEmpty(path)) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) return null;
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxLongSide) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
