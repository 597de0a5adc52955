/*
 * Wraps the classroom network calls in one presenter that is tied to an activity or a fragment.
 * Each method builds a request on mApiService and hands it to the base class together with the
 * caller's listener. Most requests also get the signed-in uid from UserManager. Methods that take
 * an OnResultListener go through execute, and those that take an OnResult3Listener go through
 * executeObservable. The presenter holds no fields of its own and its methods return nothing, so
 * results reach the caller only through the listener.
 */
package com.cyvano.aries.module.classroomcenter.api

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.aries.chat.model.AfterClassroomShareData
import com.aries.chat.model.ClassroomAfterList
import com.aries.chat.model.ClassroomAlbumTabListData
import com.aries.chat.model.PicsAndVideosAlbumListData
import com.aries.chat.model.QuestionnareListData
import com.aries.chat.model.SucessBean
import com.aries.chat.model.TeamHomeworkDataBean
import com.aries.chat.model.TeamworkListData
import com.aries.common.manager.UserManager
import com.aries.common.service.BaseLifecyclePresenter
import com.aries.common.service.OnResult3Listener
import com.aries.common.service.OnResultListener
import com.cyvano.aries.module.classroomcenter.bean.ClassroomCourseListData
import com.cyvano.aries.module.classroomcenter.bean.ClassroomDocumentDataListOuter
import com.cyvano.aries.module.classroomcenter.bean.ClassroomPowerInfoData
import com.cyvano.aries.module.classroomcenter.bean.ScoreBoardListData

/**
 * 课堂模块接口的Model层
 */

class CommonClassroomPresenter : BaseLifecyclePresenter<CommonClassroomApi> {

    /**
     * Each constructor passes its owner straight to the base presenter, so the same calls can be
     * made from an activity or from a fragment.
     */
    constructor(fragmentActivity: FragmentActivity?) : super(fragmentActivity)
    constructor(fragment: Fragment?) : super(fragment)

    /**
     * Names CommonClassroomApi as the interface the presenter is parameterized on. Every request
     * below is made through mApiService.
     */
    override fun createApi(): Class<CommonClassroomApi> = CommonClassroomApi::class.java

    /**
     * 分组课堂评分分页列表
     */
    fun getScoreboardList(classRoomId: String?, scoringType: Int?, type: Int, listener: OnResultListener<ScoreBoardListData>?) {
        // scoringType!! throws before any request is made if the caller passes null. The API
        // receives classRoomId, then uid, then scoringType, then type.
        execute(listener, mApiService.getScoreboardList(classRoomId, UserManager.getInstance().uid, scoringType!!, type));
    }

    /**
     * 获取积分排行榜列表
     */
    fun getGroupScoreboardList(classRoomId: String?, type: Int, listener: OnResultListener<ScoreBoardListData>?) {
        // Passes a fixed 0 in the third position, where getScoreboardList passes the caller's
        // scoringType.
        execute(listener, mApiService.getGroupScoreboardList(classRoomId, UserManager.getInstance().uid, 0, type));
    }

    /**
     * 提交分组课堂评分板
     */
    fun commitScoreboard(data: String?, groupId: String?, listener: OnResultListener<MutableMap<String, String>>?) {
        // Calls the API's updateScoreboard, with the uid placed between the data string and
        // groupId.
        execute(listener, mApiService.updateScoreboard(data, UserManager.getInstance().uid, groupId));
    }


    /**
     * 修改记分板显示状态-网络接口
     */
    fun updateScoreboardShowStatus(scoringType: Int, classRoomId: String, groupId: String, isShow: Boolean, listener: OnResultListener<MutableMap<String, String>>?) {
        // The Boolean is turned into an Int flag, so true is sent as 1 and false as 0.
        var isShowVal = if (isShow) 1 else 0
        execute(listener, mApiService.updateScoreboardShowStatus(UserManager.getInstance().uid, scoringType, classRoomId, groupId, isShowVal));
    }

    /**
     * 分组课堂我的作业分页列表
     */
    fun getTeamHomeworkList(title: String, classroomId: String, classId: String, pageIndex: Int, listener: OnResultListener<TeamHomeworkDataBean>?) {
        // The page size is fixed at 20, and the caller supplies only pageIndex.
        execute(listener, mApiService.getTeamHomeworkList(UserManager.getInstance().uid, title, classroomId, classId, pageIndex, 20));
    }

    /**
     * 编辑并发送小组作业
     */
    fun commitAndSendTeamWork(title: String, classId: String, courseId: String, courseType: String, classroomId: String, groupId: String,
                              submitWay: Int, scope: Int, listener: OnResultListener<Map<String, Int>>?) {
        // Creates a new work, so it sends courseId and courseType. updateAndSendTeamWork sends a
        // workId in their place.
        execute(listener, mApiService.commitAndSendTeamWork(UserManager.getInstance().uid, title, classId, courseId, courseType, classroomId, groupId, submitWay, scope));
    }

    /**
     * 编辑并发送小组作业
     */
    fun updateAndSendTeamWork(title: String, workId: String, classId: String, classroomId: String, groupId: String,
                              submitWay: Int, scope: Int, listener: OnResultListener<Map<String, Int>>?) {
        // Edits an existing work by workId and leaves out courseId and courseType. The other
        // arguments match commitAndSendTeamWork.
        execute(listener, mApiService.updateAndSendTeamWork(UserManager.getInstance().uid, title, workId, classId, classroomId, groupId, submitWay, scope));
    }


    /**
     * 分组课堂我的问卷列表
     */
    fun getClassroomQuestionnareList(classId: String, businessId: String, businessType: Int, isPublish: Int, listener: OnResultListener<QuestionnareListData>?) {
        // isPublish is passed through as an Int, with no Boolean mapping as in
        // updateScoreboardShowStatus.
        execute(listener, mApiService.getClassroomQuestionnareList(UserManager.getInstance().uid, classId, businessId, businessType, isPublish));
    }

    /**
     * 编辑发送问卷
     */
    fun publishQuestionnare(applyId: String, isPublish: Int, listener: OnResultListener<MutableMap<String, String>>?) {
        // The uid comes before applyId and the Int isPublish flag.
        execute(listener, mApiService.publishQuestionnare(UserManager.getInstance().uid, applyId, isPublish));
    }


    /**
     * 分组课堂问卷删除-网络接口
     */
    fun deleteQuestionnare(applyId: String, businessId: String, businessType: Int, listener: OnResultListener<Map<String, String>>?) {
        execute(listener, mApiService.deleteQuestionnare(UserManager.getInstance().uid, applyId, businessId, businessType));
    }

    /**
     * 查看发布的作业列表
     */
    fun getPublishHomeworkList(classId: String, classroomId: String, squadId: String, isTeacher: Boolean, listener: OnResultListener<TeamworkListData>?) {
        // isTeacher is sent as a Boolean, unlike the 1/0 Int used for the scoreboard show status.
        execute(listener, mApiService.getPublishHomeworkList(UserManager.getInstance().uid, classId, classroomId, squadId, isTeacher));
    }


    /**
     * 课堂图片/视频 data
     */
    fun getClassroomTabList(classRoomId: String, listener: OnResultListener<ClassroomAlbumTabListData>?) {
        execute(listener, mApiService.getClassroomTabList(UserManager.getInstance().uid, classRoomId));
    }

    /**
     * 课堂图片/视频 相册列表 data
     */
    fun getClassroomTabAlbumList(classRoomId: String, listener: OnResultListener<MutableMap<String, String>>?) {
        // The result type is a plain string map rather than a typed album bean.
        execute(listener, mApiService.getClassroomTabAlbumList(UserManager.getInstance().uid, classRoomId));
    }


    /**
     * 获取课堂相片\视频集合
     */
    fun getPicsAndVideosAlbumlist(albumId: String, type: Int, pageIndex: Int, listener: OnResultListener<PicsAndVideosAlbumListData>?) {
        // The page size is fixed at 40 and sent before pageIndex, so the API receives uid,
        // albumId, type, 40, pageIndex in that order.
        execute(listener, mApiService.getPicsAndVideosAlbumlist(UserManager.getInstance().uid, albumId, type, 40, pageIndex));
    }


    /**
     * 上传相册图片数据
     */
    fun requestUploadPhotoToServer(albumId: String, data: String, listener: OnResultListener<SucessBean>?) {
        // data goes to the API as one string, sent after the uid and albumId.
        execute(listener, mApiService.requestUploadPhotoToServer(UserManager.getInstance().uid, albumId, data));
    }


    /**
     * 通过视频IDs查询视频信息
     */
    fun getVideoInfoByIds(videoIds: String, listener: OnResultListener<SucessBean>?) {
        // One of the few calls here that sends no uid; it takes only the videoIds string.
        execute(listener, mApiService.getVideoInfoByIds(videoIds));
    }


    /**
     * 查询课堂章节列表
     */
    fun classRoomChapterListForApp(classRoomId: String, listener: OnResultListener<ClassroomCourseListData>?) {
        // Sends the uid ahead of classRoomId, as most lookups here do.
        execute(listener, mApiService.classRoomChapterListForApp(UserManager.getInstance().uid, classRoomId));
    }


    /**
     * 移除分组模块
     */
    fun removeGroupModule(id: String, groupId: String, listener: OnResultListener<Map<String, Int>>?) {
        // In this group of removal calls the uid is sent last, after the ids.
        execute(listener, mApiService.removeGroupModule(id, groupId, UserManager.getInstance().uid));
    }

    /**
     * 分组课堂作业删除-网络接口
     */
    fun removeWork(groupId: String, workId: String, listener: OnResultListener<Map<String, Int>>?) {
        execute(listener, mApiService.removeWork(groupId, workId, UserManager.getInstance().uid));
    }

    /**
     * 分组课堂点名删除-网络接口
     */
    fun removeRollCall(groupId: String, rollCallId: String, listener: OnResultListener<Map<String, Int>>?) {
        execute(listener, mApiService.removeRollCall(groupId, rollCallId, UserManager.getInstance().uid));
    }

    /**
     * 普通点名删除
     */
    fun removeRollCallForGroup(rollCallId: String, listener: OnResultListener<Any>?) {
        // Unlike the grouped removals, it takes only rollCallId and reports an untyped Any result.
        execute(listener, mApiService.removeRollCallForGroup(rollCallId, UserManager.getInstance().uid));
    }

    /**
     * 分组课堂问卷删除-网络接口
     */
    fun removeQuestionnare(groupId: String, applyId: String, listener: OnResultListener<Map<String, Int>>?) {
        // Ends with the uid, like removeWork and removeRollCall.
        execute(listener, mApiService.removeQuestionnare(groupId, applyId, UserManager.getInstance().uid));
    }


    /** 获取课件首页列表 */
    fun getDocumentListData(classRoomId: String, listener: OnResultListener<ClassroomDocumentDataListOuter>?) {
        // Takes only classRoomId, placed after the uid.
        execute(listener, mApiService.getDocumentListData(UserManager.getInstance().uid, classRoomId));
    }


    /** 课堂分享课件到分组 */
    fun sendMaterialsListToGroup(classRoomId: String, groupId: String, materialsIds: String, listener: OnResultListener<MutableMap<String, String>>?) {
        // materialsIds goes to the API as a single string.
        execute(listener, mApiService.sendMaterialsListToGroup(UserManager.getInstance().uid, classRoomId, groupId, materialsIds));
    }


    /**
     * 媒资检测接口
     * url  预览地址
     */
    fun mediaMaterialsPreview(url: String, materialsClassRoomId: Int, listener: OnResultListener<MutableMap<String, String>>?) {
        // Calls the API's materialsPreview with the uid, the url and the Int materialsClassRoomId.
        execute(listener, mApiService.materialsPreview(UserManager.getInstance().uid, url, materialsClassRoomId));
    }

    /**
     * 学生端标记已阅读/查看的接口
     */
    fun readClassRoomMaterials(
        classRoomId: String,
        classRoomStage: Int,
        materialsClassRoomId: Int,
        msgId: String,
        listener: OnResult3Listener<Any>?
    ) {
        // Goes through executeObservable because the caller supplies an OnResult3Listener. Here
        // classRoomStage and materialsClassRoomId are Ints.
        executeObservable(
            listener,
            mApiService.readClassRoomMaterials(
                UserManager.getInstance().uid,
                classRoomId,
                classRoomStage,
                materialsClassRoomId,
                msgId
            )
        );
    }

    /**
     * 课后回顾-已发布直播、回放、作业、小组讨论、问卷、点名、评分、精彩瞬间
     */
    fun afterClassList(
        uid: String, classRoomId: String,
        classId: String, isPublishApply: String, squadId: String, isTeacher: Boolean,
        listener: OnResult3Listener<ClassroomAfterList>?
    ) {
        // Uses the uid argument from the caller instead of the one in UserManager. isPublishApply
        // is a String, and isTeacher is sent as a Boolean.
        executeObservable(
            listener,
            mApiService.afterClassList(
                uid, classRoomId, classId, isPublishApply, squadId, isTeacher
            )
        )

    }

    /**
     * 移除课堂课件的接口
     */
    fun delClassRoomMaterials(
        classRoomId: String, classRoomStage: String, materialsClassRoomIds: String,
        listener: OnResult3Listener<Any>?
    ) {
        // In this call classRoomStage is a String, while readClassRoomMaterials takes an Int.
        // Several material ids travel in the one materialsClassRoomIds string.
        executeObservable(
            listener,
            mApiService.delClassRoomMaterials(
                UserManager.getInstance().uid, classRoomId, classRoomStage, materialsClassRoomIds
            )
        );
    }

    /**
     * 发布课堂课件的接口
     */
    fun publishClassRoomMaterials(
        classRoomId: String, classRoomStage: String,
        materialsClassRoomId: String,
        isPublish: String,
        listener: OnResult3Listener<Any>?
    ) {
        // classRoomStage, materialsClassRoomId and isPublish are all sent as Strings, after the
        // uid and classRoomId.
        executeObservable(
            listener,
            mApiService.publishClassRoomMaterials(
                UserManager.getInstance().uid,
                classRoomId, classRoomStage, materialsClassRoomId, isPublish
            )
        );
    }

    /**
     * 课堂相册分享数据
     */
    fun getAfterClassroomShareInfo(
        albumId: String, classRoomId: String,
        listener: OnResultListener<AfterClassroomShareData>?
    ) {
        // Sends no uid; the request carries only albumId and classRoomId.
        execute(listener, mApiService.getAfterClassroomShareInfo(albumId, classRoomId));
    }

    /**
     * 课堂权限获取
     */
    fun getClassroomPower(
        classRoomId: String,
        listener: OnResult3Listener<ClassroomPowerInfoData>?
    ) {
        // Reports through an OnResult3Listener, so it uses executeObservable.
        executeObservable(
            listener, mApiService.getClassroomPower(UserManager.getInstance().uid, classRoomId));
    }

    /**
     * 查询正在上课的课堂
     */
    fun querySignClassRoom(listener: OnResult3Listener<Map<String, String>>?) {
        // The only call here that sends the companyId from UserManager along with the uid.
        executeObservable(
            listener,
            mApiService.querySignClassRoom(
                UserManager.getInstance().uid,
                UserManager.getInstance().companyId
            )
        );
    }
}
