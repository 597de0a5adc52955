/*
 * Presenter for a mix of account, media, study-progress, reporting and note features. Each
 * contract method calls the matching CommonModel method, passing a new anonymous listener first
 * and the request arguments after it. Each listener forwards the model's result to one view
 * callback, but only while mView is non-null. The view is fixed in the constructor and dropped by
 * destory, which also calls model.clear; clear calls model.clear but keeps the view. Calls made
 * after destory still reach the model, but their results are dropped by the null checks.
 */
package com.cyvano.aries.module.common.presenter;

import com.aries.common.bean.LoginResult;
import com.cyvano.aries.module.common.bean.MemoryBean;
import com.cyvano.aries.module.common.bean.ProgressResult;
import com.cyvano.aries.module.common.bean.ReadBean;
import com.cyvano.aries.module.common.bean.SensitiveWord;
import com.cyvano.aries.module.common.bean.SketchBean;
import com.cyvano.aries.module.common.bean.UserAction;
import com.cyvano.aries.module.common.bean.VideoLine;
import com.cyvano.aries.module.common.bean.WaterMark2BData;
import com.cyvano.aries.module.common.contract.CommonContract;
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
import com.cyvano.aries.module.common.model.CommonModel;
import com.cyvano.aries.module.fragment.main.meet.bean.LearnCourse;
import com.cyvano.aries.module.login.bean.ImageCodeBean;
import com.cyvano.aries.module.login.listener.ISendCodeListener;
import com.lantalio.audio.bean.ProgressBean;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.Map;

import okhttp3.MultipartBody;

public class CommonPresenter implements CommonContract.IPresenter {

    /**
     * Target of every callback. It is set once in the constructor and set to null by destory,
     * which is why each callback checks it before use.
     */
    private CommonContract.IView mView;
    /**
     * Created in the constructor and never exposed, so only this presenter sends requests through
     * it or clears it.
     */
    private CommonContract.IModel model;

    /**
     * Only stores the view and creates the model; no request starts until a contract method is
     * called.
     */
    public CommonPresenter(CommonContract.IView view) {
        mView = view;
        model = new CommonModel();
    }

    /**
     * 查询用户是否有初始密码
     */
    @Override
    public void queryPwdIsNull(String apitype) {
        // The model takes the listener as its first argument and the request values after it.
        // Every model call in this class follows this order.
        model.queryPwdIsNull(new IPwdIsNullListener() {
            @Override
            public void onPwdIsNull(BaseEntity<LoginResult> entity, String errorMessage) {
                // The null check drops the result if destory has run since the request was sent.
                if (mView != null)
                    mView.onPwdIsNull(entity, errorMessage);
            }
        }, apitype);
    }

    /**
     * 获取视频线路
     */
    @Override
    public void getVideoLine(String videoId, String onlyId) {
        // IVideoLineListener has two callbacks. This request forwards only onVideoLine and leaves
        // onWaterMark2B empty, while getWaterMarkContentText does the reverse with the same
        // interface.
        model.getVideoLine(new IVideoLineListener() {
            @Override
            public void onVideoLine(BaseEntity<VideoLine> entity, String errorMessage) {
                if (mView != null)
                    mView.onVideoLine(entity, errorMessage);
            }

            // Empty, so for this request the view hears only about video lines.
            @Override
            public void onWaterMark2B(BaseEntity<WaterMark2BData> entity, String errorMessage) {

            }
        }, videoId, onlyId);
    }

    /**
     * 获取水印数据
     *
     * @param courseId
     * @param studyTypeId
     * @param videoId
     */
    @Override
    public void getWaterMarkContentText(String courseId, String studyTypeId, String videoId) {
        // Uses the same listener type as getVideoLine, but here only the watermark callback
        // reaches the view.
        model.getWaterMarkContentText(new IVideoLineListener() {
            @Override
            public void onWaterMark2B(BaseEntity<WaterMark2BData> entity, String errorMessage) {
                if (mView != null) mView.onWaterMark2B(entity, errorMessage);
            }

            @Override
            public void onVideoLine(BaseEntity<VideoLine> entity, String errorMessage) {

            }
        }, courseId, studyTypeId, videoId);
    }

    /**
     * 修改个人信息（头像和昵称）
     */
    @Override
    public void updateUserInfo(String uuId, String userName, String headImageUrl, String suid) {
        // IUpdateUserInfoListener serves both profile updates. This request forwards only
        // onUpdateUserInfo, and updateUserSignature forwards only onUpdateSignature.
        model.updateUserInfo(new IUpdateUserInfoListener() {
            @Override
            public void onUpdateUserInfo(BaseEntity<LoginResult> entity, String errorMsg) {
                if (mView != null) mView.onUpdateUserInfo(entity, errorMsg);
            }

            @Override
            public void onUpdateSignature(BaseEntity<Map<String, String>> entity, String errorMsg) {

            }
        }, uuId, userName, headImageUrl, suid);
    }

    /**
     * 修改个人信息（个性签名）
     */
    @Override
    public void updateUserSignature(String uuId, String personalization) {
        // The reverse of updateUserInfo: the user-info callback is empty and only the signature
        // result is forwarded.
        model.updateUserSignature(new IUpdateUserInfoListener() {
            @Override
            public void onUpdateUserInfo(BaseEntity<LoginResult> entity, String errorMsg) {

            }

            @Override
            public void onUpdateSignature(BaseEntity<Map<String, String>> entity, String errorMsg) {
                if (mView != null) mView.onUpdateSignature(entity, errorMsg);
            }
        }, uuId, personalization);
    }

    /**
     * 获取图形验证码
     */
    @Override
    public void getImageCode() {
        // Takes no arguments; the listener is the only thing passed to the model.
        model.getImageCode(new IGetImageCodeListener() {
            @Override
            public void onGetImageCode(BaseEntity<ImageCodeBean> bean, String errorString) {
                if (mView != null) mView.onGetImageCode(bean, errorString);
            }
        });
    }

    /**
     * 发送短信验证码
     *
     * @param phone
     * @param imgCode
     * @param sessionKey
     */
    @Override
    public void sendSmsCode(String phone, String imgCode, String sessionKey) {
        // The model's onSendCode result reaches the view under a different name, onSmsCode.
        model.sendSmsCode(new ISendCodeListener() {
            @Override
            public void onSendCode(BaseEntity<LoginResult> bean, String errorMessage) {
                if (mView != null) mView.onSmsCode(bean, errorMessage);
            }
        }, phone, imgCode, sessionKey);
    }

    /**
     * 查询绑定手机号状态
     *
     * @param openId
     */
    @Override
    public void querryUserBindPhoneStatus(String openId, String openType) {
        // This listener gets a single Object with no separate error message, unlike the BaseEntity
        // callbacks. Any success or failure distinction must come from the object itself.
        model.querryUserBindPhoneStatus(new IQuerryUserBindPhoneStatusListener() {
            @Override
            public void onQuerryUserBindPhoneStatus(Object object) {
                if (mView != null) mView.onQuerryUserBindPhoneStatus(object);
            }
        }, openId, openType);
    }

    /**
     * 重置密码
     *
     * @param mobile
     * @param password
     * @param validateCode
     */
    @Override
    public void resetPwd(String mobile, String password, String validateCode) {
        model.resetPwd(new IResetPwdListener() {
            @Override
            public void onResetPwd(BaseEntity<LoginResult> object, String errorMessage) {
                if (mView != null) mView.onResetPwd(object, errorMessage);
            }
        }, mobile, password, validateCode);
    }

    /**
     * 查询手机号注册状态
     *
     * @param phoneNumber
     */
    @Override
    public void getPhoneRegisterStatus(String phoneNumber) {
        // As with the email check below, the result is a bare Object with no error string.
        model.getPhoneRegisterStatus(new IGetPhoneRegisterStatusListener() {
            @Override
            public void onGetPhoneRegisterStatus(Object object) {
                if (mView != null) mView.onGetPhoneRegisterStatus(object);
            }
        }, phoneNumber);
    }

    /**
     * 查询邮箱注册状态
     *
     * @param email
     */
    @Override
    public void getEmailRegisterStatus(String email) {
        model.getEmailRegisterStatus(new IGetEmailStatusListener() {
            @Override
            public void onGetEmailRegisterStatus(Object object) {
                if (mView != null) mView.onGetEmailRegisterStatus(object);
            }
        }, email);
    }

    /**
     * uploadImage and uploadImage2 call different model methods but report through the same
     * onUpLoadImageFile. The view cannot tell which upload a result belongs to unless the object
     * itself says so.
     */
    @Override
    public void uploadImage(MultipartBody.Part file) {
        model.uploadImage(new IUpLoadImageFileListener() {

            @Override
            public void onUpLoadImageFile(Object object) {
                if (mView != null) mView.onUpLoadImageFile(object);
            }
        }, file);
    }

    @Override
    public void uploadImage2(MultipartBody.Part file) {
        model.uploadImage2(new IUpLoadImageFileListener() {
            @Override
            public void onUpLoadImageFile(Object object) {
                if (mView != null) mView.onUpLoadImageFile(object);
            }
        }, file);
    }

    @Override
    public void destory() {
        // The view is cleared before the model, so any callback that fires during or after
        // model.clear finds mView null and reaches no view.
        mView = null;
        model.clear();
    }

    /**
     * 查询敏感词
     */
    @Override
    public void querySensitivityWord() {
        model.querySensitivityWord(new IQuerySensitiveListener() {
            @Override
            public void onSensitiveWord(BaseEntity<SensitiveWord> entity, String errorMessage) {
                if (mView != null) mView.onSensitiveWord(entity, errorMessage);
            }
        });
    }

    /**
     * type is not sent to the model. The listener captures it, together with schoolCourseId and
     * recruitId, and hands it back with the result. For example, a call with type 2 reaches
     * onCourseProgress with 2. classid is sent to the model but not echoed to the view.
     */
    @Override
    public void getCourseProgress(String uuid, String courseid, final int type, final String schoolCourseId,
                                  final String classid, final String recruitId) {
        model.getCourseProgress(new ICourseProgressListener() {
            @Override
            public void onCourseProgress(BaseEntity<ProgressResult> bean, String errorMessage) {
                if (mView != null)
                    mView.onCourseProgress(bean, errorMessage, type, schoolCourseId, recruitId);
            }
        }, uuid, courseid, schoolCourseId, classid, recruitId);
    }

    @Override
    public void checkCourseProgressByIds(String uuid, String courseids) {
        // Shares onCourseProgress with getCourseProgress, but always passes type 0 and empty
        // strings for the two echoed ids.
        model.checkCourseProgressByIds(new ICourseProgressListener() {
            @Override
            public void onCourseProgress(BaseEntity<ProgressResult> bean, String errorMessage) {
                if (mView != null) mView.onCourseProgress(bean, errorMessage, 0, "", "");
            }
        }, uuid, courseids);
    }

    /**
     * 保存课程进度
     *
     * @param beanWrapper
     */
    @Override
    public void saveStudyTime(ProgressBean beanWrapper, boolean likeStatus) {
        // The model's callback returns the ProgressBean and an appType alongside the result, and
        // both are forwarded so the view can relate the reply to the progress it saved. likeStatus
        // goes only to the model.
        model.saveStudyTime(new ISaveStudyTimeListener() {
            @Override
            public void onSaveStudyTime(BaseEntity<ProgressResult> bean, ProgressBean progressBean, String appType, String errorMessage) {
                if (mView != null)
                    mView.onSaveStudyTime(bean, progressBean, appType, errorMessage);
            }
        }, beanWrapper, likeStatus);
    }

    /**
     * 查询老师可建班的云课/翻课课程
     *
     * @param uid
     */
    @Override
    public void getTeacherCreateClass(String uid) {
        model.getTeacherCreateClass(new IGetTeacherCreateClass() {
            @Override
            public void onTeacherCreateClass(BaseEntity<LearnCourse> entity, String errorMessage) {
                if (mView != null) mView.onTeacherCreateClass(entity, errorMessage);
            }
        }, uid);
    }

    /**
     * 上报用户时长
     *
     * @param uuid
     * @param eventType
     */
    @Override
    public void uploadUserTime(String uuid, String eventType) {
        // The view receives only a bare Object; eventType is not echoed back.
        model.uploadUserTime(new IUploadUserTimeListener() {
            @Override
            public void onUploadUserTime(Object object) {
                if (mView != null) mView.onUploadUserTime(object);
            }
        }, uuid, eventType);
    }

    /**
     * 上报登录成功日志
     *
     * @param uid
     * @param courseTeacherId
     * @param businessType
     * @param logType
     * @param appType
     * @param logDesc
     * @param versionName
     */
    @Override
    public void collectLoginInfo(String uid, String courseTeacherId, String businessType, String logType, String appType, String logDesc, String versionName) {
        // All seven arguments are Strings passed in declared order. Reordering them at a call site
        // compiles but sends values into the wrong fields.
        model.collectLoginInfo(new ICollectLoginInfoListener() {
            @Override
            public void onCollectLoginInfo(Object object) {
                if (mView != null) mView.onCollectLoginInfo(object);
            }
        }, uid, courseTeacherId, businessType, logType, appType, logDesc, versionName);
    }

    /**
     * 查询APP版本
     *
     * @param clientType
     * @param version
     */
    @Override
    public void queryAppVersion(int clientType, String version) {
        // The result is forwarded to onQueryAppVersion; clientType is the only int argument in
        // this class's request methods.
        model.queryAppVersion(new IUpdateInfoListener() {
            @Override
            public void onUpdateInfo(Object object) {
                if (mView != null) mView.onQueryAppVersion(object);
            }
        }, clientType, version);
    }

    /**
     * 举报两微一端
     *
     * @param targetId
     * @param targetType
     * @param type
     * @param reason
     */
    @Override
    public void reportDaily(String targetId, String targetType, String type, String reason) {
        // As with the other Object-only callbacks, the report result carries no separate error
        // string.
        model.reportDaily(new IReportDailyListener() {
            @Override
            public void onReportDaily(Object object) {
                if (mView != null) mView.onReportDaily(object);
            }
        }, targetId, targetType, type, reason);
    }

    @Override
    public void discoveryUserAction(String actionType) {
        // discoveryUserAction and StudyUserAction both deliver BaseEntity<UserAction>, but to
        // different view callbacks. The same result type can therefore reach the view by two
        // routes.
        model.discoveryUserAction(new IDiscoveryUserActionListener() {
            @Override
            public void onDiscoveryUserAction(BaseEntity<UserAction> entity, String errorString) {
                if (mView != null)
                    mView.onDiscoveryUserAction(entity, errorString);
            }
        }, actionType);
    }

    @Override
    public void StudyUserAction(String uid) {
        model.StudyUserAction(new IStudyUserActionListener() {
            @Override
            public void onStudyUserAction(BaseEntity<UserAction> entity, String errorString) {
                if (mView != null)
                    mView.onStudyUserAction(entity, errorString);
            }
        }, uid);
    }

    @Override
    public void clear() {
        // Unlike destory, this keeps mView, so requests made afterwards still report to the view;
        // only the model is cleared.
        model.clear();
    }

    /**
     * 获取随手记
     *
     * @param courseId
     * @param schoolCourseId
     */
    @Override
    public void getMemoryList(String courseId, String schoolCourseId) {
        // getMemoryList and getMoreMemoryList make the identical model call with the same
        // arguments. Only the view callback differs, so whether a load is a first load or a
        // further one is not decided in this presenter.
        model.getMemoryList(new CommonListener.IMemoryListListener() {
            @Override
            public void onMemoryListListener(BaseEntity<MemoryBean> entity, String errorMsg) {
                if (mView != null)
                    mView.onGetMemoryList(entity, errorMsg);
            }
        }, courseId, schoolCourseId);
    }

    /**
     * 获取更多随手记
     *
     * @param courseId
     * @param schoolCourseId
     */
    @Override
    public void getMoreMemoryList(String courseId, String schoolCourseId) {
        // Sends the same request as getMemoryList, but the result goes to onGetMoreMemoryList
        // instead.
        model.getMemoryList(new CommonListener.IMemoryListListener() {
            @Override
            public void onMemoryListListener(BaseEntity<MemoryBean> entity, String errorMsg) {
                if (mView != null)
                    mView.onGetMoreMemoryList(entity, errorMsg);
            }
        }, courseId, schoolCourseId);
    }

    /**
     * 获取随手记提示
     *
     * @param uid
     */
    @Override
    public void getSketch(String uid) {
        // uid is the only value sent, and the SketchBean result is forwarded unchanged.
        model.getSketch(new CommonListener.SketchListener() {
            @Override
            public void onSketchListener(BaseEntity<SketchBean> entity, String errorMsg) {
                if (mView != null)
                    mView.onGetSketch(entity, errorMsg);
            }
        }, uid);
    }

    /**
     * 设置随手记已读
     *
     * @param noticeId
     */
    @Override
    public void setRead(String noticeId) {
        // noticeId is the only argument, and the ReadBean result is forwarded unchanged.
        model.setRead(new CommonListener.ReadListener() {
            @Override
            public void onReadListener(BaseEntity<ReadBean> entity, String errorMsg) {
                if (mView != null)
                    mView.onSetRead(entity, errorMsg);
            }
        }, noticeId);
    }

    @Override
    public void notifyWayToServer(String source) {
        // BaseEntity<Object> leaves the payload untyped; source is the only value sent.
        model.notifyWayToServer(new CommonListener.INotifyWayToServerListener() {
            @Override
            public void onNotifyWayToServer(BaseEntity<Object> obj, String errorMsg) {
                if (mView != null)
                    mView.onNotifyWayToServer(obj, errorMsg);
            }
        }, source);
    }
}
