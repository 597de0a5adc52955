/*
 * Downloads a URL over HttpURLConnection on a background thread, writing to a temporary file next
 * to the target and moving it into place only after the whole body has arrived. params[0] is the
 * URL and params[1] the destination path. The outcome reaches the listener on the main thread
 * through onPostExecute.
 */
package com.aries.common.util;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载文件：execute(文件地址, 保存路径)，结果在主线程回调 OnDownloadListener
 */
public class DownloadFileTask extends AsyncTask<String, Integer, Boolean> {

    private OnDownloadListener mListener;

    public void setOnDownloadListener(OnDownloadListener listener) {
        this.mListener = listener;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        if (params == null || params.length < 2) {
            return false;
        }
        File target = new File(params[1]);
        // Kept beside the target so an interrupted download never leaves a partial file under the
        // real name; the finally block deletes it whenever it is still there.
        File temp = new File(params[1] + ".tmp");
        HttpURLConnection conn = null;
        try {
            if (target.getParentFile() != null && !target.getParentFile().exists()) {
                target.getParentFile().mkdirs();
            }
            conn = (HttpURLConnection) new URL(params[0]).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            // Any status other than 200 counts as failure, and the body is not read.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    // Checked once per chunk, so cancel() stops the copy at the next read.
                    // AsyncTask then calls onCancelled instead of onPostExecute, and the listener
                    // gets no result.
                    if (isCancelled()) {
                        return false;
                    }
                    out.write(buffer, 0, len);
                }
            }
            // 下载完整后才替换目标文件
            return (!target.exists() || target.delete()) && temp.renameTo(target);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            if (temp.exists()) {
                temp.delete();
            }
        }
    }

    @Override
    protected void onPostExecute(Boolean successful) {
        if (mListener != null) {
            // A null result is reported as a failure.
            mListener.onResult(successful != null && successful);
        }
    }

    public interface OnDownloadListener {
        void onResult(boolean successful);
    }
}
