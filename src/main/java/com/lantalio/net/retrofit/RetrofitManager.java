/*
 * Lazily created singleton that builds Retrofit service proxies and caches one per base URL. init
 * must run first: it stores both configs, creates the cache and builds an SSLContext that trusts
 * one embedded certificate, and every method that calls isInit throws until all four are set.
 * getRetrofitService joins host and path, then reuses a softly referenced proxy or builds a new
 * OkHttp client and Retrofit instance that use that context. A separate map, which works without
 * init, holds named gateway hosts.
 */
package com.lantalio.net.retrofit;

import com.lantalio.net.aligateway.AliGatewayConfig;
import com.lantalio.net.log.Logger;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitManager {

    private static RetrofitManager instance; //单例
    private RetrofitConfig rConfig; //retrofit的配置
    private AliGatewayConfig aliConfig; //阿里云网关配置
    /**
     * Keyed by host plus path; the values are soft references, so the garbage collector may clear
     * them under memory pressure, and getRetrofitService then rebuilds the entry.
     */
    private Map<String, SoftReference<RetrofitService>> srRetrofitServiceMap;//网络请求
    /**
     * Created on the first addAliHost call and null until then, which getAliHost treats as having
     * no entries.
     */
    private Map<String, String> aliHostMap;//阿里云网关的多网关集合
    /**
     * Stays null if the certificate could not be loaded, which makes isInit fail.
     */
    private SSLContext sslContext;//okHttp请求的证书

    /**
     * Private, so instances come only from getInstance.
     */
    private RetrofitManager() {

    }

    /**
     * Throws IllegalArgumentException unless init ran and the SSLContext was built, so a failed
     * getSSLContext looks the same as a missing init.
     */
    private void isInit() {
        if (rConfig == null || aliConfig == null || srRetrofitServiceMap == null || sslContext == null) {
            throw new IllegalArgumentException("retrofit manager not init");
        }
    }

    /**
     * 初始化
     */
    public void init(RetrofitConfig rConfig, AliGatewayConfig aliConfig) {
        this.rConfig = rConfig;
        this.aliConfig = aliConfig;
        // Calling init again replaces both configs and drops every cached service, because a fresh
        // map is created.
        srRetrofitServiceMap = new HashMap<String, SoftReference<RetrofitService>>();
        // Built once here and shared by every client created afterwards.
        sslContext = getSSLContext();
    }

    /**
     * 获取阿里网关配置
     */
    public AliGatewayConfig getAliConfig() {
        isInit();
        return aliConfig;
    }

    /**
     * 获取网络请求配置
     */
    public RetrofitConfig getrConfig() {
        isInit();
        return rConfig;
    }

    /***
     * 添加阿里云多网关
     */
    public void addAliHost(String key, String host) {
        // Lazy creation lets hosts be added before init or without it, and a repeated key
        // overwrites the earlier host.
        if (aliHostMap == null) {
            aliHostMap = new HashMap<String, String>();
        }
        aliHostMap.put(key, host);
    }

    /***
     * 取出阿里云网关设置
     */
    public String getAliHost(String key) {
        // Returns null both when no host was ever added and when the key is unknown.
        if (aliHostMap == null) {
            return null;
        }
        return aliHostMap.get(key);
    }

    /**
     * 获取Retrofit请求
     */
    public synchronized RetrofitService getRetrofitService(String host, String path) {
        // Synchronized so that two threads asking for the same URL cannot both miss the cache and
        // build duplicate clients in the HashMap.
        isInit();
        // Plain concatenation, so host "h/" with path "v1/" gives the key and base URL "h/v1/".
        // Retrofit requires a base URL that ends in "/", and different host and path pairs with
        // the same concatenation share one entry.
        String baseUrl = host + path;
        RetrofitService retrofitService;
        SoftReference<RetrofitService> srRetrofitService = srRetrofitServiceMap.get(baseUrl);//获取软引用
        if (srRetrofitService == null) {//创建软引用对象
            retrofitService = createRetrofitService(baseUrl);
        } else {
            retrofitService = srRetrofitService.get();
            if (retrofitService == null) {//软引用对象在内存回收也会被回收掉，需要重新创建
                retrofitService = createRetrofitService(baseUrl);
            }
        }
        return retrofitService;
    }

    /**
     * 创建网络请求
     */
    private RetrofitService createRetrofitService(String baseUrl) {
        // Each base URL gets its own OkHttpClient, so the clients share no connection pool, and
        // the connect and write timeouts come from RetrofitConfig in seconds.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // retryOnConnectionFailure(false) stops OkHttp from retrying on its own, so connection
        // problems reach RetrofitCallback.onError. No read timeout is set, so OkHttp's default
        // applies.
        builder.connectTimeout(rConfig.getConnectTimeout(), TimeUnit.SECONDS)
                .writeTimeout(rConfig.getWriteTimeout(), TimeUnit.SECONDS)
                .retryOnConnectionFailure(false);
        if (sslContext != null) {
            builder.sslSocketFactory(sslContext.getSocketFactory());//添加证书
        }
        OkHttpClient okHttpClient = builder.build();
        // The RxJava2 adapter makes the service methods return Flowable, which RetrofitCallback
        // subscribes to.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // 创建网络请求
        RetrofitService retrofitService = retrofit.create(RetrofitService.class);
        // 添加到map
        SoftReference<RetrofitService> srRetrofitService = new SoftReference<>(retrofitService);
        // The map keeps only a soft reference, and the strong reference returned to the caller
        // keeps the proxy alive while it is in use.
        srRetrofitServiceMap.put(baseUrl, srRetrofitService);

        Logger.debug("createRetrofitService");
        return retrofitService;
    }

    /**
     * Double-checked creation: the lock is taken only while instance is still null.
     */
    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    /**
     * 添加证书
     */
    private static SSLContext getSSLContext() {
        // Any parsing or setup failure is printed and yields null instead of an exception.
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            // Parses the embedded PEM text into a single X.509 certificate.
            InputStream inputStream = new ByteArrayInputStream("-----BEGIN CERTIFICATE-----\nMIIGlDCCBXygAwIBAgIQMMK74tA+8rZOJ+TX1D+fSDANBgkqhkiG9w0BAQsFADBE\nMQswCQYDVQQGEwJVUzEWMBQGA1UEChMNR2VvVHJ1c3QgSW5jLjEdMBsGA1UEAxMU\nR2VvVHJ1c3QgU1NMIENBIC0gRzMwHhcNMTcwODI1MDAwMDAwWhcNMTkwOTI0MjM1\nOTU5WjCBkTELMAkGA1UEBhMCQ04xEjAQBgNVBAgMCeS4iua1t+W4gjESMBAGA1UE\nBwwJ5LiK5rW35biCMTMwMQYDVQQKDCrkuIrmtbfljZPotornnb/mlrDmlbDnoIHn\np5HmioDmnInpmZDlhazlj7gxCzAJBgNVBAsMAklUMRgwFgYDVQQDDA8qLnpoaWh1\naXNodS5jb20wggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQDU9XYvdzDq\nfKW/t8Y6309f4e5DUe/zXtHYjTTF0h46ksEjjAa0O8QetCBnE87sF+NEe4BKUxo7\nJl4vRHzCBaTXxAASrfEpENFW/3h1NDhQpyWNRrpXrDaxQYeXaIjCn6gtX9is7LrT\nH/HZa1gYhF2UVuVbV1zwWuJItXNqz3lAk6a2bMqBFesHgtQVv7NfFdbcnGPH7n7U\narGCZInhO8hyp0hCwfuotj0A6qExXThMpA8wbaaDMmGDyIXFgS77kKc/7Uac1Vjr\nmllDjn7AxM0zRigweqKqSZBLaQrq2vsPgEAx5l2L4C11+H356H6Yd+XQzjqiavKL\nLzn5EsNNVXvXAgMBAAGjggMyMIIDLjApBgNVHREEIjAggg8qLnpoaWh1aXNodS5j\nb22CDXpoaWh1aXNodS5jb20wCQYDVR0TBAIwADAOBgNVHQ8BAf8EBAMCBaAwKwYD\nVR0fBCQwIjAgoB6gHIYaaHR0cDovL2duLnN5bWNiLmNvbS9nbi5jcmwwgZ0GA1Ud\nIASBlTCBkjCBjwYGZ4EMAQICMIGEMD8GCCsGAQUFBwIBFjNodHRwczovL3d3dy5n\nZW90cnVzdC5jb20vcmVzb3VyY2VzL3JlcG9zaXRvcnkvbGVnYWwwQQYIKwYBBQUH\nAgIwNQwzaHR0cHM6Ly93d3cuZ2VvdHJ1c3QuY29tL3Jlc291cmNlcy9yZXBvc2l0\nb3J5L2xlZ2FsMB0GA1UdJQQWMBQGCCsGAQUFBwMBBggrBgEFBQcDAjAfBgNVHSME\nGDAWgBTSb/eW9IU/cjwwfSPahXibo3xafDBXBggrBgEFBQcBAQRLMEkwHwYIKwYB\nBQUHMAGGE2h0dHA6Ly9nbi5zeW1jZC5jb20wJgYIKwYBBQUHMAKGGmh0dHA6Ly9n\nbi5zeW1jYi5jb20vZ24uY3J0MIIBfgYKKwYBBAHWeQIEAgSCAW4EggFqAWgAdwDd\n6x0reg1PpiCLga2BaHB+Lo6dAdVciI09EcTNtuy+zAAAAV4W0ESLAAAEAwBIMEYC\nIQDraVkCfMl32ZlnHv7ufRVALTCjv8dyO/XWF81oyEqwDgIhAMi+fG+5Z2u+IF3T\nRmOxipaDKhNHM6jr/w8nzS/lvVcOAHUApLkJkLQYWBSHuxOizGdwCjw1mAT5G9+4\n43fNDsgN3BAAAAFeFtBErQAABAMARjBEAiA4PF4CZtel5n5Up9bfcYa7Km8tdYrp\na/E8WuzWWBS6lwIgDmTGCEomF6GXAs79U5QK/OLDWSeNOpNv5kkMsAxV4t8AdgDu\nS723dc5guuFCaR+r4Z5mow9+X7By2IMAxHuJeqj9ywAAAV4W0ETMAAAEAwBHMEUC\nIHqAELC5ptbQuDXFUx95arsM+4jXpuh5TkV5RZDtxgctAiEA9Qtuhh9Kr/vsrAWb\ngT9zrb4NjLXkS8VA+atn2OEaXowwDQYJKoZIhvcNAQELBQADggEBAN2FVE8W8rUo\nTd4POUwQRbMbgi2Kl7BLqVKpFJeaNUrUEIOEbEoFuUiEfxTca0e3shl/66QeUjin\nIBtIMsomtLlpZ7TasQYfrgSM4T5n9rSzPqyU8kRkThZb4XXqvopiJgrPFZ0mwGh4\nQcI5saXvcjOVhV7G/Z5auyfCeNSD4dy08gyM0iimRKx8nYIgj3rR66Q1uGXz1YiB\nKpxwpO3oQk9QbxEYgcazdGFUxqkWSWM8rctH3n5EMX3k5Wq6OouagJZBSwgQolHB\nXJH5eeuo8bBTagmqFvyHmXhQz5fjv3kB03PGf6ZGeMJe0qTGPhsSNmHHmL1hvc4/\nBsXDU8oU5so=\n-----END CERTIFICATE-----".getBytes());
            Certificate certificate;
            try {
                certificate = certificateFactory.generateCertificate(inputStream);
            } finally {
                inputStream.close();
            }
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null, null) initialises an empty in-memory keystore, and setCertificateEntry
            // would throw on a keystore that was never loaded.
            keyStore.load(null, null);
            // This is the only entry, so the resulting trust managers accept only server
            // certificate chains that lead to this certificate.
            keyStore.setCertificateEntry("trust", certificate);
            // Create a TrustManager that trusts the CAs in our KeyStore
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            tmf.init(keyStore);
            // Create an SSLContext that uses our TrustManager
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // No key managers are passed, so no client certificate is offered, and a fresh
            // SecureRandom feeds the handshake.
            sslContext.init(null, tmf.getTrustManagers(), new SecureRandom());
            return sslContext;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public class MyX509TrustManager implements X509TrustManager {

        @Override
        public void checkClientTrusted(X509Certificate[] paramArrayOfX509Certificate, String paramString)
                throws CertificateException {
            for (X509Certificate mX509Certificate : paramArrayOfX509Certificate) {
            }
        }

        @Override
        public void checkServerTrusted(X509Certificate[] paramArrayOfX509Certificate, String paramString)
                throws CertificateException {

        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }

    }
}
