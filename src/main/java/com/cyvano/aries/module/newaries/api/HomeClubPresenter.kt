/*
 * Wraps the club home screen's HTTP endpoints so callers pass only paging or filter values and an
 * OnResultListener, and get typed results back. Every public method builds one call on a
 * HomeClubApi proxy and hands it, with the listener, to the inherited execute. Most calls go
 * through mApiService. getDiailyCourse is the one method that uses a second proxy, mOrgApiService,
 * which is bound to the org host. Several methods fill in the current user's uid from UserManager
 * themselves, so callers never supply it.
 */
package com.cyvano.aries.module.newaries.api

import com.aries.common.bean.BannerBean
import com.aries.common.bean.ChildBannerSortData
import com.aries.common.bean.ConvesationBossGuestList
import com.aries.common.bean.HomeSquareData
import com.aries.common.bean.HomeSquareRankUrlBean
import com.aries.common.bean.RecentStudyPeopleNumData
import com.aries.common.bean.recommd.RecommendTheoryList
import com.aries.common.bean.recommd.RecommendVideoList
import com.aries.common.config.IPHost
import com.aries.common.manager.UserManager
import com.aries.common.service.BaseAriesPresenter
import com.aries.common.service.OnResultListener
import com.cyvano.aries.module.fragment.main.company.bean.CompanyDiailyCourse
import com.cyvano.aries.module.fragment.main.company.bean.ComponyRankListData
import com.cyvano.aries.module.newaries.databean.ClubUpdatedWrapListData
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean.ClubEntrepreneurLabelData
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean.ClubListenBean
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean.ClubListenList
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean.CoursePreviewNoteListData
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean.EntrepreneurActivityListData
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean.RecommendCommonModulesDataList
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean.TodayKnowledgementListData
import com.cyvano.aries.service.Host
import com.lantalio.net.netr.AbleClient

class HomeClubPresenter : BaseAriesPresenter<HomeClubApi>() {

    /**
     * Builds the proxy for the main domain. This getInstance call and the one in mOrgApiService
     * differ only in their first argument, so both proxies expose the same HomeClubApi endpoints
     * against different hosts.
     */
    override fun createApiService(): HomeClubApi {
        return AbleClient
            .getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
            .create(HomeClubApi::class.java)
    }

    /**
     * Lazy, so the org-host client is built on the first getDiailyCourse call and reused after
     * that. Screens that never load the daily course never create it.
     */
    private val mOrgApiService by lazy {
        AbleClient
            .getInstance(Host.API_ORG, "", IPHost.OPEN_NET_CORE)
            .create(HomeClubApi::class.java)
    }

    fun getClubEntrepreneurLabelList(listener: OnResultListener<ClubEntrepreneurLabelData>) {
        execute(listener, mApiService.getClubEntrepreneurLabelList())
    }

    /**
     * 轮播图
     */
    fun getBanner(type: String, listener: OnResultListener<BannerBean>) {
        // Unlike most methods here, this passes a key and true to execute. The key includes the
        // type, so type "2" yields "getBanner2", and different banner types never share a key.
        execute(
            listener, mApiService.getBanner(type),
            "getBanner$type", true
        )
    }

    /**
     * 创业研习-课程预习总笔记列表
     */
    fun getLearnTogetherNoteList(
        pageFrom: Int, pageNum: Int, listener: OnResultListener<CoursePreviewNoteListData>
    ) {
        // Arguments are passed by name, so reordering pageFrom and pageNum in the interface
        // signature would not silently swap them.
        execute(
            listener, mApiService.getLearnTogetherNoteList(
                pageFrom = pageFrom, pageNum = pageNum
            )
        )
    }

    /**
     * 创业研习-研习列表
     */
    fun getStudySharesVideoList(
        pageFrom: Int, pageNum: Int, listener: OnResultListener<RecommendVideoList>
    ) {
        execute(
            listener, mApiService.getStudySharesVideoList(
                pageFrom = pageFrom, pageNum = pageNum
            )
        )
    }

    /**
     * pageIndex defaults to 1 and pageSize to 10, but type and orderType are required. A caller
     * using named arguments can omit the paging pair.
     */
    fun getClubListenList(
        pageIndex: Int = 1,
        pageSize: Int = 10,
        type: Int,
        orderType: Int,
        listener: OnResultListener<ClubListenList>
    ) {
        execute(listener, mApiService.getClubListenList(pageIndex, pageSize, type, orderType))
    }

    /**
     * The uid default is evaluated on every call, so it reflects whichever user UserManager holds
     * at that moment. Calling with positional arguments still requires giving uid first.
     */
    fun getClubListenInfo(
        uid: String = UserManager.getInstance().uid,
        id: Int,
        listener: OnResultListener<ClubListenBean>
    ) {
        execute(listener, mApiService.getClubListenInfo(uid, id))
    }

    /**
     * 用于【今日推荐】创业专栏
     */
    fun getLearnColumn(listener: OnResultListener<RecommendTheoryList>) {
        execute(listener, mApiService.getLearnColumn())
    }

    /**
     * 获取类型
     */
    fun getRecommendModuleList(listener: OnResultListener<RecommendCommonModulesDataList>) {
        // Uses the same key-and-flag form as getBanner, but with a constant key, so every call
        // shares "getRecommendModuleList".
        execute(listener, mApiService.getRecommendModuleList(), "getRecommendModuleList", true)
    }

    /**
     * 创业筛选专栏
     */
    fun getSelectLearnColumn(listener: OnResultListener<RecommendTheoryList>) {
        execute(listener, mApiService.getSelectLearnColumn())
    }

    /**
     * 活力值
     */
    fun getSquareData(listener: OnResultListener<HomeSquareData>?) {
        // The listener may be null and is forwarded unchanged. The uid and the constant 1 are
        // supplied here, not by the caller.
        execute(listener, mApiService.getSquareData(UserManager.getInstance().uid, 1))
    }

    /**
     * 近期学习人数
     */
    fun getRecentStudyPeopleNum(listener: OnResultListener<RecentStudyPeopleNumData>?) {
        // Passes a fixed 7 alongside the current uid, and callers cannot change it.
        execute(listener, mApiService.getRecentStudyPeopleNum(UserManager.getInstance().uid, 7))
    }

    /**
     * 个人排行榜
     */
    fun getSquarePersonalRank(
        isHome: Boolean, pageNum: Int, size: Int,
        listener: OnResultListener<ComponyRankListData.ComponyPersonRankList>?
    ) {
        // Forwards the caller's isHome flag and paging, then appends the current uid and a
        // constant 1. These are positional, so their order must match getSquarePersonalRank in
        // HomeClubApi.
        execute(
            listener,
            mApiService.getSquarePersonalRank(
                isHome,
                pageNum,
                size,
                UserManager.getInstance().uid,
                1
            )
        )
    }

    /**
     * 企业排行榜
     */
    fun getSquareCompanyRank(
        isHome: Boolean, pageNum: Int, size: Int,
        listener: OnResultListener<ComponyRankListData.ComponyComponyRankList>?
    ) {
        // Mirrors getSquarePersonalRank argument for argument and differs only in the endpoint and
        // result type.
        execute(
            listener,
            mApiService.getSquareCompanyRank(
                isHome,
                pageNum,
                size,
                UserManager.getInstance().uid,
                1
            )
        )
    }

    /**
     * 今日知识点
     */
    fun getTodayKnowledgement(
        pageNum: Int, listener: OnResultListener<TodayKnowledgementListData>?
    ) {
        execute(listener, mApiService.getTodayKnowledgement(pageNum))
    }

    fun getSquareRankUrl(
        listener: OnResultListener<HomeSquareRankUrlBean>?
    ) {
        // Calls the interface method getRankUrl, whose name differs from this method's.
        execute(listener, mApiService.getRankUrl(UserManager.getInstance().uid, 1))
    }

    /**
     * 座师录列表
     */
    fun getChildBannerSort(journalType: Int, listener: OnResultListener<ChildBannerSortData>?) {
        // Calls getConversationBossBanner and passes journalType by name.
        execute(listener, mApiService.getConversationBossBanner(journalType = journalType))
    }

    fun getRecommendEntrepreneurList(listener: OnResultListener<ConvesationBossGuestList>) {
        execute(listener, mApiService.getRecommendEntrepreneurList())
    }


    /**
     *  获得孵化器-每日之声
     */
    fun getDiailyCourse(companyId: String, listener: OnResultListener<CompanyDiailyCourse>) {
        // This is the only call routed through mOrgApiService, so it reaches the org host instead
        // of the main domain.
        execute(listener, mOrgApiService.getDiailyCourse(companyId))
    }


    /**
     * 分享视频列表
     */
    fun getBossShareVideoList(uid: String?, listener: OnResultListener<RecommendVideoList>?) {
        // uid may be null and is forwarded as is. The second argument is the string "1", not an
        // Int.
        execute(listener, mApiService.getBossShareVideoList(uid, "1"))
    }

    /**
     * 获得活动视频列表
     */
    fun getEntrepreneurActivityList(
        pageIndex: Int, listener: OnResultListener<EntrepreneurActivityListData>
    ) {
        // Keyed by page index, so page 3 uses "getEntrepreneurActivityList3" and each page gets
        // its own key.
        execute(
            listener, mApiService.getEntrepreneurActivityList(
                pageIndex = pageIndex
            ),
            "getEntrepreneurActivityList$pageIndex", true
        )
    }

    /**
     * 今日知识视频
     */
    fun getKnowledgementVideoList(
        pageNum: Int, listener: OnResultListener<TodayKnowledgementListData>?
    ) {
        execute(listener, mApiService.getKnowledgementVideoList(pageNum))
    }

    /**
     *
     *  用户上次登录后的俱乐部更新内容数量
     */
    fun getUpdateContentNum(userLoginTime: String, listener: OnResultListener<Map<String, String>>?) {
        // The result is a raw string map rather than a bean, so callers read its entries by key.
        execute(listener, mApiService.getUpdateContentNum(userLoginTime = userLoginTime))
    }

    /**
     * 用户上次登录后的俱乐部更新内容列表
     */
    fun getUpdateContentList(
        userLoginTime: String, listener: OnResultListener<ClubUpdatedWrapListData>?
    ) {
        // Takes the same userLoginTime parameter as getUpdateContentNum, also passed by name, but
        // returns the list instead of the count map.
        execute(listener, mApiService.getUpdateContentList(userLoginTime = userLoginTime))
    }
}
