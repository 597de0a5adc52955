/*
 * Declares the Retrofit endpoints behind the course home screen, course details, senior-said notes
 * and videos, ideas, surveys and likes. Retrofit builds the implementation at runtime. Each method
 * returns an RxJava Flowable or Observable that sends the HTTP POST when subscribed and emits the
 * server's BaseEntity wrapper. Many parameters default to the uid, companyId or collegeCompanyId
 * held by UserManager. These defaults are evaluated again on every Kotlin call, so they follow
 * whichever user is signed in at that moment. Arguments travel either as form fields in the body
 * (@FormUrlEncoded with @Field) or as URL query values (@Query), in which case the POST body is
 * empty.
 */
package com.cyvano.aries.module.newaries.api

import com.aries.chat.model.SucessBean
import com.aries.common.bean.BannerBean
import com.aries.common.bean.meetcircle.CompanyCourseLabDataList
import com.aries.common.bean.meetcircle.OrganizeSurveyList
import com.aries.common.manager.UserManager
import com.cyvano.aries.module.idea.bean.CollectionIdea
import com.cyvano.aries.module.idea.bean.IdeaDynamicData
import com.cyvano.aries.module.idea.bean.RaiseIdea
import com.cyvano.aries.module.newaries.databean.CourseShareData
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean
import com.cyvano.aries.module.newaries.databean.SeniorSaidVideoListData
import com.lantalio.audio.bean.ChapterInfo
import com.lantalio.net.netr.bean.BaseEntity
import io.reactivex.Flowable
import io.reactivex.Observable
import java.util.TreeMap
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Default argument values exist only for Kotlin callers. A Java caller must pass every parameter,
 * because Retrofit sees only the full parameter list and never the defaults.
 */
interface HomeCourseApi {
    //查看大家都在学
    @POST("course/findRecommedCourseByLabelId")
    fun findRecommedCourseByLabelId(): Flowable<BaseEntity<HomeCourseDataBean.HomeCourseListData>>

    /**
     * Both courseId and courseType are sent as strings. The uid form field falls back to the
     * current UserManager uid when omitted.
     */
    @FormUrlEncoded
    @POST("studyData/courseInfoByUserIdAndCourseIdForStudent")
    fun courseInfoByUserIdAndCourseId(@Field("courseId") courseId:String,
                                      @Field("courseType") courseType:String,
                                      @Field("uid") uid:String=UserManager.getInstance().uid): Flowable<BaseEntity<HomeCourseDataBean.HomeCourseInfo>>

    /**
     * The method name says joinBagCourse, but the request goes to judgeCourseIsFree. The payload
     * is typed Any, so callers can rely only on the BaseEntity wrapper, not on a typed body.
     */
    @POST("courseContent/data/judgeCourseIsFree")
    @FormUrlEncoded
    fun joinBagCourse(@Field("uid") uid:String, @Field("itemId") itemId:String): Flowable<BaseEntity<Any>>

    /**
     * None of the four fields has a default, so callers must pass the uid and companyId
     * explicitly. The status flag goes out as an integer form field.
     */
    @FormUrlEncoded
    @POST("user/course/updateWantLearn")
    fun updateWantLearn(@Field("uid") uid: String,
                        @Field("itemId") itemId: String,
                        @Field("companyId") companyId: String,
                        @Field("status") status: Int): Flowable<BaseEntity<Any>>

    /**
     * All three identifiers are required form fields, and the reply is parsed into
     * CourseShareData.
     */
    @FormUrlEncoded
    @POST("course/shareBaseCourse")
    fun shareBaseCourse(@Field("courseId") courseId: String,@Field("itemId") itemId: String,@Field("uid") uid: String): Flowable<BaseEntity<CourseShareData>>

    //查询课程目录，是否支持直接有笔记、听过、看过
    @FormUrlEncoded
    @POST("course/getCourseChapterOperationInfo")
    fun getCourseChapterOperationInfo(@Field("itemId") itemId: String): Flowable<BaseEntity<Map<String,String>>>

    /**
     * uid comes first with a default while ideaId and isCollect have none. A Kotlin caller that
     * wants the default uid must therefore pass the later arguments by name. isCollect is sent as
     * an integer.
     */
    @FormUrlEncoded
    @POST("idea/collectIdea")
    fun collectIdea(@Field("uid") uid: String=UserManager.getInstance().uid,
                    @Field("ideaId") ideaId: String,
                    @Field("isCollect") isCollect: Int
    ): Flowable<BaseEntity<CollectionIdea.RT>>

    /**
     * Only the courseId is sent. The reply is read as a map from String to Int.
     */
    @FormUrlEncoded
    @POST("TheSeniorSaidController/whetherSeniorSaid")
    fun whetherSeniorSaid(@Field("courseId") courseId: String): Flowable<BaseEntity<Map<String,Int>>>

    /**
     * pageSize defaults to 20. pageFrom and pageNum are both required and sent side by side.
     * Because the defaulted uid comes first, callers relying on it must name the remaining
     * arguments.
     */
    @FormUrlEncoded
    @POST("TheSeniorSaidController/listTheSeniorSaidNote")
    fun getCoursePreviewStudentsNoteList(@Field("uid") uid: String=UserManager.getInstance().uid,
                                         @Field("courseId") courseId: String,
                                         @Field("courseType") courseType: String,
                                         @Field("pageFrom") pageFrom: Int,
                                         @Field("pageSize") pageSize: Int=20,
                                         @Field("pageNum") pageNum: Int,): Flowable<BaseEntity<HomeCourseDataBean.CoursePreviewNoteListData>>

    //首页配置	搜索栏
    @POST("edu/discovery/searchSkipUrl")
    fun getHomeConfig(@Query("uid") uid: String=UserManager.getInstance().uid,
                      @Query("companyId") companyId: String=UserManager.getInstance().companyId,
                      @Query("searchType") searchType: Int): Flowable<BaseEntity<Map<String,String>>>

    /**
     * Unlike findRecommedCourseByLabelId, this endpoint takes uid and companyId explicitly as
     * query values with no UserManager fallback.
     */
    @POST("user/course/findRecommedCourse")
    fun findRecommedCourse(@Query("uid") uid: String,
                           @Query("companyId") companyId: String): Flowable<BaseEntity<HomeCourseDataBean.HomeCourseListData>>

    //课程一级标签列表
    @POST("course/findLabelList_v3")
    fun getHomeCourseLabelList(@Query("uid") uid: String=UserManager.getInstance().uid,
                               @Query("companyId") companyId: String=UserManager.getInstance().companyId
    ):Flowable<BaseEntity<HomeCourseDataBean.HomeCourseLabelData>>

    //点击课程一级标签，查询二级标签
    @POST("edu/courseLabel/findSecondaryLabelForEDU")
    fun findLabelByLabelId(@Query("labelId") labelId: String,
                           @Query("uid") uid: String=UserManager.getInstance().uid,
                           @Query("companyId") companyId: String=UserManager.getInstance().companyId,
                           @Query("platform") platform: String="1"
    ):Flowable<BaseEntity<HomeCourseDataBean.HomeCourseWrapListData>>

    //点击课程二级级标签，查询课程
    @POST("edu/courseLabel/findCourseByLabelIdForEDU")
    fun findCourseListByLabel(@Query("labelId") labelId: String,
                    @Query("uid") uid: String=UserManager.getInstance().uid,
                    @Query("companyId") companyId: String=UserManager.getInstance().companyId,
                    @Query("platform") platform: String="1"
    ):Flowable<BaseEntity<HomeCourseDataBean.HomeCourseWrapListData>>

    /**
     * 数据库标签点击
     */
    @POST("publicCourse/getPublicCourseList")
    fun findCourseListByLabel2(@Query("labelJson") labelJson: String,
                               @Query("uid") uid: String=UserManager.getInstance().uid,
                               @Query("companyId") companyId: String=UserManager.getInstance().collegeCompanyId,
                               @Query("targetType") targetType: String="1",
                               @Query("pageIndex") pageIndex: String="0",
                               @Query("pageSize") pageSize: Int=Int.MAX_VALUE,
                               @Query("keyword") keyword: String=""
    ):Observable<BaseEntity<HomeCourseDataBean.HomeCourseLevelListData>>

    //获取相关课程
    @POST("course/findCourseByItemId")
    fun findCourseByItemId(@Query("itemId") uid: Int,
                           @Query("platform") platform: String = "1"
    ):Flowable<BaseEntity<HomeCourseDataBean.CourseInfo>>

    /**
     * The banner type is required. companyId defaults to the current UserManager companyId and is
     * read at call time.
     */
    @POST("banner/listBannerData")
    fun getBanner(@Query("type") type: String,
                  @Query("companyId") companyId: String=UserManager.getInstance().companyId
    ):Flowable<BaseEntity<BannerBean>>

    /**
     * 课群标签
     */
    @POST("zs/labelB/api/tagList")
    fun findTagList(@Query("sourceType") sourceType: String="11",
                    @Query("uid") uid: String=UserManager.getInstance().uid,
                    @Query("companyId") companyId: String=UserManager.getInstance().collegeCompanyId):Observable<BaseEntity<HomeCourseDataBean.HomeCourseTagList>>

    /**
     * Only the uid is sent, as a query value. The reply is a String-to-String map.
     */
    @POST("course/shareStudyH5Url_V2")
    fun getHomeCourseTabLink(@Query("uid") uid: String=UserManager.getInstance().uid):Flowable<BaseEntity<Map<String,String>>>

    /**
     * pageSize defaults to 20 and sits between uid and courseId. To keep both defaults, callers
     * name courseId, pageFrom, type and pageNum. The trailing comma after pageNum is allowed by
     * Kotlin.
     */
    @POST("TheSeniorSaidController/listTheSeniorSaidDate_v2")
    @FormUrlEncoded
    fun getSeniorSaidVideoList(
        @Field("uid") uid: String=UserManager.getInstance().uid,
        @Field("pageSize") pageSize: Int=20,
        @Field("courseId") courseId:String,
        @Field("pageFrom") pageFrom:Int,
        @Field("type") type:Int,
        @Field("pageNum") pageNum:Int,
    ): Flowable<BaseEntity<SeniorSaidVideoListData>>

    /**
     * ideaIdList is a single string form field, so the caller joins the ids into one value before
     * the call.
     */
    @POST("idea/ideaDynamicData")
    @FormUrlEncoded
    fun ideaDynamicData(@Field("uid") uid: String=UserManager.getInstance().uid,
                        @Field("ideaIdList") ideaIdList: String): Flowable<BaseEntity<IdeaDynamicData.RT>>

    /**
     * The Kotlin parameter pageFrom is sent under the form key pageIndex. pageSize defaults to 10
     * rows.
     */
    @POST("survey/listForCompany")
    @FormUrlEncoded
    fun listForCompany(@Field("companyId") companyId: String,
                       @Field("pageIndex") pageFrom: Int,
                       @Field("pageSize") pageSize: Int=10): Flowable<BaseEntity<OrganizeSurveyList>>

    /**
     * type is passed as a string. When relying on the default uid, ideaId and type must be given
     * by name.
     */
    @POST("idea/raiseIdeaOnly")
    @FormUrlEncoded
    fun raiseIdea(@Field("uid") uid: String=UserManager.getInstance().uid,
                  @Field("ideaId") ideaId: String,
                  @Field("type")type: String): Flowable<BaseEntity<RaiseIdea.RT>>

    /**
     * Both uid and companyId must be supplied by the caller. Neither falls back to UserManager.
     */
    @POST("idea/istudylabCourseListForEdu")
    @FormUrlEncoded
    fun getStudylabCourseListForEdu(@Field("uid") uid: String,
                                    @Field("companyId") companyId: String): Flowable<BaseEntity<CompanyCourseLabDataList>>

    @POST("TheSeniorSaidController/listTheSeniorSaidNoteForEdu")
    fun getNoteIslandList(@Query("uid") uid: String,
                               @Query("companyId") companyId: String?,
                               @Query("courseId") courseId: String?,
                               @Query("courseType") courseType: String?,
                               @Query("pageFrom") pageFrom: Int,
                               @Query("pageSize") pageSize: Int,
                               @Query("pageNum") pageNum: Int,
                               @Query("sortMethod") sortMethod: Int
    ):Flowable<BaseEntity<HomeCourseDataBean.OrnizeNoteIslandListData>>

    /**
     * A TreeMap keeps its keys in sorted order, so the query parameters are appended to the URL in
     * ascending key order. The key and value set is entirely up to the caller.
     */
    @POST("toolOpr/doLike")
    fun doLike(@QueryMap map: TreeMap<String, String>?): Flowable<BaseEntity<SucessBean>>

    //获取课程章节功能开放信息
    @POST("baseCourse/getCourseChapterOpenInfo")
    fun getCourseChapterOpenInfo(@Query("uid") uid: String?,
                                 @Query("courseId") courseId: String): Flowable<BaseEntity<ChapterInfo>>
}
