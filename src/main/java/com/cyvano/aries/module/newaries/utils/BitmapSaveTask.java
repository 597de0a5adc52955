/*
 * Writes one Bitmap to a fixed path as a JPEG on AsyncTask's worker thread, then hands that path
 * to OnPostResultListener on the main thread. doInBackground returns the path on success and null
 * on any failure, and onPostExecute treats null as the signal to skip the callback.
 */
package com.cyvano.aries.module.newaries.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把图片以 JPEG 写到给定路径，写完后在主线程回调该路径
 */
public class BitmapSaveTask extends AsyncTask<Bitmap, Void, String> {

    private final String path;
    private final OnPostResultListener listener;

    public BitmapSaveTask(String path, OnPostResultListener listener) {
        this.path = path;
        this.listener = listener;
    }

    @Override
    protected String doInBackground(Bitmap... bitmaps) {
        // Only the first bitmap is written; passing none, or a null first one, counts as a
        // failure.
        if (bitmaps == null || bitmaps.length == 0 || bitmaps[0] == null) {
            return null;
        }
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            // Missing parent folders are created first; if that fails, opening the stream throws
            // an IOException, which the catch below turns into null.
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmaps[0].compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return path;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // 写入失败时不回调
        if (result != null && listener != null) {
            listener.postResultBitmap(result);
        }
    }

    public interface OnPostResultListener {
        void postResultBitmap(String path);
    }
}
