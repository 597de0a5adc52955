/*
 * Wraps each AboutApi endpoint in a method that passes the call's Observable and a result listener
 * to executeObservable from BaseLifecyclePresenter. It can be bound to either an activity or a
 * fragment. The calls go through mOrgApiService, which AbleClient creates lazily for
 * Host.API_COLLEGE on first use.
 */
package com.cyvano.aries.module.fragment.main.about.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.aries.common.service.BaseLifecyclePresenter
import com.aries.common.service.OnResult3Listener
import com.google.gson.JsonElement
import com.cyvano.aries.service.Host
import com.lantalio.net.netr.AbleClient

class AboutPresenter : BaseLifecyclePresenter<AboutApi> {

    val mOrgApiService: AboutApi by lazy { (AbleClient.getInstance(Host.API_COLLEGE, "", true).create(AboutApi::class.java)) }

    constructor(activity: FragmentActivity) : super(activity)
    constructor(fragment: Fragment) : super(fragment)

    override fun createApi(): Class<AboutApi> {
        return AboutApi::class.java
    }


    fun getBanner(listener: OnResult3Listener<AboutZhiShiBannerList>) {
        executeObservable(listener, mOrgApiService.getBanner())
    }

    fun getImageSectionList(listener: OnResult3Listener<JsonElement>) {
        executeObservable(listener, mOrgApiService.getImageSectionList())
    }

    fun getPhotosSection(listener: OnResult3Listener<AboutPhotosSection>) {
        executeObservable(listener, mOrgApiService.getPhotosSection())
    }

    fun getAboutZhiShiInfo(listener: OnResult3Listener<Map<String, String>>) {
        executeObservable(listener, mOrgApiService.getAboutZhiShiInfo())
    }

    /**
     * The order differs from AboutApi: pageSize comes first here but pageNum comes first there, so
     * the two are swapped when forwarded.
     */
    fun getPhotosList(pageSize: Int, pageNum: Int, type:String, listener: OnResult3Listener<AboutPhotosList>) {
        executeObservable(listener, mOrgApiService.getPhotosList(pageNum, pageSize, type))
    }

}
