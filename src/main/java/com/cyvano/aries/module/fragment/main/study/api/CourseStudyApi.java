/*
 * Declares the Retrofit HTTP endpoints behind the course study screens. They cover lesson notes
 * and their attachments, course ratings, daily check-in records, homework answers and likes, task
 * reports, image text recognition, chapter and package data, flower cards, course community posts
 * and topics, and classroom and like settings. Each method maps to one POST. Most send their
 * arguments as form fields, a few send them as URL query parameters, and two take their endpoint
 * path as an argument. Every response is wrapped in BaseEntity and delivered as an RxJava Flowable
 * or Observable. The interface keeps no state, and nothing in it makes one call depend on another
 * having run first.
 */
package com.cyvano.aries.module.fragment.main.study.api;

import com.aries.common.bean.note.CourseEvaluationInfo;
import com.aries.common.bean.note.CourseNoteChapterAllList;
import com.aries.common.bean.note.CourseNoteChapterList;
import com.aries.common.bean.note.CourseNoteCountInfo;
import com.aries.common.bean.note.CourseNoteSearchChapterList;
import com.aries.common.bean.note.CourseNoteSubList;
import com.aries.common.bean.note.CoursePackageList;
import com.aries.common.bean.note.DaySignDetailInfo;
import com.aries.common.bean.note.GoldwordCardShareInfo;
import com.aries.common.bean.note.HuaSpeechInfo;
import com.google.gson.JsonElement;
import com.cyvano.aries.module.fragment.main.company.question.bean.CompanyQuestionListInfo;
import com.cyvano.aries.module.fragment.main.study.bean.AnswerListDataBean;
import com.cyvano.aries.module.fragment.main.study.bean.ClassroomConfigDataBean;
import com.cyvano.aries.module.fragment.main.study.bean.CommonCommunityListData;
import com.cyvano.aries.module.fragment.main.study.bean.CommunityConfigData;
import com.cyvano.aries.module.fragment.main.study.bean.CourseHomeworkListData;
import com.cyvano.aries.module.fragment.main.study.bean.HomeworkConfigsDataBean;
import com.cyvano.aries.module.fragment.main.study.bean.LikeStatusData;
import com.cyvano.aries.module.live.bean.LiveHomeworkListData;
import com.cyvano.aries.module.newaries.databean.CourseClassBasicInfoData;
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean;
import com.cyvano.aries.module.newaries.databean.HomeworkAnswerDetailData;
import com.cyvano.aries.module.newaries.databean.SchoolbagStudentTaskListTemp;
import com.cyvano.aries.module.newaries.databean.SchoolbagStudentTaskListTemp2;
import com.lantalio.audio.bean.ChapterInfo;
import com.lantalio.net.netr.bean.BaseEntity;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation at runtime. Every annotated path is relative, so it resolves
 * against the base URL of whichever Retrofit instance creates this interface. A call returns a
 * cold stream, and each subscription sends its own request. For a single HTTP response, Flowable
 * and Observable both emit one item and then complete, so the choice of type only changes which
 * RxJava operators the caller chains on.
 */
public interface CourseStudyApi {
    /**
     * The whole endpoint path comes from the caller. encoded = true inserts it without escaping.
     * For example, "a/b" becomes base URL + "a/b" instead of "a%2Fb", so slashes still split path
     * segments. A path starting with "/" resolves against the host root rather than the base URL
     * path. courseType is a String here but an int in the note calls below; form encoding sends
     * both as the same text, so 1 and "1" give an identical body.
     */
    @FormUrlEncoded
    @POST("{PATH}")
    Flowable<BaseEntity<HomeCourseDataBean.HomeCourseInfo>> courseInfoByUserIdAndCourseId(@Path(value = "PATH", encoded = true) String path,
                                                                                          @Field("courseId") String courseId,
                                                                                          @Field("courseType") String courseType,
                                                                                          @Field("uid") String uid);

    //随手记相关
    @FormUrlEncoded
    @POST("ideaNoteV2/queryNoteChapterList")
    Flowable<BaseEntity<CourseNoteChapterList>> queryNoteChapterList(@Field("uid") String uid,
                                                                     @Field("courseId") String courseId,
                                                                     @Field("courseType") int courseType,
                                                                     @Field("pageNum") int pageNum,
                                                                     @Field("pageSize") int pageSize);


    /**
     * This call sends pageIndex, while queryNoteChapterList just above pages with a field named
     * pageNum. Retrofit drops String fields that are null from the body, so keyWord can be left
     * out by passing null. The int fields courseType, pageIndex, pageSize and sortMethod are
     * primitives, so they are always sent. This call returns an Observable rather than the
     * Flowable used by the other note reads.
     */
    @FormUrlEncoded
    @POST("ideaNoteV2/listNoteListByUid")
    Observable<BaseEntity<CourseNoteChapterAllList>> queryNoteChapterAll(@Field("uid") String uid,
                                                                     @Field("companyId") String companyId,
                                                                     @Field("courseId") String courseId,
                                                                     @Field("classId") String classId,
                                                                     @Field("courseType") int courseType,
                                                                     @Field("pageIndex") int pageIndex,
                                                                     @Field("pageSize") int pageSize,
                                                                     @Field("keyWord") String keyWord,
                                                                     @Field("sortMethod") int sortMethod
                                                                   );

    /**
     * Returns the same CourseNoteChapterAllList type as queryNoteChapterAll, but from the
     * ideaNoteForCollege path. The parameters are in a different order here, with classId last
     * instead of fourth. Several String parameters sit side by side in both methods, so swapping
     * arguments between them still compiles and sends wrong values under the right keys.
     */
    @FormUrlEncoded
    @POST("ideaNoteForCollege/listNoteListByUid")
    Observable<BaseEntity<CourseNoteChapterAllList>> queryPackageNoteAll(@Field("uid") String uid,
                                                                     @Field("companyId") String companyId,
                                                                     @Field("courseId") String courseId,
                                                                     @Field("courseType") int courseType,
                                                                     @Field("pageIndex") int pageIndex,
                                                                     @Field("pageSize") int pageSize,
                                                                     @Field("keyWord") String keyWord,
                                                                     @Field("sortMethod") int sortMethod,
                                                                     @Field("classId") String classId
    );

    /**
     * All chapter ids travel in one form value. The interface does no joining or splitting, so the
     * caller must build the string in whatever form the server reads.
     */
    @FormUrlEncoded
    @POST("ideaNoteV2/queryNoteChapterListByChapterIds")
    Flowable<BaseEntity<CourseNoteChapterList>> queryNoteChapterListByChapterIds(@Field("uid") String uid,
                                                                     @Field("chapterIds") String chapterIds);

    /**
     * Sends only uid, courseId and courseType, with no paging fields. The whole result comes back
     * in one CourseNoteSubList.
     */
    @FormUrlEncoded
    @POST("ideaNoteV2/queryNotesList")
    Flowable<BaseEntity<CourseNoteSubList>> queryNotesList(@Field("uid") String uid,
                                                   @Field("courseId") String courseId,
                                                   @Field("courseType") int courseType);

    /**
     * lessonId is an int in this read, while the note write calls below take lessonId as a String.
     * Form encoding turns both into the same decimal text.
     */
    @FormUrlEncoded
    @POST("ideaNoteV2/queryNotesListByLessonId")
    Flowable<BaseEntity<CourseNoteSubList>> queryNotesListByLessonId(@Field("uid") String uid,
                                                                     @Field("courseId") String courseId,
                                                                     @Field("lessonId") int lessonId,
                                                                     @Field("courseType") int courseType);

    /**
     * Returns a CourseNoteSearchChapterList, which is a different type from the chapter list
     * calls. A null keyWord is dropped from the body rather than sent as an empty value.
     */
    @FormUrlEncoded
    @POST("ideaNoteV2/searchNotesList")
    Flowable<BaseEntity<CourseNoteSearchChapterList>> searchNotesList(@Field("uid") String uid,
                                                                     @Field("courseId") String courseId,
                                                                     @Field("keyWord") String keyWord,
                                                                     @Field("courseType") int courseType);

    //随手记相关

    //金句相关

    @FormUrlEncoded
    @POST("ideaNoteV2/postTextNote")
    Flowable<BaseEntity<Map<String, Integer>>> postTextNote(@Field("uid") String uid,
                                                                         @Field("courseId") String courseId,
                                                                         @Field("lessonId") String lessonId,
                                                                         @Field("content") String content,
                                                                         @Field("locationTime") int locationTime,
                                                                         @Field("imgs") String imgs,
                                                                         @Field("showLimit") int showLimit,
                                                                         @Field("courseType") int courseType);




    /**
     * voicIds carries every voice id in one String field, built by the caller. Unlike postTextNote
     * just above, this call has a taskId field. Because taskId is a primitive int, it is always
     * sent, whereas any null String argument drops out of the body.
     */
    @FormUrlEncoded
    @POST("ideaNoteV2/postVoiceNote")
    Flowable<BaseEntity<Map<String, Integer>>> postVoiceNote(@Field("uid") String uid,
                                                                          @Field("courseId") String courseId,
                                                                          @Field("lessonId") String lessonId,
                                                                          @Field("voicIds") String voicIds,
                                                                          @Field("locationTime") int locationTime,
                                                                          @Field("showLimit") int showLimit,
                                                                          @Field("courseType") int courseType,
                                                                          @Field("taskId") int taskId
                                                                          );
    /**
     * Posts to the same ideaNoteV2/postTextNote endpoint as postTextNote, with the same fields
     * plus an int taskId. Choose this variant when the request must carry taskId. Both parse the
     * response data as a String-to-Integer map.
     */
    @FormUrlEncoded
    @POST("ideaNoteV2/postTextNote")
    Flowable<BaseEntity<Map<String, Integer>>> postTextNote2(@Field("uid") String uid,
                                                           @Field("courseId") String courseId,
                                                           @Field("lessonId") String lessonId,
                                                           @Field("content") String content,
                                                           @Field("locationTime") int locationTime,
                                                           @Field("imgs") String imgs,
                                                           @Field("showLimit") int showLimit,
                                                           @Field("courseType") int courseType,
                                                           @Field("taskId") int taskId);
    /**
     * Removes a note by noteId through ideaNoteV2/delete. Deleting an attachment goes through
     * attachDelete below, which uses a different endpoint and a field named id.
     */
    @FormUrlEncoded
    @POST("ideaNoteV2/delete")
    Flowable<BaseEntity<Map<String, Integer>>> delete(@Field("uid") String uid,
                                                         @Field("noteId") String noteId);
    /**
     * The record is identified by a field named plain id, not noteId. Pass the attachment's own id
     * here.
     */
    @FormUrlEncoded
    @POST("ideaNoteV2/attach/delete")
    Flowable<BaseEntity<Map<String, Integer>>> attachDelete(@Field("uid") String uid,
                                                            @Field("id") String id);

    /**
     * Identifies the note by noteId. This call sends no courseType or locationTime, so those
     * values are not part of an update request. imgs is one String built by the caller, as in
     * postTextNote.
     */
    @FormUrlEncoded
    @POST("ideaNoteV2/updateTextNote")
    Flowable<BaseEntity<Map<String, Integer>>> updateTextNote(@Field("uid") String uid,
                                                                         @Field("courseId") String courseId,
                                                                         @Field("lessonId") String lessonId,
                                                                         @Field("noteId") String noteId,
                                                                         @Field("content") String content,
                                                                         @Field("imgs") String imgs,
                                                                         @Field("showLimit") int showLimit);

    /**
     * Posts to the statisticsNotesV2 endpoint even though the method name has no suffix. classId
     * is a String and courseType an int. A null classId is left out of the body.
     */
    @FormUrlEncoded
    @POST("ideaNoteV2/statisticsNotesV2")
    Flowable<BaseEntity<CourseNoteCountInfo>> statisticsNotes(@Field("uid") String uid,
                                                              @Field("courseId") String courseId,
                                                              @Field("classId") String classId,
                                                              @Field("courseType") int courseType);
    //金句相关

    //课程评价相关
    @FormUrlEncoded
    @POST("courseEvaluation/queryCourseEvaluation")
    Flowable<BaseEntity<CourseEvaluationInfo>> queryCourseEvaluation(@Field("uid") String uid,
                                                                  @Field("courseId") String courseId,
                                                                  @Field("lessonId") String lessonId
                                                                  );

    /**
     * Before this, queryCourseEvaluation reads a rating by uid, courseId and lessonId. Here
     * starLevel is a primitive int and is always sent. tags is a single String whose format the
     * caller decides. The response data is typed as Object, so callers get no typed payload back
     * from a save.
     */
    @FormUrlEncoded
    @POST("courseEvaluation/saveCourseEvaluation")
    Flowable<BaseEntity<Object>> saveCourseEvaluation(@Field("uid") String uid,
                                                                  @Field("courseId") String courseId,
                                                                  @Field("lessonId") String lessonId,
                                                                  @Field("starLevel") int starLevel,
                                                                  @Field("tags") String tags,
                                                                  @Field("content") String content
    );
    //课程评价相关
    //打卡相关
    @FormUrlEncoded
    @POST("stuRecord/getStuRecordDetailForNew")
    Flowable<BaseEntity<DaySignDetailInfo>> getDaySignCardDetail(@Field("uid") String uid
    );

    /**
     * Just above, getDaySignCardDetail sends only uid. This save sends every value as a String,
     * including courseType, which is an int in the note calls. Null arguments are left out of the
     * form body, so optional values such as shareImageUrl can be omitted by passing null.
     */
    @FormUrlEncoded
    @POST("stuRecord/saveRecordDetail")
    Flowable<BaseEntity<Object>> saveDaySignCard(@Field("uid") String uid,
                                                 @Field("businessType") String businessType,
                                                 @Field("imageUrl") String imageUrl,
                                                 @Field("shareImageUrl") String shareImageUrl,
                                                 @Field("content") String content,
                                                 @Field("courseId") String courseId,
                                                 @Field("courseType") String courseType,
                                                 @Field("title") String title
    );

    @POST("stuRecord/removeRecord")
    Observable<BaseEntity<Map<String, String>>> delDailyNote(@Query("uid") String uid,@Query("recordId") String recordId);
    //打卡相关

    //单个作业相关
    @FormUrlEncoded
    @POST("{PATH}")
    Flowable<BaseEntity<AnswerListDataBean>> queryAnswerResultList(@Path(value = "PATH", encoded = true) String path,
                                                                            @Field("uid") String uid,
                                                                            @Field("workId") String workId,
                                                                            @Field("pageIndex") String pageIndex,
                                                                            @Field("pageSize") int pageSize,
                                                                            @Field("showLimit") int showLimit,
                                                                            @Field("companyId") String companyId,
                                                                            @Field("classId") String classId
                                                                   );

    /**
     * In queryAnswerResultList just above, the endpoint path comes from the caller as in
     * courseInfoByUserIdAndCourseId, and pageIndex is a String while pageSize is an int. This call
     * sends the image list, widths and heights as three separate Strings. Nothing here checks that
     * they line up, so the caller must keep their entries in matching order. showType is always
     * sent because it is a primitive.
     */
    @FormUrlEncoded
    @POST("interaction/saveDailyShowForEdu")
    Flowable<BaseEntity<Map<String, String>>> commitTitbits(@Field("uid") String uid,
                                                            @Field("showText") String showText,
                                                            @Field("showImages") String showImages,
                                                            @Field("imageWidth") String imageWidth,
                                                            @Field("imageHeight") String imageHeight,
                                                            @Field("showType") int showType,
                                                            @Field("companyIds") String companyIds,
                                                            @Field("classId") String classId,
                                                            @Field("videoId") String videoId,
                                                            @Field("showId") String showId);

    /**
     * As in commitTitbits, images, imageWidth and imageHeight are independent Strings the caller
     * keeps in step. showLimit is a primitive and always sent. Any of the String identifiers can
     * be dropped by passing null.
     */
    @FormUrlEncoded
    @POST("individualWork/doAnswer")
    Flowable<BaseEntity<Map<String, String>>> commitMyAnswer(@Field("uid") String uid,
                                                             @Field("workId") String workId,
                                                             @Field("content") String content,
                                                             @Field("images") String images,
                                                             @Field("imageWidth") String imageWidth,
                                                             @Field("imageHeight") String imageHeight,
                                                             @Field("classId") String classId,
                                                             @Field("recruitId") String recruitId,
                                                             @Field("companyId") String companyId,
                                                             @Field("courseId") String courseId,
                                                             @Field("showLimit") int showLimit);

    /**
     * Both commentId and workId are sent, and the int type field is always present. The response
     * is a String-to-String map, while deleteAnswer below parses a String-to-Integer map, so the
     * two results cannot be read the same way.
     */
    @FormUrlEncoded
    @POST("individualWork/like")
    Flowable<BaseEntity<Map<String, String>>> likeHomeworkItem(@Field("uid") String uid,
                                                               @Field("commentId") String commentId,
                                                               @Field("workId") String workId,
                                                               @Field("type") int type,
                                                               @Field("classId") String classId,
                                                               @Field("companyId") String companyId,
                                                               @Field("recruitId") String recruitId,
                                                               @Field("courseId") String courseId);

    /**
     * Removes an answer by commentId alone, with no workId or class context in the request.
     */
    @FormUrlEncoded
    @POST("individualWork/removeAnswer")
    Flowable<BaseEntity<Map<String, Integer>>> deleteAnswer(@Field("uid") String uid,
                                                            @Field("commentId") String commentId);

    /**
     * Sends the same five fields as queryHomeworkList below. Only the endpoint,
     * individualWork/statistics, and the parsed type, HomeworkConfigsDataBean, differ. version is
     * sent as a String.
     */
    @FormUrlEncoded
    @POST("individualWork/statistics")
    Flowable<BaseEntity<HomeworkConfigsDataBean>> queryHomeworkConfigs(@Field("uid") String uid,
                                                                @Field("courseId") String courseId,
                                                                @Field("courseType") int courseType,
                                                                @Field("version") String version,
                                                                @Field("classId") String classId
    );

    /**
     * Same field set as queryHomeworkConfigs, but the data is parsed into CourseHomeworkListData.
     * This request has no paging fields.
     */
    @FormUrlEncoded
    @POST("individualWork/homeworkList")
    Flowable<BaseEntity<CourseHomeworkListData>> queryHomeworkList(@Field("uid") String uid,
                                                           @Field("courseId") String courseId,
                                                           @Field("courseType") int courseType,
                                                           @Field("version") String version,
                                                           @Field("classId") String classId
    );

    /**
     * Extends the queryHomeworkList field set with pageIndex and pageSize. Both are primitive ints
     * and always sent. The data is parsed into LiveHomeworkListData from the live module.
     */
    @FormUrlEncoded
    @POST("individualWork/liveCourseHomeworkList")
    Flowable<BaseEntity<LiveHomeworkListData>> queryLiveHomeworkList(@Field("uid") String uid,
                                                                   @Field("courseId") String courseId,
                                                                   @Field("courseType") int courseType,
                                                                   @Field("version") String version,
                                                                   @Field("classId") String classId,
                                                                   @Field("pageIndex") int pageIndex,
                                                                   @Field("pageSize") int pageSize
    );

    //单个作业相关

    //kc接口相关
    @FormUrlEncoded
    @POST("kc/taskReport/qryRelaReportListByStudent")
    Observable<BaseEntity<SchoolbagStudentTaskListTemp>> queryStudentTaskListWithType(@Field("uid") String uid,
                                                                                      @Field("projectId") String projectId,
                                                                                      @Field("taskId") String taskId,
                                                                                      @Field("questionId") String questionId,
                                                                                      @Field("businessType") String businessType,
                                                                                      @Field("classId") String classId);


    /**
     * The V2 endpoint of queryStudentTaskListWithType just above. It sends no questionId and
     * parses the data into SchoolbagStudentTaskListTemp2 instead of SchoolbagStudentTaskListTemp.
     * Both return Observable.
     */
    @FormUrlEncoded
    @POST("kc/taskReport/qryRelaReportListByStudentV2")
    Observable<BaseEntity<SchoolbagStudentTaskListTemp2>> queryStudentAllTaskListWithType(@Field("uid") String uid,
                                                                                      @Field("projectId") String projectId,
                                                                                      @Field("taskId") String taskId,
                                                                                      @Field("businessType") String businessType,
                                                                                      @Field("classId") String classId);

    /**
     * Shares its name with the commitGlobalworkAnswer below. Java picks the overload from the
     * argument list. This one takes seven Strings and posts to kc/taskReport/batchSaveOrUpdate.
     * All report entries travel in the single reportArrayJson field, serialized by the caller. The
     * response data is a String-to-Object map.
     */
    @FormUrlEncoded
    @POST("kc/taskReport/batchSaveOrUpdate")
    Flowable<BaseEntity<Map<String, Object>>> commitGlobalworkAnswer(@Field("uid") String uid,
                                                                       @Field("projectId") String projectId,
                                                                       @Field("taskId") String taskId,
                                                                       @Field("questionId") String questionId,
                                                                       @Field("businessType") String businessType,
                                                                       @Field("classId") String classId,
                                                                       @Field("reportArrayJson") String reportArrayJson
    );
    //kc接口相关

    //谷雨接口相关
    @POST("classWork/V2105/teamW/doWorkDetailsOne")
    Flowable<BaseEntity<HomeworkAnswerDetailData>> getGlobalWorkDetail(@Query("uid") String uid,
                                                                                  @Query("reportId") String reportId,
                                                                                  @Query("classId") String classId);

    /**
     * getGlobalWorkDetail just above passes uid, reportId and classId only as query parameters, so
     * its POST body is empty. This overload takes twelve parameters, including the ints showLimit
     * and showType, and posts to classWork/V2105/teamW/doMyWork. Attached images travel as one
     * imgJson String serialized by the caller.
     */
    @FormUrlEncoded
    @POST("classWork/V2105/teamW/doMyWork")
    Flowable<BaseEntity<Map<String, String>>> commitGlobalworkAnswer(@Field("uid") String uid,
                                                                     @Field("disReportId") String disReportId,
                                                                     @Field("workId") String workId,
                                                                     @Field("squadId") String squadId,
                                                                     @Field("showLimit") int showLimit,
                                                                     @Field("classId") String classId,
                                                                     @Field("classroomId") String classroomId,
                                                                     @Field("showType") int showType,
                                                                     @Field("businessId") String businessId,
                                                                     @Field("businessType") String businessType,
                                                                     @Field("comment") String comment,
                                                                     @Field("imgJson") String imgJson
    );
    //谷雨接口相关

    //图片文字识别
    @FormUrlEncoded
    @POST("txOcr/createImageOcrWordTask")
    Observable<BaseEntity<Map<String, String>>> createImageOcrWordTask(@Field("uid") String uid,
                                                                       @Field("imageUrl") String imageUrl);

    /**
     * Takes a taskId field. Just above, createImageOcrWordTask sends an imageUrl and returns a
     * String-to-String map. Both calls return Observable.
     */
    @FormUrlEncoded
    @POST("txOcr/getImageOcrWordResult")
    Observable<BaseEntity<Map<String, String>>> getImageOcrWordResult(@Field("uid") String uid,
                                                                       @Field("taskId") String taskId);
    /**
     * The data is kept as a raw Gson JsonElement rather than a bean. Callers must check its shape,
     * for example with isJsonObject, before reading members, because the interface fixes no
     * structure for it.
     */
    @FormUrlEncoded
    @POST("txOcr/getBusinessCardOCR")
    Observable<BaseEntity<JsonElement>> getBusinessCardOCR(@Field("uid") String uid,
                                                           @Field("imageUrl") String imageUrl);

    //图片文字识别

    //校园bag用
    @FormUrlEncoded
    @POST("baseCourse/getCourseChapterInfoOnly")
    Flowable<BaseEntity<ChapterInfo>> getCourseChapterInfoOnly(@Field("uid") String uid,
                                                                                               @Field("courseId") String courseId,
                                                                                            @Field("filterType") String type);
    /**
     * Just above, getCourseChapterInfoOnly sends its Java parameter type under the form key
     * filterType. This package variant also sends classId and companyId, and parses
     * CoursePackageList instead of ChapterInfo.
     */
    @FormUrlEncoded
    @POST("coursePackage/queryCursePackageList")
    Flowable<BaseEntity<CoursePackageList>> getPackageCourseChapterInfoOnly(@Field("uid") String uid,
                                                                  @Field("courseId") String courseId,
                                                                  @Field("classId") String classId,
                                                                  @Field("companyId") String companyId);

    //校园bag用

    //上课送花相关
    @FormUrlEncoded
    @POST("baseCourse/getFlowerCard")
    Flowable<BaseEntity<HuaSpeechInfo>> getFlowerCard(@Field("uid") String uid,
                                                      @Field("courseId") String courseId,
                                                      @Field("lessonId") String lessonId);


    /**
     * getFlowerCard just above is a form post by uid, courseId and lessonId. This call sends only
     * id in the query string with an empty body. commitFlowerCard below also uses query
     * parameters, so its flowerCardText is percent-encoded into the URL, and longer text makes a
     * longer request URL.
     */
    @POST("tblUserShareFlowerCard/getShareDetails")
    Flowable<BaseEntity<GoldwordCardShareInfo>> getGoldCardInfo(@Query("id") String id);

    //出花逻辑添加
    @POST("tblUserShareFlowerCard/commit")
    Flowable<BaseEntity<Map<String, String>>> commitFlowerCard(@Query("uid") String uid,
                                                               @Query("flowerCardText") String flowerCardText,
                                                               @Query("courseId") String courseId,
                                                               @Query("courseType") int courseType);

    /**
     * The boolean from is always sent as the text "true" or "false". isSentToHua is a primitive
     * int and always present. classIds carries every class in one String built by the caller.
     */
    @FormUrlEncoded
    @POST("edu/topic/publishMessage")
    Flowable<BaseEntity<Map<String, String>>> publishCommunity(@Field("uid") String uid,
                                                               @Field("courseId") String courseId,
                                                               @Field("courseType") String courseType,
                                                               @Field("classIds") String classIds,
                                                               @Field("liveId") String liveId,
                                                               @Field("isSentToHua") int isSentToHua,
                                                               @Field("content") String content,
                                                               @Field("platform") String platform,
                                                               @Field("imgs") String imgs,
                                                               @Field("from") boolean from
    );

    /**
     * Same fields as publishCommunity minus isSentToHua, but posted to
     * forum/coursecomv2/topic/publish. Both parse the response as a String-to-String map.
     */
    @FormUrlEncoded
    @POST("forum/coursecomv2/topic/publish")
    Flowable<BaseEntity<Map<String, String>>> publishQuestion(@Field("uid") String uid,
                                                               @Field("courseId") String courseId,
                                                               @Field("courseType") String courseType,
                                                               @Field("classIds") String classIds,
                                                               @Field("liveId") String liveId,
                                                               @Field("content") String content,
                                                               @Field("platform") String platform,
                                                               @Field("imgs") String imgs,
                                                               @Field("from") boolean from
    );

    /**
     * pageNum is a String while pageSize is an int. busiType is an int here but a String in
     * getCommunityStatistic. Form encoding sends all of them as text.
     */
    @FormUrlEncoded
    @POST("forum/coursecomv2/messagelist")
    Flowable<BaseEntity<CommonCommunityListData>> getCoursecomMessagelist(@Field("uid") String uid,
                                                                          @Field("courseId") String courseId,
                                                                          @Field("courseType") String courseType,
                                                                          @Field("classIds") String classIds,
                                                                          @Field("busiType") int busiType,
                                                                          @Field("pageSize") int pageSize,
                                                                          @Field("pageNum") String pageNum,
                                                                          @Field("platform") String platform
                                                                          );

    /**
     * Sends isMine where getCoursecomMessagelist sends busiType, and parses the data into
     * CompanyQuestionListInfo from the company question module. Paging uses the same pageNum
     * String and pageSize int pair.
     */
    @FormUrlEncoded
    @POST("forum/coursecomv2/topiclist")
    Flowable<BaseEntity<CompanyQuestionListInfo>> getCoursecomTopiclist(@Field("uid") String uid,
                                                                          @Field("courseId") String courseId,
                                                                          @Field("courseType") String courseType,
                                                                          @Field("classIds") String classIds,
                                                                          @Field("isMine") int isMine,
                                                                          @Field("pageSize") int pageSize,
                                                                          @Field("pageNum") String pageNum,
                                                                          @Field("platform") String platform
    );
    /**
     * busiType is a String in this call, so passing null drops it from the body. In the message
     * list calls it is a primitive int and always sent.
     */
    @FormUrlEncoded
    @POST("edu/getStatisticV2")
    Flowable<BaseEntity<Map<String,String>>> getCommunityStatistic(@Field("uid") String uid,
                                                                          @Field("courseId") String courseId,
                                                                          @Field("courseType") String courseType,
                                                                          @Field("classIds") String classIds,
                                                                          @Field("busiType") String busiType,
                                                                          @Field("platform") String platform,
                                                                   @Field("from") boolean from);
    /**
     * Sends uid, courseId, courseType, classIds and platform, with no from flag, unlike
     * getCommunityStatistic. The data is parsed into CommunityConfigData.
     */
    @FormUrlEncoded
    @POST("forum/coursecomv2/getConfig")
    Flowable<BaseEntity<CommunityConfigData>> getCommunityConfig(@Field("uid") String uid,
                                                             @Field("courseId") String courseId,
                                                             @Field("courseType") String courseType,
                                                                 @Field("classIds") String classIds,
                                                             @Field("platform") String platform
    );

    /**
     * The Java parameter pageNum is sent under the form key pageIndex, not pageNum. Code that
     * expects the key to follow the parameter name will misread this request. Both from and
     * busiType are primitives and always sent.
     */
    @FormUrlEncoded
    @POST("edu/messagelist")
    Flowable<BaseEntity<CommonCommunityListData>> getCoursecomMessagelistWithAll(@Field("uid") String uid,
                                                                          @Field("courseId") String courseId,
                                                                          @Field("courseType") String courseType,
                                                                          @Field("classIds") String classIds,
                                                                                 @Field("from") boolean from,
                                                                          @Field("busiType") int busiType,
                                                                          @Field("pageSize") int pageSize,
                                                                          @Field("pageIndex") String pageNum,
                                                                          @Field("platform") String platform
    );


    /**
     * Sends a single classId, while getUserRoleConfig below sends its class value under classIds.
     * The data is parsed into ClassroomConfigDataBean.
     */
    @FormUrlEncoded
    @POST("onlineClassroom/config")
    Flowable<BaseEntity<ClassroomConfigDataBean>> queryClassroomConfig(@Field("uid") String uid,
                                                                       @Field("courseId") String courseId,
                                                                       @Field("courseType") String courseType,
                                                                       @Field("classId") String classId);

    /**
     * The Java parameter is named classId but goes out under the form key classIds. The response
     * data is a plain String-to-String map.
     */
    @FormUrlEncoded
    @POST("onlineClassroom/userRole")
    Flowable<BaseEntity<Map<String,String>>> getUserRoleConfig(@Field("uid") String uid,
                                                                       @Field("courseId") String courseId,
                                                                       @Field("courseType") String courseType,
                                                                       @Field("classIds") String classId,
                                                                       @Field("platform") String platform
                                                               );

    /**
     * Like the doMyWork overload of commitGlobalworkAnswer, images go as one imgJson String. This
     * call identifies the work by groupId, companyId and discussId instead of disReportId, workId
     * and squadId.
     */
    @FormUrlEncoded
    @POST("teacherWork/classroom/commitWorkReport")
    Flowable<BaseEntity<Map<String, String>>> commitTeamworkAnswer(@Field("uid") String uid,
                                                                   @Field("groupId") String groupId,
                                                                   @Field("companyId") String companyId,
                                                                   @Field("discussId") String discussId,
                                                                   @Field("showLimit") int showLimit,
                                                                   @Field("classId") String classId,
                                                                   @Field("showType") int showType,
                                                                   @Field("businessId") String businessId,
                                                                   @Field("businessType") String businessType,
                                                                   @Field("comment") String comment,
                                                                   @Field("imgJson") String imgJson);

    /**
     * Same shape as publishCommunity, but classes go under a singular classId key and the target
     * is college/teachingInteraction/publishMessage.
     */
    @FormUrlEncoded
    @POST("college/teachingInteraction/publishMessage")
    Flowable<BaseEntity<Map<String, String>>> publishCollegeCommunity(@Field("uid") String uid,
                                                               @Field("courseId") String courseId,
                                                               @Field("courseType") String courseType,
                                                               @Field("classId") String classId,
                                                               @Field("liveId") String liveId,
                                                               @Field("isSentToHua") int isSentToHua,
                                                               @Field("content") String content,
                                                               @Field("platform") String platform,
                                                               @Field("imgs") String imgs,
                                                               @Field("from") boolean from
    );

    /**
     * As in getCoursecomMessagelistWithAll, the pageNum parameter is sent under the key pageIndex.
     * The boolean from comes last here, so argument order differs from that method even though the
     * fields match.
     */
    @FormUrlEncoded
    @POST("college/teachingInteraction/messagelist")
    Flowable<BaseEntity<CommonCommunityListData>> getCollegeCoursecomMessagelist(@Field("uid") String uid,
                                                                          @Field("courseId") String courseId,
                                                                          @Field("courseType") String courseType,
                                                                          @Field("classIds") String classIds,
                                                                          @Field("busiType") int busiType,
                                                                          @Field("pageSize") int pageSize,
                                                                          @Field("pageIndex") String pageNum,
                                                                          @Field("platform") String platform,
                                                                                 @Field("from") boolean from
    );

    //校园bag用谷雨接口
    @POST("studyCourseApi/getCourseClassBasicInfo")
    Observable<BaseEntity<CourseClassBasicInfoData>> getCourseClassInfo(@Query("uid") String uid,
                                                                      @Query("classId") String classId);

    /**
     * Just above, getCourseClassInfo sends uid and classId as query parameters with an empty body
     * and returns an Observable. Here businessId comes before uid, unlike almost every other
     * method, so passing the two Strings in the usual order still compiles but swaps them.
     */
    @FormUrlEncoded
    @POST("publicBusinessComponentBehavior/queryBusinessBehaviorLikeData")
    Flowable<BaseEntity<LikeStatusData>> getLikeStatus(@Field("businessId") String businessId,
                                                       @Field("uid") String uid,
                                                       @Field("businessType") int businessType,
                                                       @Field("platform") String platform);

    /**
     * Links a work to a group by sending uid, workId and groupId. The response is a
     * String-to-String map.
     */
    @FormUrlEncoded
    @POST("teacherWork/workRefMsg")
    Flowable<BaseEntity<Map<String, String>>> workRefMsg(@Field("uid") String uid,
                                                          @Field("workId") String workId,
                                                          @Field("groupId") String groupId);

    /**
     * All shared items go in one businessIds String built by the caller. The interface applies no
     * separator of its own.
     */
    @FormUrlEncoded
    @POST("groupMsg/courseCommunityShare")
    Flowable<BaseEntity<Map<String, String>>> postCourseCommunityShare(@Field("uid") String uid,
                                                                       @Field("groupId") String groupId,
                                                                       @Field("businessIds") String businessIds);

    /**
     * Looks up a share by mainId and parses the data into CommonCommunityListData, the same type
     * as the community message lists. The same reading code can handle both.
     */
    @FormUrlEncoded
    @POST("groupMsg/courseCommunityShareDetail")
    Flowable<BaseEntity<CommonCommunityListData>> getCourseCommunityShareDetail(@Field("uid") String uid,
                                                                     @Field("mainId") String mainId);

}
