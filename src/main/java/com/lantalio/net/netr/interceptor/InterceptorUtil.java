/*
 * Builds the OkHttp interceptors and the TLS context that the network layer plugs into its client.
 * Static factories return interceptors for logging, cache control, common headers and gateway
 * signing. The signing path stamps each request with timestamp, nonce and key headers, has
 * SignUtil compute a signature over it, then attaches the signature and resets the host header.
 * The cache interceptors branch on NetUtils.isConnected: they read from the cache when offline and
 * force revalidation when online. The TLS context is built from two embedded certificates and kept
 * in a static field after the first successful build.
 */
package com.lantalio.net.netr.interceptor;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.lantalio.common.util.utils.AppUtils;
import com.lantalio.common.util.utils.GlobalContext;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.net.netr.AbleNetOptions;
import com.lantalio.net.netr.utils.CommonUtil;
import com.lantalio.net.netr.utils.NetUtils;
import com.lantalio.net.netr.utils.SignUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Holds only static members; the one mutable value read back across calls is the cached
 * sslContext.
 */
public class InterceptorUtil {

    private static final String CACHE_CONTROL_AGE = "max-age=0";

    /**
     * 28 days in seconds: 60 * 60 * 24 * 28 = 2,419,200. It is the max-stale for offline cache
     * reads and also the max-age written onto online responses.
     */
    private static final long CACHE_STALE_SEC = 60 * 60 * 24 * 28;
    /**
     * Lets the cache serve a stored response with no network even when it is up to 28 days stale;
     * it is written onto responses that come back from the forced-cache path.
     */
    private static final String CACHE_CONTROL_CACHE = "public, only-if-cached, max-stale=" + CACHE_STALE_SEC;

    private static String TAG = "InterceptorUtil";

    /**
     * Name of the header that carries the signature computed by SignUtil.
     */
    private static String X_CA_SIGNATURE_KEY = "X-Ca-Signature";

    /**
     * Filled lazily by getAppSslContext. It stays null while building fails, so a failed build is
     * retried on the next call.
     */
    private static SSLContext sslContext;

    /**
     * PEM text of the first certificate the TLS context trusts; getSSLContext parses it and stores
     * it under the alias "trust".
     */
    private static final String sslString = "-----BEGIN CERTIFICATE-----\n" +
            "MIIGlDCCBXygAwIBAgIQMMK74tA+8rZOJ+TX1D+fSDANBgkqhkiG9w0BAQsFADBE\n" +
            "MQswCQYDVQQGEwJVUzEWMBQGA1UEChMNR2VvVHJ1c3QgSW5jLjEdMBsGA1UEAxMU\n" +
            "R2VvVHJ1c3QgU1NMIENBIC0gRzMwHhcNMTcwODI1MDAwMDAwWhcNMTkwOTI0MjM1\n" +
            "OTU5WjCBkTELMAkGA1UEBhMCQ04xEjAQBgNVBAgMCeS4iua1t+W4gjESMBAGA1UE\n" +
            "BwwJ5LiK5rW35biCMTMwMQYDVQQKDCrkuIrmtbfljZPotornnb/mlrDmlbDnoIHn\n" +
            "p5HmioDmnInpmZDlhazlj7gxCzAJBgNVBAsMAklUMRgwFgYDVQQDDA8qLnpoaWh1\n" +
            "aXNodS5jb20wggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQDU9XYvdzDq\n" +
            "fKW/t8Y6309f4e5DUe/zXtHYjTTF0h46ksEjjAa0O8QetCBnE87sF+NEe4BKUxo7\n" +
            "Jl4vRHzCBaTXxAASrfEpENFW/3h1NDhQpyWNRrpXrDaxQYeXaIjCn6gtX9is7LrT\n" +
            "H/HZa1gYhF2UVuVbV1zwWuJItXNqz3lAk6a2bMqBFesHgtQVv7NfFdbcnGPH7n7U\n" +
            "arGCZInhO8hyp0hCwfuotj0A6qExXThMpA8wbaaDMmGDyIXFgS77kKc/7Uac1Vjr\n" +
            "mllDjn7AxM0zRigweqKqSZBLaQrq2vsPgEAx5l2L4C11+H356H6Yd+XQzjqiavKL\n" +
            "Lzn5EsNNVXvXAgMBAAGjggMyMIIDLjApBgNVHREEIjAggg8qLnpoaWh1aXNodS5j\n" +
            "b22CDXpoaWh1aXNodS5jb20wCQYDVR0TBAIwADAOBgNVHQ8BAf8EBAMCBaAwKwYD\n" +
            "VR0fBCQwIjAgoB6gHIYaaHR0cDovL2duLnN5bWNiLmNvbS9nbi5jcmwwgZ0GA1Ud\n" +
            "IASBlTCBkjCBjwYGZ4EMAQICMIGEMD8GCCsGAQUFBwIBFjNodHRwczovL3d3dy5n\n" +
            "ZW90cnVzdC5jb20vcmVzb3VyY2VzL3JlcG9zaXRvcnkvbGVnYWwwQQYIKwYBBQUH\n" +
            "AgIwNQwzaHR0cHM6Ly93d3cuZ2VvdHJ1c3QuY29tL3Jlc291cmNlcy9yZXBvc2l0\n" +
            "b3J5L2xlZ2FsMB0GA1UdJQQWMBQGCCsGAQUFBwMBBggrBgEFBQcDAjAfBgNVHSME\n" +
            "GDAWgBTSb/eW9IU/cjwwfSPahXibo3xafDBXBggrBgEFBQcBAQRLMEkwHwYIKwYB\n" +
            "BQUHMAGGE2h0dHA6Ly9nbi5zeW1jZC5jb20wJgYIKwYBBQUHMAKGGmh0dHA6Ly9n\n" +
            "bi5zeW1jYi5jb20vZ24uY3J0MIIBfgYKKwYBBAHWeQIEAgSCAW4EggFqAWgAdwDd\n" +
            "6x0reg1PpiCLga2BaHB+Lo6dAdVciI09EcTNtuy+zAAAAV4W0ESLAAAEAwBIMEYC\n" +
            "IQDraVkCfMl32ZlnHv7ufRVALTCjv8dyO/XWF81oyEqwDgIhAMi+fG+5Z2u+IF3T\n" +
            "RmOxipaDKhNHM6jr/w8nzS/lvVcOAHUApLkJkLQYWBSHuxOizGdwCjw1mAT5G9+4\n" +
            "43fNDsgN3BAAAAFeFtBErQAABAMARjBEAiA4PF4CZtel5n5Up9bfcYa7Km8tdYrp\n" +
            "a/E8WuzWWBS6lwIgDmTGCEomF6GXAs79U5QK/OLDWSeNOpNv5kkMsAxV4t8AdgDu\n" +
            "S723dc5guuFCaR+r4Z5mow9+X7By2IMAxHuJeqj9ywAAAV4W0ETMAAAEAwBHMEUC\n" +
            "IHqAELC5ptbQuDXFUx95arsM+4jXpuh5TkV5RZDtxgctAiEA9Qtuhh9Kr/vsrAWb\n" +
            "gT9zrb4NjLXkS8VA+atn2OEaXowwDQYJKoZIhvcNAQELBQADggEBAN2FVE8W8rUo\n" +
            "Td4POUwQRbMbgi2Kl7BLqVKpFJeaNUrUEIOEbEoFuUiEfxTca0e3shl/66QeUjin\n" +
            "IBtIMsomtLlpZ7TasQYfrgSM4T5n9rSzPqyU8kRkThZb4XXqvopiJgrPFZ0mwGh4\n" +
            "QcI5saXvcjOVhV7G/Z5auyfCeNSD4dy08gyM0iimRKx8nYIgj3rR66Q1uGXz1YiB\n" +
            "KpxwpO3oQk9QbxEYgcazdGFUxqkWSWM8rctH3n5EMX3k5Wq6OouagJZBSwgQolHB\n" +
            "XJH5eeuo8bBTagmqFvyHmXhQz5fjv3kB03PGf6ZGeMJe0qTGPhsSNmHHmL1hvc4/\n" +
            "BsXDU8oU5so=\n" +
            "-----END CERTIFICATE-----";

    /**
     * Second trusted certificate, stored under the alias "trust1". Both are trusted at once, so a
     * server chain that validates against either one is accepted.
     */
    private static final String newsslString = "-----BEGIN CERTIFICATE-----\n" +
            "MIIGkDCCBXigAwIBAgIMeyqqPeK7IW+RwO07MA0GCSqGSIb3DQEBCwUAMGYxCzAJ\n" +
            "BgNVBAYTAkJFMRkwFwYDVQQKExBHbG9iYWxTaWduIG52LXNhMTwwOgYDVQQDEzNH\n" +
            "bG9iYWxTaWduIE9yZ2FuaXphdGlvbiBWYWxpZGF0aW9uIENBIC0gU0hBMjU2IC0g\n" +
            "RzIwHhcNMTkwMzA0MDEyMjExWhcNMjEwMzA0MDEyMjExWjCBiDELMAkGA1UEBhMC\n" +
            "Q04xETAPBgNVBAgTCFNoYW5naGFpMREwDwYDVQQHEwhTaGFuZ2hhaTELMAkGA1UE\n" +
            "CxMCSVQxMzAxBgNVBAoMKuS4iua1t+efpeWIsOefpeivhuaVsOWtl+enkeaKgOac\n" +
            "iemZkOWFrOWPuDERMA8GA1UEAwwIKi5nMnMuY24wggEiMA0GCSqGSIb3DQEBAQUA\n" +
            "A4IBDwAwggEKAoIBAQCtUbfsecB+7Ui23v64OVbZiRJXe1Y1FF4b+JIqTcrHGGke\n" +
            "6i+bQFZxqQYV57RFdAee5iJcnIJIwZz48Fl62y4RGRzh3/yy1ksUZZz0IBHNPlT/\n" +
            "9xZ1NDHh9yK4BddNUsk0+cXI68wPvmsJcB5isSoq78QYJSaevzeCdS12HGPj+Jhe\n" +
            "XJLEzqo5mBHuxH5M6GT9F3Nt7/kTAZ3m/Y1KO4jLIHCDhkxZwAh++zPL+CfEDqIu\n" +
            "GApzBfI6BUVLPhgNxYQEgkFrlnvQ3WRzubKbDWxA9yLoJKZu0quAB6vgaAzPNvsj\n" +
            "DWjRU50G2iBbKsRwXcAnu84DhzGr1Lk6wtOXOYpDAgMBAAGjggMZMIIDFTAOBgNV\n" +
            "HQ8BAf8EBAMCBaAwgaAGCCsGAQUFBwEBBIGTMIGQME0GCCsGAQUFBzAChkFodHRw\n" +
            "Oi8vc2VjdXJlLmdsb2JhbHNpZ24uY29tL2NhY2VydC9nc29yZ2FuaXphdGlvbnZh\n" +
            "bHNoYTJnMnIxLmNydDA/BggrBgEFBQcwAYYzaHR0cDovL29jc3AyLmdsb2JhbHNp\n" +
            "Z24uY29tL2dzb3JnYW5pemF0aW9udmFsc2hhMmcyMFYGA1UdIARPME0wQQYJKwYB\n" +
            "BAGgMgEUMDQwMgYIKwYBBQUHAgEWJmh0dHBzOi8vd3d3Lmdsb2JhbHNpZ24uY29t\n" +
            "L3JlcG9zaXRvcnkvMAgGBmeBDAECAjAJBgNVHRMEAjAAMBsGA1UdEQQUMBKCCCou\n" +
            "ZzJzLmNuggZnMnMuY24wHQYDVR0lBBYwFAYIKwYBBQUHAwEGCCsGAQUFBwMCMB0G\n" +
            "A1UdDgQWBBS43dUd8BjNf+GT4yEVg94OT5X2SjAfBgNVHSMEGDAWgBSW3mHxvRwW\n" +
            "KVMcwMx9O4MAQOYafDCCAX8GCisGAQQB1nkCBAIEggFvBIIBawFpAHcAVYHUwhaQ\n" +
            "NgFK6gubVzxT8MDkOHhwJQgXL6OqHQcT0wwAAAFpRktOGQAABAMASDBGAiEA+Ui7\n" +
            "Knz0AIVVaWtnuSEBuPGv/6Fv8sl+O5lv1AK7FhsCIQD5OJEkTjTFO0lTofTXqFOF\n" +
            "T2SwNfw2Me94pzQMqrccWwB2AId1v+dZfPiMQ5lfvfNu/1aNR1Y2/0q1YMG06v9e\n" +
            "oIMPAAABaUZLTlAAAAQDAEcwRQIhAJB2VBsfYHV1V9u6P1+wUWnmiFJht/49+Gdo\n" +
            "X+fIhJhNAiBQScnP3YRkJtUPQvQvP2Tmzf3Wjeq4X+kWPuV04ZCY2QB2ALvZ37wf\n" +
            "inG1k5Qjl6qSe0c4V5UKq1LoGpCWZDaOHtGFAAABaUZLTrAAAAQDAEcwRQIhALc7\n" +
            "eJQzROp9rYUgzPXPNjJuFdIBkqh1ddP2eiBPpl5WAiAojpabM3Mblj1qwnUREMqg\n" +
            "K9rNvGY2ITQN5dBKivulHzANBgkqhkiG9w0BAQsFAAOCAQEAjg4pf1d65u/dggBD\n" +
            "DYErhVPASGCOdt4orXe2nbcG9D4t0/X+erSkjT4s16PI5DI3D5HbqMYzFPMhQj8w\n" +
            "2w/UDFIfpqdOUlxLm7S9mLK+S9h1Y1IZPp808k8xKYHz8fTRGEhyfPNnnzPCHw0Z\n" +
            "eDPRpB/x05Iu2w0RC+ft6yryOnPNXZ1Nob/EakdPB1daiDWlZqxHHk1CiXDQ+Kq5\n" +
            "tdthCyYUPL6PzlYKiliu2T7OMYfiD+HOAeaUtAY/hBhsL+AXYpgb1Pbo3I+8TjTr\n" +
            "BLpKwvWAPns+meg/Npyezytfc96iAtk0XGKI8LNg+Q8I2aBpixeSm95S1xwaMlQU\n" +
            "bWi0zw==\n" +
            "-----END CERTIFICATE-----";

    /**
     * The level follows the global LogCatUtil.isLogShow flag as it is when this method is called,
     * so the flag must be set before the interceptor is created.
     */
    public static NHttpLoggingInterceptor getLogInterceptor() {
        if (LogCatUtil.isLogShow) {
            return new NHttpLoggingInterceptor().setLevel(NHttpLoggingInterceptor.Level.BODY_COMPOSE_URL);   //level设置输出的内容
        } else {
            return new NHttpLoggingInterceptor().setLevel(NHttpLoggingInterceptor.Level.NONE);
        }
    }

    public static AriesCacheInterceptor getAriesCacheInterceptor() {
        return new AriesCacheInterceptor();
    }

    public static EduCommonParametersInterceptor getEduCommonParametersInterceptor() {
        return new EduCommonParametersInterceptor();
    }

    //header添加
    public static Interceptor getHeaderInterceptor(final String headerHost) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();

                request = request.newBuilder().build();

                // Headers are added on every pass through the interceptor, so each call gets its
                // own timestamp, nonce and signature.
                request = buildRequestToAddHeads(request, headerHost);

                return chain.proceed(request);
            }
        };
    }

    //请求头添加userAgent
    public static Interceptor getCommonHeaderInterceptor(final String headerHost) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // addHeader appends rather than replaces. The value is the app context's user
                // agent followed by " app/" and headerHost.
                request = request.newBuilder()
                        .addHeader("User-Agent", AppUtils.getUserAgent(GlobalContext.getAppContext()) + " app/" + headerHost)
                        .build();

                return chain.proceed(request);
            }
        };
    }

    //缓存
    public static Interceptor getCacheInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                Request request = chain.request();
                request.cacheControl();

                // The request goes out unchanged; only the response is edited afterward.
                Response response = chain.proceed(request);

                if (NetUtils.isConnected(GlobalContext.getAppContext())) {
                    Response.Builder newBuilder = response.newBuilder();
                    return newBuilder
                            .removeHeader("Pragma")
                            .removeHeader("Cache-Control")
                            .header("Cache-Control", "public, max-age=" + CACHE_STALE_SEC).build();
                }

                return response;
            }
        };
    }

    public static Interceptor getNoNetCacheInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                if (!NetUtils.isConnected(GlobalContext.getAppContext())) {
                    // Plain copy of the incoming request, kept as the fallback in case the cache
                    // has nothing.
                    Request oldRequest = request.newBuilder()
                            .build();
                    Request newCacheRequest = request.newBuilder()
                            .cacheControl(CacheControl.FORCE_CACHE)
                            .build();

                    // With FORCE_CACHE, OkHttp does not use the network. A cache miss comes back
                    // as an unsuccessful 504 response, which sends control to the fallback branch.
                    Response newCacheResponse = chain.proceed(newCacheRequest);
                    //如果强制缓存能取到缓存值，那么返回强制缓存的值
                    if (newCacheResponse.isSuccessful()) {
                        Response.Builder newBuilder = newCacheResponse.newBuilder();
                        // A cache hit is relabeled with CACHE_CONTROL_CACHE so the caller sees a
                        // reply that allows staleness.
                        return newBuilder
                                .removeHeader("Pragma")
                                .removeHeader("Cache-Control")
                                .header("Cache-Control", CACHE_CONTROL_CACHE).build();
                    } else {    //如果强制缓存不能取到缓存值，那么用原始请求重新请求
                        // Second proceed on the same chain, using the original request's headers
                        // and cache policy.
                        return chain.proceed(oldRequest);
                    }
                } else {

                    // When online, the request's Cache-Control is replaced with "no-cache,
                    // max-age=0", so a stored copy is not served without checking the server.
                    Response newCacheResponse = chain.proceed(request.newBuilder()
                            .removeHeader("Cache-Control")
                            .header("Cache-Control", "no-cache, max-age=" + 0)
                            .build());
                    return newCacheResponse;
                }
            }
        };
    }

    //缓存拦截器
    public static Interceptor getCacheInterceptor1(final Context context) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // only-if-cached limits the call to the local cache; on a miss, OkHttp answers
                // with a 504 response instead of trying the network.
                if (!NetUtils.isConnected(context)) {//没有网络，只取本地缓存
                    request = request.newBuilder()
                            .header("Cache-Control", "public, only-if-cached")
                            .build();
                    // intercept runs on an OkHttp worker thread, but a Toast must be shown from a
                    // thread with a Looper. The message is therefore observed on the Android main
                    // thread before it is shown.
                    Observable.just("请检查你的网络连接")
                            //将代码切换到主线程执行，切记
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String s) throws Exception {
                                    Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
                                }
                            });

                } else {
                    // max-age=0 makes any cached copy count as expired, so OkHttp checks with the
                    // server before reusing it.
                    request = request.newBuilder()
                            .header("Cache-Control", "public, max-age=" + 0)
                            .build();
                }
                return chain.proceed(request);
            }
        };
    }

    /**
     * Adds a fixed set of gateway headers, signs the result, then adds the signature. The date and
     * x-ca-timestamp headers come from the same millisecond reading, so both describe the same
     * instant. The nonce comes from CommonUtil.getRandom on each call. X-Ca-Signature-Headers
     * names four headers added in this same builder, so keep that list and those headers in step
     * when editing.
     */
    public static Request buildRequestToAddHeads(Request oldrequest, String headerHost) {
        long date = System.currentTimeMillis();
        Request request = oldrequest.newBuilder()
                .addHeader("host", headerHost)
                .addHeader("date", CommonUtil.dateFormat(date))
                .addHeader("user-agent", "ALIYUN-ANDROID-DEMO")
                .addHeader("x-ca-timestamp", String.valueOf(date))
                .addHeader("gateway_channel", "http")
                .addHeader("X-Ca-Request-Mode", "debug")
                .addHeader("x-ca-key", AbleNetOptions.aliKey)
                .addHeader("X-Ca-Stage", AbleNetOptions.aliStage)
                .addHeader("content-type", "application/json; charset=utf-8")
                .addHeader("X-Ca-Signature-Headers", "X-Ca-Timestamp,X-Ca-Request-Mode,X-Ca-Key,X-Ca-Stage")
                .addHeader("Accept", "application/json")
                .addHeader("X-Ca-Nonce", "" + CommonUtil.getRandom())
                .addHeader("CA_VERSION", "1")
                .build();

        Log.e(TAG, headerHost);

        // The signature is computed over the request as built so far. Request objects are
        // immutable, so any later edit needs a new builder.
        String sign = SignUtil.getSign(request);
        // These headers are added after signing, so they are not covered by the signature.
        // header replaces the earlier "host" value, so the request carries one "host" value: the
        // one taken from the URL.
        request = request.newBuilder()
                .addHeader(X_CA_SIGNATURE_KEY, sign)
                .header("host", getHost(request.url().toString()))
                .build();
        return request;
    }

    private static String getHost(String str) {
        URL url = null;
        try {
            url = new URL(str);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return url.getHost();
    }

    //单向认证
    public static SSLContext getAppSslContext() {

        if (sslContext == null) {
            sslContext = getSSLContext();
        }

        return sslContext;
    }

    /**
     * Parses the two embedded certificates into an in-memory key store, builds trust managers from
     * that store and returns a TLS context that uses them. Any exception is printed and the method
     * returns null.
     */
    private static SSLContext getSSLContext() {

        try {

            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            InputStream caInput = null;
            InputStream caInput1 = null;
            Certificate ca = null;
            Certificate ca1 = null;
            KeyStore keyStore = null;
            // PEM text is ASCII, so the platform default charset used by getBytes gives the same
            // bytes on any device.
            caInput = new ByteArrayInputStream(sslString.getBytes());
            caInput1 = new ByteArrayInputStream(newsslString.getBytes());

            try {
                ca = cf.generateCertificate(caInput);
                ca1 = cf.generateCertificate(caInput1);
                String keyStoreType = KeyStore.getDefaultType();
                keyStore = KeyStore.getInstance(keyStoreType);
                // Loading with a null stream creates an empty store; a KeyStore must be loaded
                // before entries can be set on it.
                keyStore.load(null, null);
                //加载需要信任的证书
                keyStore.setCertificateEntry("trust", ca);
                // The aliases must differ, because a second setCertificateEntry under the same
                // alias would overwrite the first certificate.
                keyStore.setCertificateEntry("trust1", ca1);

            } finally {
                caInput.close();
            }
            // 创建默认的信任管理器
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(tmfAlgorithm);
            // The trust managers built here accept only chains that validate against the two
            // stored certificates, not the system's default roots.
            trustManagerFactory.init(keyStore);

            // 初始化SSLContext
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // With null key managers the client offers no certificate of its own; a new
            // SecureRandom supplies the randomness for the handshake.
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());

            return sslContext;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
