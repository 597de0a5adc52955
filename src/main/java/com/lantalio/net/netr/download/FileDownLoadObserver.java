/*
 * Turns a download's stream events into subclass callbacks, whether the download comes as an
 * Observable or a Flowable: onNext goes to onDownLoadSuccess, onError goes to onDownLoadFail, and
 * onComplete does nothing. saveFile is a separate helper that copies a ResponseBody to disk. While
 * it copies, it posts percentage updates through the main-looper handler, so progress from it
 * reaches onProgress on the main thread whatever thread runs the copy.
 */
package com.lantalio.net.netr.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import io.reactivex.FlowableSubscriber;
import io.reactivex.observers.DisposableObserver;

import org.reactivestreams.Subscription;

import okhttp3.ResponseBody;

/**
 * 文件下载的订阅者：saveFile 在工作线程把响应体写到文件并报告进度，成功或失败回调给子类
 * 下载接口有的返回 Observable，有的返回 Flowable，两种都可以订阅
 */
public abstract class FileDownLoadObserver<T> extends DisposableObserver<T> implements FlowableSubscriber<T> {

    @Override
    public void onSubscribe(Subscription s) {
        // Requests an unbounded number of items so a Flowable source delivers everything without
        // further request calls.
        s.request(Long.MAX_VALUE);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onNext(T t) {
        onDownLoadSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onDownLoadFail(e);
    }

    @Override
    public void onComplete() {
    }

    public abstract void onDownLoadSuccess(T t);

    public abstract void onDownLoadFail(Throwable throwable);

    /**
     * progress 为百分比，total 为文件总字节数（未知时为 -1）
     */
    public abstract void onProgress(int progress, long total);

    public File saveFile(ResponseBody responseBody, String destFileDir, String destFileName) throws IOException {
        File dir = new File(destFileDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, destFileName);
        // contentLength is -1 when the size is unknown; in that case, and for a length of 0, no
        // progress is reported at all.
        final long total = responseBody.contentLength();
        long sum = 0;
        int lastProgress = -1;
        byte[] buf = new byte[2048];
        try (InputStream is = responseBody.byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
            int len;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                if (total > 0) {
                    // Integer percentage of bytes so far, e.g. 2048 of 10000 bytes gives 204800 /
                    // 10000 = 20; posting only when it changes sends at most one message per
                    // percent instead of one per 2 KB read.
                    final int progress = (int) (sum * 100 / total);
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                onProgress(progress, total);
                            }
                        });
                    }
                }
            }
            fos.flush();
        } finally {
            // Runs even when reading or writing throws, after the try has closed both streams.
            responseBody.close();
        }
        return file;
    }
}
