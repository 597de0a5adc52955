/*
 * Declares HTTP endpoints as Retrofit POST methods, each returning an RxJava Flowable or
 * Observable of a BaseEntity that wraps a response bean. The interface keeps no state of its own.
 * Most methods fill uid, companyId or collegeCompanyId from the UserManager singleton by default,
 * and Kotlin evaluates those defaults on each call, so a request carries whichever user is current
 * when it is built. Methods marked FormUrlEncoded send Field values in the request body, Query
 * values always go into the URL, and a few methods mix both.
 */
package com.cyvano.aries.edupage.api

import com.aries.common.bean.BannerBean
import com.aries.common.bean.meetcircle.BaseCompanyBean
import com.aries.common.bean.meetcircle.DailyStaticInfo
import com.aries.common.bean.meetcircle.OrganizeCZCGList
import com.aries.common.bean.meetcircle.OrganizeCzbListItem
import com.aries.common.bean.meetcircle.OrganizeCzfxCzcgList
import com.aries.common.bean.meetcircle.OrganizeCzfxGsjyList
import com.aries.common.bean.meetcircle.OrganizeCzfxJylxList
import com.aries.common.bean.meetcircle.OrganizeDepartTreeBean
import com.aries.common.bean.meetcircle.OrganizeFilterCZCGList
import com.aries.common.bean.meetcircle.OrganizeHeadline
import com.aries.common.bean.meetcircle.OrganizeHzbItem
import com.aries.common.bean.meetcircle.OrganizeProjectDetailBean
import com.aries.common.bean.meetcircle.OrganizeSort
import com.aries.common.bean.recommd.CoachSectionNameList
import com.aries.common.manager.UserManager
import com.cyvano.aries.edupage.beans.EduHomeHeadBtnDatalist
import com.cyvano.aries.edupage.beans.EduHomeProjectClassList
import com.cyvano.aries.edupage.beans.EduHomeProjectList
import com.cyvano.aries.edupage.beans.EduHomeStarworkListData
import com.cyvano.aries.edupage.beans.HeadLinesLabelList
import com.cyvano.aries.edupage.beans.HomeListenInfoListData
import com.cyvano.aries.module.fragment.main.company.bean.CompanyJinju
import com.cyvano.aries.module.idea.bean.IdeaDynamicData
import com.cyvano.aries.module.newaries.databean.HomeBookLabelInfo
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean
import com.cyvano.aries.module.newaries.databean.SchoolbagTaskListTemp
import com.lantalio.net.netr.bean.BaseEntity

import io.reactivex.Flowable
import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * No path has a leading slash, so Retrofit resolves each one relative to the base URL, including
 * that URL's path, of the Retrofit instance that creates this interface.
 */
interface EduHomeApi {
    /**
     * labelToIdMap is sent as one opaque string field, so the caller must serialise any structure
     * inside it. getHomeOrgnizeHeadlabelList and findCoachLabelByLabelId have the same shape and
     * the same HomeCourseWrapListData result.
     */
    @FormUrlEncoded
    @POST("edu/teamWork/startLvWorkLabel")
    fun getHomeOrgnizeStarworklabelList( @Field("labelToIdMap") labelToIdMap:String,@Field("companyId")companyId:String= UserManager.getInstance().companyId.toString(),@Field("uid")uid:String= UserManager.getInstance().uid):Flowable<BaseEntity<HomeCourseDataBean.HomeCourseWrapListData>>
    /**
     * This method has no FormUrlEncoded, so uid and companyId travel as URL query parameters on a
     * POST with no form body. The result is a plain string-to-string map rather than a bean.
     */
    @POST("tblNewCourse/getNewCourse")
    fun getNewCourseRemind(@Query("uid")uid:String=UserManager.getInstance().uid,
                           @Query("companyId") companyId: String = UserManager.getInstance().companyId): Flowable<BaseEntity<Map<String,String>>>

    /**
     * companyId is an Int here, built with toInt() on the stored String, so a stored companyId
     * that is not a decimal integer throws NumberFormatException before any request exists.
     * version has a fixed default, while pageIndex, isHome and endIndex have none and must be
     * supplied.
     */
    @POST("edu/teamWork/companyStartLevelWorkV2")
    fun geteduHomeStartLevelWork(//企业话题
            @Query("companyId") companyId: Int = UserManager.getInstance().companyId.toInt(),
            @Query("uid") uid: String = UserManager.getInstance().uid,
            @Query("version") version:String="20210118",
            @Query("pageIndex") pageIndex:Int,@Query("pageSize") pageSize:Int=25,
            @Query("isHome") isHome:Boolean, @Query("endIndex") endIndex:Int): Flowable<BaseEntity<EduHomeStarworkListData>>
    /**
     * Returns the same bean as geteduHomeStartLevelWork and converts companyId with the same
     * toInt(), but takes no version, isHome or endIndex. pageSize defaults to 25.
     */
    @POST("edu/teamWork/allStartLevelWork")
    fun geteduHomeAllStartLevelWork(//获取所有企业话题分类列表 标签
            @Query("companyId") companyId: Int = UserManager.getInstance().companyId.toInt(),
            @Query("uid") uid: String = UserManager.getInstance().uid,
            @Query("pageIndex") pageIndex:Int,@Query("pageSize") pageSize:Int=25): Flowable<BaseEntity<EduHomeStarworkListData>>
    /**
     * Takes only the identity pair and returns the same OrganizeHeadline bean that the paged
     * getHomeOrgnizeHeadlineList returns.
     */
    @POST("edu/news/headline")
    fun getHomeOrgnizeHeadline(//头条
            @Query("companyId") companyId: String = UserManager.getInstance().companyId.toString(),
            @Query("uid") uid: String = UserManager.getInstance().uid
    ): Flowable<BaseEntity<OrganizeHeadline>>
    /**
     * pageSize comes before pageIndex in this signature, so positional callers must pass them in
     * that order. labelId and sortType have no defaults and are passed through unchanged as query
     * values.
     */
    @POST("edu/news/listpage")
    fun getHomeOrgnizeHeadlineList(//头条列表
            @Query("pageSize") pageSize:Int,
            @Query("pageIndex") pageIndex:Int,
            @Query("labelId")labelId:String,
            @Query("sortType")sortType:Int,
            @Query("companyId") companyId: String = UserManager.getInstance().companyId.toString(),
            @Query("uid") uid: String = UserManager.getInstance().uid
    ): Flowable<BaseEntity<OrganizeHeadline>>
    /**
     * companyId.toString() is applied to a String here, which returns the same text, so this call
     * sends exactly what findCoachLabelByLabelId sends without the conversion.
     */
    @FormUrlEncoded
    @POST("edu/news/labelList")
    fun getHomeOrgnizeHeadlabelList(//头条列表标签刷新
            @Field("labelToIdMap")labelToIdMap:String,
            @Field("companyId") companyId: String=UserManager.getInstance().companyId.toString(),
            @Field("uid") uid:String=  UserManager.getInstance().uid): Flowable<BaseEntity<HomeCourseDataBean.HomeCourseWrapListData>>

    /**
     * Returns SchoolBagConfigListData. The red-point call just below uses the same identity
     * defaults but returns EduHomeHeadBtnDatalist, the bean getHeadBtnList also uses.
     */
    @POST("collegeAPI/homeConf/schoolfellow/jinGangBtn")
    fun getJingangBtn(@Query("uid") uid: String=UserManager.getInstance().uid,
                      @Query("companyId") companyId: String = UserManager.getInstance().companyId): Flowable<BaseEntity<HomeCourseDataBean.SchoolBagConfigListData>>
    @POST("edu/homeConf/jingGangBtnRedPoint")
    fun getJingangBtnRedData(@Query("uid") uid: String=UserManager.getInstance().uid,
                             @Query("companyId") companyId: String = UserManager.getInstance().companyId): Flowable<BaseEntity<EduHomeHeadBtnDatalist>>


    /**
     * Sends the same companyId and uid query pair as getHomeOrgnizeHeadline but decodes the
     * response as OrganizeSort.
     */
    @POST("section/edu/sectionList_V2")
    fun geteduHomeOrgnizeSort(//头条分类标签
            @Query("companyId") companyId: String = UserManager.getInstance().companyId.toString(),
            @Query("uid") uid: String = UserManager.getInstance().uid
    ): Flowable<BaseEntity<OrganizeSort>>
    /**
     * Unlike the other two labelToIdMap calls, this one uses the stored companyId without
     * toString(), which yields identical text for a String.
     */
    @FormUrlEncoded
    @POST("edu/usercoach/labelList")
    fun findCoachLabelByLabelId( @Field("labelToIdMap") labelToIdMap:String,
                                 @Field("companyId") companyId: String = UserManager.getInstance().companyId,
                                 @Field("uid") uid:String= UserManager.getInstance().uid): Flowable<BaseEntity<HomeCourseDataBean.HomeCourseWrapListData>>

    /*==================新版首页=========================*/
    @POST("collegeAPI/userBase/queryUrl")
    fun queryUserInformation(): Observable<BaseEntity<Map<String,Any>>>


    /*公司介绍Banner*/
    @POST("edu/tblCompanyImg/getCompanyImgList")
    fun getCompanyIntroBanner(
		@Query("companyId") companyId:String=UserManager.getInstance().companyId.toString(),
        @Query("sourceType") sourceType:Int=1,
        @Query("uid")  uid: String =UserManager.getInstance().uid): Flowable<BaseEntity<BaseCompanyBean>>
	
	/*公司介绍 每日金句*/
	@POST("edu/operation/homeDailyQuotesInfo")
	fun getCompanyJingJu(
		@Query("companyId")companyId:String=UserManager.getInstance().companyId,
		@Query("uid")uid:String=UserManager.getInstance().uid):Flowable<BaseEntity<CompanyJinju>>

    @POST("edu/usercoach/focusOnCoach")
    fun focusOnCoach(@QueryMap map: Map<String,String>): Flowable<BaseEntity<Any>>

    /*动态公告展示页*/
    @FormUrlEncoded
    @POST("interaction/listHeadlinesDynamicForEdu")
    fun dailyShowStaticData(@Field("pageIndex") pageIndex: Int,
                            @Field("pageSize") pageSize: Int,
                            @Field("dynamicType") dynamicType: Int,
                            @Field("sortMethod") sortMethod: Int,
                            @Field("uid") uid:String= UserManager.getInstance().uid): Observable<BaseEntity<DailyStaticInfo>>

    /**
     * The only form field is uid, so with the default the body holds just the current user's uid.
     * The result is an Observable, unlike the Flowable-returning label calls above.
     */
    @FormUrlEncoded
    @POST("interaction/headlinesLabelForEduV2")
    fun getHeadLinesLabel(@Field("uid") uid:String= UserManager.getInstance().uid): Observable<BaseEntity<HeadLinesLabelList>>

    /*读书广场 */
    @POST("tblReadBookController/readBookLabel")
    fun readBookLabel_L1(@Query("uid") uid: String=UserManager.getInstance().uid): Flowable<BaseEntity<HomeBookLabelInfo>>

    /**
     * The request is form-encoded, but companyId is still annotated Query, so it goes into the URL
     * while paging, type and orderType go in the body. getEduHomeListenList has an identical
     * signature and result and differs only in path.
     */
    @FormUrlEncoded
    @POST("edu/book/data/listAll")
    fun getClubListenList(@Field("pageIndex") pageIndex:Int,
                          @Field("pageSize") pageSize:Int,
                          @Field("type") type:String,
                          @Field("orderType") orderType:Int,
                          @Query("companyId")companyId:String=UserManager.getInstance().companyId
    ):Flowable<BaseEntity<HomeCourseDataBean.ClubListenList>>


	/*获取活动的banner*/
	@POST("collegeAPI/tblBanner/schoolfellow/activityPush")
	fun getActivityBanners(): Observable<BaseEntity<BannerBean>>


    /**
     * Mirrors getClubListenList parameter for parameter, including companyId in the URL rather
     * than the body.
     */
    @FormUrlEncoded
    @POST("edu/book/data/listAllListen")
    fun getEduHomeListenList(@Field("pageIndex") pageIndex:Int,
                          @Field("pageSize") pageSize:Int,
                          @Field("type") type:String,
                          @Field("orderType") orderType:Int,
                          @Query("companyId")companyId:String=UserManager.getInstance().companyId
    ):Flowable<BaseEntity<HomeCourseDataBean.ClubListenList>>



	/**
	 * Query-only POST with both identity defaults. It has no paging parameters, so each call
	 * returns the whole configuration in one response.
	 */
	@POST("collegeAPI/homeConf/schoolfellow/mdConf")
	fun getHeadBtnList(@Query("uid") uid: String=UserManager.getInstance().uid,
                       @Query("companyId") companyId: String = UserManager.getInstance().companyId): Flowable<BaseEntity<EduHomeHeadBtnDatalist>>

    /**
     * Query-only call that returns HomeListenInfoListData for the current user and company unless
     * both values are passed explicitly.
     */
    @POST("edu/book/data/homeListenBookModel")
    fun getHomeListenInfo(@Query("uid") uid: String=UserManager.getInstance().uid,
                          @Query("companyId") companyId: String = UserManager.getInstance().companyId) : Flowable<BaseEntity<HomeListenInfoListData>>

    /**
     * ideaIdList is a single string field, so the caller must join several ids into it beforehand.
     * companyId has no default and must always be passed, while uid falls back to UserManager.
     */
    @FormUrlEncoded
    @POST("idea/ideaDynamicData")
    fun ideaDynamicData(@Field("uid") uid: String=UserManager.getInstance().uid,
                        @Field("ideaIdList") ideaIdList: String,@Field("companyId") companyId: String
    ): Flowable<BaseEntity<IdeaDynamicData.RT>>

    /**
     * type is nullable, and Retrofit leaves a null Query value out of the URL, so passing null
     * sends only uid and businessType. Counts come back as a string-to-Int map.
     */
    @POST("tblCollectionV2/getCollectNumber")
    fun getCollectNumber(@Query("uid") uid: String=UserManager.getInstance().uid,
                         @Query("businessType") businessType:Int,
                         @Query("type") type:String?):Flowable<BaseEntity<Map<String,Int>>>

    /**
     * The Kotlin parameter orderType is sent under the query key order. businessType defaults to
     * 15, so a call giving only page, order and listenType sends businessType=15 with the current
     * uid.
     */
    @POST("tblCollectionV2/getCollectList")
    fun getClubCollectListenList(@Query("pageIndex") pageIndex:Int,
                                 @Query("pageSize") pageSize:Int,
                                 @Query("order") orderType:Int,
                                 @Query("listenType") listenType:String,
                                 @Query("businessType") businessType:Int=15,
                                 @Query("uid") uid:String= UserManager.getInstance().uid
    ):Flowable<BaseEntity<HomeCourseDataBean.ClubListenList>>

    /**
     * Returns a raw string map, not a bean. Several organisation calls below default companyId to
     * UserManager's collegeCompanyId rather than its companyId.
     */
    @POST("company/getCollegeCompanyId")
    fun getCollegeCompanyId(@Query("uid") uid:String=UserManager.getInstance().uid):Observable<BaseEntity<Map<String,String>>>


    //org----------------------------------------------------------------


    @FormUrlEncoded
    @POST("saasweb/v6/organ/doQueryDepartTree")
    fun doQueryDepartTree(@Field("uid") uid:String=UserManager.getInstance().uid,@Field("companyId") companyId:String):Observable<BaseEntity<OrganizeDepartTreeBean>>

    /**
     * Defaults companyId to UserManager.companyId, while getCompanyProjectList just below uses
     * collegeCompanyId. Both decode into EduHomeProjectList, so that one bean parses either
     * response.
     */
    @FormUrlEncoded
    @POST("power/project/coachList")
    fun getCoachList(@Field("uid") uid:String=UserManager.getInstance().uid,@Field("companyId") companyId:String=UserManager.getInstance().companyId.toString()): Observable<BaseEntity<EduHomeProjectList>>
    /**
     * Same shape as getCoachList, but the default companyId comes from collegeCompanyId.
     */
    @FormUrlEncoded
    @POST("power/project/companyProjectList")
    fun getCompanyProjectList(@Field("uid") uid:String=UserManager.getInstance().uid,@Field("companyId") companyId:String=UserManager.getInstance().collegeCompanyId.toString()): Observable<BaseEntity<EduHomeProjectList>>
    /**
     * projectId is the only required argument. The defaults pageIndex 0, pageSize 2 and sort 0
     * mean getCzcgList(projectId = 7) requests the first page holding two items.
     */
    @FormUrlEncoded
    @POST("kc/taskStrategy/project/list")
    fun getCzcgList(
                    @Field("uid") uid:String=UserManager.getInstance().uid,
                    @Field("projectId") projectId:Long,
                    @Field("pageIndex") pageIndex:Int=0,
                    @Field("pageSize") pageSize:Int=2,
                    @Field("sort") sort:Int=0,
                    @Field("companyId")companyId:String=UserManager.getInstance().collegeCompanyId.toString()): Observable<BaseEntity<OrganizeCZCGList>>
    /*最新成长感悟*/
    @FormUrlEncoded
    @POST("kc/projectIndex/qryProposal")
    fun qryProposal(@Field("uid") uid:String=UserManager.getInstance().uid,@Field("projectId") projectId:Long,@Field("companyId") companyId:String=UserManager.getInstance().collegeCompanyId.toString()): Observable<BaseEntity<OrganizeCzfxJylxList>>

    /**
     * Takes the same parameter set as qryProposal and qryStudentReportList: uid and
     * collegeCompanyId are defaulted and a Long projectId is required. Only the path and the
     * response bean differ.
     */
    @FormUrlEncoded
    @POST("kc/projectIndex/qryCoachStrategyList")
    fun qryCoachStrategyList(@Field("uid") uid:String=UserManager.getInstance().uid,@Field("projectId") projectId:Long,@Field("companyId") companyId:String=UserManager.getInstance().collegeCompanyId.toString()): Observable<BaseEntity<OrganizeCzfxCzcgList>>

    /**
     * The Long projectId is converted to its decimal text and placed in the form body, as in the
     * other projectIndex calls.
     */
    @FormUrlEncoded
    @POST("kc/projectIndex/qryStudentReportList")
    fun qryStudentReportList(@Field("uid") uid:String=UserManager.getInstance().uid,@Field("projectId") projectId:Long,@Field("companyId") companyId:String=UserManager.getInstance().collegeCompanyId.toString()): Observable<BaseEntity<OrganizeCzfxGsjyList>>


    /**
     * projectId and departId are Strings here, unlike the Long projectId elsewhere. pageSize
     * defaults to Int.MAX_VALUE, so a call without paging arguments sends pageIndex=0 and
     * pageSize=2147483647, asking for every row in one page.
     */
    @FormUrlEncoded
    @POST("kc/taskStrategy/myReportList")
    fun getFilterCzcgList(//过滤
                          @Field("uid") uid:String=UserManager.getInstance().uid,
                          @Field("companyId") companyId:String=UserManager.getInstance().collegeCompanyId.toString(),
                          @Field("projectId") projectId:String,
                          @Field("departId") departId:String,
                          @Field("pageIndex") pageIndex:Int=0,
                          @Field("pageSize") pageSize:Int=Int.MAX_VALUE): Observable<BaseEntity<OrganizeFilterCZCGList>>

    /**
     * companyId has no default here, so the caller chooses which company id to send. Only uid is
     * filled from UserManager.
     */
    @FormUrlEncoded
    @POST("kc/projectIndex/qrySummaryList")
    fun qrySummaryList(//汇总表
                       @Field("uid") uid:String=UserManager.getInstance().uid,
                       @Field("companyId") companyId:String): Observable<BaseEntity<OrganizeHzbItem>>

    /**
     * Defaults companyId to UserManager.companyId, unlike the kc/ calls above that default to
     * collegeCompanyId. taskId is required.
     */
    @FormUrlEncoded
    @POST("kc/taskStrategy/strategyDetail")
    fun strategyDetail(//服务策略
                       @Field("uid") uid:String=UserManager.getInstance().uid,
                       @Field("companyId") companyId:String=UserManager.getInstance().companyId.toString(),
                       @Field("taskId") taskId:Long
    ): Observable<BaseEntity<OrganizeProjectDetailBean>>

    /**
     * companyId and projectId are required. The defaults request page 0 with 5 entries.
     */
    @FormUrlEncoded
    @POST("kc/taskStrategy/billboard/student/list")
    fun getStudentBillboardList(
        @Field("uid") uid: String =  UserManager.getInstance().uid,
        @Field("projectId") projectId: Long,
        @Field("companyId") companyId: String,
        @Field("pageIndex") pageIndex: Int=0,
        @Field("pageSize") pageSize: Int=5
    ): Observable<BaseEntity<OrganizeCzbListItem>>

    /**
     * Identical to getStudentBillboardList apart from the path segment, so both responses decode
     * into OrganizeCzbListItem.
     */
    @FormUrlEncoded
    @POST("kc/taskStrategy/billboard/coach/list")
    fun getCoachBillboardList(
        @Field("uid") uid: String =  UserManager.getInstance().uid,
        @Field("projectId") projectId: Long,
        @Field("companyId") companyId: String,
        @Field("pageIndex") pageIndex: Int=0,
        @Field("pageSize") pageSize: Int=5
    ): Observable<BaseEntity<OrganizeCzbListItem>>

    /**
     * uid is nullable and has no default, so the caller must pass it explicitly, and a null uid is
     * dropped from the URL. type is required.
     */
    @POST("discovery/activitySectionV3")
    fun getClassroomTabList(@Query("uid") uid: String?,
                            @Query("type") type:Int
    ): Flowable<BaseEntity<CoachSectionNameList>>

    /**
     * platform defaults to 1 and is sent as a query value alongside the current companyId and uid.
     */
    @POST("edu/staff/todayKnowledgement")
    fun getTodayKnowledgement(@Query("companyId") companyId: String=UserManager.getInstance().companyId,
                              @Query("uid") uid: String=UserManager.getInstance().uid,
                              @Query("platform") platform:Int=1
    ): Flowable<BaseEntity<HomeCourseDataBean.TodayKnowledgementListData>>

    /*获取学习任务列表 SchoolbagTaskListTemp*/
    @POST("kc/task/student/list")
    fun getStudentBagTaskList( @Query("uid") uid: String,
                               @Query("companyId") companyId: String,
                               @Query("projectIds") projectIds: String?,
                               @Query("classIds") classIds: String?,
                               @Query("pageIndex") pageIndex: String,
                               @Query("pageSize") pageSize: String,
                               @Query("sortType") sortType: String,
                               @Query("isNeedItemList") isNeedItemList: String,
                               @Query("isNeedCount") isNeedCount: String,
                               @Query("sortMethod") sortMethod: String):Observable<BaseEntity<SchoolbagTaskListTemp>>
    /*查询班级列表 根据projectId qryClassListByProjectId*/
    @FormUrlEncoded
    @POST("power/project/qryClassListByProjectId")
    fun qryClassListByProjectId(
        @Field("projectId") projectId:Long,
        @Field("uid") uid: String = UserManager.getInstance().uid,
        @Field("userIdentity") userIdentity: String="1"
     ):Observable<BaseEntity<EduHomeProjectClassList>>
}
