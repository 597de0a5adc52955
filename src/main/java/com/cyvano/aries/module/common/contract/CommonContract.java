/*
 * Declares the model, view and presenter roles for the app's shared requests: message lists,
 * sketches, read marks, user actions, captcha and password recovery, course progress and study
 * time, SMS codes, device activation, image upload, version check, sensitive words, video line and
 * watermark. Every IModel method takes a listener as its first argument and returns nothing, so
 * results come back only through that listener. IView holds the matching on-callbacks, and
 * IPresenter takes the same requests without listeners. Argument lists and names differ between
 * the three roles in several places.
 */
package com.cyvano.aries.module.common.contract;

import com.aries.common.bean.LoginResult;
import com.cyvano.aries.module.common.bean.MemoryBean;
import com.cyvano.aries.module.common.bean.ProgressResult;
import com.cyvano.aries.module.common.bean.ReadBean;
import com.cyvano.aries.module.common.bean.SensitiveWord;
import com.cyvano.aries.module.common.bean.SketchBean;
import com.cyvano.aries.module.common.bean.UserAction;
import com.cyvano.aries.module.common.bean.VideoLine;
import com.cyvano.aries.module.common.bean.WaterMark2BData;
import com.cyvano.aries.module.common.listener.CommonListener;
import com.cyvano.aries.module.common.listener.ICollectLoginInfoListener;
import com.cyvano.aries.module.common.listener.ICourseProgressListener;
import com.cyvano.aries.module.common.listener.IDiscoveryUserActionListener;
import com.cyvano.aries.module.common.listener.IGetEmailStatusListener;
import com.cyvano.aries.module.common.listener.IGetImageCodeListener;
import com.cyvano.aries.module.common.listener.IGetPhoneRegisterStatusListener;
import com.cyvano.aries.module.common.listener.IGetTeacherCreateClass;
import com.cyvano.aries.module.common.listener.IPwdIsNullListener;
import com.cyvano.aries.module.common.listener.IQuerryUserBindPhoneStatusListener;
import com.cyvano.aries.module.common.listener.IQuerySensitiveListener;
import com.cyvano.aries.module.common.listener.IReportDailyListener;
import com.cyvano.aries.module.common.listener.IResetPwdListener;
import com.cyvano.aries.module.common.listener.ISaveStudyTimeListener;
import com.cyvano.aries.module.common.listener.IStudyUserActionListener;
import com.cyvano.aries.module.common.listener.IUpLoadImageFileListener;
import com.cyvano.aries.module.common.listener.IUpdateInfoListener;
import com.cyvano.aries.module.common.listener.IUpdateUserInfoListener;
import com.cyvano.aries.module.common.listener.IUploadUserTimeListener;
import com.cyvano.aries.module.common.listener.IVideoLineListener;
import com.cyvano.aries.module.fragment.main.meet.bean.LearnCourse;
import com.cyvano.aries.module.login.bean.ImageCodeBean;
import com.cyvano.aries.module.login.listener.ISendCodeListener;
import com.lantalio.audio.bean.ProgressBean;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Nested interfaces of an interface are implicitly public and static, so implementers name them as
 * CommonContract.IModel, CommonContract.IView and CommonContract.IPresenter.
 */
public interface CommonContract {
    /**
     * getWaterMarkContentText shares IVideoLineListener with getVideoLine, and getCourseProgress
     * and checkCourseProgressByIds both take ICourseProgressListener, so one listener object can
     * receive answers to more than one request. queryAppVersion reports through
     * IUpdateInfoListener.onUpdateInfo, whose name differs from IView.onQueryAppVersion.
     */
    interface IModel{
        //发消息-获取图片 list
        void getMemoryList(CommonListener.IMemoryListListener listener, String userName, String phone);
        //发消息-获取手绘草稿 list
        void getSketch(CommonListener.SketchListener listener, String url);
        //发消息-标记已读 list
        void setRead(CommonListener.ReadListener listener, String url);
        //通知协议变化地址
        void notifyWayToServer(CommonListener.INotifyWayToServerListener listener, String url);
        //发现模块，点击事件
        void discoveryUserAction(IDiscoveryUserActionListener listener, String url);
        //学习-mine-点击事件
        void StudyUserAction(IStudyUserActionListener listener, String url);
        //获取图形验证码
        void getImageCode(IGetImageCodeListener listener);
        //找回密码--根据账号(手机,邮箱)查询是否绑定手机
        void querryUserBindPhoneStatus(IQuerryUserBindPhoneStatusListener listener, String username, String type);
        //找回密码--检测手机号是否注册
        void getPhoneRegisterStatus(IGetPhoneRegisterStatusListener listener, String phone);
        //找回密码--检测邮箱是否合法
        void getEmailRegisterStatus(IGetEmailStatusListener listener, String email);
        //教师--创建课程
        void getTeacherCreateClass(IGetTeacherCreateClass listener, String path);
        //课程观看进度
        void getCourseProgress(ICourseProgressListener listener, String userName, String lessonId, String netType,String classId,String classType);
        //保存学习时间
        void saveStudyTime(ISaveStudyTimeListener listener, ProgressBean progressBean, boolean net);
        //课程进度检测
        void checkCourseProgressByIds(ICourseProgressListener listener, String userName, String classId);
        //快速登录-发送短信验证码
        void sendSmsCode(ISendCodeListener listener, String path, String phone, String captchaId);
        //登录密码是否为空
        void queryPwdIsNull(IPwdIsNullListener listener, String loginUserName);
        //更新每日日报
        void reportDaily(IReportDailyListener listener,String userName, String phone, String date, String timeDate);
        //激活设备
        void collectLoginInfo(ICollectLoginInfoListener listener, String userName, String phone, String deviceId,String deviceModel,String deviceName ,String appVersion,String packageName);
        //上传图片文件
        void uploadImage(IUpLoadImageFileListener listener, MultipartBody.Part path);
        //上传图片文件 -- 新获取
        void uploadImage2(IUpLoadImageFileListener listener, MultipartBody.Part path);
        //检测版本更新信息
        void queryAppVersion(IUpdateInfoListener listener, int code, String packageName);
        //修改密码
        void resetPwd(IResetPwdListener listener, String loginUserName, String pwd1, String pwd2);
        //检测敏感词汇
        void querySensitivityWord(IQuerySensitiveListener listener);
        //上传线路检测
        void getVideoLine(IVideoLineListener listener, String url,String id);
        /**
         * Takes the course id and nick name as separate strings next to the url. The listener's
         * onWaterMark2B callback carries the WaterMark2BData type.
         */
        void getWaterMarkContentText(IVideoLineListener listener, String url, String courseId, String nickName);

        /**
         * Takes a url and one more string. The result is untyped and reaches
         * IUploadUserTimeListener.onUploadUserTime as an Object.
         */
        void uploadUserTime(IUploadUserTimeListener listener, String url, String s);

        /**
         * IUpdateUserInfoListener is shared with updateUserSignature and offers both
         * onUpdateUserInfo, with a LoginResult, and onUpdateSignature, with a string map.
         */
        void updateUserInfo(IUpdateUserInfoListener listener, String userName, String date, String sex, String sign);

        /**
         * Takes the user name and the signature text, which is named qm here and signature in
         * IPresenter.
         */
        void updateUserSignature(IUpdateUserInfoListener listener, String userName, String qm);

        /**
         * Takes no listener and returns nothing. IPresenter declares a clear with the same shape.
         */
        void clear();

    }

    @SuppressWarnings("all")
    interface IView{
        //发消息1 --获取图片 list
        void onGetMemoryList(BaseEntity<MemoryBean> entity, String error);
        //发消息2 -- 加载更多获取图片 list
        void onGetMoreMemoryList(BaseEntity<MemoryBean> entity, String error);
        //发消息3 -- 获取渲染图片 list
        void onGetSketch(BaseEntity<SketchBean> entity, String error);
        //发消息4 -- 标记已读 list
        void onSetRead(BaseEntity<ReadBean> entity, String error);
        //通知协议变化地址
        void onNotifyWayToServer(BaseEntity<Object> entity, String error);
        //发现点击事件
        void onDiscoveryUserAction(BaseEntity<UserAction> entity, String error);
        //学习-mine-点击事件
        void onStudyUserAction(BaseEntity<UserAction> entity, String error);
        //验证码
        void onGetImageCode(BaseEntity<ImageCodeBean> entity, String error);
        //找回密码--根据账号(手机,邮箱)查询是否绑定手机
        void onQuerryUserBindPhoneStatus(Object object);
        //找回密码--检测手机号是否注册
        void onGetPhoneRegisterStatus(Object object);
        //找回密码--检测邮箱是否合法
        void onGetEmailRegisterStatus(Object object);
        //教师--创建课程
        void onTeacherCreateClass(BaseEntity<LearnCourse> entity, String error);
        //获取观看进度
        void onCourseProgress(BaseEntity<ProgressResult> entity, String error, int type, String classId, String classType);
        //保存学习时间
        void onSaveStudyTime(BaseEntity<ProgressResult> entity, ProgressBean progressBean, String error, String startDate);
        //快速登录-发送短信验证码
        void onSmsCode(BaseEntity<LoginResult> entity, String error);
        //检测登录密码是否为空
        void onPwdIsNull(BaseEntity<LoginResult> entity, String error);
        //更新每天日报
        void onReportDaily(Object object);
        //激活设备
        void onCollectLoginInfo(Object object);
        //上传图片文件
        void onUpLoadImageFile(Object object);
        //检查版本更新信息
        void onQueryAppVersion(Object object);
        //修改密码
        void onResetPwd(BaseEntity<LoginResult> entity, String error);
        //检测敏感词汇
        void onSensitiveWord(BaseEntity<SensitiveWord> entity, String error);
        //上传线路检测
        void onVideoLine(BaseEntity<VideoLine> entity, String error);
        //视频水印
        void onWaterMark2B(BaseEntity<WaterMark2BData> entity, String error);

        /**
         * The parameter is named entity but typed Object, so a view has to cast it before reading
         * any field.
         */
        void onUploadUserTime(Object entity);

        /**
         * Uses the same LoginResult payload type as onResetPwd, onSmsCode and onPwdIsNull.
         */
        void  onUpdateUserInfo(BaseEntity<LoginResult> entity, String error);

        /**
         * The signature result arrives as a string-to-string map rather than a dedicated bean.
         */
        void onUpdateSignature(BaseEntity<Map<String, String>> entity, String error);

    }

    /**
     * Exposes the same requests to the view with the listener dropped. getMoreMemoryList has no
     * model counterpart: it takes the same user name and phone as getMemoryList and has its own
     * view callback, onGetMoreMemoryList. getCourseProgress takes an int type plus time and token,
     * while IModel.getCourseProgress takes a string net type and a class type. sendSmsCode takes
     * path, captchaId and uuid, while the model form takes path, phone and captchaId.
     */
    interface IPresenter{

        /**
         * Takes a user name where IModel.uploadUserTime takes a url.
         */
        void uploadUserTime(String userName, String s);

        /**
         * Takes the same four values as IModel.updateUserInfo; the second is named time here and
         * date there.
         */
        void updateUserInfo(String userName, String time, String sex, String sign);

        /**
         * Corresponds to IModel.updateUserSignature, whose signature parameter is named qm.
         */
        void updateUserSignature(String userName, String signature);

        //发消息1 --获取图片 list
        void getMemoryList(String userName, String phone);
        //发消息2 --加载更多获取图片 list
        void getMoreMemoryList(String userName, String phone);
        //发消息3 --获取渲染图片 list
        void getSketch(String url);
        //发消息4 --标记已读 list
        void setRead(String url);
        //通知协议变化地址
        void notifyWayToServer(String url);
        //发现点击事件
        void discoveryUserAction(String url);
        //学习-mine-点击事件
        void StudyUserAction(String url);
        //验证码
        void getImageCode();
        //找回密码--根据账号(手机,邮箱)查询是否绑定手机
        void querryUserBindPhoneStatus(String loginUserName, String type);
        //找回密码--检测手机号是否注册
        void getPhoneRegisterStatus(String phone);
        //找回密码--检测邮箱是否合法
        void getEmailRegisterStatus(String email);
        //教师--创建课程
        void getTeacherCreateClass(String url);
        //获取观看进度
        void getCourseProgress(String userName, String lessonId, int type, String classId, String time, String token);
        //保存学习时间
        void saveStudyTime(ProgressBean progressBean, boolean net);
        //快速登录-发送短信验证码
        void sendSmsCode(String path, String captchaId, String uuid);
        //检测登录密码是否为空
        void queryPwdIsNull(String loginUserName);
        //更新每天日报
        void reportDaily(String userName, String phone, String date, String timeDate);
        //激活设备
        void collectLoginInfo(String userName, String phone, String deviceId,String deviceModel,String deviceName ,String appVersion,String packageName);
        //上传图片文件
        void uploadImage(MultipartBody.Part file);
        //上传图片文件
        void uploadImage2(MultipartBody.Part file);
        //检查版本更新信息
        void queryAppVersion(int code, String packageName);
        //修改密码
        void resetPwd(String loginUserName, String pwd1, String pwd2);
        //检测敏感词汇
        void querySensitivityWord();
        //上传线路检测
        void getVideoLine(String url ,String id );

        /**
         * Takes the same three strings as IModel.getWaterMarkContentText. IView.onWaterMark2B is
         * the matching callback.
         */
        void getWaterMarkContentText(String url, String courseId, String nickName);

        //课程进度检测
        void checkCourseProgressByIds(String userName, String classId);

        /**
         * clear and destory are separate no-argument calls, and the contract sets no order between
         * them.
         */
        void clear();

        /**
         * The name is spelled destory, and implementations and callers must use that exact
         * spelling.
         */
        void destory();
    }


}
