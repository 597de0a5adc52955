/*
 * Declares the Retrofit endpoints for this section, each a POST that returns an RxJava Observable
 * of a BaseEntity wrapper around its payload. Only the paged photo list sends parameters; the
 * other four calls take none.
 */
package com.cyvano.aries.module.fragment.main.about.fragment

import com.google.gson.JsonElement
import com.lantalio.net.netr.bean.BaseEntity
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AboutApi {
    @POST("collegeAPI/zhishiConfig/getZhishiVideoList")
    fun getBanner(): Observable<BaseEntity<AboutZhiShiBannerList>>

    @POST("collegeAPI/zhishiConfig/listForZhishiConfig")
    fun getImageSectionList(): Observable<BaseEntity<JsonElement>>

    @POST("collegeAPI/zhishiConfig/findAllModel")
    fun getPhotosSection(): Observable<BaseEntity<AboutPhotosSection>>

    @POST("collegeAPI/zhishiConfig/getBasicsConfig")
    fun getAboutZhiShiInfo(): Observable<BaseEntity<Map<String, String>>>

    /**
     * FormUrlEncoded is required here because Retrofit rejects Field parameters on a method
     * without form encoding.
     */
    @FormUrlEncoded
    @POST("collegeAPI/zhishiConfig/listZhishiConfigByPage")
    fun getPhotosList(@Field("pageNum") pageNum: Int, @Field("pageSize") pageSize: Int, @Field("type") type: String): Observable<BaseEntity<AboutPhotosList>>

}
