/*
 * Wraps the SymbiosisApi endpoints so screens can fetch banners, activity, video, article, album,
 * review and nature-course data, each delivered through an OnResultListener. Each public method
 * maps its arguments onto the matching SymbiosisApi call and hands that call, together with the
 * listener, to the inherited execute. None of them return a value or keep state of their own.
 * createApiService builds the API object, and the wrappers read it through the inherited
 * mApiService field. Most list methods default pageNum to 0 and isHome to true, so callers can
 * omit both for the first home page.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.api

import com.aries.common.bean.AlbumeBean
import com.aries.common.bean.BannerBean
import com.aries.common.bean.recommd.CoachSectionNameList
import com.aries.common.bean.recommd.LikeStateBean
import com.aries.common.bean.recommd.NatureCourseVideoList
import com.aries.common.bean.recommd.NatureEnterprise
import com.aries.common.bean.recommd.RecommendActivityList
import com.aries.common.bean.recommd.RecommendArticleList
import com.aries.common.bean.recommd.RecommendCoachBean
import com.aries.common.bean.recommd.RecommendCoachStudentList
import com.aries.common.bean.recommd.RecommendVideoList
import com.aries.common.bean.recommd.SymbioticAlbumList
import com.aries.common.config.IPHost
import com.aries.common.service.BaseAriesPresenter
import com.aries.common.service.OnResultListener
import com.cyvano.aries.module.newaries.databean.SeniorSaidVideoListData
import com.cyvano.aries.service.Host
import com.lantalio.net.netr.AbleClient

/**
 * The type argument SymbiosisApi matches what createApiService returns, so mApiService offers that
 * interface's methods to every wrapper below.
 */
class SymbiosisPresenter : BaseAriesPresenter<SymbiosisApi>() {

    override fun createApiService(): SymbiosisApi {
        // Builds a client for Host.API_MAIN_DOMAIN with IPHost.OPEN_NET_CORE, then creates the
        // SymbiosisApi implementation from its class object.
        return AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(SymbiosisApi::class.java)
    }

    //获取热门广播
    fun getBanner(type: String, listener: OnResultListener<BannerBean>) {
        // execute takes the listener first and the prepared call second; every method below
        // repeats this pattern, so results and errors reach the listener however execute handles
        // them.
        execute(listener, mApiService.getBanner(type)
        )
    }

    //活动列表
    fun activityList(path: String, pageNum: Int = 0, isHome: Boolean = true, listener: OnResultListener<RecommendActivityList>) {
        // path goes in positionally as the first argument, while pageNum and isHome are passed by
        // name to the API's same-named parameters.
        execute(listener, mApiService.activityList(path, pageNum = pageNum, isHome = isHome)
        )
    }

    //读书会-新思想
    fun readingPartyNewIdeas(pageNum: Int = 0, isHome: Boolean = true, listener: OnResultListener<RecommendVideoList>) {
        // The presenter's pageNum and isHome are renamed to the API's page and home here;
        // shareArticle, getHolismAlbum and both coach list methods do the same.
        execute(listener, mApiService.readingPartyNewIdeas(page = pageNum, home = isHome)
        )
    }

    //读书会-对谈
    fun readingPartyConversation(pageNum: Int = 0, isHome: Boolean = true, listener: OnResultListener<RecommendVideoList>) {
        execute(listener, mApiService.readingPartyConversation(page = pageNum, home = isHome)
        )
    }

    //企业家-分享
    fun entrepreneurSharing(pageNum: Int = 0, isHome: Boolean = true, listener: OnResultListener<RecommendVideoList>) {
        execute(listener, mApiService.entrepreneurSharing(pageNum = pageNum, isHome = isHome)
        )
    }

    //同学们的分享
    fun studentsShare(pageNum: Int = 0, isHome: Boolean = true, listener: OnResultListener<RecommendVideoList>) {
        execute(listener, mApiService.studentsShare(pageNum = pageNum, isHome = isHome)
        )
    }

    //文章分享
    fun shareArticle(pageNum: Int = 0, isHome: Boolean = true, listener: OnResultListener<RecommendArticleList>) {
        execute(listener, mApiService.shareArticle(page = pageNum, home = isHome)
        )
    }

    //获取创客挑战学员的作品列表
    fun getCoachStudentList(pageNum: Int = 0, isHome: Boolean = true, type: Int = 1, eventModuleId: Int = -1, listener: OnResultListener<RecommendCoachStudentList>) {
        // type and eventModuleId keep their defaults of 1 and -1 unless the caller sets them, and
        // both reach the API unchanged.
        execute(listener, mApiService.getCoachStudentList(page = pageNum, home = isHome, type = type, eventModuleId = eventModuleId)
        )
    }

    //获取创客挑战导师点评的视频列表
    fun getCoachVideoList(pageNum: Int = 0, isHome: Boolean = true, type: Int = 1, eventModuleId: Int = -1, listener: OnResultListener<RecommendVideoList>) {
        execute(listener, mApiService.getCoachVideoList(page = pageNum, home = isHome, type = type, eventModuleId = eventModuleId)
        )
    }

    //跟大师学赛道
    fun getCoachSectionName(type: String, listener: OnResultListener<CoachSectionNameList>) {
        // The type string is forwarded under the API's galaxy parameter.
        execute(listener, mApiService.getCoachSectionName(galaxy = type)
        )
    }

    //课程相册
    fun getCoachAlbum(eventModuleId: Int = -1, isHome: Boolean = true, listener: OnResultListener<AlbumeBean>) {
        // Unlike getHolismAlbum, no page number is sent; only home and eventModuleId go to the
        // API.
        execute(listener, mApiService.getCoachAlbum(home = isHome, eventModuleId = eventModuleId)
        )
    }

    //排版相册
    fun getHolismAlbum(pageNum: Int = 0, isHome: Boolean = true, listener: OnResultListener<SymbioticAlbumList>) {
        execute(listener, mApiService.getHolismAlbum(page = pageNum, home = isHome)
        )
    }

    //获取课程点评列表
    fun getCoachReviewList(pageNum: Int = 0, listener: OnResultListener<RecommendCoachBean>) {
        // Only the page is sent; this list has no home flag.
        execute(listener, mApiService.getCoachReviewList(page = pageNum)
        )
    }

    //获取课程点评详情
    fun getCoachDetail(eventModuleId: Int, listener: OnResultListener<RecommendVideoList>) {
        // eventModuleId has no default here, so callers must always supply the module to load.
        execute(listener, mApiService.getCoachDetail(eventModuleId = eventModuleId)
        )
    }

    //获取课程点评点赞状态
    fun getCoachLikeState(businessId: String, listener: OnResultListener<LikeStateBean>) {
        execute(listener, mApiService.getCoachLikeState(businessId = businessId)
        )
    }

    //获取点评列表
    fun reviewList(path: String, pageNum: Int = 0, isHome: Boolean = true, listener: OnResultListener<RecommendArticleList>) {
        execute(listener, mApiService.reviewList(path, pageNum = pageNum, isHome = isHome)
        )
    }

    //获取 奇思列表-导师视频
    fun getWonderVideoList(path: String, pageNum: Int = 0, isHome: Boolean = true, listener: OnResultListener<RecommendVideoList>) {
        execute(listener, mApiService.getWonderVideoList(path, pageNum = pageNum, isHome = isHome)
        )
    }

    //获取 开课规划
    fun getCoursePreviewVideoList(path: String, pageNum: Int, courseId: String, listener: OnResultListener<RecommendVideoList>) {
        // pageNum has no default and reaches the API as pageNumber, together with path and
        // courseId.
        execute(listener, mApiService.getCoursePreviewVideoList(path, pageNumber = pageNum, courseId = courseId)
        )
    }

    // 获取先修课建议和资料列表
    fun getSeniorSaidVideoList(courseId: String, type: String, pageNum: Int, listener: OnResultListener<SeniorSaidVideoListData>) {
        // pageSize is fixed at 2 and pageFrom at 1; only courseId, type and pageNum come from the
        // caller, so a call with pageNum 3 still sends pageSize 2 and pageFrom 1.
        execute(listener, mApiService.getSeniorSaidVideoList(courseId = courseId, pageSize = 2, pageFrom = 1, type = type, pageNum = pageNum)
        )
    }

    // 自然课堂概述
    fun getNatureCourseStatistic(listener: OnResultListener<Map<String, Int>>) {
        // Takes no arguments; the result arrives as a map from String keys to Int values.
        execute(listener, mApiService.getNatureCourseStatistic()
        )
    }

    // 自然课堂往期院校概述图片
    fun getNatureCourseEnterprise(listener: OnResultListener<NatureEnterprise>) {
        execute(listener, mApiService.getNatureCourseEnterprise()
        )
    }

    // 自然课堂往期跳转图
    fun pastCompanyBannerUrl(listener: OnResultListener<Map<String, String>>) {
        // The result arrives as a map from String keys to String values.
        execute(listener, mApiService.pastCompanyBannerUrl()
        )
    }

    // 获取自然课堂期数/报告
    fun getNatureCourseVideoOrPic(classId: Int, type: Int, listener: OnResultListener<NatureCourseVideoList>) {
        // classId and type are passed positionally in that order, and both are Int, so the
        // compiler cannot catch a swap at the call site.
        execute(listener, mApiService.getNatureCourseVideoOrPic(classId, type))
    }

}
