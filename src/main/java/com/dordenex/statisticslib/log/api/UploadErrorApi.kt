/*
 * Retrofit declaration of a form-encoded POST to userAction/userErrorLog that returns an
 * Observable of BaseEntity.
 */
package com.dordenex.statisticslib.log.api

import android.os.Build

import com.aries.common.manager.UserManager
import com.aries.common.util.PhoneUtils
import com.dordenex.applib.util.AppUtils
import com.dordenex.applib.util.NetworkUtils
import com.lantalio.common.util.utils.GlobalContext
import com.lantalio.net.netr.bean.BaseEntity

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface UploadErrorApi {
    /**
     * Callers pass url and osVersion. The other fields default to the user id, app version name
     * and code, device id, SDK level as text (for example "30") and network type. appPlatform is
     * fixed to ANDROID. These Kotlin defaults are evaluated at each call.
     */
    @POST("userAction/userErrorLog")
    @FormUrlEncoded
    fun userErrorLog(
        @Field("url") url: String,
        @Field("osVersion") osVersion: String,
        @Field("desc") desc: String = "",
        @Field("uid") uid: String = UserManager.getInstance().uid,
        @Field("appVersion") appVersion: String = AppUtils.getAppVersionName(),
        @Field("appPlatform") appPlatform: String = "ANDROID",
        @Field("appVersionNumber") appVersionNumber: String = AppUtils.getAppVersionCode().toString(),
        @Field("deviceNumber") deviceNumber: String = PhoneUtils.getDeviceId(GlobalContext.getAppContext()),
        @Field("deviceType") deviceType: String = Build.VERSION.SDK_INT.toString(),
        @Field("ext") ext: String = NetworkUtils.getNetworkType().toString()
    ): Observable<BaseEntity<Any>>
}
