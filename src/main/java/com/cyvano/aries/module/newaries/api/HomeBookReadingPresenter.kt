/*
 * Turns each HomeBookReadingApi call into a listener callback. createApi gives the base presenter
 * the interface type. Each method builds a Flowable from mApiService and hands it to execute with
 * the caller's listener. Callers choose which values to pass, and the API's defaults fill in the
 * rest.
 */
package com.cyvano.aries.module.newaries.api

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.aries.common.bean.BannerBean
import com.aries.common.service.BaseLifecyclePresenter
import com.aries.common.service.OnResultListener
import com.cyvano.aries.module.newaries.databean.HomeBookLabelInfo
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean

/**
 * Can be built from an activity or from a nullable fragment. Either one is passed unchanged to the
 * base constructor.
 */
class HomeBookReadingPresenter : BaseLifecyclePresenter<HomeBookReadingApi> {
    constructor(fragmentActivity: FragmentActivity) : super(fragmentActivity)
    constructor(fragment: Fragment?) : super(fragment)

    /**
     * Must return the same interface that mApiService is typed as in every method below.
     */
    override fun createApi(): Class<HomeBookReadingApi> {
        return HomeBookReadingApi::class.java
    }

    /**
     * 阅读模块-获取商品内容一级标签列表
     */
    fun readBookLabel_L1(listener: OnResultListener<HomeBookLabelInfo>?) {
        // This listener is nullable, unlike the getters further down. The uid comes from the API
        // default.
        execute(listener, mApiService.readBookLabel_L1())
    }

    /**
     * 阅读模块-根据一级标签ID获取二级标签列表
     */
    fun readBookLabel_L2(id: String, listener: OnResultListener<HomeBookLabelInfo>?) {
        execute(listener, mApiService.readBookLabel_L2(id))
    }

    /**
     * 首页配置
     */
    fun getHomeConfig(listener: OnResultListener<Map<String, String>>) {
        // searchType is fixed at 3. uid and companyId are filled from UserManager by the interface
        // defaults.
        execute(listener, mApiService.getHomeConfig(searchType = 3))
    }

    /**
     * 新缘学习馆 首页
     */
    fun findByLabelFree(listener: OnResultListener<HomeCourseDataBean.HomeCourseWrapListData>) {
        execute(listener, mApiService.findByLabelFree())

    }

    /**
     * banner
     */
    fun getBanner(type: String, listener: OnResultListener<BannerBean>) {
        // companyId is left to its default, so the banner request always uses the current user's
        // company.
        execute(listener, mApiService.getBanner(type))
    }

    /**
     * 阅读书籍
     */
    fun getBookBuyConfigUrl(readBookId: String, listener: OnResultListener<Map<String, String>>) {
        // The named argument is needed because readBookId is not the first parameter. uid and
        // phoneType keep their defaults.
        execute(listener, mApiService.buyingBooks(readBookId = readBookId))
    }

}
