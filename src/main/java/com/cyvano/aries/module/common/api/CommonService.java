/*
 * Declares Retrofit calls shared across the app: file, image and video uploads, course progress
 * and study time, app version, password and registration steps, user updates and several content
 * lookups. Parameters reach the server in three ways: @QueryMap puts them in the URL, @FieldMap
 * with @FormUrlEncoded puts them in a form body, and @Part or @Body send multipart data. Under
 * either map annotation, Retrofit fails the request when a map key or value is null, so callers
 * must remove or replace null entries first. Several calls return a BaseBean subclass that has its
 * own rt field, rather than a BaseEntity wrapper.
 */
package com.cyvano.aries.module.common.api;

import com.aries.common.bean.LoginResult;
import com.aries.common.bean.recommd.CheckCodeBean;
import com.cyvano.aries.module.common.bean.CollectUserInfo;
import com.cyvano.aries.module.common.bean.MaxSecondBean;
import com.cyvano.aries.module.common.bean.MemoryBean;
import com.cyvano.aries.module.common.bean.ProgressResult;
import com.cyvano.aries.module.common.bean.ReadBean;
import com.cyvano.aries.module.common.bean.ReportDaily;
import com.cyvano.aries.module.common.bean.SensitiveWord;
import com.cyvano.aries.module.common.bean.SketchBean;
import com.cyvano.aries.module.common.bean.UploadImage;
import com.cyvano.aries.module.common.bean.UploadUseTime;
import com.cyvano.aries.module.common.bean.UploadVideo;
import com.cyvano.aries.module.common.bean.UserAction;
import com.cyvano.aries.module.common.bean.VideoLine;
import com.cyvano.aries.module.common.bean.WaterMark2BData;
import com.cyvano.aries.module.fragment.main.meet.bean.LearnCourse;
import com.cyvano.aries.module.login.bean.ImageCodeBean;
import com.cyvano.aries.module.login.bean.LoginSuccess;
import com.cyvano.aries.module.login.bean.ServiceLineBean;
import com.cyvano.aries.service.update.Version;
import com.lantalio.net.netr.bean.BaseEntity;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * A path that starts with a slash resolves from the host root and ignores any path in the base
 * URL. A path without one, such as banner/listByPage or supervise/updateIsWatchById, resolves
 * under the base URL's path. In the /{path} calls Retrofit URL-encodes the value by default, so a
 * slash inside it is sent as %2F and does not create nested segments.
 */
public interface CommonService {

    //上传文件接口
    @Multipart
    @POST("/{path}")
    Flowable<UploadImage> upload(@Path("path") String path, @Part MultipartBody.Part file);

    //上传图片接口
    @Multipart
    @POST("/uploadImage")
    Flowable<UploadImage> uploadImage(@Part MultipartBody.Part file);

    //批量上传图片接口
    @POST("/uploadImage")
    Flowable<UploadImage> uploadImageBatch(@Body MultipartBody requestBody);

    //上传视频接口
    @Multipart
    @POST("/{path}")
    Flowable<UploadVideo> uploadVideo(@Path("path") String path, @Part MultipartBody.Part file);

    //查询课程进度
    @POST("/courseProgress/checkCourseProgressV4")
    Flowable<BaseEntity<ProgressResult>> getCourseProgress(@QueryMap Map<String, String> params);

    //按章节id查询课程进度
    @POST("/courseProgress/checkCourseProgressByIds")
    Flowable<BaseEntity<ProgressResult>> checkCourseProgressByIds(@QueryMap Map<String, String> params);

    //查询版本信息
    @POST("/{path}")
    Flowable<Version> queryAppVersion(@Path("path") String path, @QueryMap Map<String, String> params);

    //判断用户是否已经设置密码
    @POST("/pwdIsNull")
    Flowable<BaseEntity<LoginResult>> queryPwdIsNull(@QueryMap Map<String, String> params);

    //获取验证码
    @POST("/getLetterCode")
    Flowable<BaseEntity<ImageCodeBean>> queryValidateCode(@QueryMap Map<String, String> params);

    /************
     *非密码登录的流程
     ******************/
    @POST("/register/checkexists")
    Flowable<BaseEntity<CheckCodeBean>> checkPhoneExist(@QueryMap Map<String, String> params);

    /**
     * Returns the same CheckCodeBean type as checkPhoneExist, and both send their map entries as
     * URL query parameters with an empty body.
     */
    @POST("/register/validatecode")
    Flowable<BaseEntity<CheckCodeBean>> checkCode(@QueryMap Map<String, String> params);

    /**
     * 修改密码--用短信验证码
     */
    @POST("/getSmsCode")
    Flowable<BaseEntity<LoginResult>> sendSmsCode(@QueryMap Map<String, String> params);

    /**
     * Form-encoded, so the map's entries go in the request body and not the URL, unlike
     * sendSmsCode above.
     */
    @FormUrlEncoded
    @POST("/resetPwdV2")
    Flowable<BaseEntity<LoginResult>> resetPwd(@FieldMap Map<String, String> params);

    /**
     * Also sends a form body, but unlike resetPwd the response is parsed as LoginSuccess rather
     * than LoginResult.
     */
    @FormUrlEncoded
    @POST("/register/regV2")
    Flowable<BaseEntity<LoginSuccess>> setPassWrod(@FieldMap Map<String, String> params);

    /**
     * Map entries travel in the query string, so long values make the URL itself longer.
     */
    @POST("/updateUser")
    Flowable<BaseEntity<LoginResult>> updateUserInfo(@QueryMap Map<String, String> params);

    /**
     * 更新个性签名
     */
    @POST("/updateUserSignature")
    Flowable<BaseEntity<Map<String, String>>> updateSignature(@QueryMap Map<String, String> params);

    @POST("/assitantIntro")
    Flowable<BaseEntity<SketchBean>> getSketch(@QueryMap Map<String, String> params);

    @POST("/changeVideoLine")
    Flowable<BaseEntity<VideoLine>> getVideoLine(@QueryMap Map<String, String> params);
    /**
     * 监督服务 是否已读
     */
    @POST("supervise/updateIsWatchById")
    Flowable<BaseEntity<ReadBean>> setRead(@QueryMap Map<String, String> params);


    /**
     * H5使用时间上传
     */
    @POST("/courseProgress/uploadUserTime")
    Flowable<UploadUseTime> uploadUserTime(@QueryMap Map<String, String> params);

    /**
     * Returns UploadUseTime directly, as uploadUserTime does, so the status is in its inherited
     * fields and rt.result rather than in a BaseEntity wrapper.
     */
    @POST("/courseProgress/uploadUserTimeNew")
    Flowable<UploadUseTime> uploadUserTimeNew(@QueryMap Map<String, String> params);

    /**
     * Sends a form body, while the progress queries above send their maps in the URL; both kinds
     * are parsed into ProgressResult.
     */
    @FormUrlEncoded
    @POST("/courseProgress/saveStudyTimeV3")
    Flowable<BaseEntity<ProgressResult>> saveStudyTime(@FieldMap Map<String, String> params);

    /**
     * 获取最大允许剪切时间
     */
    @POST("/share/getMaxCutTime")
    Flowable<BaseEntity<MaxSecondBean>>getMaxCutTime();

    /**
     * The response fills SensitiveWord, whose list pairs each word with a lv string.
     */
    @FormUrlEncoded
    @POST("/sensitivity/querySensitivityWord")
    Flowable<BaseEntity<SensitiveWord>> querySensitivityWord(
            @FieldMap Map<String, String> params
    );

    //通知来源服务器
    @POST("voliteUserCourse")
    Flowable<BaseEntity<Object>> notifyWayToServer(
            @Query("uid") String uid
    );

    /**
     * Takes no parameters and sends an empty POST to a fixed absolute path.
     */
    @POST("/zhilearning/v1/user/loginConf")
    Flowable<BaseEntity<ServiceLineBean>> getServicePhone();


    /**
     * Uses a relative path; the MemoryBean it returns is the input that
     * UIMemoryModel.initMemoryModel turns into display rows.
     */
    @POST("banner/listByPage")
    Flowable<BaseEntity<MemoryBean>> getMemoryList(@QueryMap Map<String,String> params);

    /**
     * Uses a relative path, unlike the absolute /baseCourse/teacherCourseList below, and
     * ReportDaily is not wrapped in BaseEntity.
     */
    @POST("baseCourse/reportDaily")
    Flowable<ReportDaily> reportDaily(@QueryMap Map<String,String> params);

    /**
     * CollectUserInfo's RT class has no fields, so this response offers only its inherited
     * BaseBean data.
     */
    @POST("/doLoginInfo")
    Flowable<CollectUserInfo> collectLoginInfo(@QueryMap Map<String,String> params);

    @POST("/baseCourse/teacherCourseList")
    Flowable<BaseEntity<LearnCourse>> getTeacherCreateClass(@QueryMap Map<String,String> params);


    //水印文字
    @POST("baseCourse/getWmContentText")
    Flowable<BaseEntity<WaterMark2BData>>  getWaterMarkContentText(@QueryMap Map<String,String> params);

    //学习公社行为预警
    @FormUrlEncoded
    @POST("dailySentence/StudyUserAction")
   Flowable<BaseEntity<UserAction>> studyUserAction(@FieldMap Map<String,String> params);

    //发现公社行为预警
    @FormUrlEncoded
    @POST("dailySentence/discoveryUserAction")
    Flowable<BaseEntity<UserAction>> discoveryUserAction(@FieldMap Map<String,String> params);


}
