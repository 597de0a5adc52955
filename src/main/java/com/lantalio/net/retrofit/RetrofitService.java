/*
 * Declares the Retrofit endpoints: each method puts its method argument into the relative
 * "{method}" path, resolves it against the base URL from RetrofitManager and returns a Flowable of
 * the raw response. The variants differ only in which maps are attached as query parameters, form
 * fields or headers, and Retrofit rejects a null map or a null value inside one.
 */
package com.lantalio.net.retrofit;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * 网络请求
 */
public interface RetrofitService {

    /**
     * 发送GET请求
     */
    @GET("{method}")
    Flowable<Response<ResponseBody>> sendGetQueryMap(@Path("method") String method, @QueryMap Map<String, String> maps);

    @GET("{method}")
    Flowable<Response<ResponseBody>> sendGetHeaderMap(@Path("method") String method,
                                                      @HeaderMap Map<String, String> headers);

    @GET("{method}")
    Flowable<Response<ResponseBody>> sendGetQueryMapHeaderMap(@Path("method") String method,
                                                              @QueryMap Map<String, String> maps,
                                                              @HeaderMap Map<String, String> headers);

    /**
     * With no query or headers, the request URL is just the base URL plus the substituted path.
     */
    @GET("{method}")
    Flowable<Response<ResponseBody>> sendGet(@Path("method") String method);


    /**
     * 发送POST请求
     */
    @POST("{method}")
    Flowable<Response<ResponseBody>> sendPostHeaderMap(@Path("method") String method,
                                                       @HeaderMap Map<String, String> headers);

    /**
     * 发送POST请求
     */
    @FormUrlEncoded
    @POST("{method}")
    Flowable<Response<ResponseBody>> sendPostFieldMap(@Path("method") String method, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("{method}")
    Flowable<Response<ResponseBody>> sendPostFieldMapHeaderMap(@Path("method") String method,
                                                               @FieldMap Map<String, String> fields,
                                                               @HeaderMap Map<String, String> headers);

    @POST("{method}")
    Flowable<Response<ResponseBody>> sendPost(@Path("method") String method);
}
