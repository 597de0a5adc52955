/*
 * Declares the Retrofit endpoints for the reading home page: book labels, page config, the free
 * course listing, banners and book buying. Each method is a POST that returns an RxJava Flowable
 * of BaseEntity wrapping the payload. Defaults for uid and companyId are read from the UserManager
 * singleton on each call, so callers can leave them out. The second-level label call sends its id
 * as a form field, while the others send query parameters.
 */
package com.cyvano.aries.module.newaries.api

import com.aries.common.bean.BannerBean
import com.aries.common.manager.UserManager
import com.cyvano.aries.module.newaries.databean.HomeBookLabelInfo
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean
import com.lantalio.net.netr.bean.BaseEntity
import io.reactivex.Flowable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 阅读模块
 */
interface HomeBookReadingApi {

    /**
     * 阅读模块-获取商品内容一级标签列表
     */
    @POST("tblReadBookController/readBookLabel")
    fun readBookLabel_L1(@Query("uid") uid: String = UserManager.getInstance().uid): Flowable<BaseEntity<HomeBookLabelInfo>>

    /**
     * 阅读模块-根据一级标签ID获取二级标签列表
     */
    @FormUrlEncoded
    @POST("tblReadBookController/getLabel")
    fun readBookLabel_L2(@Field("id") id: String): Flowable<BaseEntity<HomeBookLabelInfo>>

    /**
     * 首页配置
     */
    @POST("edu/discovery/searchSkipUrl")
    fun getHomeConfig(@Query("uid") uid: String = UserManager.getInstance().uid,
                      @Query("companyId") companyId: String = UserManager.getInstance().companyId,
                      @Query("searchType") searchType: Int): Flowable<BaseEntity<Map<String, String>>>

    /**
     * 新缘学习馆 首页
     */
    @POST("course/findByLabelFree")
    fun findByLabelFree(): Flowable<BaseEntity<HomeCourseDataBean.HomeCourseWrapListData>>

    /**
     * banner
     */
    @POST("edu/banner/listBannerData")
    fun getBanner(@Query("type") type: String,
                  @Query("companyId") companyId: String = UserManager.getInstance().companyId): Flowable<BaseEntity<BannerBean>>


    /**
     * The uid and phoneType defaults let callers pass only readBookId. The reply is a plain string
     * map, not a typed bean.
     */
    @POST("tblReadBookController/buyingBooksV2")
    fun buyingBooks(@Query("uid") uid: String = UserManager.getInstance().uid,
                    @Query("readBookId") readBookId: String,
                    @Query("phoneType") phoneType: String = "1"): Flowable<BaseEntity<Map<String, String>>>
}
