/*
 * Hands out Retrofit-backed UploadService instances, one per base URL. They are kept in a
 * concurrent map, so later calls for the same host reuse the first proxy and the OkHttp client
 * built with it. Each proxy uses RxJava2 call adapters, Gson conversion, 100-second read and
 * connect timeouts, and a body-level HTTP logger that writes to Logcat only while xUtils reports
 * debug mode.
 */
package com.cyvano.aries.utils;

import android.util.Log;

import com.cyvano.aries.service.Host;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.xutils.x;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    /**
     * 请求超时时长：100s
     */
    public static final int READ_TIME_OUT = 1000 * 100;
    /**
     * Both timeouts are passed with TimeUnit.MILLISECONDS, so 1000 * 100 is 100 seconds.
     */
    public static final int CONNECT_TIME_OUT = 1000 * 100;

    /**
     * Keyed by the exact host string, so two URLs that differ only by a trailing slash get
     * separate entries.
     */
    private static Map<String, UploadService> sApiServiceMap = new ConcurrentHashMap<>();

    public static UploadService getApiService() {
        return getApiService(Host.API_MAIN_DOMAIN);
    }

    public static UploadService getApiService(String hostAddress) {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String retrofitBack) {
                if (x.isDebug()) {
                    Log.i("RetrofitLog", "retrofitBack = " + retrofitBack);
                }
            }
        });
        // BODY level logs headers and full request and response bodies; the Logger above drops
        // every line unless debug mode is on.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        //手动创建一个OkHttpClient并设置超时时间
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(READ_TIME_OUT, TimeUnit.MILLISECONDS)
                .connectTimeout(CONNECT_TIME_OUT, TimeUnit.MILLISECONDS)
                .addInterceptor(httpLoggingInterceptor);
        OkHttpClient okHttpClient = builder.build();

        // The client is built on every call but attached only when no service is cached for this
        // host; a cache hit returns the proxy bound to the first client.
        UploadService uploadService = sApiServiceMap.get(hostAddress);
        if (uploadService == null) {
            // Retrofit requires the base URL to end in "/", or building fails with
            // IllegalArgumentException.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(hostAddress)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient)
                    .build();

            uploadService = retrofit.create(UploadService.class);
            sApiServiceMap.put(hostAddress, uploadService);
        }

        return uploadService;
    }
}
