/*
 * Sends HTTP requests through Retrofit and turns responses into callback results. sendRequest
 * checks host, path and header keys, then splits the path at its last slash: the prefix and the
 * chosen host select a service from RetrofitManager, and the last segment is the call path. With
 * the gateway flag it may swap the host and merges gateway headers ahead of the caller's. One of
 * eight service methods is picked by request type and by which maps are non-null, and the Flowable
 * runs on the io scheduler. handleCallBack maps a Response to onSuccess or onFailure using the
 * status code, a gateway header and the body.
 */
package com.lantalio.net.retrofit;

import android.text.TextUtils;

import com.lantalio.net.aligateway.AliGatewayUtils;
import com.lantalio.net.log.Logger;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import okhttp3.ResponseBody;

import org.reactivestreams.Subscriber;

import retrofit2.Response;

public class RetrofitUtils {
    /**
     * Shared by all four dispatchers; the type match is case-sensitive, so "post" or "get" also
     * throws this.
     */
    private static final String ERROR_REQUEST_TYPE = "request type only GET or POST";

    /**
     * 防止map传null给服务器，移除值为null的项
     *
     * @param map map
     */
    private static void handleFieldMap(Map<String, String> map) {
        // A null map is left alone; callers only pass non-null maps here anyway.
        if (map != null) {
            Iterator<String> iterator = map.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (map.get(key) == null) {
                    // Removing through the iterator avoids a ConcurrentModificationException and
                    // changes the caller's own map, e.g. {a=1, b=null} becomes {a=1}.
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Only null is rejected; empty strings pass and reach the path split.
     */
    private static void check(String host, String path) {
        if (host == null || path == null) {
            throw new IllegalArgumentException("host == null || path == null");
        }
    }

    /**
     * header中不能传入以    "X-Ca-"开头的key
     *
     * @param headerMap
     */
    private static void checkHeaderMap(Map<String, String> headerMap) {
        if (headerMap == null) {
            return;
        }
        Set<String> keys = headerMap.keySet();
        for (String key : keys) {
            // The prefix test is case-sensitive, so a key such as "x-ca-foo" is accepted.
            if (key.startsWith("X-Ca-")) {
                throw new IllegalArgumentException("header key must not same with ali");
            }
        }
    }

    private static Flowable<Response<ResponseBody>> getCall(RetrofitService service, String path, String requestType) {
        Flowable<Response<ResponseBody>> call;
        // A null requestType throws NullPointerException here rather than the
        // IllegalArgumentException below.
        if (requestType.equals("POST")) {
            call = service.sendPost(path);
        } else if (requestType.equals("GET")) {
            call = service.sendGet(path);
        } else {
            throw new IllegalArgumentException(ERROR_REQUEST_TYPE);
        }
        return call;
    }

    private static Flowable<Response<ResponseBody>> getCallParamMap(RetrofitService service, String path, Map<String,
            String> paramMap, String requestType) {
        Flowable<Response<ResponseBody>> call;
        if (requestType.equals("POST")) {
            call = service.sendPostFieldMap(path, paramMap);
        } else if (requestType.equals("GET")) {
            call = service.sendGetQueryMap(path, paramMap);
        } else {
            throw new IllegalArgumentException(ERROR_REQUEST_TYPE);
        }
        return call;
    }

    private static Flowable<Response<ResponseBody>> getCallHeaderMap(RetrofitService service, String path, Map<String,
            String> headerMap, String requestType) {
        Flowable<Response<ResponseBody>> call;
        if (requestType.equals("POST")) {
            call = service.sendPostHeaderMap(path, headerMap);
        } else if (requestType.equals("GET")) {
            call = service.sendGetHeaderMap(path, headerMap);
        } else {
            throw new IllegalArgumentException(ERROR_REQUEST_TYPE);
        }
        return call;
    }

    private static Flowable<Response<ResponseBody>> getCallParamMapHeaderMap(RetrofitService service, String path,
                                                                             Map<String, String> paramMap, Map<String, String> headerMap, String requestType) {
        Flowable<Response<ResponseBody>> call;
        if (requestType.equals("POST")) {
            call = service.sendPostFieldMapHeaderMap(path, paramMap, headerMap);
        } else if (requestType.equals("GET")) {
            call = service.sendGetQueryMapHeaderMap(path, paramMap, headerMap);
        } else {
            throw new IllegalArgumentException(ERROR_REQUEST_TYPE);
        }
        return call;
    }

    /**
     * Dispatches on which maps are null, not on emptiness, so an empty paramMap still uses the
     * field or query map variant. Null values are stripped from paramMap only in the branches that
     * send it.
     */
    private static Flowable<Response<ResponseBody>> getCall(RetrofitService service, String path, Map<String, String>
            paramMap, Map<String, String> headerMap, String requestType) {
        Flowable<Response<ResponseBody>> call;
        if (paramMap == null && headerMap == null) {
            call = getCall(service, path, requestType);
        } else if (paramMap != null && headerMap == null) {
            handleFieldMap(paramMap);
            call = getCallParamMap(service, path, paramMap, requestType);
        } else if (paramMap == null) {
            call = getCallHeaderMap(service, path, headerMap, requestType);
        } else {
            handleFieldMap(paramMap);
            call = getCallParamMapHeaderMap(service, path, paramMap, headerMap, requestType);
        }
        return call;
    }

    /**
     * A missing body counts as success with both arguments null. string() reads and consumes the
     * body, so it can be read only once. If convert throws or returns null, the request fails with
     * the format error message, and the exception is only printed.
     */
    private static <T> void handleRequestBody(Response<ResponseBody> response, RetrofitCallback<T> callback) {
        ResponseBody body = response.body();
        if (body == null) {
            callback.onSuccess(null, null);
        } else {
            String requestSuccessString = null;
            try {
                requestSuccessString = body.string();
            } catch (IOException e) {
                Logger.debug("body.string IOException");
                callback.onFailure("body.string IOException");
                return;
            }
            if (requestSuccessString == null) {
                Logger.debug("body.string() == null");
                callback.onFailure("body.string() == null");
                return;
            }
            T data = null;
            try {
                data = callback.convert(requestSuccessString);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger.debug("request-result:" + requestSuccessString);
            if (data == null) {
                callback.onFailure("数据格式异常");
            } else {
                callback.onSuccess(requestSuccessString, data);
            }
        }
    }

    /**
     * Only status 200 counts as success; 201 or 204 also fail, e.g. 404 reports "request error
     * code:404". With 200, a gateway error header equal to "OK" in any case, or no such header,
     * leads to body handling; any other value is the failure message.
     */
    public static <T> void handleCallBack(Response<ResponseBody> response, RetrofitCallback<T> callback) {
        String code = response.code() + "";
        if (response.code() == 200) {
            String errorMsg = response.headers().get("x-ca-error-message");
            if (errorMsg != null) { //网关在header中返回的错误信息
                Logger.debug("x-ca-error-message:" + errorMsg);
                if ("OK".equalsIgnoreCase(errorMsg)) { //网关返回ok说明网关正常
                    handleRequestBody(response, callback);
                } else {
                    callback.onFailure(errorMsg);
                }
            } else {//没有网关错误信息，直接处理ResponseBody
                handleRequestBody(response, callback);
            }
        } else {
            String errorMsg = "request error code:" + code;
            Logger.debug(errorMsg);
            callback.onFailure(errorMsg);
        }
    }

    /**
     * @param host        host
     * @param path        path
     * @param useAliGate  use ali
     * @param requestType requestType
     * @param paramMap    parmap
     * @param headerMap   headermap
     * @param callback    callback
     * @param <T>         T
     */
    public static <T> void sendRequest(String host, String path, boolean useAliGate, String requestType, Map<String,
            String> paramMap, Map<String, String> headerMap, RetrofitCallback<T> callback) {
        // Runs before any header merging so a null path fails early, and no X-Ca- key can override
        // a gateway header in the putAll below.
        check(host, path);
        //header校验阿里key
        checkHeaderMap(headerMap);
        //path末尾分开
        int index = path.lastIndexOf("/") + 1;
        // index is one past the last slash, e.g. "api/v1/user" gives index 7, basePath "api/v1/"
        // and apiPath "user". With no slash, index is 0, so basePath is "" and apiPath is the
        // whole path; with a trailing slash apiPath is "".
        String basePath = path.substring(0, index);
        String apiPath = path.substring(index, path.length());
        //阿里网关需要替换host并添加网关header
        Map<String, String> allHeaderMap = null;
        String target = host;
        RetrofitManager retrofitManager = RetrofitManager.getInstance();
        if (useAliGate) {
            // An empty or null gateway host keeps the original host as the target.
            String aliTarget = retrofitManager.getAliHost(host);
            if (!TextUtils.isEmpty(aliTarget)) {
                target = aliTarget;
            }
            // Gateway headers are computed from the full path and paramMap before null-valued
            // params are removed in getCall.
            allHeaderMap = AliGatewayUtils.getAliGatewayHeader(path, paramMap, retrofitManager.getAliConfig());
        }
        if (headerMap != null && !headerMap.isEmpty()) {
            if (allHeaderMap == null) {
                // The caller's map is used as is, not copied.
                allHeaderMap = headerMap;
            } else {
                allHeaderMap.putAll(headerMap);
            }
        }
        // The service is chosen per target host and base path, while only the last path segment
        // goes to the service method.
        Flowable<Response<ResponseBody>> call = getCall(retrofitManager.getRetrofitService(target, basePath),
                apiPath, paramMap, allHeaderMap, requestType);
        Logger.debug(target, path, useAliGate, requestType, paramMap, allHeaderMap);
        //始终在io线程请求
        //回调线程由callback决定
        call = call.unsubscribeOn(Schedulers.io());
        if (callback == null) {
            // Without a callback the request still runs, and its result and any error are dropped
            // by empty consumers.
            call.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                    .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
        } else {
            call.subscribeOn(Schedulers.io())
                    .observeOn(callback.isRunOnMainThread() ? AndroidSchedulers.mainThread() : Schedulers.io())
                    .subscribe((Subscriber) callback);
        }
    }
}
