/*
 * Uploads video files and sends video-clip sharing requests to the server. Uploads go through
 * xUtils as a multipart POST to IPHost.HOST + "/uploadVideo", and progress and the parsed
 * UploadVideoBean are reported to an OnUploadListener from the request callbacks. Most of the
 * share and update methods build a form map stamped with the current user's uid from UserManager.
 * They hand the matching ShareApi call to the base presenter's execute together with the caller's
 * listener. updateCutVideoContent is the exception and passes its two values straight to the API
 * method. destroy clears the presenter's CompositeDisposable.
 */
package com.cyvano.aries.module.share;

import android.text.TextUtils;
import android.util.Log;

import com.aries.common.config.IPHost;
import com.aries.common.manager.UserManager;
import com.aries.common.service.BaseAriesPresenter;
import com.aries.common.service.OnResultListener;
import com.google.gson.reflect.TypeToken;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.GsonFactory;
import com.lantalio.net.netr.bean.BaseEntity;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import retrofit2.Retrofit;

/**
 * 视频切片、分享 Presenter
 */
public class VideoCutSharePresenter extends BaseAriesPresenter<ShareApi> {
    private OkHttpClient okHttpClient;
    private Retrofit retrofit;

    private CompositeDisposable mDisposable = new CompositeDisposable();

    /**
     * Callbacks for uploadVideo. onProgress receives the sent fraction from 0 to 1, rounded to at
     * most two decimals. onError is called after the failure's stack trace is printed.
     */
    public interface OnUploadListener {
        void onSuccess(UploadVideoBean bean);

        void onError();

        void onProgress(double percent);
    }

    /**
     * Posts the file as the multipart field videoFile with a 50000 ms (50 second) connect timeout.
     * The method returns at once, and results arrive only through onResultListener on the xUtils
     * callbacks.
     */
    public void uploadVideo(File file, final OnUploadListener onResultListener) {
        new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("videoFile", file.getName(), RequestBody.create(MultipartBody.FORM, file)).build();

        RequestParams params = new RequestParams(IPHost.HOST + "/uploadVideo");
        params.setConnectTimeout(50000);
        params.addBodyParameter("videoFile", file, null);
        params.setMultipart(true);

        x.http().post(params,
                new Callback.ProgressCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        // The anonymous TypeToken keeps the generic type, so Gson builds the rt
                        // payload as an UploadVideoBean and the cast on the next line holds.
                        BaseEntity ideaBaseEntity = GsonFactory.DEFAULT.fromJson(result, new TypeToken<BaseEntity<UploadVideoBean>>() {
                        }.getType());
                        onResultListener.onSuccess((UploadVideoBean) ideaBaseEntity.getRt());
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        ex.printStackTrace();
                        onResultListener.onError();
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {
                        Log.d("VideoCutSharePresenter", "onFinished");
                    }

                    @Override
                    public void onWaiting() {

                    }

                    @Override
                    public void onStarted() {
                        Log.d("VideoCutSharePresenter", "onStarted");
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isDownloading) {
                        // A zero or unknown total would make the ratio below non-finite, so such
                        // updates are dropped instead of being passed on.
                        if (total <= 0) {
                            return;
                        }
                        double percent = current * 1.0 / total;
                        Log.d("VideoCutSharePresenter", "percent:" + percent);
                        // Locale.US fixes '.' as the decimal separator so that Double.valueOf can
                        // parse the text back; in a locale with a comma separator the text would
                        // read like "0,33" and parsing would fail. Example: current 1 and total 3
                        // give 0.333..., which "#.##" turns into "0.33" and reports as 0.33; a
                        // finished upload gives "1".
                        DecimalFormat decimalFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                        String request = decimalFormat.format(percent);
                        Log.d("VideoCutSharePresenter", "request:" + request);
                        onResultListener.onProgress(Double.valueOf(request));
                    }
                });
    }

    //课程讨论区---视频精彩片段分享
    public void shareCutVideo(String videoId, String cutVideoId, String cutStartTime, String cutEndTime,
                              String shareContent, String shareTitle, String shareDesc, String shareImg, OnResultListener<ShareVideoBean> onResultListener) {
        // Shares a clip from the course discussion area. Every argument goes into the map as
        // given, and shareSource is always "2", as in shareCourseChapterCutVideo.
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserManager.getInstance().getUid());
        map.put("videoId", videoId);
        map.put("cutVideoId", cutVideoId);
        map.put("cutStartTime", cutStartTime);
        map.put("cutEndTime", cutEndTime);
        map.put("shareSource", "2");
        map.put("shareContent", shareContent);
        map.put("shareTitle", shareTitle);
        map.put("shareDesc", shareDesc);
        map.put("shareImg", shareImg);
        execute(onResultListener, mApiService.shareCutVideo(map));
    }

    //课程章节视频片段
    public void shareCourseChapterCutVideo(String courseId, String courseType, String videoId, String cutVideoId, String cutStartTime,
                                           String cutEndTime, String shareContent, String chapterId, String chapterName,
                                           String classId, OnResultListener<ShareVideoBean> onResultListener) {
        // Same request shape as shareCutVideo, but tied to a course, chapter and class, with a
        // fixed version value sent alongside.
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserManager.getInstance().getUid());
        map.put("courseId", courseId);
        map.put("courseType", courseType);
        map.put("videoId", videoId);
        map.put("cutVideoId", cutVideoId);
        map.put("cutStartTime", cutStartTime);
        map.put("cutEndTime", cutEndTime);
        map.put("shareSource", "2");
        map.put("shareContent", shareContent);
        map.put("chapterId", chapterId);
        map.put("chapterName", chapterName);
        map.put("classId", classId);
        map.put("version", "20200530");
        execute(onResultListener, mApiService.shareCourseChapterCutVideo(map));
    }

    /**
     * Reports where a cut video was shared, keyed by its videoCutUid, along with the current uid.
     */
    public void updateCutVideoShareNumber(String videoCutUid, String sharePlace, OnResultListener<ShareVideoBean> onResultListener) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserManager.getInstance().getUid());
        map.put("videoCutUid", videoCutUid);
        map.put("sharePlace", sharePlace);
        execute(onResultListener, mApiService.updateCutVideoShareNumber(map));
    }

    /**
     * No uid map is built here; the cut's id and new text go directly to the ShareApi method.
     */
    public void updateCutVideoContent(String videoCutUid, String shareContent, OnResultListener<ShareVideoBean> onResultListener) {
        execute(onResultListener, mApiService.updateCutVideoContent(videoCutUid, shareContent));
    }

    public void saveVideoDynamic(String videoId, String userType, String showText, String companyID, String videoDescribe,
                                 String jurisdiction, OnResultListener<Object> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserManager.getInstance().getUid());
        map.put("videoId", videoId);
        map.put("userType", userType);
        map.put("videoDescribe", videoDescribe);
        map.put("jurisdiction", jurisdiction);
        // showText and companyID are optional and are sent only when non-empty, so a null or ""
        // value leaves the key out. The other fields are always put in the map, even when null.
        if (!TextUtils.isEmpty(showText)) {
            map.put("showText", showText);
        }
        if (!TextUtils.isEmpty(companyID)) {
            map.put("companyID", companyID);
        }
        execute(listener, mApiService.saveVideoDynamic(map));
    }

    /**
     * clear() disposes whatever the container holds but leaves it usable, so the presenter can
     * still add to it afterwards.
     */
    @Override
    public void destroy() {
        if (mDisposable != null) {
            mDisposable.clear();
        }
    }

    /**
     * Builds the ShareApi service through AbleClient for IPHost.HOST and IPHost.OPEN_NET_CORE.
     */
    @Override
    public ShareApi createApiService() {
        return AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ShareApi.class);
    }
}
