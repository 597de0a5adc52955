/*
 * Turns each EduAuthApi call into a request Observable from mApiService and passes it, with the
 * caller's listener, to executeObservable from the base presenter. createApi gives the base class
 * the interface type it works with.
 */
package com.aries.common.auth

import androidx.fragment.app.FragmentActivity
import com.aries.common.bean.EduAuthInfo
import com.aries.common.bean.EduAuthLoginInfo
import com.aries.common.bean.LoginResult
import com.aries.common.service.BaseLifecyclePresenter
import com.aries.common.service.OnResult3Listener

class EduPresenter (activity: FragmentActivity) : BaseLifecyclePresenter<EduAuthApi>(activity) {

    override fun createApi(): Class<EduAuthApi> {
        return EduAuthApi::class.java
    }

    fun login(map : Map<String, String?>,
              userId: String?,
              areaCode: String?,
              mobile: String?,
              name : String?,
              avatar : String?,
              deviceNumber : String?,
              listener: OnResult3Listener<EduAuthInfo>){
        // All arguments pass through unchanged, nulls included, and the map becomes the request
        // headers.
        executeObservable(listener,mApiService.login(map,userId,areaCode,mobile,name,avatar,deviceNumber))
    }

    fun eduLogin(once_ticket: String?,
                 deviceNumber : String?,
                 listener: OnResult3Listener<EduAuthLoginInfo>){
        executeObservable(listener,mApiService.eduLogin(once_ticket,deviceNumber))
    }

    fun getUserInfo(uid : String?, listener: OnResult3Listener<LoginResult>){
        executeObservable(listener,mApiService.getUserInfo(uid))
    }
}
