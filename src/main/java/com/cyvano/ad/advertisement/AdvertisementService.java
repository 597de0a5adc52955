/*
 * Runs as an unbound Android service that fetches the ad list, keeps only its first ad and brings
 * the local ad directory in line with it. Each start asks the presenter for ads, and the reply
 * callback drives the whole sync. It scans the directory, compares server file names with local
 * ones, deletes stale files, records ads already on disk in the cache, then queues the missing
 * ones. Downloads run one at a time: image ads are fetched by URL, while video ads first resolve a
 * live stream URL. The service stops itself when the queue empties or no ads come back, and
 * onDestroy disposes pending requests through a composite disposable.
 */
package com.cyvano.ad.advertisement;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.aries.common.util.FileUtils;
import com.google.gson.reflect.TypeToken;
import com.cyvano.ad.ADConfig;
import com.cyvano.ad.Constants;
import com.cyvano.ad.LiveService;
import com.cyvano.ad.bean.AppAdsList;
import com.cyvano.ad.bean.LivingStringUrlBean;
import com.cyvano.ad.net.AbstractAdContract;
import com.cyvano.ad.net.AdPresenter;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.utils.ACache;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.GsonFactory;
import com.lantalio.net.netr.download.FileDownLoadObserver;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class AdvertisementService extends Service{

    private static final String TAG = "ads";

    /**
     * Collects the stream-URL request and each download subscription so onDestroy can cancel them;
     * it is set to null there.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Ads still to be downloaded, filled by prepareDownLoad in list order and drained by
     * downLoadFileLooper one entry per step.
     */
    private Queue<AppAdsList.Ads> paths;
    /**
     * Latest non-empty server reply, with its ad list cut to the first entry; setCache and
     * prepareDownLoad read it.
     */
    AppAdsList mAdBean;
    
    /**
     * Ads whose files are on disk; it is serialised as JSON under the ad cache key after each
     * change, so the cache lists ads whose files are present.
     */
    List<AppAdsList.Ads> mCacheData = new LinkedList<>();
    /**
     * Ad files found in the local directory by checkLocalData; getData iterates it, so
     * checkLocalData must run first or the loop meets null.
     */
    private ArrayList<File> mFileList;
    /**
     * File names the server list maps to: the last path segment of the image URL for type "1",
     * otherwise videoId plus ".mp4".
     */
    List<String> serverAdPath = new ArrayList<>();
    List<String> localAdPath = new ArrayList<>();
    List<String> completeAdPath = new ArrayList<>(); //取交集，求出相同的部分，不用下载
    List<String> getAdPath = new ArrayList<>(); //需要下载的广告
    List<String> delAdPath = new ArrayList<>(); //需要删除的广告
    /**
     * Guards the ready event so it is posted at most once per service instance, whether cached
     * files or a finished download trigger it.
     */
    private boolean isSendMessage;
    /**
     * Static so other classes can read it without an instance; reset to false on each start and
     * set true once at least one ad file is present.
     */
    public static boolean isDownSuccess;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("AdvertisementService","isDownSuccess = false");
        isDownSuccess=false;
        // Every start command, including repeated ones, issues a new ad list request.
        getAds();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service; binding is not supported, so null is returned.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Creates a presenter whose onAdList callback drives the sync, then issues the request with
     * the configured client type and uuid.
     */
    private void initPresenter() {
        AdPresenter presenter = new AdPresenter(new AbstractAdContract() {
            @Override
            public void onAdCLick(Object object) {
                super.onAdCLick(object);
            }


            @Override
            public void onAdList(Object data) {
                super.onAdList(data);
                LogCatUtil.DLog(TAG, "onAdList= " + data);
                try {
                    // Anything that is not an AppAdsList, including null, counts as no ads: the
                    // no-ad event is posted and the service stops.
                    if (data != null && data instanceof AppAdsList) {
                        AppAdsList adsList = (AppAdsList) data;
                        if (adsList != null
                                && adsList.rt != null
                                && adsList.rt.adsList != null
                                && adsList.rt.adsList.size() > 0) {
                            mAdBean = adsList;
                            // Only the first ad is kept; every later step works on this
                            // one-element list.
                            mAdBean.rt.adsList = mAdBean.rt.adsList.subList(0, 1);
                            // Order matters: checkLocalData fills mFileList, getData uses it to
                            // build the name lists, and only then can delAdPath drive deletion.
                            checkLocalData();
                            getData(adsList);
                            File file = new File(Constants.AD_NATIVE_DIRECTORY);
                            // Removes local files whose names are absent from the server list,
                            // e.g. an old.png left from an earlier ad.
                            deleteFile(file, delAdPath);

                            // Ads already on disk are usable at once, so they are cached and
                            // announced before any download starts.
                            if (completeAdPath.size() > 0) {
                                LogCatUtil.DLog(TAG, "completeAdPath.size()=  " + completeAdPath.size());
                                setCache();
                                Log.d("AdvertisementService","completeAdPathisDownSuccess = true");
                                isDownSuccess=true;
                                if (!isSendMessage){
                                    EventBus.getDefault().post(new MessageEvent<>(Constants.AD_EVENT_KEY));
                                    isSendMessage=true;
                                }

                            } else {
                                LogCatUtil.DLog(TAG, "completeAdPath.size():  0");
                                // No ad is ready, so the cache is emptied and readers see nothing
                                // until a download succeeds.
                                ACache.get(AdvertisementService.this, false).put(
                                        Constants.AD_ACACHE_KEY, "");
                            }
                            // Runs in both branches; it reloads mCacheData from the cache just
                            // written, so setCache must come before it.
                            prepareDownLoad();
                        } else {
                            LogCatUtil.DLog(TAG, "------------");
                            EventBus.getDefault().post(new MessageEvent<>(Constants.AD_EVENT_KEY_NO_AD));
                            stopSelf();
                        }
                    } else {
                        LogCatUtil.DLog(TAG, " null onAdList " + data);
                        EventBus.getDefault().post(new MessageEvent<>(Constants.AD_EVENT_KEY_NO_AD));
                        stopSelf();
                    }
                } catch (Exception e) {
                    // Exceptions are only logged; no event is posted and the service is not
                    // stopped here.
                    LogCatUtil.DLog(TAG, "e: " + e.getLocalizedMessage());
                }
            }
        });
        presenter.getAppAdsList(ADConfig.clientType, ADConfig.uuid);
    }

    /**
     * 获取专属广告图片
     * */
    private void getAds() {
        LogCatUtil.DLog(TAG, "getAds");
        initPresenter();
    }

    /**
     * 获取缓存数据
     * */
    private List<AppAdsList.Ads> getMessageCache() {
        // A missing or empty cached string yields an empty list, and unparsable JSON is printed
        // and also yields an empty list.
        String ads = ACache.get(AdvertisementService.this, false).getAsString(Constants.AD_ACACHE_KEY);
        List<AppAdsList.Ads> adsList = new ArrayList<>();
        if (!TextUtils.isEmpty(ads)) {
            try {
                List<AppAdsList.Ads> ads1 =
                        GsonFactory.DEFAULT.fromJson(ads, new TypeToken<List<AppAdsList.Ads>>() {
                        }.getType());
                for (AppAdsList.Ads ads2 : ads1) {
                    adsList.add(ads2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return adsList;
    }


    /**
     * 根据接口请求返回的对象，解析出广告图片等等
     * */
    private void getData(AppAdsList adsList) {
        // Builds three file name lists by set operations on the server names and the local names.
        serverAdPath.clear();
        LogCatUtil.DLog(TAG, "adBean.rt.adsList.size()= " + adsList.rt.adsList.size());
        for (AppAdsList.Ads ads : adsList.rt.adsList) {
            LogCatUtil.DLog(TAG, "ads.type= " + ads.type);
            // Type "1" is an image named after its URL; any other type, not just "2", is treated
            // as a video named videoId.mp4.
            if ("1".equals(ads.type)) {
                String imageName = getImageName(ads);
                serverAdPath.add(imageName);
            } else {
                serverAdPath.add(ads.videoId + ".mp4");
            }
        }

        localAdPath.clear();
        List<AppAdsList.Ads> cacheAds = getMessageCache();
        // An empty or missing directory leaves mFileList empty and so gives no local names.
        for (File file : mFileList) {
            localAdPath.add(file.getName());
        }

        // Example: server [a.jpg, 7.mp4] and local [a.jpg, old.png] give completeAdPath [a.jpg],
        // getAdPath [7.mp4] and delAdPath [old.png].
        completeAdPath.clear();
        completeAdPath.addAll(serverAdPath);
        completeAdPath.retainAll(localAdPath);

        getAdPath.clear();
        getAdPath.addAll(serverAdPath);
        getAdPath.removeAll(localAdPath);

        delAdPath.clear();
        delAdPath.addAll(localAdPath);
        delAdPath.removeAll(serverAdPath);
    }

    /**
     * 从广告路径解析出图片名
     * */
    private String getImageName(AppAdsList.Ads ads) {
        // Takes the text after the last slash: an image value of img/2/ad.jpg splits into three
        // parts and index 2 gives ad.jpg; a value with no slash is returned whole.
        String[] split = ads.image.split("/");
        int i = split.length - 1;
        String imageName = split[i];
        return imageName;
    }


    private void checkLocalData() {
        // A new list on each reply, so files removed since the last scan are not carried over.
        mFileList = new ArrayList<>();
        File file = new File(Constants.AD_NATIVE_DIRECTORY);
        getFile(file);
    }

    private void getFile(File file) {
        File[] files = file.listFiles();
        // A missing directory makes listFiles return null and leaves mFileList empty.
        if (files == null || files.length <= 0) {
            return;
        }
        for (File file1 : files) {
            if (file1.isFile()) {
                // The check is a substring test, so a name like ad.png.tmp is kept; any other file
                // is deleted, while subdirectories are left alone.
                if (file1.getName().contains(".png") ||
                        file1.getName().contains(".jpg") ||
                        file1.getName().contains(".mp4")
                        ) {
                    mFileList.add(file1);
                } else {
                    file1.delete();
                }
            }
        }
    }

    private void deleteFile(File file, List<String> delAdId) {
        File[] files = file.listFiles();
        if (files == null || files.length <= 0) {
            return;
        }
        for (File file1 : files) {
            if (file1.isFile()) {
                // Exact name match against the deletion list; the break stops checking once the
                // file has been deleted.
                for (String adName : delAdId) {
                    if (file1.getName().equals(adName)) {
                        file1.delete();
                        break;
                    }
                }
            }
        }
    }

    private void deleteFile(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            file.delete();
        } else if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 设置本地缓存
     * */
    private void setCache() {
        // For each ad, one matching name in completeAdPath is enough to add it once, so the cache
        // keeps server order without repeating an ad.
        mCacheData.clear();
        for (AppAdsList.Ads ads : mAdBean.rt.adsList) {
            for (String path : completeAdPath) {
                if ("1".equals(ads.type)) { //图片广告
                    String fileName = getImageName(ads);
                    if (path.equals(fileName)) {
                        mCacheData.add(ads);
                        break;
                    }
                } else {
                    String fileName = ads.videoId + ".mp4";
                    if (path.equals(fileName)) {
                        mCacheData.add(ads);
                        break;
                    }
                }
            }
        }
        // The whole list replaces the cached value.
        String s = GsonFactory.DEFAULT.toJson(mCacheData);
        ACache.get(AdvertisementService.this, false).put(Constants.AD_ACACHE_KEY, s);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Disposing cancels any running stream-URL request or download, so their callbacks no
        // longer reach downLoadFileLooper.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }

        LogCatUtil.DLog(TAG, "onDestroy");
    }

    /**
     * 准备下载
     */
    private void prepareDownLoad() {
        if (mAdBean == null) {
            return;
        }
        LogCatUtil.DLog(TAG, "mAdBean= " + mAdBean);
        // Builds the queue the same way setCache builds the cache, but matches against getAdPath,
        // so only missing files are queued.
        paths = new LinkedList<>();
        for (AppAdsList.Ads ads : mAdBean.rt.adsList) {
            LogCatUtil.DLog(TAG, "ads= " + ads.videoId);
            for (String path : getAdPath) {
                if ("1".equals(ads.type)) { //图片广告
                    String fileName = getImageName(ads);
                    if (path.equals(fileName)) {
                        paths.offer(ads);
                        break;
                    }
                } else {
                    String fileName = ads.videoId + ".mp4";
                    if (path.equals(fileName)) {
                        paths.offer(ads);
                        break;
                    }
                }
            }
        }
        // Starts from the cached ready ads so each download success appends to them rather than
        // overwriting them.
        mCacheData = getMessageCache();
        downLoadFileLooper();
    }

    /**
     * 循环下载
     * */
    private void downLoadFileLooper() {
        // Downloads run one at a time. Each finished download, whether it succeeded or failed,
        // calls this method again. An empty queue stops the service. An entry whose type is
        // neither "1" nor "2" is polled without starting any request, and the next entry follows.
        if (paths.size() > 0) {
            AppAdsList.Ads ads = paths.poll();
            LogCatUtil.DLog(TAG, "ads: " + ads.type);
            if ("1".equals(ads.type)) {
                String image = ads.image;
                String imageName = getImageName(ads);
                downLoadFile(image, imageName, ads);
            } else if ("2".equals(ads.type)) {
                // Type "2" needs a stream URL first; getLivingStreamUrl continues the loop itself
                // in every outcome.
                getLivingStreamUrl(ads.videoId, ads);
            } else {
                downLoadFileLooper();
            }
        } else {
            LogCatUtil.DLog(TAG, "stopSelf.....");
            stopSelf();
        }
    }

    /**
     * 获取视频直播流地址
     * */
    private void getLivingStreamUrl(final String videoId, final AppAdsList.Ads ads) {
        // Request parameters: the ad's videoId as liveId and a fixed isLiving value of "2".
        Map<String, String> linkedMap = new HashMap<>();
        linkedMap.put("liveId", videoId);
        linkedMap.put("isLiving", "2");
        Flowable<LivingStringUrlBean> observable = AbleClient.getInstance(
                ADConfig.livePath, "", ADConfig.OPEN_NET_CORE)
               .create(LiveService.class).getLivingStreamUrl(linkedMap);
        PureJsonSubscriber<LivingStringUrlBean> subscriber = new PureJsonSubscriber<LivingStringUrlBean>() {
            @Override
            public void onSuccess(LivingStringUrlBean livingStringUrlBean) {

                if ((livingStringUrlBean != null)
                        && (livingStringUrlBean.rt != null)
                        && (livingStringUrlBean.rt.lines != null)
                        && (livingStringUrlBean.rt.lines.size() > 0)
                        ) {
                    // Stays empty if no line has lineDefault set. In that case this ad is
                    // skipped and the queue moves on.
                    String url="";
                    for (LivingStringUrlBean.RtBean.LinesBean linesBean : livingStringUrlBean.rt.lines) {
                        // The first line flagged as default wins; later lines are ignored.
                        if (linesBean.lineDefault) {
                            url = linesBean.lineUrl;
                            break;
                        }
                    }
                    if (TextUtils.isEmpty(url)) {
                        downLoadFileLooper();
                    } else {
                        // The stream URL is downloaded like an image and saved as videoId.mp4, the
                        // same name getData compares against.
                        downLoadFile(url, videoId + ".mp4", ads);
                    }
                } else {
                    // Every failure, including onError, advances the queue.
                    if ((livingStringUrlBean != null) && (livingStringUrlBean.status.equals("VIDEO_NOT_EXISTS"))) {
                        downLoadFileLooper();
                    } else {
                        downLoadFileLooper();
                    }
                }
            }

            @Override
            public void onError(String message) {
                LogCatUtil.DLog(TAG, "getLivingStreamUrl " + message);
                downLoadFileLooper();
            }
        };
        // Registered before execution so onDestroy can cancel a request still in flight.
        compositeDisposable.add(subscriber);
        AbleClient.execute(observable, subscriber);
    }

    /**
     * 下载图片，通过Rxjava2
     * */
    private void downLoadFile(String appointmentPath, final String vttName, final AppAdsList.Ads ads) {
        LogCatUtil.DLog(TAG, "下载地址：" + appointmentPath);
        // Saves under the ad directory with the name used in the comparison lists, so the next
        // start finds the file as already complete.
        downloadFile(appointmentPath, Constants.AD_NATIVE_DIRECTORY,
                vttName, new FileDownLoadObserver<File>() {
                    @Override
                    public void onDownLoadSuccess(File file) {
                        LogCatUtil.DLog("AAAAAAAAA================", "onDownLoadSuccess=");
                        Log.d("AdvertisementService","onDownLoadSuccessisDownSuccess = true");
                        isDownSuccess=true;
                        // Appends to the list reloaded by prepareDownLoad and rewrites the whole
                        // cache, so a later failure does not lose earlier successes.
                        mCacheData.add(ads);
                        String s = GsonFactory.DEFAULT.toJson(mCacheData);
                        ACache.get(AdvertisementService.this, false).put(Constants.AD_ACACHE_KEY, s);
                        if (!isSendMessage){
                            EventBus.getDefault().post(new MessageEvent<>(Constants.AD_EVENT_KEY));
                            isSendMessage=true;
                        }
                        downLoadFileLooper();
                    }

                    @Override
                    public void onDownLoadFail(Throwable throwable) {
                        // Removes any partial file so it is not counted as present on the next
                        // start.
                        FileUtils.deleteFile(new File(Constants.AD_NATIVE_DIRECTORY, vttName));
                        LogCatUtil.DLog("AAAAAAAAA================", "onDownLoadFail=" + throwable.getMessage());
                        downLoadFileLooper();
                    }

                    @Override
                    public void onProgress(int progress, long total) {
                    }
                });

    }


    /***
     * 通过Retrofit下载文件
     *
     * @param url                   下载请求的Url
     * @param fileDownLoadObserver 下载回调
     */
    public void downloadFile(String url, final String destFileDir, final String destFileName,
                             final FileDownLoadObserver<File> fileDownLoadObserver) {
        // A new Retrofit instance and OkHttp client are built for every call, with the live path
        // from the config as base URL.
        Retrofit retrofit = new Retrofit.Builder()
                .client(new OkHttpClient())
                .baseUrl(ADConfig.livePath)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        LiveService downLoadService = retrofit.create(LiveService.class);
        Observable<ResponseBody> fileFlowable = downLoadService.downLoadFile(url);
        // The response is fetched on the io scheduler, written to disk by saveFile on the
        // computation scheduler, and the result is delivered on the main thread, where the
        // callbacks change service state.
        fileFlowable.subscribeOn(Schedulers.io()) //请求数据在io线程
                .observeOn(Schedulers.computation())
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(ResponseBody responseBody) throws Exception {
                        return fileDownLoadObserver
                                .saveFile(responseBody, destFileDir, destFileName);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()) //请求回调在主线程
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        compositeDisposable.add(disposable);
                    }
                })
                .subscribe(fileDownLoadObserver);
    }
}
