/*
 * Wraps the app's education-home HTTP endpoints for a screen. Each public method builds one
 * request through an EduHomeApi instance and passes it, with the caller's listener, to the base
 * presenter's execute, executeObservable or zipObservable helpers. Requests go to one of four
 * EduHomeApi instances: the base-class mApiService, or the organization, college and knowledge
 * services declared here. Most methods are single pass-throughs. dailyShowStaticData chains a
 * second request through a lazily created DailyDetailsPresenter, which destroy() releases along
 * with the base presenter.
 */
package com.cyvano.aries.edupage.api

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.aries.common.bean.BannerBean
import com.aries.common.bean.meetcircle.BaseCompanyBean
import com.aries.common.bean.meetcircle.DailyDynamicInfo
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
import com.aries.common.config.IPHost
import com.aries.common.manager.UserManager
import com.aries.common.service.BaseLifecyclePresenter
import com.aries.common.service.OnResult3Listener
import com.aries.common.service.OnResultListener
import com.cyvano.aries.edupage.beans.EduHomeHeadBtnDatalist
import com.cyvano.aries.edupage.beans.EduHomeProjectClassList
import com.cyvano.aries.edupage.beans.EduHomeProjectList
import com.cyvano.aries.edupage.beans.EduHomeStarworkListData
import com.cyvano.aries.edupage.beans.HeadLinesLabelList
import com.cyvano.aries.edupage.beans.HomeListenInfoListData
import com.cyvano.aries.module.fragment.main.company.bean.CompanyJinju
import com.cyvano.aries.module.fragment.main.meet.dailydetails.mvp.DailyDetailsPresenter
import com.cyvano.aries.module.idea.bean.IdeaDynamicData
import com.cyvano.aries.module.newaries.databean.HomeBookLabelInfo
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean
import com.cyvano.aries.module.newaries.databean.SchoolbagTaskListTemp
import com.cyvano.aries.service.Host
import com.lantalio.net.netr.AbleClient

import io.reactivex.functions.Function3

import tv.danmaku.ijk.media.example.util.CollectionsUtil

@Suppress("UNCHECKED_CAST")
class EduHomePresenter: BaseLifecyclePresenter<EduHomeApi> {
    /**
     * Created only on the first dailyShowStaticData call and reused after that. It stays null if
     * that method is never called, which is why destroy() reaches it through a safe call.
     */
    var dailyDetailsPresenter : DailyDetailsPresenter? = null
    //组织动态的网络请求
    val mOrgApiService: EduHomeApi by lazy {
        // Kotlin's lazy builds the client and its proxy on first access and returns the same
        // instance afterwards. The three services here differ only in the Host constant they pass,
        // so each method's choice of service decides which endpoint it calls.
        AbleClient.getInstance(
            Host.API_ORG,
            "",
            IPHost.OPEN_NET_CORE)
            .create(EduHomeApi::class.java)
    }
    //校园网的网络请求
    val collegeApiService: EduHomeApi by lazy {
        AbleClient.getInstance(
            Host.API_COLLEGE,
            "",
            IPHost.OPEN_NET_CORE)
            .create(EduHomeApi::class.java)
    }
    // 知识中心相关 接口地址
    val knowledgeApiService: EduHomeApi by lazy {
        AbleClient.getInstance(Host.API_KNOWLEDGE_CENTER,"", IPHost.OPEN_NET_CORE)
            .create(EduHomeApi::class.java)
    }

    /**
     * Gives the base presenter the EduHomeApi interface type. The methods here use the inherited
     * mApiService alongside the three host-specific services above.
     */
    override fun createApi(): Class<EduHomeApi> {
        return EduHomeApi::class.java
    }

    /**
     * Both constructors pass straight through to the base presenter. The Fragment parameter is
     * nullable, so a null Fragment is accepted.
     */
    constructor(fragment: androidx.fragment.app.Fragment?) : super(fragment)
    constructor(fragmentActivity: FragmentActivity) : super(fragmentActivity)

    override
    /**
     * The base presenter is torn down first, then the nested presenter, if one was created.
     * Without the second call, the DailyDetailsPresenter built for the daily data would outlive
     * this presenter.
     */
    fun destroy() {
        super.destroy()
        dailyDetailsPresenter?.destroy()
    }

    fun readBookLabel_L1(listener: OnResultListener<HomeBookLabelInfo>?) {
        execute(listener, mApiService.readBookLabel_L1())
    }

    fun getClassroomTabList(uid: String?, tabType: Int, listener: OnResultListener<CoachSectionNameList>?) {
        execute(listener, mApiService.getClassroomTabList(uid, tabType))
    }

    fun findCoachLabelByLabelId(labelToIdMap: String, listener: OnResultListener<HomeCourseDataBean.HomeCourseWrapListData>) {
        // Unlike most methods here, this one uses the execute overload that also takes a name
        // string and a boolean flag.
        execute(listener, mApiService.findCoachLabelByLabelId(labelToIdMap), "findCoachLabelByLabelId", true)
    }

    fun getHeadBtnList(listener: OnResultListener<EduHomeHeadBtnDatalist>?) {
        execute(listener, collegeApiService.getHeadBtnList())
    }

    fun getActivityBanners(listener: OnResult3Listener<BannerBean>?) {
        executeObservable(listener, collegeApiService.getActivityBanners())
    }

    fun getCollectNumber(type: String?, listener: OnResultListener<Map<String, Int>>?) {
        // businessType is always sent as 15, whatever the caller passes. Only the type string
        // varies.
        execute(listener, mApiService.getCollectNumber(businessType = 15, type = type))
    }

    fun getHomeListenInfo(listener: OnResultListener<HomeListenInfoListData>?) {
        execute(listener, mApiService.getHomeListenInfo())
    }

    fun getNewCourseRemind(listener: OnResultListener<Map<String, String>>?) {
        execute(listener, mApiService.getNewCourseRemind())
    }

    fun getJingangBtn(listener: OnResultListener<HomeCourseDataBean.SchoolBagConfigListData>?) {
        execute(listener, collegeApiService.getJingangBtn())
    }

    fun getJingangBtnRedData(listener: OnResultListener<EduHomeHeadBtnDatalist>?) {
        execute(listener, mApiService.getJingangBtnRedData())
    }

    fun getCompanyJingJu(listener: OnResultListener<CompanyJinju>?) {
        execute(listener, mApiService.getCompanyJingJu())
    }

    fun getTodayKnowledgement(listener: OnResultListener<HomeCourseDataBean.TodayKnowledgementListData>?) {
        execute(listener, mApiService.getTodayKnowledgement())
    }

    fun getClubCollectListenList(pageIndex: Int, orderType: Int, listenType:String, listener: OnResultListener<HomeCourseDataBean.ClubListenList>) {
        // The page size is fixed at 25. The call takes arguments in the order pageIndex, size,
        // orderType, listenType.
        execute(listener, mApiService.getClubCollectListenList(pageIndex, 25, orderType, listenType))
    }

    fun getClubListenList(pageIndex: Int, type: String, orderType: Int, listener: OnResultListener<HomeCourseDataBean.ClubListenList>) {
        // Also uses a page size of 25, but here type comes before orderType in the call. Swapping
        // the two would send them to the wrong parameters.
        execute(listener, mApiService.getClubListenList(pageIndex, 25, type, orderType))
    }

    fun getEduHomeListenList(type: String, listener: OnResultListener<HomeCourseDataBean.ClubListenList>) {
        // Only type comes from the caller. The positional values 0, 10 and 2 are fixed for every
        // request.
        execute(listener, mApiService.getEduHomeListenList(0,10,type,2))
    }

    fun geteduHomeStartLevelWork(pageIndex: Int, isHome: Boolean, endIndex: Int, listener: OnResultListener<EduHomeStarworkListData>) {
        // Named arguments pass pageIndex, isHome and endIndex unchanged. Any other parameters of
        // the API method keep their declared defaults.
        execute(listener, mApiService.geteduHomeStartLevelWork(pageIndex = pageIndex, isHome = isHome, endIndex = endIndex))
    }

    fun geteduHomeAllStartLevelWork(pageIndex: Int, listener: OnResultListener<EduHomeStarworkListData>) {
        execute(listener, mApiService.geteduHomeAllStartLevelWork(pageIndex = pageIndex))
    }

    fun geteduHomeOrgnizeSort(listener: OnResultListener<OrganizeSort>) {
        execute(listener, mOrgApiService.geteduHomeOrgnizeSort())
    }

    fun getCompanyIntroBanner(listener: OnResultListener<BaseCompanyBean>) {
        execute(listener, mApiService.getCompanyIntroBanner(), "getCompanyIntroBanner", true)
    }

    fun getHomeOrgnizeHeadline(listener: OnResultListener<OrganizeHeadline>) {
        execute(listener, mOrgApiService.getHomeOrgnizeHeadline())
    }

    fun getHomeOrgnizeHeadlineList(pageIndex: Int, pageSize: Int, labelId: String, sortType: Int, listener: OnResultListener<OrganizeHeadline>) {
        // The caller supplies pageIndex before pageSize, but the API method takes pageSize first,
        // so the two are passed in that swapped order.
        execute(listener, mOrgApiService.getHomeOrgnizeHeadlineList(pageSize, pageIndex, labelId, sortType))
    }

    fun getHomeOrgnizeHeadlabelList(labelToIdMap: String, listener: OnResultListener<HomeCourseDataBean.HomeCourseWrapListData>) {
        execute(listener, mOrgApiService.getHomeOrgnizeHeadlabelList(labelToIdMap))
    }

    fun getHomeOrgnizeStarworklabelList(labelToIdMap: String, listener: OnResultListener<HomeCourseDataBean.HomeCourseWrapListData>) {
        // This one goes through mApiService, even though the neighbouring organization methods use
        // mOrgApiService.
        execute(listener, mApiService.getHomeOrgnizeStarworklabelList(labelToIdMap))
    }

    fun getNoteListDynamicData(ideaIdList: String,companyId:String,listener: OnResultListener<IdeaDynamicData.RT>) {
        execute(listener, mApiService.ideaDynamicData(ideaIdList = ideaIdList, companyId = companyId))
    }

    fun getHeadLinesLabel(listener: OnResult3Listener<HeadLinesLabelList>) {
        executeObservable(listener, mApiService.getHeadLinesLabel())
    }

    fun queryUserInformation(listener: OnResult3Listener<Map<String, Any>>) {
        executeObservable(listener, collegeApiService.queryUserInformation())
    }

    fun dailyShowStaticData(pageIndex:Int,pageSize:Int,dynamicType:Int,sortMethod:Int,listener : OnResult3Listener<DailyStaticInfo>){
        // The cast picks the FragmentActivity constructor, since a bare null would fit both the
        // Fragment and the FragmentActivity overloads. The presenter is created once and kept in
        // the field so destroy() can release it.
        if (dailyDetailsPresenter == null) dailyDetailsPresenter = DailyDetailsPresenter( null as FragmentActivity?)
        // The outer listener handles only success. On success it either returns null at once or
        // starts the dynamic request and delays the caller's callback until that request finishes.
        executeObservable(object :OnResult3Listener<DailyStaticInfo>(){
            override fun onSuccess(dailyStaticInfo: DailyStaticInfo?) {
                // For an rs list whose showIds are 7, 9 and 12, the loop builds "7,9,12", with a
                // comma after every entry but the last. If rs is null or empty, no dynamic request
                // is made and the caller gets onSuccess(null).
                if(dailyStaticInfo?.rs != null && dailyStaticInfo.rs!!.size > 0){
                    val dailyList = dailyStaticInfo.rs
                    val showIds = StringBuilder("")
                    for (index in 0 until dailyList.size){
                        val showId = dailyList[index].showId
                        if(index == dailyList.size - 1){
                            showIds.append(showId)
                        }else{
                            showIds.append(showId).append(",")
                        }
                    }
                    // 再按 showId 拉取动态数据，合并到静态列表后回调
                    dailyDetailsPresenter!!.getDailyDynamic(UserManager.getInstance().uid, showIds.toString(), object : OnResult3Listener<DailyDynamicInfo>(){
                        // Each dynamic entry with a non-zero showId is matched against the static
                        // list, and only the first static entry with the same showId receives it.
                        // Dynamic entries with showId 0 or no match are dropped. For example,
                        // dynamic ids [9, 0, 5] against static [7, 9, 12] set dynamic only on the
                        // entry with id 9.
                        override fun onSuccess(dailyDynamicInfo: DailyDynamicInfo) {
                            val dynamicList = dailyDynamicInfo.showList
                            if(!CollectionsUtil.isListEmpty(dynamicList)){
                                if(CollectionsUtil.isListEmpty(dailyList)) return
                                for (index in 0 until dynamicList.size){
                                    val showId = dynamicList[index].showId
                                    if (showId != 0){
                                        for(index2 in 0 until dailyList.size){
                                            val showId1 = dailyList[index2].showId
                                            if(showId == showId1){
                                                dailyList[index2].dynamic = dynamicList[index]
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                            // The listener gets the same DailyStaticInfo object that came from
                            // the static request, with any matched dynamic data now set on its rs
                            // entries.
                            listener.onSuccess(dailyStaticInfo)
                        }
                        // If the dynamic request fails, the static data already received is not
                        // delivered. The caller sees only onError.
                        override fun onError() {
                            listener.onError()
                        }
                    })
                }else{
                    // A success with null tells the caller there were no static entries. Listeners
                    // must handle a null argument here.
                    listener.onSuccess(null)
                }
            }

        }, mApiService.dailyShowStaticData(pageIndex,pageSize,dynamicType,sortMethod))
    }

    fun getCoachList(listener: OnResult3Listener<EduHomeProjectList>){
        executeObservable(listener, knowledgeApiService.getCoachList())
    }

    fun getCompanyProjectList(listener: OnResult3Listener<EduHomeProjectList>){
        executeObservable(listener, knowledgeApiService.getCompanyProjectList())
    }

    fun qryClassListByProjectId(projectId: Long, listener: OnResult3Listener<EduHomeProjectClassList>){
        executeObservable(listener, knowledgeApiService.qryClassListByProjectId(projectId))
    }

    fun getCzcgList(projectId: Long, listener: OnResult3Listener<OrganizeCZCGList>){
        executeObservable(listener, knowledgeApiService.getCzcgList(projectId = projectId))
    }

    fun getFilterCzcgList(projectId: String, departId: String, listener: OnResult3Listener<OrganizeFilterCZCGList>){
        executeObservable(listener, knowledgeApiService.getFilterCzcgList(projectId = projectId, departId = departId))
    }

    fun qryCoachStrategyList(projectId: Long, listener: OnResult3Listener<OrganizeCzfxCzcgList>){
        // Three requests for the same projectId are combined by zipObservable. The combiner copies
        // t3.data into t1.jylxData and t2.data into t1.gsjyData, then returns t1, so the caller
        // gets one OrganizeCzfxCzcgList holding all three results. The false argument is passed as
        // given to zipObservable.
        zipObservable(knowledgeApiService.qryCoachStrategyList(projectId = projectId),
            knowledgeApiService.qryStudentReportList(projectId = projectId),
            knowledgeApiService.qryProposal(projectId = projectId),
            Function3<OrganizeCzfxCzcgList, OrganizeCzfxGsjyList, OrganizeCzfxJylxList, OrganizeCzfxCzcgList> { t1, t2, t3 ->
                t1.jylxData = t3.data
                t1.gsjyData = t2.data
                t1
            },
            false, listener)
    }

    /**
     * Sends the same request as the second source in qryCoachStrategyList on its own, returning
     * the OrganizeCzfxGsjyList without merging it.
     */
    fun qryStudentReportList(projectId: Long, listener: OnResult3Listener<OrganizeCzfxGsjyList>){
        executeObservable(listener, knowledgeApiService.qryStudentReportList(projectId = projectId))
    }

    /**
     * Sends the same request as the third source in qryCoachStrategyList on its own.
     */
    fun qryProposal(projectId: Long, listener: OnResult3Listener<OrganizeCzfxJylxList>){
        executeObservable(listener, knowledgeApiService.qryProposal(projectId = projectId))
    }

    fun qrySummaryList(companyId: String, listener: OnResult3Listener<OrganizeHzbItem>){
        executeObservable(listener, knowledgeApiService.qrySummaryList(companyId = companyId))
    }

    fun getStudentBillboardList(projectId: Long, companyId: String, listener: OnResult3Listener<OrganizeCzbListItem>){
        executeObservable(listener, knowledgeApiService.getStudentBillboardList(projectId = projectId, companyId = companyId))
    }

    fun getCoachBillboardList(projectId: Long, companyId: String, listener: OnResult3Listener<OrganizeCzbListItem>){
        executeObservable(listener, knowledgeApiService.getCoachBillboardList(projectId = projectId, companyId = companyId))
    }

    fun doQueryDepartTree(companyId: String, listener: OnResult3Listener<OrganizeDepartTreeBean>){
        // Uses the organization service, unlike the nearby project and billboard queries, which
        // use the knowledge-center service.
        executeObservable(listener, mOrgApiService.doQueryDepartTree(companyId = companyId))
    }

    fun strategyDetail(taskId: Long, listener: OnResult3Listener<OrganizeProjectDetailBean>){
        executeObservable(listener, knowledgeApiService.strategyDetail(taskId = taskId))
    }

    fun getStudentBagTaskList(projectIds: String?, classIds:String?, listener: OnResult3Listener<SchoolbagTaskListTemp>){
        // uid and collegeCompanyId are read from UserManager when the call is made, so they
        // reflect whoever is signed in at that moment. Only projectIds and classIds come from the
        // caller, and both may be null. The remaining string arguments are fixed.
        executeObservable(listener, knowledgeApiService.getStudentBagTaskList(UserManager.getInstance().uid, UserManager.getInstance().collegeCompanyId,  projectIds, classIds, "0",  "1000", "1", "1", "1", "0"))
    }

    fun getCollegeCompanyId(listener: OnResult3Listener<Map<String, String>>) {
        // Goes through mApiService and hands the caller the result as a string-to-string map.
        executeObservable(listener, mApiService.getCollegeCompanyId())
    }
}
