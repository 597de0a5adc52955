/*
 * Declares the Retrofit endpoints behind the personal toolkit screen. Each method posts a
 * form-encoded body and returns an RxJava Observable of BaseEntity wrapping the typed payload,
 * which HomeMyToolKitPresenter passes to its listener. Most parameters default to the current
 * user's uid or companyId from UserManager. Those defaults are evaluated each time a Kotlin caller
 * omits them, so every request reflects whoever is signed in at that moment. Paths that start with
 * a slash replace the base URL's path, while the others are appended to it, so the two groups can
 * reach different path prefixes on the same host. Counts and flags mostly come back as untyped
 * maps rather than beans.
 */
package com.cyvano.aries.module.newaries.api

import com.aries.common.manager.UserManager
import com.google.gson.JsonElement
import com.cyvano.aries.module.fragment.main.meet.bean.ConcernInfo
import com.cyvano.aries.module.fragment.main.meet.bean.PersonInfo
import com.cyvano.aries.module.newaries.databean.HomeSchoolbagCourseList
import com.cyvano.aries.module.newaries.databean.MyBookStudyInfo
import com.cyvano.aries.module.newaries.databean.MyContentMenuList
import com.cyvano.aries.module.newaries.databean.MyCourseStudyInfo
import com.cyvano.aries.module.newaries.databean.TeacherCompanyListData
import com.lantalio.net.netr.bean.BaseEntity
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Java callers cannot use Kotlin defaults and must pass every argument. Kotlin callers should name
 * any argument that comes after a defaulted uid, because a positional value would bind to uid
 * instead. Int and Boolean fields are sent as their toString text, so isHaveAll goes out as true
 * or false. A fixed version string is sent unless the caller overrides it.
 */
interface HomeMyToolKitApi {

    //查询用户关注数
    @FormUrlEncoded
    @POST("/interaction/queryMyConcernNum")
    fun queryMyConcernNum(@Field("uid") uid: String = UserManager.getInstance().uid): Observable<BaseEntity<ConcernInfo>>

    //查看(自己)所有功能小红点
    @FormUrlEncoded
    @POST("edu/interaction/myDynamicNum")
    fun myDynamicNum(@Field("uid") uid: String = UserManager.getInstance().uid,
                     @Field("companyId") companyId: String = UserManager.getInstance().companyId,
    ): Observable<BaseEntity<Map<String, Int>>>

    //获得智慧书包中用户所有的课程列表
    @FormUrlEncoded
    @POST("studyData/myCourseListForApp")
    fun myCourseListForApp(@Field("uid") uid: String = UserManager.getInstance().uid,
                           @Field("version") version: String = "20210310",
    ): Observable<BaseEntity<MyCourseStudyInfo>>
    //查询待评老师数量
    @FormUrlEncoded
    @POST("classRoom/getRemindSize")
    fun getRemindSize(@Field("uid") uid: String = UserManager.getInstance().uid,
                      @Field("version") version: String = "20210310",
    ): Observable<BaseEntity<Map<String, Int>>>
    //获取我的内容按钮列表
   @FormUrlEncoded
   @POST("edu/homeConf/myContentBtn")
   fun myContentBtn(@Field("uid") uid: String = UserManager.getInstance().uid,
                    @Field("companyId") companyId: String = UserManager.getInstance().companyId,
                    @Field("version") version: String = "20210310",
   ): Observable<BaseEntity<MyContentMenuList>>
    //我的阅读总览
    @FormUrlEncoded
    @POST("edu/tblReadBook/getMyReadBookMsgForEDU")
    fun getMyReadBookMsgForEDU(@Field("uid") uid: String = UserManager.getInstance().uid
    ): Observable<BaseEntity<MyBookStudyInfo>>
    //查询个人信息  注意这儿的返回结果
    @FormUrlEncoded
    @POST("/interaction/checkPageUserData")
    fun getPersonInfo(@FieldMap maps: Map<String, String>): Observable<BaseEntity<PersonInfo>>
    //获取用户笔记本的个数
    @FormUrlEncoded
    @POST("ideaNoteV2/queryNoteBookNumByUserId")
    fun queryNoteBookNumByUserId(@Field("uid") uid: String = UserManager.getInstance().uid
    ): Observable<BaseEntity<Map<String, Int>>>
    //查询是否有用户消息权限
    @FormUrlEncoded
    @POST("message/edu/noticeModel")
    fun noticeModel(@Field("uid") uid: String = UserManager.getInstance().uid): Observable<BaseEntity<Map<String,String>>>

    //查询用户消息地址
    @FormUrlEncoded
    @POST("message/edu/noticeConf")
    fun noticeUrl(@Field("uid") uid: String = UserManager.getInstance().uid): Observable<BaseEntity<Map<String,String>>>
    //用户消息已读 project  20
    @FormUrlEncoded
    @POST("message/global/noticeRead")
    fun noticeRead(@Field("msgType") msgType: Int,
                   @Field("uid") uid: String = UserManager.getInstance().uid,
                   @Field("project") project: String = "20",
    ): Observable<BaseEntity<Map<String,String>>>

    //获取用户消息数
    @FormUrlEncoded
    @POST("message/global/noticeNum")
    fun noticeNum(@Field("msgType") msgType: Int, @Field("status") status: Int,
                   @Field("uid") uid: String = UserManager.getInstance().uid,
                   @Field("project") project: String = "20",
    ): Observable<BaseEntity<Map<String,String>>>

    /**
     * Returns the collection count as a string-to-string map, so callers must parse the number
     * themselves. The presenter forwards whatever uid it was given, so this count can be fetched
     * for a user other than the signed-in one.
     */
    @FormUrlEncoded
    @POST("tblCollectionV2/getMyCollectCount")
    fun getMyCollectCount(@Field("uid") uid: String = UserManager.getInstance().uid): Observable<BaseEntity<Map<String,String>>>

    //获取用户所有有课程的企业列表
    @FormUrlEncoded
    @POST("userrole/queryTeacherCompanyList")
    fun queryTeacherCompanyList(@Field("uid") uid: String = UserManager.getInstance().uid,
                                @Field("isHaveAll") isHaveAll: Boolean
    ): Observable<BaseEntity<TeacherCompanyListData>>

    //获取教师管理的课程列表
    @FormUrlEncoded
    @POST("userrole/queryTeacherCourseListByCompanyId")
    fun queryTeacherCourseList(@Field("uid") uid: String,@Field("companyId")companyId:String
    ): Observable<BaseEntity<HomeSchoolbagCourseList>>

    //查询课程或班级的列表
    @FormUrlEncoded
    @POST("userrole/queryTeacherCourseListByCompanyIdAndCourseId")
    fun queryCourseClassList(@Field("uid") uid: String = UserManager.getInstance().uid,
                             @Field("companyId") companyId: String,
                             @Field("courseId") courseId: String ,
                             @Field("courseType") courseType: String,
                        ): Observable<BaseEntity<Map<String, JsonElement>>>



}
