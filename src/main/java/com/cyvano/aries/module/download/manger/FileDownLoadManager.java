/*
 * Starts plain file downloads through xUtils, keyed by source URL, and forwards every progress
 * callback to the caller's FileDownLoadCallBack. A map from URL to cancel handle lets cancelTask
 * and clear stop running requests, and each request removes its own entry when it finishes. One
 * shared instance is created lazily by the nested holder class.
 */
package com.cyvano.aries.module.download.manger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class FileDownLoadManager {

    /**
     * Holds one handle per path; starting the same path again replaces the earlier entry.
     */
    private Map<String, Callback.Cancelable> cancelableMap = new HashMap<>();

    private FileDownLoadManager() {

    }

    public static FileDownLoadManager getInstance() {
        return Holder.manager;
    }

    private static class Holder {
        private static FileDownLoadManager manager = new FileDownLoadManager();
    }

    public void startTask(final String path, final String targetPath, final String destName,
                          final FileDownLoadCallBack callBack) {
        RequestParams params = new RequestParams(path);
        // The directory and file name are joined with a slash, e.g. "/data/dl" and "a.pdf" give
        // "/data/dl/a.pdf".
        params.setSaveFilePath(targetPath + "/" + destName);
        // Partial files are resumed and an existing file name is kept rather than renamed. The
        // connection gives up after 5000 ms and a failed request is not retried.
        params.setAutoResume(true);
        params.setAutoRename(false);
        params.setCancelFast(true);
        params.setConnectTimeout(5 * 1000);
        params.setMaxRetryCount(0);

        // A one-slot array lets the anonymous callback see the handle, which only exists after get
        // returns.
        final Callback.Cancelable[] handle = new Callback.Cancelable[1];
        Callback.Cancelable cancelable = x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {
                callBack.onWaiting();
            }

            @Override
            public void onStarted() {
                callBack.onStarted();
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                callBack.onLoading(total, current, isDownloading);
            }

            @Override
            public void onSuccess(File result) {
                callBack.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callBack.onError(ex, isOnCallback);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                callBack.onCancelled(cex);
            }

            @Override
            public void onFinished() {
                try {
                    callBack.onFinished();
                } finally {
                    // Removes the entry only if it still points at this request, so a newer
                    // request for the same path that replaced it stays registered. The finally
                    // block makes removal run even if the caller's onFinished throws.
                    if (handle[0] != null && cancelableMap.get(path) == handle[0]) {
                        cancelableMap.remove(path);
                    }
                }
            }
        });
        handle[0] = cancelable;
        cancelableMap.put(path, cancelable);
    }

    /**
     * Does nothing for an unknown path or an already cancelled request. The map entry is left in
     * place for onFinished to remove.
     */
    public void cancelTask(String path) {
        Callback.Cancelable cancelable = cancelableMap.get(path);
        if (cancelable != null && !cancelable.isCancelled()) {
            cancelable.cancel();
        }
    }

    public void clear() {
        // Iterates a copy of the handles so that entries removed in onFinished during cancellation
        // cannot disturb the loop. The map itself is not emptied here.
        for (Callback.Cancelable cancelable : new ArrayList<>(cancelableMap.values())) {
            if (!cancelable.isCancelled()) {
                cancelable.cancel();
            }
        }
    }

    /**
     * Base callback with empty handlers, so callers override only what they need; onLoading is
     * turned into a percentage and passed to onProgress.
     */
    public static abstract class FileDownLoadCallBack implements Callback.ProgressCallback<File> {

        @Override
        public void onWaiting() {

        }

        @Override
        public void onStarted() {

        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {
            // The percentage is computed in long before the int cast: total 200 with current 50
            // gives 25. A total of 0 or less gives 0, with the raw total passed through.
            onProgress(total > 0 ? (int) (100 * current / total) : 0, total);
        }

        @Override
        public void onSuccess(File result) {

        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }

        public void onProgress(int currentProgress, long length) {

        }
    }

}
