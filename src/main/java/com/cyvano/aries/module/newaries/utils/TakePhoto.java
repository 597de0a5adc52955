/*
 * Starts the system crop activity for a picture and reads image files back as Bitmaps.
 * startPhotoZoom and startBgPhotoZoom fix the aspect ratio and output size, and startZoom stores
 * the output file in the static tempUri before starting the activity with REQUEST_CROP, so the
 * caller's result handling must match that code and then read tempUri. getPath turns a file or
 * content Uri into a file path that loadingImageBitmap can decode.
 */
package com.cyvano.aries.module.newaries.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;

/**
 * 图片裁剪：调用系统裁剪，结果写到 tempUri，以请求码 3022 返回
 */
public class TakePhoto {

    public static final int REQUEST_CROP = 3022;

    /**
     * 最近一次裁剪的输出文件
     */
    public static Uri tempUri;

    /**
     * 头像裁剪，宽高 1:1
     */
    public static void startPhotoZoom(Activity activity, Uri uri) {
        startZoom(activity, uri, 1, 1, 300, 300);
    }

    /**
     * 书包背景裁剪，宽高 3:2
     */
    public static void startBgPhotoZoom(Activity activity, Uri uri) {
        // The output size keeps the crop shape: 750 / 500 = 1.5, the same as 3 / 2, just as 300 by
        // 300 matches 1:1 above.
        startZoom(activity, uri, 3, 2, 750, 500);
    }

    private static void startZoom(Activity activity, Uri uri, int aspectX, int aspectY, int outputX, int outputY) {
        if (activity == null || uri == null) {
            return;
        }
        // The external cache is used when available; when getExternalCacheDir returns null the
        // internal cache is used instead.
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        // The millisecond timestamp gives each call its own file name, and tempUri is overwritten
        // each time, so only the latest crop's file can be reached through it.
        File out = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
        tempUri = Uri.fromFile(out);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * file 和 content 地址转成文件路径，取不到时为 null
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A Uri with no scheme is treated as a bare path, so a parsed "/x/a.jpg" gives back
        // "/x/a.jpg".
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) && context != null) {
            String[] projection = {MediaStore.Images.Media.DATA};
            // A null cursor is allowed here: try-with-resources skips closing a null resource, and
            // the check below then falls through to null.
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (index >= 0) {
                        return cursor.getString(index);
                    }
                }
            } catch (RuntimeException e) {
                return null;
            }
        }
        // Other schemes such as http, content Uris with no context, and queries with no row or no
        // DATA column all end here.
        return null;
    }

    /**
     * 读取图片文件，路径为空或读不出时为 null
     */
    public static Bitmap loadingImageBitmap(Context context, String path) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        // decodeFile also returns null when the file exists but cannot be decoded as an image.
        return BitmapFactory.decodeFile(path);
    }
}
