/*
 * Declares the Retrofit endpoints that the classroom screens call for course chapters, after-class
 * lists, albums, study materials, questionnaires, homework, roll calls and scoreboards. Each
 * abstract method maps to one POST path relative to the Retrofit base URL. Its arguments become
 * form fields under @FormUrlEncoded and query parameters otherwise, and the reply becomes a
 * BaseEntity wrapper whose type argument is the payload read through getRt. The interface keeps no
 * state, so each call stands alone. Because every method returns an RxJava 2 Flowable or
 * Observable, the creating Retrofit instance needs an RxJava 2 call adapter, and a request is sent
 * only once the returned stream is subscribed.
 */
package com.cyvano.aries.module.classroomcenter.api;

import com.aries.chat.model.AfterClassroomShareData;
import com.aries.chat.model.ClassroomAfterList;
import com.aries.chat.model.ClassroomAlbumTabListData;
import com.aries.chat.model.PicsAndVideosAlbumListData;
import com.aries.chat.model.QuestionnareListData;
import com.aries.chat.model.SucessBean;
import com.aries.chat.model.TeamHomeworkDataBean;
import com.aries.chat.model.TeamworkListData;
import com.cyvano.aries.module.classroomcenter.bean.ClassroomCourseListData;
import com.cyvano.aries.module.classroomcenter.bean.ClassroomDocumentDataListOuter;
import com.cyvano.aries.module.classroomcenter.bean.ClassroomPowerInfoData;
import com.cyvano.aries.module.classroomcenter.bean.ScoreBoardListData;
import com.lantalio.net.netr.bean.BaseEntity;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CommonClassroomApi {
    /**
     * 获取小班课程列表信息
     *
     * @param uid
     * @param classroomId
     * @return
     */
    @FormUrlEncoded
    @POST("tblClassRoomChapter/classRoomChapterListForApp")
    Flowable<BaseEntity<ClassroomCourseListData>> classRoomChapterListForApp(@Field("uid") String uid, @Field("classRoomId") String classroomId);

    /**
     * 群课后列表
     *
     * @param uid
     * @param classId
     * @param classRoomId
     * @param squadId
     * @return
     */
    @FormUrlEncoded
    @POST("classRoom/afterClassList")
    Observable<BaseEntity<ClassroomAfterList>> afterClassList(@Field("uid") String uid, @Field("classRoomId") String classRoomId,
                                                              @Field("classId") String classId, @Field("isPublishApply") String isPublishApply,
                                                              @Field("squadId") String squadId, @Field("isTeacher") boolean isTeacher);

    /**
     * Posts the roll call id under the key rollCallId together with the uid. The payload type is
     * Object, so callers can rely only on the status and message of BaseEntity itself, not on a
     * typed result. It shares the classTools roll call prefix with removeRollCall but uses a
     * different path and sends no group id.
     */
    @FormUrlEncoded
    @POST("classTools/randomRollCallForGroup/withdrawCallDetail")
    Flowable<BaseEntity<Object>> removeRollCallForGroup(@Field("rollCallId") String callId, @Field("uid") String uid);

    /**
     * 获取相册的信息
     *
     * @param albumId
     * @param classroomId
     * @return
     */
    @POST("classtool/album/getAlbumForClassRoom")
    Flowable<BaseEntity<AfterClassroomShareData>> getAfterClassroomShareInfo(@Query("albumId") String albumId, @Query("classRoomId") String classroomId);

    /**
     * Unlike most methods here it returns an Observable, so callers combine it with Observable
     * operators rather than Flowable ones. The payload is ClassroomPowerInfoData, whose int flag
     * and message are filled straight from the reply. As with every method in this interface, the
     * stream emits one parsed reply and then completes. A transport failure or a non-2xx HTTP
     * status arrives as onError, not as a BaseEntity, so checking the status field alone does not
     * cover every failure.
     */
    @FormUrlEncoded
    @POST("classRoom/isClassRoomPower")
    Observable<BaseEntity<ClassroomPowerInfoData>> getClassroomPower(@Field("uid") String uid, @Field("classRoomId") String groupId);

    /**
     * 获取小班课问卷消息列表
     *
     * @param uid
     * @param classId
     * @return
     */
    @FormUrlEncoded
    @POST("applyForWeb/classroom/applyList")
    Flowable<BaseEntity<QuestionnareListData>> getClassroomQuestionnareList(@Field("uid") String uid, @Field("classId") String groupId,
                                                                            @Field("businessId") String classId, @Field("businessType") int businessType, @Field("isPublish") int isPublish);

    /**
     * 获取课后tab 相册数list
     * @param uid
     * @param classRoomId
     * @return
     */
    @POST("classRoom/getBusinessAlbumListForApp")
    Flowable<BaseEntity<ClassroomAlbumTabListData>> getClassroomTabList(@Query("uid") String uid, @Query("classRoomId") String classRoomId);

    /**
     * 获取课后tab平台资源和我的资源数据
     * @param uid
     * @param classRoomId
     * @return
     */
    @POST("classRoom/getBusinessAlbumList")
    Flowable<BaseEntity<Map<String,String>>> getClassroomTabAlbumList(@Query("uid") String uid, @Query("classRoomId") String classRoomId);

    /**
     * 获取资料知识库列表数据
     *
     * @param uid
     * @param groupId
     * @return
     */
    @FormUrlEncoded
    @POST("classtool/studyMaterials/classRoomMaterialsLibForApp")
    Flowable<BaseEntity<ClassroomDocumentDataListOuter>> getDocumentListData(@Field("uid") String uid, @Field("classRoomId") String groupId);

    /**
     * 获取排行榜列表数据-小班课
     * @param classRoomId
     * @param uid
     * @param scoringType
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("tblScoreboard/scoreboardListForGroupV202210")
    Flowable<BaseEntity<ScoreBoardListData>> getGroupScoreboardList(@Field("classRoomId") String classRoomId, @Field("uid") String uid,
                                                                @Field("orderType") int scoringType,
                                                                @Field("type") int type);

    /**
     * 获取课后图片
     * @param uid
     * @param albumId
     * @param type
     * @return
     */
    @POST("classtool/album/listPicsAndVideosForApp")
    Flowable<BaseEntity<PicsAndVideosAlbumListData>> getPicsAndVideosAlbumlist(@Query("uid") String uid, @Query("albumId") String albumId, @Query("type") int type,
                                                                                @Query("pageSize") int pageSize, @Query("pageIndex") int pageIndex);

    /**
     * 课后作业-warn:获取所有班级课程列表同名
     *
     * @param uid
     * @param classRoomId
     * @param isTeacher
     * @return
     */
    @FormUrlEncoded
    @POST("teacherWork/classroom/afterClass/homeworkList")
    Flowable<BaseEntity<TeamworkListData>> getPublishHomeworkList(@Field("uid") String uid, @Field("classId") String classId, @Field("classroomId") String classRoomId,
                                                                  @Field("squadId") String squadId, @Field("isTeacher") boolean isTeacher);

    /**
     * 获取排行榜列表数据
     * @param classRoomId
     * @param uid
     * @param scoringType
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("tblScoreboard/scoreboardList")
    Flowable<BaseEntity<ScoreBoardListData>> getScoreboardList(@Field("classRoomId") String classRoomId, @Field("uid") String uid, @Field("scoringType") int scoringType,
                                                               @Field("type") int type);

    /**
     * 获取小班课作业列表（已发布/草稿）
     *
     * @param uid
     * @param type
     * @param classRoomId
     * @return
     */
    @FormUrlEncoded
    @POST("teacherWork/classroom/homeworkList")
    Flowable<BaseEntity<TeamHomeworkDataBean>> getTeamHomeworkList(@Field("uid") String uid, @Field("title") String type, @Field("classroomId") String classRoomId, @Field("classId") String classId,
                                                                   @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    /**
     * 根据视频ID获取视频数据
     *
     * @param url 视频号
     * @return
     */
    @FormUrlEncoded
    @POST("videoListByVideoIds")
    Flowable<BaseEntity<SucessBean>> getVideoInfoByIds(@Field("videoIds") String url);

    /**
     * Sends three form fields: uid, then the second argument under the key url even though the
     * parameter is named classRoomId, then the int materialsClassRoomId written as a decimal
     * string, so 42 is posted as 42. The payload is a String to String map, so values are read by
     * key rather than through a typed bean. The nearby readClassRoomMaterials and
     * publishClassRoomMaterials calls send materialsClassRoomId under the same key but as int and
     * String respectively.
     */
    @FormUrlEncoded
    @POST("classtool/studyMaterials/materialsPreview")
    Flowable<BaseEntity<Map<String, String>>> materialsPreview(@Field("uid") String uid, @Field("url") String classRoomId, @Field("materialsClassRoomId") int materialsClassRoomId);

    /**
     * 小班课课后资料发布/取消发布
     *
     * @param uid
     * @param groupId
     * @param classId
     * @param field
     * @return
     */
    @FormUrlEncoded
    @POST("classtool/studyMaterials/publishClassRoomMaterials")
    Observable<BaseEntity<Object>> publishClassRoomMaterials(@Field("uid") String uid, @Field("classRoomId") String groupId, @Field("classRoomStage") String classId,
                                                             @Field("materialsClassRoomId") String materialsClassRoomId, @Field("isPublish") String field);

    /**
     * 小班课问卷消息发布/取消发布
     *
     * @param uid
     * @param applyId
     * @param isPublish
     * @return
     */
    @POST("basicApplyForWeb/publishApply")
    Flowable<BaseEntity<Map<String, String>>> publishQuestionnare(@Query("uid") String uid, @Query("applyId") String applyId, @Query("isPublish") int isPublish);

    /**
     * 查询当前公司可用的小班课图标展现在当前公司  是否展示小班课消息列表界面，如果展示就链接ws，否则就外部显示小班课图标功能
     *
     * @param uid
     * @param infoCompanyId
     * @return
     */
    @FormUrlEncoded
    @POST("classRoom/querySignClassRoom")
    Observable<BaseEntity<Map<String, String>>> querySignClassRoom(@Field("uid") String uid, @Field("companyId") String infoCompanyId);

    /**
     * 阅读资料知识库
     *
     * @param uid
     * @param classRoomId
     * @param classRoomStage
     * @param materialsClassRoomId
     * @param msgId
     * @return
     */
    @FormUrlEncoded
    @POST("classtool/studyMaterials/readClassRoomMaterials")
    Observable<BaseEntity<Object>> readClassRoomMaterials(@Field("uid") String uid, @Field("classRoomId") String classRoomId, @Field("classRoomStage") int classRoomStage,
                                                          @Field("materialsClassRoomId") int materialsClassRoomId, @Field("msgId") String msgId);

    /**
     * 小班课课后-排行榜-头奖数据custom消息删除
     *
     * @param id
     * @param groupId
     * @param uid
     * @return
     */
    @FormUrlEncoded
    @POST("chat/removeClassroomMsg")
    Flowable<BaseEntity<Map<String, Integer>>> removeGroupModule(@Field("msgId") String id, @Field("groupId") String groupId, @Field("uid") String uid);

    /**
     * 小班课-问卷消息删除
     *
     * @param groupId
     * @param applyId
     * @param uid
     * @return
     */
    @FormUrlEncoded
    @POST("applyForWeb/classroom/removeApply")
    Flowable<BaseEntity<Map<String, Integer>>> removeQuestionnare(@Field("groupId") String groupId, @Field("applyId") String applyId, @Field("uid") String uid);

    /**
     * 点名签到custom消息删除
     *
     * @param groupId
     * @param subjectId
     * @param uid
     * @return
     */
    @FormUrlEncoded
    @POST("classTools/randomRollCall/removeRollCall")
    Flowable<BaseEntity<Map<String, Integer>>> removeRollCall(@Field("groupId") String groupId, @Field("rollCallId") String subjectId, @Field("uid") String uid);

    /**
     * 教师小班课账号在课后移除作业自定义消息
     *
     * @param groupId
     * @param workId
     * @param uid
     * @return
     */
    @FormUrlEncoded
    @POST("teacherWork/classroom/removeWork")
    Flowable<BaseEntity<Map<String, Integer>>> removeWork(@Field("groupId") String groupId, @Field("workId") String workId, @Field("uid") String uid);

    /**
     * 批量上传照片到相册中
     *
     * @param uid
     * @param album_id
     * @param data     转存后返回的数据
     * @return
     */
    @FormUrlEncoded
    @POST("classtool/album/batchSaveAlbumResource")
    Flowable<BaseEntity<SucessBean>> requestUploadPhotoToServer(@Field("uid") String uid, @Field("albumId") String album_id, @Field("data") String data);

    /**
     * 发送资源列表
     *
     * @param uid
     * @param groups
     * @param id
     * @param materialsClassRoomIds
     * @return
     */
    @FormUrlEncoded
    @POST("classtool/studyMaterials/sendClassRoomMaterialsListToGroup")
    Flowable<BaseEntity<Map<String, String>>> sendMaterialsListToGroup(@Field("uid") String uid, @Field("classRoomId") String groups, @Field("groupId") String id,
                                                                       @Field("materialsClassRoomIds") String materialsClassRoomIds);

    /**
     * 班级作业草稿箱发送作业
     *
     * @param uid
     * @param workName
     * @param workId      作业id
     * @param classId
     * @param classroomId
     * @param groupId
     * @param submitWay   提交方式
     * @param scope       学员范围
     * @return
     */
    @FormUrlEncoded
    @POST("teacherWork/classroom/sendWork")
    Flowable<BaseEntity<Map<String, Integer>>> updateAndSendTeamWork(@Field("uid") String uid, @Field("title") String workName,
                                                                     @Field("workId") String workId, @Field("classId") String classId, @Field("classroomId") String classroomId,
                                                                     @Field("groupId") String groupId, @Field("submitWay") int submitWay, @Field("scope") int scope);

    /**
     * 小班课作业保存发送-保存至草稿箱和发送作业
     *
     * @param uid
     * @param workName
     * @param classId
     * @param classroomId
     * @param groupId
     * @param submitWay   提交方式
     * @param scope       学员范围
     * @return
     */
    @FormUrlEncoded
    @POST("teacherWork/classroom/commitAndSendWork")
    Flowable<BaseEntity<Map<String, Integer>>> commitAndSendTeamWork(@Field("uid") String uid, @Field("title") String workName, @Field("classId") String classId,
                                                                     @Field("courseId") String videoId, @Field("courseType") String videoType, @Field("classroomId") String classroomId,
                                                                     @Field("groupId") String groupId, @Field("submitWay") int submitWay, @Field("scope") int scope);

    /**
     * 课程排行榜-积分设置更新
     *
     * @param data     json格式
     * @param uid
     * @param courseId
     * @return
     */
    @FormUrlEncoded
    @POST("tblScoreboard/updateScoreboard")
    Flowable<BaseEntity<Map<String, String>>> updateScoreboard(@Field("data") String data, @Field("uid") String uid, @Field("groupId") String courseId);

    /**
     * Sends both classRoomId and groupId next to uid, with scoringType and isShow as plain ints,
     * so an isShow of 1 is posted as the text 1. It uses the same tblScoreboard prefix and String
     * map reply as updateScoreboard, but it carries no JSON data field and names the scoring
     * parameter scoringType, not orderType as in the group scoreboard list.
     */
    @FormUrlEncoded
    @POST("tblScoreboard/updateIsShow")
    Flowable<BaseEntity<Map<String, String>>> updateScoreboardShowStatus(@Field("uid") String uid, @Field("scoringType") int scoringType, @Field("classRoomId") String classRoomId,
                                                                         @Field("groupId") String groupId, @Field("isShow") int isShow);

    /**
     * 分组课堂问卷删除
     */
    @POST("basicApplyForWeb/deleteApply")
    Flowable<BaseEntity<Map<String, String>>> deleteQuestionnare(@Query("uid") String uid, @Query("applyId") String applyId, @Query("businessId") String businessId, @Query("businessType") int businessType);

    /**
     * 移除课堂课件
     */
    @FormUrlEncoded
    @POST("classtool/studyMaterials/delClassRoomMaterials")
    Observable<BaseEntity<Object>> delClassRoomMaterials(@Field("uid") String uid, @Field("classRoomId") String classRoomId, @Field("classRoomStage") String classRoomStage,
                                                         @Field("materialsClassRoomIds") String materialsClassRoomIds);

}
