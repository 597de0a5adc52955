/*
 * Declares three form-encoded Retrofit POST calls, each returning an Observable of a BaseEntity
 * wrapper; EduAuthActivity runs them in order through EduPresenter.
 */
package com.aries.common.auth

import com.aries.common.bean.EduAuthInfo
import com.aries.common.bean.EduAuthLoginInfo
import com.aries.common.bean.LoginResult
import com.lantalio.net.netr.bean.BaseEntity
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface EduAuthApi {

    // 第三方登录接口
    @FormUrlEncoded
    @POST("https://203.0.113.10:20050/openPlatform/user/thirdLogin")
    fun login(@HeaderMap map : Map<String, String?>,
              @Field("userId") userId : String?,
              @Field("areaCode") areaCode : String?,
              @Field("mobile") mobile : String?,
              @Field("name") name : String?,
              @Field("avatar") avatar : String?,
              @Field("deviceNumber") deviceNumber : String?): Observable<BaseEntity<EduAuthInfo>>

    // 一次性票据登录
    @FormUrlEncoded
    @POST("edu/login/once")
    fun eduLogin(@Field("once_ticket") once_ticket : String?,
                 @Field("deviceNumber") deviceNumber : String?): Observable<BaseEntity<EduAuthLoginInfo>>

    //查询用户信息
    @FormUrlEncoded
    @POST("/getUserInfo")
    fun getUserInfo(@Field("uid") uid : String?): Observable<BaseEntity<LoginResult>>
}
