/*
 * Declares one Retrofit POST endpoint that sends a uid and app version as query parameters and
 * streams back a string-to-string map.
 */
package com.cyvano.aries.module.common.api

import com.lantalio.net.netr.bean.BaseEntity
import io.reactivex.Flowable
import retrofit2.http.POST
import retrofit2.http.Query

interface TinkerAPi {

    @POST("appRepair/getAppRepairPackageCollege")
    fun getTinkerPatch(@Query("uid") uid:String,@Query("appVersion") appVersion:String):Flowable<BaseEntity<MutableMap<String,String>>>
}
