/*
 * Loads subtitles for a video player and answers which cue text to show at a given playback
 * position. A list of subtitle sources is either handed in or fetched with a POST request and
 * converted, and one entry is chosen as the current one: the first marked default, otherwise the
 * first entry. The chosen file is downloaded through the system DownloadManager, then parsed on a
 * background thread into timed cues, and the cues are cached per SubtitleType. Download ids and
 * enqueue times are kept in SharedPreferences under keys built from the URL's hashCode, so a file
 * enqueued within RANGE is reused rather than fetched again. A receiver registered in the
 * constructor starts parsing when the current download completes, and destory unregisters it.
 */
package tv.danmaku.ijk.media.example.util;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import androidx.core.content.PermissionChecker;

import com.lantalio.net.DefaultJson;
import com.lantalio.net.JsonCallback;
import com.lantalio.net.retrofit.RetrofitSender;

import io.reactivex.disposables.CompositeDisposable;

import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import tv.danmaku.ijk.media.example.bean.SubtiltleVtt;
import tv.danmaku.ijk.media.example.bean.VideoSubtitleResponse;
import tv.danmaku.ijk.media.example.net.IjkIP;

public class SubtitleHelper {

    /**
     * Age limit in milliseconds for a stored download: 24*60*60*1000 = 86,400,000, one day;
     * checkSubtitleFile removes and re-enqueues anything older.
     */
    public static long RANGE = 24 * 60 * 60 * 1000;
    private DownloadManager mDownloadManager;
    private SharedPreferences mSharedPreferences;
    /**
     * Cues read by getSubtitleContent; set from the cache in handleSubtitleInfo or on the main
     * thread after a parse.
     */
    private List<SubtiltleVtt> currentSubtitleContent;

    private SubtitleParseProvider mParseProvider;
    /**
     * Parsed cues keyed by language type rather than URL, so entries of the same type share one
     * cache slot.
     */
    private HashMap<SubtitleType, List<SubtiltleVtt>> mSubtitleTypeListHashMap;
    /**
     * Entries are matched by position in changeSubtitleLanguage(int) and getCurrentSubtitleIndex,
     * and by identity in parseSubtitle.
     */
    public List<SubtitleInfo> mSubtitleDownloadList;
    public SubtitleInfo currentSubtitleInfo;
    private CompositeDisposable compositeDisposable;
    private Context context;
    private boolean hasSubtitle;
    private BroadcastReceiver mDownloadReceiver;

    public SubtitleHelper(Context context) {
        this.context = context;
        compositeDisposable = new CompositeDisposable();
        mSubtitleTypeListHashMap = new HashMap<>();
        mDownloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Holds "Subtitle_Download_Id_<hash>" (id as a string) and "Subtitle_Download_Time_<hash>"
        // (enqueue time) for each URL.
        mSharedPreferences = context.getSharedPreferences("subtitle_download", Context.MODE_PRIVATE);
        mDownloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long DownloadReference = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // Parses only when the finished id equals the id stored for the current entry's
                // URL, so completions of earlier selections are ignored; the comparison is on
                // strings because the id is stored as one.
                if (currentSubtitleInfo != null && currentSubtitleInfo.fileDownloadUrl != null && TextUtils.equals(mSharedPreferences.getString("Subtitle_Download_Id_" + currentSubtitleInfo.fileDownloadUrl.hashCode(), null), DownloadReference + "")) {
                    parseSubtitle(DownloadReference, null);
                }
            }
        };
        // If registration fails, the error is printed and a completed download is parsed only on a
        // later check that finds it successful.
        try {
            context.registerReceiver(mDownloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the text of the first cue whose open interval strictly contains position, with
     * non-empty lines joined without a separator. For a cue from 1000 to 3000, position 1000 gives
     * "" and 1500 gives the cue text.
     */
    public String getSubtitleContent(long position) {
        StringBuilder sb = new StringBuilder("");

        // Empty while there is no list or the file is still downloading or parsing.
        if (!hasSubtitle || CollectionsUtil.isListEmpty(currentSubtitleContent))
            return sb.toString();

        SubtiltleVtt currentSubtiltleVtt = null;
        // Linear scan; when cues overlap, the earliest in the list wins.
        for (int i = 0; i < currentSubtitleContent.size(); i++) {
            SubtiltleVtt sti = currentSubtitleContent.get(i);
            if (position > sti.beginTime && position < sti.endTime) {
                currentSubtiltleVtt = sti;
                break;
            }
        }

        if (currentSubtiltleVtt == null || currentSubtiltleVtt.contentArr == null)
            return sb.toString();
        for (String str : currentSubtiltleVtt.contentArr) {
            if (TextUtils.isEmpty(str))
                continue;
            sb.append(str);
        }
        return sb.toString();
    }

    /**
     * Synchronous variant: clear drops the cache and cancels any pending list request before the
     * new list is installed.
     */
    public void initSubtitleDownloadList(List<SubtitleInfo> subtitleDownloadList, SubtitleParseProvider parseProvider) {
        clear();
        this.mParseProvider = parseProvider;
        this.mSubtitleDownloadList = subtitleDownloadList;
        if (!CollectionsUtil.isListEmpty(subtitleDownloadList)) {
            hasSubtitle = true;
            for (SubtitleInfo subtitleInfo : subtitleDownloadList) {
                if (subtitleInfo.isDefault) {
                    handleSubtitleInfo(subtitleInfo);
                    return;
                }
            }
            handleSubtitleInfo(subtitleDownloadList.get(0));
        } else {
            hasSubtitle = false;
        }
    }

    /**
     * Asynchronous variant: the listener gets onSubtitleListRequestStart before the request, then
     * either onSubtitleListError or onSubtitleListResult with the converted list, or with null
     * when nothing usable came back.
     */
    public <T extends DefaultJson> void initSubtitleDownloadList(final SubtitleRequestInfo subtitleRequestInfo, final SubtitleResponseConvert<T> subtitleResponseConvert, Class<T> cls, SubtitleParseProvider parseProvider, final OnSubtitleListResultListener listResultListener) {
        clear();
        this.mParseProvider = parseProvider;
        JsonCallback subtitleCallBack = new JsonCallback<T>(cls) {
            @Override
            public void onFailure(String msg) {
                hasSubtitle = false;
                if (listResultListener != null) {
                    listResultListener.onSubtitleListError();
                }
            }

            @Override
            public void onSuccess(String result, T data) {
                if (data == null || subtitleResponseConvert == null) {
                    hasSubtitle = false;
                    if (listResultListener != null)
                        listResultListener.onSubtitleListResult(null, data);
                    return;
                }
                List<SubtitleInfo> subtitleInfoList = subtitleResponseConvert.convert2SubtitleInfo(data);
                // The list is stored even when it is null or empty.
                mSubtitleDownloadList = subtitleInfoList;
                if (!CollectionsUtil.isListEmpty(subtitleInfoList)) {
                    hasSubtitle = true;
                    for (SubtitleInfo subtitleInfo : subtitleInfoList) {
                        if (subtitleInfo.isDefault) {
                            // The current entry is set before the listener runs, so the listener
                            // can read getCurrentSubtitleInfo.
                            handleSubtitleInfo(subtitleInfo);
                            if (listResultListener != null) {
                                listResultListener.onSubtitleListResult(subtitleInfoList, data);
                            }
                            return;
                        }
                    }
                    handleSubtitleInfo(subtitleInfoList.get(0));
                    if (listResultListener != null) {
                        listResultListener.onSubtitleListResult(subtitleInfoList, data);
                    }
                } else {
                    hasSubtitle = false;
                    if (listResultListener != null) {
                        listResultListener.onSubtitleListResult(null, data);
                    }
                }
            }
        };

        if (listResultListener!=null){
            listResultListener.onSubtitleListRequestStart();
        }
        // A "/" is appended to the host; subtitleRequestInfo must be non-null.
        RetrofitSender.sendPost(subtitleRequestInfo.requestHost + "/", subtitleRequestInfo.requestPath, subtitleRequestInfo.isGateway, subtitleRequestInfo.requestParams, subtitleCallBack);
        // Kept in the composite so release and clear can cancel the request while it is in flight.
        compositeDisposable.add(subtitleCallBack);
    }

    public void initSubtitleListByVideoId(String videoId, SubtitleParseProvider parseProvider, OnSubtitleListResultListener listResultListener) {
        SubtitleRequestInfo subtitleRequestInfo = new SubtitleRequestInfo();
        subtitleRequestInfo.isGateway = IjkIP.isPassAli;
        subtitleRequestInfo.requestHost = IjkIP.HXAPP;
        subtitleRequestInfo.requestPath = "appstudent/common/videorelevant/listVideoSubtitleInfos";
        subtitleRequestInfo.requestParams = new TreeMap<>();
        subtitleRequestInfo.requestParams.put("videoId", videoId);
        // Sends "-1" as the language parameter; the converter below handles each language
        // returned.
        subtitleRequestInfo.requestParams.put("language", "-1");
        initSubtitleDownloadList(subtitleRequestInfo, new SubtitleResponseConvert<VideoSubtitleResponse>() {
            @Override
            public List<SubtitleInfo> convert2SubtitleInfo(VideoSubtitleResponse vd) {
                // Returning null makes onSuccess report no subtitles.
                if (vd == null || vd.rt == null || vd.rt.size() <= 0)
                    return null;
                List<SubtitleInfo> subtitleInfoList = new ArrayList<>();
                boolean hasDefault = false;

                // A system language of 0 matches Chinese entries and 1 matches English ones; any
                // other value matches none.
                int sysLanguage = Util.getSysLanguage(context);
                for (VideoSubtitleResponse.SubtiltleInfo subtiltleInfo : vd.rt) {
                    SubtitleInfo subtitleInfo = new SubtitleInfo();
                    // Language 0 maps to Chinese; any other value maps to English.
                    subtitleInfo.languageName = subtiltleInfo.language == 0 ? "中文" : "英文";
                    subtitleInfo.fileDownloadUrl = subtiltleInfo.path;
                    subtitleInfo.subtitleType = subtiltleInfo.language == 0 ? SubtitleType.Chinese : SubtitleType.English;
                    // Several entries can become default, and the caller takes the first of them.
                    if ((subtitleInfo.subtitleType == SubtitleType.Chinese && sysLanguage == 0) || (subtitleInfo.subtitleType == SubtitleType.English && sysLanguage == 1)) {
                        subtitleInfo.isDefault = true;
                        hasDefault = true;
                    }
                    subtitleInfoList.add(subtitleInfo);
                }
                // For example, with a system language of 1 and only Chinese entries, the first
                // Chinese entry becomes the default.
                if (!hasDefault) {
                    subtitleInfoList.get(0).isDefault = true;
                }
                return subtitleInfoList;
            }
        }, VideoSubtitleResponse.class, parseProvider, listResultListener);
    }

    /**
     * The entry does not have to belong to mSubtitleDownloadList.
     */
    public void changeSubtitleLanguage(SubtitleInfo subtitleInfo) {
        if (subtitleInfo != null) {
            handleSubtitleInfo(subtitleInfo);
        }
    }

    public void changeSubtitleLanguage(int pos){
        // Cleared first so the old language's text disappears even when pos is out of range, which
        // leaves nothing shown.
        currentSubtitleContent = null;
        if(CollectionsUtil.isListEmpty(mSubtitleDownloadList)||mSubtitleDownloadList.size()<=pos||pos<0)
            return;
        handleSubtitleInfo(mSubtitleDownloadList.get(pos));
    }

    public SubtitleInfo getCurrentSubtitleInfo() {
        return currentSubtitleInfo;
    }

    public int getCurrentSubtitleIndex() {
        // Returns -1 when the current entry is not in the list; SubtitleInfo does not override
        // equals, so this is an identity match.
        return mSubtitleDownloadList.indexOf(currentSubtitleInfo);
    }

    private void handleSubtitleInfo(SubtitleInfo subtitleInfo) {
        if (subtitleInfo == null)
            return;
        // The entry is recorded even when permission is missing, in which case nothing loads.
        currentSubtitleInfo = subtitleInfo;
        if (PermissionChecker.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PermissionChecker.PERMISSION_GRANTED)
            return;
        // A cache hit by type switches at once; a miss goes through the download check.
        if (CollectionsUtil.isListEmpty(mSubtitleTypeListHashMap.get(subtitleInfo.subtitleType))) {
            checkSubtitleFile(subtitleInfo.fileDownloadUrl);
        } else {
            currentSubtitleContent = mSubtitleTypeListHashMap.get(subtitleInfo.subtitleType);
        }
    }

    private void checkSubtitleFile(String url) {
        if (TextUtils.isEmpty(url))
            return;
        String downloadId = mSharedPreferences.getString("Subtitle_Download_Id_" + url.hashCode(), null);
        long downloadTime = mSharedPreferences.getLong("Subtitle_Download_Time_" + url.hashCode(), 0);
        // A missing or non-numeric stored id means no usable record, so the file is downloaded
        // anew.
        if (TextUtils.isEmpty(downloadId) || !TextUtils.isDigitsOnly(downloadId)) {
            download(url);
            return;
        }

        // For example, a download enqueued 10 hours ago is queried, while one enqueued 30 hours
        // ago is removed and re-enqueued.
        if (downloadTime + RANGE > System.currentTimeMillis()) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(Long.valueOf(downloadId));
            Cursor c = mDownloadManager.query(query);
            if (c != null) {
                if (c.moveToFirst()) {
                    int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    // Paused and failed downloads are restarted; pending and running ones are left
                    // for the receiver to parse when they complete.
                    switch (status) {
                        case DownloadManager.STATUS_PAUSED:
                            mDownloadManager.remove(Long.valueOf(downloadId));
                            download(url);
                            break;
                        case DownloadManager.STATUS_PENDING:
                            break;
                        case DownloadManager.STATUS_RUNNING:
                            break;
                        case DownloadManager.STATUS_SUCCESSFUL:
                            try {
                                // Confirms the downloaded file can still be opened; if not, the
                                // record is replaced, and the cursor is closed here because the
                                // return skips the close below.
                                mDownloadManager.openDownloadedFile(Long.valueOf(downloadId)).close();
                            } catch (Exception e) {
                                mDownloadManager.remove(Long.valueOf(downloadId));
                                download(url);
                                c.close();
                                return;
                            }

                            // parseSubtitle opens the file by download id.
                            parseSubtitle(Long.valueOf(downloadId), c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)));
                            break;
                        case DownloadManager.STATUS_FAILED:
                            mDownloadManager.remove(Long.valueOf(downloadId));
                            download(url);
                            break;
                    }
                }
                c.close();
            }
        } else {
            // The record is expired; the new enqueue overwrites both preference keys for this URL.
            mDownloadManager.remove(Long.valueOf(downloadId));
            download(url);
        }
    }

    /**
     * Parsing runs on AsyncTask's shared executor. The result is applied on the main thread, and
     * only if the subtitle and list that started the parse are still current.
     */
    private void parseSubtitle(final long downloadId, String fileAbsPath) {
        // Captured so a result arriving after a language change or clear can be recognised and
        // dropped.
        final SubtitleInfo subtitleInfo = currentSubtitleInfo;
        final List<SubtitleInfo> downloadList = mSubtitleDownloadList;
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<SubtiltleVtt> content;
                    // Closed in finally, after the parser returns or throws.
                    ParcelFileDescriptor pfd = mDownloadManager.openDownloadedFile(downloadId);
                    try {
                        // Uses the caller's parser if one is set, otherwise SubtitleTool.parseSrt.
                        if (mParseProvider != null) {
                            content = mParseProvider.parseSubtitleFile(pfd.getFileDescriptor());
                        } else {
                            content = SubtitleTool.parseSrt(pfd.getFileDescriptor());
                        }
                    } finally {
                        pfd.close();
                    }
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // Identity checks: clear sets the list to null and a new selection
                            // replaces the entry, and either one makes this result stale.
                            if (subtitleInfo != currentSubtitleInfo || downloadList != mSubtitleDownloadList)
                                return;
                            currentSubtitleContent = content;
                            // Empty results are not cached, so reselecting that type runs the file
                            // check again.
                            if (!CollectionsUtil.isListEmpty(content)) {
                                mSubtitleTypeListHashMap.put(subtitleInfo.subtitleType, content);
                            }
                        }
                    });
                } catch (Exception e) {
                    // On failure the current content is left unchanged.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Needs WRITE_EXTERNAL_STORAGE. The file goes to the app's external Downloads directory as
     * "<hash>.vtt" with no notification, so the same URL always maps to the same file name.
     */
    private void download(String url) {
        try {
            if (TextUtils.isEmpty(url))
                return;
            if (PermissionChecker.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PermissionChecker.PERMISSION_GRANTED)
                return;
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, url.hashCode() + ".vtt");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
            long downloadId = mDownloadManager.enqueue(request);
            // The id is stored as a string, matching the isDigitsOnly check and the receiver's
            // string comparison.
            mSharedPreferences.edit().putString("Subtitle_Download_Id_" + url.hashCode(), downloadId + "").apply();
            mSharedPreferences.edit().putLong("Subtitle_Download_Time_" + url.hashCode(), System.currentTimeMillis()).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A disposed CompositeDisposable would dispose anything added to it later, so a fresh one is
     * created for later requests.
     */
    public void release() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable = new CompositeDisposable();
        }
    }

    /**
     * Keeps currentSubtitleInfo, mParseProvider and the stored download records; only in-memory
     * list state and the cache are reset.
     */
    public void clear() {
        release();
        hasSubtitle = false;
        mSubtitleDownloadList = null;
        mSubtitleTypeListHashMap.clear();
        currentSubtitleContent = null;
    }

    /**
     * Unregisters the receiver; errors such as it already being unregistered are printed and
     * ignored.
     */
    public void destory() {
        try {
            release();
            clear();
            context.unregisterReceiver(mDownloadReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Host, path and parameters for the list request; TreeMap keeps the parameters sorted by key.
     */
    public static class SubtitleRequestInfo {
        public boolean isGateway;
        public TreeMap<String, String> requestParams;
        public String requestHost;
        public String requestPath;
    }

    /**
     * One selectable subtitle source; subtitleType is also its key in the parsed-cue cache.
     */
    public static class SubtitleInfo {
        public String fileDownloadUrl;
        public String languageName;
        public boolean isDefault;
        public SubtitleType subtitleType;
    }

    public enum SubtitleType {English, Chinese}

    /**
     * Callbacks for the asynchronous list request, called from the JsonCallback methods.
     */
    public interface OnSubtitleListResultListener {
        void onSubtitleListRequestStart();

        void onSubtitleListResult(List<SubtitleInfo> subtitleDownloadList, DefaultJson defaultJson);

        void onSubtitleListError();
    }

    public interface SubtitleParseProvider {
        /**
         * The descriptor is closed as soon as this returns, so implementations must finish reading
         * before returning.
         */
        List<SubtiltleVtt> parseSubtitleFile(FileDescriptor fileDescriptor);
    }

    public interface SubtitleResponseConvert<T> {
        /**
         * Returning null or an empty list is reported as having no subtitles.
         */
        List<SubtitleInfo> convert2SubtitleInfo(T t);
    }
}
