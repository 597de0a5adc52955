/*
 * Static entry points that choose GET or POST and forward everything to RetrofitUtils.sendRequest,
 * passing null for any parameter or header map that an overload leaves out. The isSign flag and
 * the callback pass through unchanged. The parameter maps are TreeMaps, so their keys stay in
 * sorted order.
 */
package com.lantalio.net.retrofit;

import java.util.TreeMap;

public class RetrofitSender {

    /**
     * 请求
     */
    public static <T> void sendGet(String host, String path, boolean isSign,
                                   RetrofitCallback<T> callback) {
        // With neither parameters nor headers, both maps are passed as null.
        RetrofitUtils.sendRequest(host, path, isSign, "GET", null, null,
                callback);
    }

    /**
     * 请求
     *
     * @param params   参数列表
     */
    public static <T> void sendGet(String host, String path, boolean isSign,
                                   TreeMap<String, String> params, RetrofitCallback<T> callback) {
        // Only query parameters are given, so the header map is passed as null.
        RetrofitUtils.sendRequest(host, path, isSign, "GET", params, null,
                callback);
    }

    /**
     * 请求
     *
     * @param params        参数列表
     * @param headerParams: headerMap
     */
    public static <T> void sendGet(String host, String path, boolean isSign,
                                   TreeMap<String, String> params, TreeMap<String, String> headerParams,
                                   RetrofitCallback<T> callback) {
        RetrofitUtils.sendRequest(host, path, isSign, "GET", params,
                headerParams, callback);
    }

    /**
     * 请求
     */
    public static <T> void sendPost(String host, String path, boolean isSign,
                                    RetrofitCallback<T> callback) {
        RetrofitUtils.sendRequest(host, path, isSign, "POST", null, null,
                callback);

    }

    /**
     * 请求
     *
     * @param params   参数列表
     */
    public static <T> void sendPost(String host, String path, boolean isSign,
                                    TreeMap<String, String> params, RetrofitCallback<T> callback) {
        RetrofitUtils.sendRequest(host, path, isSign, "POST", params, null,
                callback);

    }

    /**
     * 请求
     *
     * @param params        参数列表   fieldMap
     * @param headerParams: headerMap
     */
    public static <T> void sendPost(String host, String path, boolean isSign,
                                    TreeMap<String, String> params, TreeMap<String, String> headerParams,
                                    RetrofitCallback<T> callback) {
        // The same as the GET form except for the method string; according to its javadoc, params
        // become form fields and headerParams become request headers.
        RetrofitUtils.sendRequest(host, path, isSign, "POST", params,
                headerParams, callback);

    }
}
