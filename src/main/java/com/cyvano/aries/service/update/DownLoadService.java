/*
 * Downloads an app update as either a patch or a full APK, checks it by MD5 and launches the
 * installer. The receiver registered in onCreate reads a Version, chooses the URL and file names,
 * and starts downApkRunnable on a new thread. That thread resumes into a temp file and reports
 * through the handler and "com_aries_update_filter" broadcasts. handleMessage runs on the main
 * thread: it merges a patch in updateRunnable, falls back to the full APK when merging or its MD5
 * check fails, and retries failed downloads. URL, file name and progress fields are shared by
 * these threads and must be set before a thread starts.
 */
package com.cyvano.aries.service.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.aries.common.event.InstallApkEvent;
import com.aries.common.util.ApkUtils;
import com.cundong.utils.PatchUtils;
import com.cyvano.aries.R;
import com.dordenex.applib.util.PathUtils;
import com.lantalio.common.util.utils.AppUtils;
import com.lantalio.common.util.utils.LogCatUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements Handler.Callback so the handler made in onCreate delivers every status code posted by
 * the worker threads to handleMessage.
 */
public class DownLoadService extends Service implements Handler.Callback {

    public final static String ORDER_CODE="ORDER_CODE";
    /**
     * Serves both as an order code that only sets flags and as the message code for a progress
     * update.
     */
    public static  final int OTHER_DOWNLOAD=4;
    private Version version;
    public  static final String FILE_DIR="edu";
    public static final int PATCH_UPDATE = 3;
    private NotificationManager manager;
    private Notification updateNotification;
    /**
     * Remote size from the HEAD request; divisor of every progress percentage.
     */
    private long length;
    /**
     * Bytes already in the temp file, grown by each chunk written; it is the numerator of
     * progress.
     */
    public long cache;
    public  static final String filePath= PathUtils.getExternalAppDownloadPath()+File.separator;
    private  final String name=filePath+FILE_DIR+"_version_";
    private String urlPath;
    private String apkName;
    private String patchName;
    private String tempName;
    /**
     * Static and public, so any code can clear it; the download loop stops after its next read
     * once it is false.
     */
    public  static boolean isDownLoad=false;
    private  final int WHAT_SUCCESS=0x01;
    private final int WHAT_FAIL_SING=-55;
    private final int WHAT_FAIL_ERROR=-66;
    private final int WHAT_FAIL_GET_SOURCE=-77;
    private final String tempSuffix=".temp";
    private final String patchSuffix=".patch";
    private final String apkSuffix=".apk";
    /**
     * Chooses the patch file as the download target and the merge step after download; set per
     * order by the receiver and cleared by every fallback.
     */
    private boolean isPatchUpdate=true;
    /**
     * True only for PATCH_UPDATE orders; renaming the finished temp file and the merge or install
     * steps after code 2 happen only when it is set.
     */
    private boolean isUpdate=false;
    private boolean isRun=true;
    public  static String TAG="DownLoadServcie";
    private DownLoadBroadcastReceiver receiver;
    private  Handler handler;
    private  int retryCount=3;
    @Override
    public void onCreate() {
        super.onCreate();
        manager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        receiver=new DownLoadBroadcastReceiver();
        // androidx.core here is 1.3.2, which has no ContextCompat.registerReceiver(..., flags); below
        // Android 13 the receiver is kept to the app as ContextCompat does, by the app's own signature permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, new IntentFilter("com_aries_download_receiver"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, new IntentFilter("com_aries_download_receiver"),
                    getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
        // Built on the main thread, so handleMessage runs there; creating it after
        // registerReceiver is fine because broadcasts also arrive on the main thread, which is
        // still busy in onCreate.
        handler=new Handler(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    /**
     * Opens a new connection to whatever urlPath holds at call time, so urlPath must be set before
     * a download starts.
     */
    private HttpURLConnection getConnection() throws IOException {
        URL url = new URL(urlPath);
        return  (HttpURLConnection) url.openConnection();
    }


    /**
     * Asks for the size with a HEAD request; a missing or empty Content-Length gives 0, which the
     * download treats as a failure.
     */
    private long getRemoteFileSize() throws IOException {
        HttpURLConnection connection = getConnection();
        try {
            connection.setRequestMethod("HEAD");
            String fileSize = connection.getHeaderField("Content-Length");
            if (fileSize==null||"".equals(fileSize)) return 0;
            long fileSizelength=Long.parseLong(fileSize);
            return fileSizelength;
        } finally {
            connection.disconnect();
        }
    }


    /**
     * Handles order broadcasts sent to "com_aries_download_receiver"; only PATCH_UPDATE starts a
     * download.
     */
    private class DownLoadBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int ORDER_CODE = intent.getIntExtra("ORDER_CODE", -1);
            switch (ORDER_CODE){
                case OTHER_DOWNLOAD:
                    isUpdate=false;
                    isDownLoad=true;
                    break;
                case PATCH_UPDATE:
                    isUpdate=true;
                    isDownLoad=true;
                    version = (Version) intent.getSerializableExtra("version");
                    // Returns with isUpdate and isDownLoad already set, and no download is
                    // started.
                    if (version==null||version.rt==null){
                        LogCatUtil.DLog(TAG,"version is null");
                        return;
                    }
                    if (!TextUtils.isEmpty(version.rt.patchUrl)){
                        LogCatUtil.DLog(TAG,"补丁地址不为空，增量跟新");
                        urlPath=version.rt.patchUrl;
                        // With getVersionCode giving 12 and verCode 15, this gives diff12-15 with
                        // .patch and .temp suffixes, and the merged APK edu_version_12-15.apk.
                        String tempName =  filePath+ "diff" + AppUtils.getVersionCode(getApplicationContext()) + "-" + version.rt.verCode ;
                        apkName = name + AppUtils.getVersionCode(getApplicationContext()) + "-" + version.rt.verCode + apkSuffix;
                        patchName = tempName + patchSuffix;
                        // The local tempName shadows the field, so the field is assigned through
                        // DownLoadService.this; in the else branch the plain name refers to the
                        // field again.
                        DownLoadService.this.tempName = tempName + tempSuffix;
                        isPatchUpdate = true;
                    }else{
                        LogCatUtil.DLog(TAG,"补丁地址为空，全量更新");
                        urlPath=version.rt.apkUrl;
                        apkName = name +version.rt.verName+ apkSuffix;
                        tempName = name +version.rt.verName+tempSuffix;
                        isPatchUpdate=false;
                    }
                    Thread downloadThread = new Thread(downApkRunnable);
                    downloadThread.start();
                    break;
            }
        }
    }


    /**
     * Builds a new notification on channel "chat" with the notify_download layout at the given
     * percent, and shows it under id 4, the id every cancel call here uses.
     */
    private void sendNotification(int progress) {
        updateNotification = new NotificationCompat.Builder(this, "chat").build();
        updateNotification.icon = R.mipmap.logo;
        Intent intent = new Intent();
        PendingIntent contentItent = PendingIntent.getActivity(this, 0, intent, 0);
        updateNotification.contentView = new RemoteViews(getPackageName(), R.layout.notify_download);
        if (updateNotification.contentView != null) {
            updateNotification.contentView.setProgressBar(R.id.content_view_progress, 100, progress, false);
        }
        updateNotification.contentIntent = contentItent;
        try {
            manager.notify(4, updateNotification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread for each status code. The three failure codes from merging fall back
     * to a full download. Codes 2 and PATCH_UPDATE move a finished file toward merging or install.
     * OTHER_DOWNLOAD updates progress, WHAT_SUCCESS installs, and 5 retries. It always returns
     * false.
     */
    @Override
    public boolean handleMessage(Message msg) {
        // The thread is created for every message but started only by the three fallback cases.
        Thread downloadThread = new Thread(downApkRunnable);
        switch (msg.what){
            // Each fallback rebuilds the full APK names from version.rt.verName, clears
            // isPatchUpdate and starts a fresh download; version must have been set by the
            // receiver.
            case WHAT_FAIL_GET_SOURCE:
                urlPath = version.rt.apkUrl;
                apkName = name +version.rt.verName+ apkSuffix;
                tempName = name +version.rt.verName+tempSuffix;
                isPatchUpdate=false;
                downloadThread.start();
                break;
            case WHAT_FAIL_ERROR:
                urlPath = version.rt.apkUrl;
                apkName = name +version.rt.verName+ apkSuffix;
                tempName = name +version.rt.verName+ tempSuffix;
                isPatchUpdate=false;
                downloadThread.start();
                break;
            case WHAT_FAIL_SING:
                urlPath = version.rt.apkUrl;
                apkName = name +version.rt.verName+ apkSuffix;
                tempName = name +version.rt.verName+ tempSuffix;
                isPatchUpdate=false;
                downloadThread.start();
                break;
            case WHAT_SUCCESS:
                manager.cancel(4);
                Intent intent = new Intent("com_aries_update_filter");
                intent.putExtra("progress", 100);
                sendBroadcast(intent);
                installApk();
                break;
            // Posted by the download thread after the temp file was renamed to its final name.
            case 2:
                LogCatUtil.DLog(TAG,"下载完成");
                updateNotification.defaults = Notification.DEFAULT_SOUND;
                if (updateNotification.contentView!=null){
                    updateNotification.contentView.setTextViewText(R.id.content_view_text1, "下载成功,等待安装中。");
                    updateNotification.contentView.setProgressBar(R.id.content_view_progress, 100, 100, false);
                    manager.notify(4, updateNotification);
                }
                if(isUpdate){
                    LogCatUtil.DLog(TAG,"更新下载");
                    if (isPatchUpdate){
                        LogCatUtil.DLog(TAG,"增量更新---");
                        // isHeChengExists posts WHAT_SUCCESS itself when a merged APK with the
                        // right MD5 already exists; otherwise the merge runs off the main thread.
                        if (!isHeChengExists()){
                            Thread thread = new Thread(updateRunnable);
                            thread.start();
                        }
                    }else{
                        manager.cancel(4);
                        Intent intent1 = new Intent("com_aries_update_filter");
                        intent1.putExtra("progress", 100);
                        sendBroadcast(intent1);
                        installApk();
                    }
                }else{
                    LogCatUtil.DLog(TAG,"其他下载");
                    manager.cancel(4);
                }
                break;
            // arg1 is the stepped percent from the download loop; this case does nothing without a
            // notification view or manager.
            case OTHER_DOWNLOAD:
                Notification notification = updateNotification;
                if (notification==null||notification.contentView==null) return false;
                if (manager==null) return false;
                updateNotification.contentView.setProgressBar(R.id.content_view_progress, 100, msg.arg1, false);
                updateNotification.contentView.setTextViewText(R.id.content_view_text1, "下载中"+msg.arg1+"%");
                manager.notify(4, updateNotification);
                break;
            // Reached when the target file already had the remote size, so it skips code 2's
            // notification update and goes straight to merging or install.
            case PATCH_UPDATE:
                if(isUpdate) {
                    if (isPatchUpdate) {
                        if (!isHeChengExists()) {
                            Thread thread = new Thread(updateRunnable);
                            thread.start();
                        }
                    } else {
                        manager.cancel(4);
                        Intent intent1 = new Intent("com_aries_update_filter");
                        intent1.putExtra("progress", 100);
                        sendBroadcast(intent1);
                        installApk();
                    }
                }
                break;
            // Failure from the download thread. retryCount is tested before it is decremented.
            // Starting from 3, it allows retries at 3, 2 and 1, and the fourth failure, at 0, only
            // shows the toast.
            case 5:
                isDownLoad=false;
                if (retryCount--<=0){
                    Toast.makeText(DownLoadService.this,"下载失败,请稍微重试",Toast.LENGTH_LONG).show();
                }else{
                    // Retries after 2 seconds on a new thread, resuming from the temp file.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Thread downloadThread = new Thread(downApkRunnable);
                            downloadThread.start();
                        }
                    }, 2000);
                    Toast.makeText(DownLoadService.this,"下载失败,正在重试中",Toast.LENGTH_LONG).show();
                }
                break;
        }
        return false;
    }


    /**
     * One shared Runnable; each thread running it downloads urlPath into tempName, resuming from
     * bytes already there. It posts 2, PATCH_UPDATE or 5 as it finishes, reuses or fails, and
     * posts nothing when storage is unmounted or the download was stopped.
     */
    private Runnable downApkRunnable=new  Runnable(){
        @Override
        public void run() {
            InputStream is = null;
            RandomAccessFile raf = null;
            HttpURLConnection connection = null;
            try {
                length = getRemoteFileSize();
                // A zero size, from a missing Content-Length, counts as a failure and goes through
                // the retry path.
                if (length==0){
                    handler.sendEmptyMessage(5);
                    return;
                };
                String mountStatus = Environment.getExternalStorageState();
                if (!mountStatus.equals(Environment.MEDIA_MOUNTED)) return;
                File downPath = new File(filePath);
                if(!downPath.exists()){
                    downPath.mkdirs();
                }
                File localFile=null;
                if (isUpdate){
                    if(isPatchUpdate){
                        LogCatUtil.DLog(TAG,"增量更新");
                        localFile= new File(patchName);
                    }else{
                        LogCatUtil.DLog(TAG,"全量更新");
                        localFile=new File(apkName);
                    }
                }
                LogCatUtil.DLog(TAG,"length = "+length);
                // A target already at the remote size is reused without downloading.
                if (localFile.exists()  && localFile.length() == length) {
                    handler.sendEmptyMessage(PATCH_UPDATE);
                    return;
                }
                // Opening with "rw" creates the temp file if absent; its current length is how
                // many bytes a previous attempt saved.
                raf = new RandomAccessFile(tempName, "rw");
                cache = raf.length();
                // Progress is a truncated percentage: 512 cached bytes of 2048 gives 25.
                sendNotification((int) (((float) cache / (float) length) * 100));
                Intent intent = new Intent("com_aries_update_filter");
                intent.putExtra("progress", (int) (((float) cache / (float) length) * 100));
                intent.putExtra("length",length);
                sendBroadcast(intent);
                connection = getConnection();
                connection.setRequestProperty("User-Agent", "NetFox");
                // 断点续传：从已下载的位置继续请求
                connection.setRequestProperty("RANGE", "bytes=" + cache + "-");
                is = connection.getInputStream();
                // A server that ignores the Range header answers with the whole file, so the temp
                // file is emptied to avoid appending a second copy.
                if (cache > 0 && connection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                    raf.setLength(0);
                    cache = 0;
                }
                byte[] bytes = new byte[1024];
                int len;
                int pre = 0;
                raf.seek(raf.length());
                isDownLoad = true;
                len=0;
                while ((-1 != (len = is.read(bytes))&&isDownLoad)) {
                    raf.write(bytes, 0, len);
                    cache += len;
                    int progress = (int) (((float) cache / (float) length) * 100);
                    // pre starts at 0, so the first chunk always reports and sets pre to 5. After
                    // that, pre rises by 5 only when progress is at least 5 above it; for example,
                    // progress 12 with pre 5 makes pre 10.
                    if (pre == 0||progress-5>=pre) {
                        pre += 5;
                        Message msg = handler.obtainMessage();
                        msg.what=OTHER_DOWNLOAD;
                        msg.arg1=pre;
                        if (updateNotification.contentView!=null) {
                            handler.sendMessage(msg);
                        }
                        // The broadcast carries the true percentage, capped at 95 when more bytes
                        // arrive than the HEAD size.
                        intent.putExtra("progress", (cache>length)?95:(int) (((float) cache / (float) length) * 100));
                        sendBroadcast(intent);
                        LogCatUtil.DLog(TAG,"progress = " + (pre == 100 ? 95 : pre));
                    }
                }
                // The loop ends at end of stream or when isDownLoad is cleared; this extra read
                // finding end of stream marks a finished download rather than a stopped one.
                if ((len=is.read(bytes))<0) {
                    if (isUpdate){
                        File tempFile = new File(tempName);
                        if (isPatchUpdate){
                            tempFile.renameTo(new File(patchName));
                        }else{
                            tempFile.renameTo(new File(apkName));
                        }
                    }
                    handler.sendEmptyMessage(2);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // Any I/O failure is reported as code 5, which triggers the retry logic.
                handler.sendEmptyMessage(5);
            } finally {
                try {
                    if (raf != null) {
                        raf.close();
                    }
                    if (is != null) {
                        is.close();
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    };


    /**
     * Returns true and posts WHAT_SUCCESS when apkName has the MD5 expected by version; an empty
     * checksum or missing expected value returns false.
     */
    private boolean isHeChengExists(){
        String sum = ApkUtils.md5sum(apkName);
        if (!TextUtils.isEmpty(sum)){
            if (version!=null&&version.rt.apkMD5!=null){
                if (sum.equalsIgnoreCase(version.rt.apkMD5)){
                    handler.sendEmptyMessage(WHAT_SUCCESS);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Merges the installed APK with the downloaded patch into apkName and checks its MD5. It posts
     * WHAT_SUCCESS, WHAT_FAIL_SING or WHAT_FAIL_ERROR, or WHAT_FAIL_GET_SOURCE when the source
     * path is empty.
     */
    private Runnable updateRunnable =new Runnable() {
        @Override
        public void run() {
            String sourceApkPath = ApkUtils.getSourceApkPath(DownLoadService.this, getPackageName());
            if (TextUtils.isEmpty(sourceApkPath)){
                handler.sendEmptyMessage(WHAT_FAIL_GET_SOURCE);
                return;
            }else{
                // Starts nonzero so an exception from patch is treated as a failed merge; only 0
                // counts as success.
                int patch=1;
                try{
                    patch = PatchUtils.patch(sourceApkPath, DownLoadService.this.apkName, patchName);
                    LogCatUtil.DLog(TAG,"patch...= "+patch);
                } catch (Exception e) {
                    LogCatUtil.DLog(TAG,"exception = "+e.getLocalizedMessage());
                }
                if (patch==0){
                    String sum = ApkUtils.md5sum(apkName);
                    if (!TextUtils.isEmpty(sum)&&version!=null&&version.rt.apkMD5 !=null
                            &&sum.equalsIgnoreCase(version.rt.apkMD5)){
                        handler.sendEmptyMessage(WHAT_SUCCESS);
                        LogCatUtil.DLog(TAG,"合成成功");
                    }else{
                        LogCatUtil.DLog(TAG,"合成的APKd的MD5码和全量包的MD5不同");
                        handler.sendEmptyMessage(WHAT_FAIL_SING);
                    }
                }else{
                    LogCatUtil.DLog(TAG,"合成失败");
                    handler.sendEmptyMessage(WHAT_FAIL_ERROR);
                }
            }
        }
    };


    /**
     * Installs apkName only when its MD5 matches version.rt.apkMD5; a mismatch deletes the file
     * and resets state without a retry.
     */
    private void installApk() {
        File apkFile = new File(apkName);
        if (!apkFile.exists()){
            LogCatUtil.DLog(TAG,"安装文件找不到啦...");
            return;
        }else{
            LogCatUtil.DLog(TAG," MD5 = "+!ApkUtils.md5sum(apkFile.getAbsolutePath()).equals(version.rt.apkMD5));
            if (!ApkUtils.md5sum(apkFile.getAbsolutePath()).equalsIgnoreCase(version.rt.apkMD5)){
                apkFile.delete();
                isDownLoad=false;
                cache=0;
                return;
            }
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        //fix android7.0以上 FileUriExposedException 问题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a FileProvider declared for the app, or getUriForFile
            // throws.
            uri = FileProvider.getUriForFile(this, getPackageName() + ".edu.android7.fileprovider", new File(apkFile.getAbsolutePath()));
        } else {
            uri = Uri.fromFile(new File(apkFile.getAbsolutePath()));
        }
        Log.d(TAG, uri.buildUpon().toString());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //判断版本大于等于7.0
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            //在生成的intent中，添加Uri权限的Flag
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        // Required because the activity is started from a Service context rather than an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        isDownLoad = false;
        Intent intent1 = new Intent("com_aries_update_filter").putExtra("apkName",apkName)
                .putExtra("progress", 100);
        sendBroadcast(intent1);
        EventBus.getDefault().post(new InstallApkEvent());
        startActivity(intent);
        // Ends the service, so onDestroy unregisters the receiver and clears isDownLoad.
        stopSelf();
    }

    /**
     * Clearing isDownLoad also makes a running download loop stop after its next read.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isRun=false;
        isDownLoad=false;
        if (receiver!=null){
            unregisterReceiver(receiver);
        }
    }
}
