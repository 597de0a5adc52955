/*
 * Turns course-home screen requests into calls on the HomeCourseApi service and hands each reply
 * to a listener through the inherited execute or executeObservable helpers. Every public method
 * builds its request from mApiService, the service instance the base class holds. Several methods
 * fill in the current user id or college company id from UserManager at call time, so callers need
 * not pass them. Some execute calls also pass a string key built from the method name and its
 * argument, followed by true. A second service instance for the org host is built lazily on first
 * read.
 */
package com.cyvano.aries.module.newaries.api

import com.aries.chat.model.SucessBean
import com.aries.common.bean.BannerBean
import com.aries.common.bean.meetcircle.CompanyCourseLabDataList
import com.aries.common.bean.meetcircle.OrganizeSurveyList
import com.aries.common.config.IPHost
import com.aries.common.manager.UserManager
import com.aries.common.service.BaseAriesPresenter
import com.aries.common.service.OnResult3Listener
import com.aries.common.service.OnResultListener
import com.cyvano.aries.module.idea.bean.CollectionIdea
import com.cyvano.aries.module.idea.bean.IdeaDynamicData
import com.cyvano.aries.module.idea.bean.RaiseIdea
import com.cyvano.aries.module.newaries.databean.CourseShareData
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean
import com.cyvano.aries.module.newaries.databean.SeniorSaidVideoListData
import com.cyvano.aries.service.Host
import com.lantalio.audio.bean.ChapterInfo
import com.lantalio.net.netr.AbleClient
import java.util.TreeMap

/**
 * Every request method reads mApiService, which is inherited from BaseAriesPresenter and typed by
 * the HomeCourseApi argument given here.
 */
class HomeCoursePresenter : BaseAriesPresenter<HomeCourseApi>() {
    /**
     * Built only on first read, against Host.API_ORG with the same IPHost.OPEN_NET_CORE setting;
     * Kotlin's default lazy is synchronized, so concurrent first reads still create one instance.
     */
    private val mOrgApiService: HomeCourseApi by lazy {
        val params = ""
        val api =
            AbleClient.getInstance(Host.API_ORG, params, IPHost.OPEN_NET_CORE)
                .create(HomeCourseApi::class.java) as HomeCourseApi

        api
    }

    /**
     * Differs from mOrgApiService only in the host: this one targets Host.API_MAIN_DOMAIN.
     */
    override fun createApiService(): HomeCourseApi {
        val params = ""
        val api =
            AbleClient.getInstance(Host.API_MAIN_DOMAIN, params, IPHost.OPEN_NET_CORE)
                .create(HomeCourseApi::class.java) as HomeCourseApi
        return api
    }

    /**
     * 获取 菜单、更多链接信息
     */
    fun getHomeCourseTabLink(listener: OnResultListener<Map<String, String>>) {
        execute(listener, mApiService.getHomeCourseTabLink())
    }

    /**
     * 获取首页配置
     */
    fun getHomeConfig(searchType: Int, listener: OnResultListener<Map<String, String>>) {
        execute(listener, mApiService.getHomeConfig(searchType = searchType))
    }

    /**
     * 过去企业bannerUrl
     */
    fun pastCompanyBannerUrl(listener: OnResultListener<HomeCourseDataBean.HomeCourseLabelData>) {
        // The request sent is getHomeCourseLabelList, and the key string is constant, so every
        // call shares the same key.
        execute(listener, mApiService.getHomeCourseLabelList(), "pastCompanyBannerUrl", true)
    }

    /**
     * 根据标签id获取课程列表
     */
    fun findCourseListByLabel(
        labelId: String,
        listener: OnResultListener<HomeCourseDataBean.HomeCourseWrapListData>
    ) {
        // The key has the label id appended, so each label gets its own key, e.g. labelId "7"
        // gives "findCourseListByLabel7".
        execute(
            listener,
            mApiService.findCourseListByLabel(labelId),
            "findCourseListByLabel$labelId",
            true
        )
    }

    /**
     * 根据标签id获取课程列表和直播列表
     */
    fun findCourseListByLabel2(
        labelJson: String,
        listener: OnResult3Listener<HomeCourseDataBean.HomeCourseLevelListData>,
        collegeCompanyId: String = "" //企业id
    ) {
        // An empty collegeCompanyId falls back to the college company id held by UserManager, read
        // at call time; any non-empty value is sent unchanged. E.g. omitting the argument sends
        // the stored id, while passing "42" sends "42".
        executeObservable(
            listener,
            mApiService.findCourseListByLabel2(
                labelJson,
                companyId = collegeCompanyId.ifEmpty { UserManager.getInstance().collegeCompanyId }
            )
        )
    }

    /**
     * 获取标签列表
     */
    fun findTagList(
        listener: OnResult3Listener<HomeCourseDataBean.HomeCourseTagList>
    ) {
        // Like findCourseListByLabel2, this delivers to an OnResult3Listener and so goes through
        // executeObservable rather than execute.
        executeObservable(listener, mApiService.findTagList())
    }


    fun findLabelByLabelId(
        labelId: String,
        listener: OnResultListener<HomeCourseDataBean.HomeCourseWrapListData>
    ) {
        // The key prefix differs from findCourseListByLabel's, so both requests for the same id
        // still get distinct keys.
        execute(
            listener,
            mApiService.findLabelByLabelId(labelId),
            "findLabelByLabelId$labelId",
            true
        )
    }


    /**
     * 获取推荐课程接口
     */
    fun findRecommedCourseByLabelId(listener: OnResultListener<HomeCourseDataBean.HomeCourseListData>) {
        execute(
            listener,
            mApiService.findRecommedCourseByLabelId()
        )
    }

    fun getBanner(listener: OnResultListener<BannerBean>, type: String) {
        // The key is "getBanner" followed by the type, e.g. type "1" gives "getBanner1".
        execute(listener, mApiService.getBanner(type), "getBanner$type", true)
    }


    /**
     * 获取推荐课程接口
     */
    fun findRecommedCourse(
        companyId: String,
        listener: OnResultListener<HomeCourseDataBean.HomeCourseListData>
    ) {
        // The user id comes from UserManager when the call is made, not from the caller.
        execute(
            listener, mApiService.findRecommedCourse(
                UserManager.getInstance().uid,
                companyId
            )
        )
    }

    /**
     * When itemId is omitted, -1 is sent as the item id.
     */
    fun findCourseByItemId(
        itemId: Int = -1,
        listener: OnResultListener<HomeCourseDataBean.CourseInfo>
    ) {
        execute(
            listener,
            mApiService.findCourseByItemId(itemId)
        )
    }

    /**
     * The default uid is evaluated on each call, so omitting it sends whichever user is current
     * then; a null uid is passed through unchanged.
     */
    fun getCourseChapterOpenInfo(
        uid: String? = UserManager.getInstance().uid,
        courseId: String,
        listener: OnResultListener<ChapterInfo>
    ) {
        execute(
            listener,
            mApiService.getCourseChapterOpenInfo(uid, courseId)
        )
    }

    /**
     * 获取学长有话说
     */
    fun getSeniorSaidVideoList(
        courseId: String,
        pageFrom: Int,
        type: Int,
        pageNum: Int,
        listener: OnResultListener<SeniorSaidVideoListData>
    ) {
        // Named arguments keep pageFrom and pageNum in the right slots even though both are Int.
        execute(
            listener,
            mApiService.getSeniorSaidVideoList(
                courseId = courseId,
                pageFrom = pageFrom,
                type = type,
                pageNum = pageNum
            )
        )
    }

    /**
     * 获取校友笔记
     */
    fun getMoreNoteList(
        courseId: String,
        courseType: String,
        pageFrom: Int,
        pageNum: Int,
        listener: OnResultListener<HomeCourseDataBean.CoursePreviewNoteListData>
    ) {
        // Sends the request through getCoursePreviewStudentsNoteList, mapping each argument by
        // name.
        execute(
            listener,
            mApiService.getCoursePreviewStudentsNoteList(
                courseId = courseId,
                courseType = courseType,
                pageFrom = pageFrom,
                pageNum = pageNum
            )
        )
    }

    fun getNoteIslandList(
        companyId: String?,
        courseId: String?,
        courseType: String?,
        pageFrom: Int,
        pageNum: Int, sortMethod: Int,
        listener: OnResultListener<HomeCourseDataBean.OrnizeNoteIslandListData>?
    ) {
        // Arguments are positional: the current uid comes first, and a fixed 20 sits between
        // pageFrom and pageNum, so callers cannot change that value. The listener may be null.
        execute(
            listener,
            mApiService.getNoteIslandList(
                UserManager.getInstance().uid,
                companyId,
                courseId,
                courseType,
                pageFrom,
                20,
                pageNum,
                sortMethod
            )
        )
    }

    /**
     * 获取笔记动态信息
     */
    fun getNoteListDynamicData(
        ideaIdList: String,
        listener: OnResultListener<IdeaDynamicData.RT>
    ) {
        execute(
            listener,
            mApiService.ideaDynamicData(ideaIdList = ideaIdList)
        )
    }

    fun raiseIdea(ideaId: String, type: String, listener: OnResultListener<RaiseIdea.RT>) {
        execute(
            listener,
            mApiService.raiseIdea(ideaId = ideaId, type = type)
        )
    }

    //喜欢或者取消
    fun raiseLiveIdea(srcUid:String,noteId: String, type: String, listener: OnResultListener<SucessBean>) {
        // A TreeMap keeps the keys in sorted order when the map is sent. targetType is always "2",
        // noteId is sent as targetId and type as isEnabled.
        val params = TreeMap<String, String>()
        params["uid"] = UserManager.getInstance().uid
        params["targetType"] = "2"
        params["srcUid"] = srcUid
        params["targetId"] = noteId
        params["isEnabled"] = "" + type
        execute(
            listener,
            mApiService.doLike(params)
        )
    }

    fun collectIdea(
        ideaId: String,
        isCollect: Int,
        listener: OnResultListener<CollectionIdea.RT>
    ) {
        execute(
            listener,
            mApiService.collectIdea(ideaId = ideaId, isCollect = isCollect)
        )
    }

    fun courseInfoByUserIdAndCourseId(
        courseId: String,
        courseType: String,
        listener: OnResultListener<HomeCourseDataBean.HomeCourseInfo>
    ) {
        execute(listener, mApiService.courseInfoByUserIdAndCourseId(courseId, courseType))
    }

    fun whetherSeniorSaid(courseId: String, listener: OnResultListener<Map<String, Int>>) {
        execute(listener, mApiService.whetherSeniorSaid(courseId))
    }

    /**
     * 获取机构问卷列表
     */
    fun listForCompany(
        companyId: String,
        pageIndex: Int = 0,
        listener: OnResultListener<OrganizeSurveyList>
    ) {
        // Omitting pageIndex requests index 0.
        execute(listener, mApiService.listForCompany(companyId, pageIndex))
    }

    /*
     *想学一学
     * */
    fun updateWantLearn(
        courseId: String,
        companyId: String,
        status: Int,
        listener: OnResultListener<Any>
    ) {
        // The uid is read from UserManager, while status is sent as the caller gives it.
        execute(
            listener, mApiService.updateWantLearn(
                UserManager.getInstance().uid,
                courseId, companyId, status
            )
        )
    }

    /**
     * 获取分享数据
     * @param courseId 公开课id
     */
    fun shareBaseCourse(
        courseId: String,
        itemId: String,
        uid: String,
        listener: OnResultListener<CourseShareData>
    ) {
        // Unlike most methods here, uid comes from the caller rather than from UserManager.
        execute(
            listener,
            mApiService.shareBaseCourse(courseId, itemId, uid)
        )
    }

    fun joinBagCourse(uid: String, itemId: String, listener: OnResultListener<Any>) {
        execute(
            listener,
            mApiService.joinBagCourse(uid, itemId)
        )
    }

    fun getCourseChapterOperationInfo(itemId: String, listener: OnResultListener<Map<String, String>>) {
        execute(
            listener,
            mApiService.getCourseChapterOperationInfo(itemId)
        )
    }

    /**
     * 获取直播列表
     */
    fun getStudylabCourseListForEdu(
        companyId: String,
        listener: OnResultListener<CompanyCourseLabDataList>
    ) {
        // The current user's uid from UserManager is sent together with the given companyId.
        execute(listener, mApiService.getStudylabCourseListForEdu(UserManager.getInstance().uid, companyId))
    }

}
