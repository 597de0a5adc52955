/*
 * Hands out Retrofit instances cached by base URL, all built on one shared OkHttpClient. That
 * client carries a disk cache, 30-second timeouts, no proxy and a fixed chain of interceptors
 * applied in the order added. JSON goes through GsonFactory.DEFAULT and calls are adapted to
 * RxJava 2. Callers get an instance from getInstance or getDefault, build a service proxy with
 * create, and pass the resulting Flowable to execute, which runs the work on the io scheduler and
 * delivers results on the Android main thread.
 */
package com.lantalio.net.netr;

import com.aries.common.config.IPHost;
import com.lantalio.common.util.utils.GlobalContext;
import com.lantalio.net.netr.config.HttpConfig;
import com.lantalio.net.netr.interceptor.BackendInterceptor;
import com.lantalio.net.netr.interceptor.InterceptorUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.Proxy;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import org.reactivestreams.Subscriber;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求客户端
 *
 * */
public class AbleClient {
    private static final String TAG = AbleClient.class.getSimpleName();

    /**
     * Static and built once by the first constructor; it is null until an AbleClient exists, and
     * okHttpClient() returns it as is.
     */
    private static OkHttpClient okHttpClient = null;
    private static final int DEFAULT_TIMEOUT = 30;

    private final Retrofit retrofit;


    private static final Map<String, AbleClient> clients = new ConcurrentHashMap<>();


    /**
     * The cache is keyed on baseUrl alone, so a later call with the same baseUrl returns the
     * existing client whatever encodVer and openGetWay it passes. The lock-free lookup serves the
     * common hit, and the second lookup under the lock keeps two racing threads from both
     * constructing a client.
     */
    public static AbleClient getInstance(String baseUrl, String encodVer, boolean openGetWay) {
        AbleClient client = clients.get(baseUrl);
        if (client != null) {
            return client;
        }
        synchronized (clients) {
            client = clients.get(baseUrl);
            if (client != null) {
                return client;
            }
            client = new AbleClient(baseUrl, encodVer, openGetWay);
            clients.put(baseUrl, client);
        }
        return client;
    }

    public static AbleClient getDefault() {
        return AbleClient.getInstance(IPHost.HOST, "",IPHost.OPEN_NET_CORE);
    }


    private AbleClient(String baseUrl, String encodVer, boolean openGetWay) {
        createOkHttpClient(baseUrl,encodVer,openGetWay);

        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(GsonFactory.DEFAULT))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }

    private void createOkHttpClient(String baseUrl, String encodVer, boolean openGetWay){
        // Every constructor call runs inside getInstance's lock, so this check-then-build is
        // serialized; once the shared client exists, later base URLs reuse it unchanged.
        if (okHttpClient != null) return;
        //设置 请求的缓存的大小跟位置
        File cacheFile = new File(GlobalContext.getAppContext().getCacheDir(), "httpCache");
        // 50 * 1024 * 1024 = 52,428,800 bytes, stored in the httpCache folder of the app cache
        // directory.
        Cache cache = new Cache(cacheFile, 50 * 1024 * 1024); //50Mb 缓存的大小
        OkHttpClient.Builder builder =new OkHttpClient.Builder();//获取builder并配置参数
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)//设置超时时间
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)//设置读取超时时间
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)//设置写入超时时间
                .retryOnConnectionFailure(false)//出现错误时不重新连接
                .cache(cache);

        //添加拦截器
        builder.addInterceptor(InterceptorUtil.getCommonHeaderInterceptor(HttpConfig.APP_CONFIG_APP_NAME))
                .addInterceptor(InterceptorUtil.getAriesCacheInterceptor())
                .addInterceptor(InterceptorUtil.getEduCommonParametersInterceptor())
                .addInterceptor(InterceptorUtil.getLogInterceptor())
                .addInterceptor(new BackendInterceptor());
        // NO_PROXY makes requests bypass any proxy configured on the device.
        builder.proxy(Proxy.NO_PROXY);//不使用代理

        okHttpClient = builder.build();
    }

    public static okhttp3.OkHttpClient okHttpClient() {
        return okHttpClient;
    }

    public okhttp3.OkHttpClient.Builder newOkHttpClientBuilder() {
        // newBuilder starts from the shared client's settings and interceptors, so a derived
        // client adds to the chain set up above rather than replacing it.
        return okHttpClient.newBuilder();
    }

    public Retrofit newRetrofit(okhttp3.OkHttpClient client) {
        // The copy keeps this instance's base URL, converter and call adapter, and swaps only the
        // HTTP client.
        return retrofit.newBuilder().client(client).build();
    }



    /**
     * 开始执行网络请求
     */
    public static <T> void execute(Flowable<T> flowable, Subscriber<T> subscriber) {
        // 设置网络请求任务的执行线程
        flowable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }



    /**
     * 制造service
     */
    public <T> T create(final Class<T> service) {
        // A null class is rejected here with a RuntimeException before Retrofit sees it.
        if (service == null) {
            throw new RuntimeException("Api service is null!");
        }
        return retrofit.create(service);
    }

}
