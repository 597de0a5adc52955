/*
 * Wraps each HomeMyToolKitApi endpoint in a method that takes an OnResult3Listener. Each method
 * builds the Observable from mApiService and hands it, with the listener, to the inherited
 * executeObservable. Most methods leave uid, companyId and version to the API defaults, which read
 * UserManager at call time. A few take caller values, such as msgType, isHaveAll, companyId or
 * courseId, and getPersonInfo builds its own field map. The two constructors pass an activity or a
 * fragment straight to the base presenter.
 */
package com.cyvano.aries.module.newaries.api

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.aries.common.manager.UserManager
import com.aries.common.service.BaseLifecyclePresenter
import com.aries.common.service.OnResult3Listener
import com.google.gson.JsonElement
import com.cyvano.aries.module.fragment.main.meet.bean.ConcernInfo
import com.cyvano.aries.module.fragment.main.meet.bean.PersonInfo
import com.cyvano.aries.module.newaries.databean.HomeSchoolbagCourseList
import com.cyvano.aries.module.newaries.databean.MyBookStudyInfo
import com.cyvano.aries.module.newaries.databean.MyContentMenuList
import com.cyvano.aries.module.newaries.databean.MyCourseStudyInfo
import com.cyvano.aries.module.newaries.databean.TeacherCompanyListData
import java.util.TreeMap

class HomeMyToolKitPresenter : BaseLifecyclePresenter<HomeMyToolKitApi> {

    constructor(fragmentActivity: FragmentActivity) : super(fragmentActivity)
    constructor(fragment: Fragment?) : super(fragment)

    override fun createApi(): Class<HomeMyToolKitApi> {
        // Returns the same interface type that the generic parameter gives mApiService.
        return HomeMyToolKitApi::class.java
    }

    fun myCourseListForApp(listener: OnResult3Listener<MyCourseStudyInfo>) {
        executeObservable(listener, mApiService.myCourseListForApp())
    }

    fun getMyReadBookMsgForEDU(listener: OnResult3Listener<MyBookStudyInfo>) {
        executeObservable(listener, mApiService.getMyReadBookMsgForEDU())
    }

    fun myContentBtn(listener: OnResult3Listener<MyContentMenuList>) {
        executeObservable(listener, mApiService.myContentBtn())
    }

    fun getPersonInfo(listener: OnResult3Listener<PersonInfo>) {
        // TreeMap iterates its keys in sorted order, so the form fields always go out as uid
        // before uidList.
        val map: MutableMap<String, String> = TreeMap()
        val uid = UserManager.getInstance().uid
        // uidList holds only the signed-in uid, so the request asks for the user's own data. The
        // same id is read a second time for uid.
        map["uidList"] = uid
        map["uid"] = UserManager.getInstance().uid
        executeObservable(listener, mApiService.getPersonInfo(map))

    }


    fun queryMyConcernNum(listener: OnResult3Listener<ConcernInfo>) {
        executeObservable(listener, mApiService.queryMyConcernNum())

    }

    fun myDynamicNum(listener: OnResult3Listener<Map<String,Int>>) {
        executeObservable(listener, mApiService.myDynamicNum())

    }


    fun getRemindSize(listener: OnResult3Listener<Map<String,Int>>) {
        executeObservable(listener, mApiService.getRemindSize())

    }


    /**
     * uid defaults to the signed-in user but can be any id. It comes after the listener, so
     * callers pass it second or by name.
     */
    fun getMyCollectCount(listener: OnResult3Listener<Map<String,String>>,uid:String=UserManager.getInstance().uid) {
        executeObservable(listener, mApiService.getMyCollectCount(uid))

    }
    fun queryNoteBookNumByUserId(listener: OnResult3Listener<Map<String,Int>>) {
        executeObservable(listener, mApiService.queryNoteBookNumByUserId())

    }

    fun noticeModel(listener: OnResult3Listener<Map<String,String>>) {
        executeObservable(listener, mApiService.noticeModel())

    }

    fun noticeUrl(listener: OnResult3Listener<Map<String,String>>) {
        executeObservable(listener, mApiService.noticeUrl())

    }

    /**
     * msgType is sent as given, while uid and project keep the API defaults.
     */
    fun noticeRead(msgType: Int, listener: OnResult3Listener<Map<String,String>>) {
        executeObservable(listener, mApiService.noticeRead(msgType))

    }

    /**
     * msgType and status go straight to form fields, while uid and project keep the API defaults.
     */
    fun noticeNum(msgType: Int, status: Int, listener: OnResult3Listener<Map<String,String>>) {
        executeObservable(listener, mApiService.noticeNum(msgType, status))

    }

    fun queryTeacherCompanyList(isHaveAll:Boolean,listener: OnResult3Listener<TeacherCompanyListData>) {
        // isHaveAll is passed by name because the API's first parameter is the defaulted String
        // uid, so a positional Boolean would not compile.
        executeObservable(listener, mApiService.queryTeacherCompanyList(isHaveAll = isHaveAll))

    }

    fun queryTeacherCourseList(companyId:String, listener: OnResult3Listener<HomeSchoolbagCourseList>?) {
        // The API has no defaults here, so the signed-in uid is supplied explicitly. The listener
        // may be null and is handed to executeObservable as is.
        executeObservable(listener, mApiService.queryTeacherCourseList(UserManager.getInstance().uid,companyId))

    }

    fun queryCourseClassList(companyId:String, courseId:String, courseType:String, listener: OnResult3Listener<Map<String, JsonElement>>) {
        // Named arguments skip the leading uid parameter, which stays the signed-in user.
        executeObservable(listener, mApiService.queryCourseClassList(companyId = companyId,courseId = courseId,courseType = courseType))

    }




}
