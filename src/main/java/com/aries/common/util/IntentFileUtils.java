/*
 * Builds a picker Intent for openable videos and turns the Uri it returns into a local file path.
 * getPath returns a file-scheme Uri's path directly and returns null for schemes other than file
 * and content. For a content Uri it first uses an existing file named in the _data column;
 * otherwise it copies the stream into the app cache and returns the copy's path.
 */
package com.aries.common.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 从系统选择视频文件，并把选择结果的 Uri 转为本地路径
 */
public class IntentFileUtils {

    /**
     * 选择视频的 Intent（ACTION_GET_CONTENT，可打开的 video/*）
     */
    public static Intent createGetContentIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return intent;
    }

    /**
     * Uri 对应的本地文件路径：file 直接取路径；content 先读 _data 列，没有时复制到缓存目录后返回副本路径
     */
    public static String getPath(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        String name = null;
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int data = cursor.getColumnIndex("_data");
                // The named file must also exist; when it does not, the method falls through to
                // copying.
                if (data >= 0 && cursor.getString(data) != null && new File(cursor.getString(data)).exists()) {
                    return cursor.getString(data);
                }
                int display = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (display >= 0 && cursor.getString(display) != null) {
                    // getName drops any directory part, e.g. "a/b.mp4" becomes "b.mp4", so the
                    // copy stays inside select_file.
                    name = new File(cursor.getString(display)).getName();
                }
            }
        } catch (Exception e) {
            // A failed query is only logged, and the copy below still runs with a generated name.
            e.printStackTrace();
        }
        // Empty, "." and ".." cannot name a file inside the directory, so the name becomes select_
        // followed by the current milliseconds.
        if (name == null || name.isEmpty() || ".".equals(name) || "..".equals(name)) {
            name = "select_" + System.currentTimeMillis();
        }
        File dir = new File(context.getCacheDir(), "select_file");
        dir.mkdirs();
        File copy = new File(dir, name);
        // A copy with the same name is overwritten, since FileOutputStream truncates it; any
        // exception during opening or copying returns null.
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return copy.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
