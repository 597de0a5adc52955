/*
 * Listens to one xUtils file download and turns each callback into a state change on its
 * DownLoadModel record, which it then hands to the owning DownloadManager through updateAndNotify.
 * Waiting, progress, error and cancel map directly to states. Success first encrypts the local
 * file, then compares the received byte count with the reported total before choosing between
 * success and error. Completion, error and cancel handling run under one lock shared by all tasks.
 * The cancel handle must be supplied through setCancelable before stop or isStopped can reflect
 * the running request.
 */
package com.cyvano.aries.module.download.manger;

import com.cyvano.aries.db.DownLoadModel;
import com.cyvano.aries.module.download.config.DownloadState;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.utils.LogCatUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;

public class DownloadTask<T extends DownLoadModel> implements Callback.ProgressCallback<File> {

    private T downloadInfo;
    private DownloadManager manager;
    /**
     * Defaults to true. When false, the second argument to updateAndNotify is always false, but
     * the manager is still notified of every state change.
     */
    private boolean saveToDb = true;
    private Callback.Cancelable cancelable;

    public DownloadTask(T downloadInfo, DownloadManager manager) {
        this.downloadInfo = downloadInfo;
        this.manager = manager;
    }

    public void setSaveToDb(boolean saveToDb) {
        this.saveToDb = saveToDb;
    }

    public T getDownLoadInfo() {
        return downloadInfo;
    }

    public int getType() {
        return downloadInfo.getDownLoadType();
    }


    public void setCancelable(Callback.Cancelable cancelable) {
        this.cancelable = cancelable;
    }

    private void onDownloadEvent(int state) {
        LogCatUtil.DLog("DownloadManager", "onDownloadEvent..." + state);
        // Example: with saveToDb true, WAITING passes true to updateAndNotify while each LOADING
        // tick passes false; with saveToDb false, every call passes false.
        downloadInfo.setDownState(state);
        // progress updates are not persisted
        manager.updateAndNotify(this, saveToDb && state != DownloadState.LOADING);
    }

    @Override
    public void onWaiting() {
        LogCatUtil.DLog("DownloadManager", "onWaiting...");
        onDownloadEvent(DownloadState.WAITING);
    }

    @Override
    public void onStarted() {
        LogCatUtil.DLog("DownloadManager", "onStarted...");
        // Posts a message only. The record's state is left as it was, so no updateAndNotify call
        // happens here.
        EventBus.getDefault().post(new MessageEvent<>("video_download_start"));
    }

    private void encrypt() {

        final String path = downloadInfo.getLocalPath();
        // Encrypts the file at the record's local path. A true result marks the record and asks
        // the manager to store that flag, while false only clears the flag in memory.
        boolean encry = DownloadManager.encrypt(path);
        try {
            if (encry) {
                downloadInfo.setIsEncrypt(true);
                manager.updateEncryptTrue(this);
            } else {
                downloadInfo.setIsEncrypt(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {
        // Progress reported with isDownloading false is ignored, leaving sizes and state
        // unchanged.
        if (isDownloading) {
            downloadInfo.setTotalSize(total);
            downloadInfo.setCurrentSize(current);
            onDownloadEvent(DownloadState.LOADING);
        }
    }

    @Override
    public void onSuccess(File result) {
        LogCatUtil.DLog("DownloadManager", "onSuccess...");
        // Class-level lock, so completion, error and cancel handling for all tasks run one at a
        // time, not just those of this task.
        synchronized (DownloadTask.class) {
            encrypt();
            try {
                LogCatUtil.DLog("DownloadManager", "BOOLEAN " + (downloadInfo.getCurrentSize() > downloadInfo.getTotalSize()));
                // If the byte count does not match a known reported total, the task is removed and
                // ends as 105 instead of 103.
                if (downloadInfo.getTotalSize() > 0
                        && downloadInfo.getCurrentSize() != downloadInfo.getTotalSize()) {
                    // Example: total 1000 with current 980 takes this branch. A total of 0, or
                    // total 1000 with current 1000, goes to SUCCESS.
                    DownloadManager.getInstance().removeDownload(this);
                    onDownloadEvent(DownloadState.ERROR);
                } else {
                    onDownloadEvent(DownloadState.SUCCESS);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        LogCatUtil.DLog("DownloadManager", "onError...");
        synchronized (DownloadTask.class) {
            onDownloadEvent(DownloadState.ERROR);
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        synchronized (DownloadTask.class) {
            onDownloadEvent(DownloadState.STOPPED);
        }
    }

    @Override
    public void onFinished() {
    }


    /**
     * True before setCancelable is called and again after stop, because stop clears the handle.
     */
    public boolean isStopped() {
        return cancelable == null || cancelable.isCancelled();
    }

    public void stop() {
        if (cancelable != null) {
            // Clearing the handle makes a second stop call a no-op.
            cancelable.cancel();
            cancelable = null;
        }
    }
}
