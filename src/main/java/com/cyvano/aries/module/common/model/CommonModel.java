/*
 * Sends the app's shared account, study-progress, upload and reporting requests to the backend and
 * hands each result to a listener supplied by the caller. Nearly every method follows one path. It
 * fills a TreeMap of parameters, substituting defaults for empty input, and gets a CommonService
 * proxy from AbleClient for the main API domain. It then passes the resulting Flowable to
 * AbleClient.execute with a PureJsonSubscriber, which forwards either the parsed result or an
 * error text to the listener. Each such subscriber is first added to the shared
 * CompositeDisposable, so clear() can dispose all outstanding requests together. uploadImage2
 * instead enqueues a Retrofit Call from RetrofitClient, which clear() does not reach.
 */
package com.cyvano.aries.module.common.model;

import android.text.TextUtils;

import com.aries.common.bean.LoginResult;
import com.aries.common.config.IPHost;
import com.aries.common.manager.UserManager;
import com.aries.common.util.MapUtil;
import com.cyvano.aries.module.common.api.CommonService;
import com.cyvano.aries.module.common.bean.CollectUserInfo;
import com.cyvano.aries.module.common.bean.MemoryBean;
import com.cyvano.aries.module.common.bean.ProgressResult;
import com.cyvano.aries.module.common.bean.ReadBean;
import com.cyvano.aries.module.common.bean.ReportDaily;
import com.cyvano.aries.module.common.bean.SensitiveWord;
import com.cyvano.aries.module.common.bean.SketchBean;
import com.cyvano.aries.module.common.bean.UploadImage;
import com.cyvano.aries.module.common.bean.UploadUseTime;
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
import com.cyvano.aries.module.fragment.main.meet.bean.LearnCourse;
import com.cyvano.aries.module.fragment.main.study.video.util.ProgressUtil;
import com.cyvano.aries.module.fragment.main.study.video.video.MyVideoView;
import com.cyvano.aries.module.login.bean.ImageCodeBean;
import com.cyvano.aries.module.login.listener.ISendCodeListener;
import com.cyvano.aries.service.Host;
import com.cyvano.aries.service.update.Version;
import com.cyvano.aries.utils.RetrofitClient;
import com.lantalio.audio.bean.ProgressBean;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.PrintUtil;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;
import java.util.TreeMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Model behind CommonContract.IModel. Apart from the subscribers collected in mDisposable it keeps
 * no state between calls, so several requests may be in flight at once, each with its own
 * parameter map and callback.
 */
public class CommonModel implements CommonContract.IModel {
    /**
     * Collects the PureJsonSubscriber of every AbleClient request below. clear() empties it, which
     * disposes those subscribers but keeps the container usable for later requests.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();

    @Override
    public void queryPwdIsNull(IPwdIsNullListener listener, String uid) {
        // A TreeMap keeps the keys in ascending order. A null uid is stored as a null value,
        // because a naturally ordered TreeMap rejects only null keys, not null values.
        Map<String, String> map = new TreeMap<>();
        map.clear();
        map.put("uid", uid);
        // A fresh CommonService proxy is created on every call. The Flowable it returns is only
        // handed to AbleClient.execute after the subscriber has been registered.
        Flowable<BaseEntity<LoginResult>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(CommonService.class)
                .queryPwdIsNull(map);
        PureJsonSubscriber<BaseEntity<LoginResult>> callback = new PureJsonSubscriber<BaseEntity<LoginResult>>() {
            @Override
            public void onSuccess(BaseEntity<LoginResult> entity) {
                if (listener != null) listener.onPwdIsNull(entity, "");
            }

            @Override
            public void onError(String emsg) {
                // A null error text becomes "error", so this listener always gets a non-null
                // message on failure. A null entity, not the message, is what marks the failure.
                if (listener != null) listener.onPwdIsNull(null, emsg == null ? "error" : emsg);
            }
        };
        // Registering before execute means a clear() at any later point also disposes this
        // subscriber.
        mDisposable.add(callback);
        AbleClient.execute(flowable, callback);
    }

    @Override
    public void getVideoLine(IVideoLineListener listener, String videoId, String lineId) {
        Map<String, String> map = new TreeMap<>();
        map.clear();
        // Both ids are put as given with no empty-string default, so a null videoId or lineId
        // stays a null value in the map.
        map.put("videoId", videoId);
        map.put("lineId", lineId);
        Flowable<BaseEntity<VideoLine>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(CommonService.class)
                .getVideoLine(map);
        PureJsonSubscriber<BaseEntity<VideoLine>> callback = new PureJsonSubscriber<BaseEntity<VideoLine>>() {
            @Override
            public void onSuccess(BaseEntity<VideoLine> entity) {
                if (listener != null) listener.onVideoLine(entity, "");
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) listener.onVideoLine(null, emsg == null ? "error" : emsg);
            }
        };
        mDisposable.add(callback);
        AbleClient.execute(flowable, callback);
    }

    @Override
    public void getWaterMarkContentText(IVideoLineListener listener, String courseId, String uid, String companyId) {
        Map<String, String> map = new TreeMap<>();
        map.clear();
        map.put("courseId", courseId);
        map.put("uid", uid);
        map.put("companyId", companyId);
        Flowable<BaseEntity<WaterMark2BData>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(CommonService.class)
                .getWaterMarkContentText(map);
        PureJsonSubscriber<BaseEntity<WaterMark2BData>> callback = new PureJsonSubscriber<BaseEntity<WaterMark2BData>>() {
            @Override
            public void onSuccess(BaseEntity<WaterMark2BData> entity) {
                if (listener != null) listener.onWaterMark2B(entity, "");
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) listener.onWaterMark2B(null, emsg == null ? "error" : emsg);
            }
        };
        mDisposable.add(callback);
        AbleClient.execute(flowable, callback);
    }

    @Override
    public void getEmailRegisterStatus(IGetEmailStatusListener listener, String emails) {

    }

    @Override
    public void updateUserInfo(IUpdateUserInfoListener listener, String uid, String userName, String imageUrl, String backImage) {

        Map<String, String> map = new TreeMap<>();
        map.clear();
        // Avatar, user name and background image are each added only when non-empty, so the
        // request carries just the fields the caller supplied. Passing only a new userName, for
        // example, yields the keys uid and userName.
        if (!StringUtils.isEmpty(imageUrl)) {
            map.put("avatar", imageUrl);
        }
        if (!TextUtils.isEmpty(userName)) {
            map.put("userName", userName);
        }
        if (!TextUtils.isEmpty(backImage)) {
            map.put("backImage", backImage);
        }
        // uid is the one key that is always present; a null or empty uid is sent as an empty
        // string.
        if (StringUtils.isEmpty(uid)) {
            uid = "";
        }
        map.put("uid", uid);
        Flowable<BaseEntity<LoginResult>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(CommonService.class)
                .updateUserInfo(map);
        PureJsonSubscriber<BaseEntity<LoginResult>> callback = new PureJsonSubscriber<BaseEntity<LoginResult>>() {
            @Override
            public void onSuccess(BaseEntity<LoginResult> entity) {
                if (listener != null) listener.onUpdateUserInfo(entity, "");
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) listener.onUpdateUserInfo(null, emsg == null ? "error" : emsg);
            }
        };
        mDisposable.add(callback);
        AbleClient.execute(flowable, callback);
    }

    @Override
    public void updateUserSignature(IUpdateUserInfoListener listener, String uuid, String content) {
        Map<String, String> map = new TreeMap<>();
        // Empty content is left out entirely rather than sent blank. The response is parsed as a
        // loose string map rather than a typed bean.
        if (!TextUtils.isEmpty(content)) {
            map.put("content", content);
        }
        if (StringUtils.isEmpty(uuid)) {
            uuid = "";
        }
        map.put("uid", uuid);
        Flowable<BaseEntity<Map<String, String>>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(CommonService.class)
                .updateSignature(map);
        PureJsonSubscriber<BaseEntity<Map<String, String>>> callback = new PureJsonSubscriber<BaseEntity<Map<String, String>>>() {
            @Override
            public void onSuccess(BaseEntity<Map<String, String>> entity) {
                if (listener != null) listener.onUpdateSignature(entity, "");
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) listener.onUpdateSignature(null, emsg == null ? "error" : emsg);
            }
        };
        mDisposable.add(callback);
        AbleClient.execute(flowable, callback);
    }

    @Override
    public void getImageCode(IGetImageCodeListener listener) {
        // The request carries no parameters, but queryValidateCode still takes a map, so an empty
        // one is passed.
        TreeMap<String, String> map = new TreeMap<>();

        Flowable<BaseEntity<ImageCodeBean>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(CommonService.class)
                .queryValidateCode(map);
        PureJsonSubscriber<BaseEntity<ImageCodeBean>> callback = new PureJsonSubscriber<BaseEntity<ImageCodeBean>>() {
            @Override
            public void onSuccess(BaseEntity<ImageCodeBean> entity) {
                if (listener != null) listener.onGetImageCode(entity, "");
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) listener.onGetImageCode(null, emsg == null ? "error" : emsg);
            }
        };
        mDisposable.add(callback);
        AbleClient.execute(flowable, callback);
    }

    @Override
    public void sendSmsCode(ISendCodeListener listener, String phone, String imageCode, String captchaKey) {
        Map<String, String> map = new TreeMap<>();
        // Only the phone number gets an empty-string default. imageCode and captchaKey go in
        // unchecked, so a null value stays null in the map.
        if (StringUtils.isEmpty(phone)) {
            phone = "";
        }
        map.put("phoneNumber", phone);
        map.put("imageCode", imageCode);
        map.put("captchaKey", captchaKey);
        Flowable<BaseEntity<LoginResult>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(CommonService.class)
                .sendSmsCode(map);
        PureJsonSubscriber<BaseEntity<LoginResult>> callback = new PureJsonSubscriber<BaseEntity<LoginResult>>() {
            @Override
            public void onSuccess(BaseEntity<LoginResult> entity) {
                if (listener != null) listener.onSendCode(entity, "");
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) listener.onSendCode(null, emsg == null ? "error" : emsg);
            }
        };
        mDisposable.add(callback);
        AbleClient.execute(flowable, callback);
    }

    @Override
    public void getPhoneRegisterStatus(IGetPhoneRegisterStatusListener listener, String phoneNumber) {

    }

    @Override
    public void resetPwd(IResetPwdListener listener, String phoneNumber, String password, String code) {

        Map<String, String> map = new TreeMap<>();
        map.clear();
        // The area code is not an argument; it is the one UserManager recorded at the last login,
        // so the reset uses whatever region that login stored.
        map.put("area", UserManager.getInstance().getLastLoginAreaCode());
        // Phone number, code and password each fall back to an empty string, so all four keys are
        // always present in the request.
        if (StringUtils.isEmpty(phoneNumber)) {
            phoneNumber = "";
        }
        map.put("phoneNumber", phoneNumber);
        if (StringUtils.isEmpty(code)) {
            code = "";
        }
        map.put("code", code);
        if (StringUtils.isEmpty(password)) {
            password = "";
        }
        map.put("password", password);
        Flowable<BaseEntity<LoginResult>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(CommonService.class)
                .resetPwd(map);
        PureJsonSubscriber<BaseEntity<LoginResult>> callback = new PureJsonSubscriber<BaseEntity<LoginResult>>() {
            @Override
            public void onSuccess(BaseEntity<LoginResult> entity) {
                if (listener != null) listener.onResetPwd(entity, "");
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) listener.onResetPwd(null, emsg == null ? "error" : emsg);
            }
        };
        mDisposable.add(callback);
        AbleClient.execute(flowable, callback);
    }

    @Override
    public void querryUserBindPhoneStatus(IQuerryUserBindPhoneStatusListener listener, String openId, String openType) {

    }

    @Override
    public void uploadImage(IUpLoadImageFileListener listener, MultipartBody.Part body) {
        // This call passes false rather than IPHost.OPEN_NET_CORE as the third AbleClient
        // argument. Its response is an UploadImage itself, not a BaseEntity wrapper.
        Flowable<UploadImage> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", false)
                .create(CommonService.class)
                .uploadImage(body);
        PureJsonSubscriber<UploadImage> callback = new PureJsonSubscriber<UploadImage>() {
            @Override
            public void onSuccess(UploadImage entity) {
                // The listener tells outcomes apart by argument type: an UploadImage on success, a
                // String message on failure.
                if (listener != null) listener.onUpLoadImageFile(entity);
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) listener.onUpLoadImageFile(emsg == null ? "error" : emsg);
            }
        };
        mDisposable.add(callback);
        AbleClient.execute(flowable, callback);
    }

    @Override
    public void uploadImage2(IUpLoadImageFileListener listener, MultipartBody.Part body) {
        // Goes through RetrofitClient's Call instead of AbleClient, so nothing is registered in
        // mDisposable and clear() cannot cancel this upload.
        RetrofitClient.getApiService()
                .uploadImage(body)
                .enqueue(new Callback<UploadImage>() {
                    @Override
                    public void onResponse(Call<UploadImage> call, Response<UploadImage> response) {
                        // Retrofit calls onResponse for any HTTP reply. For a non-2xx status,
                        // response.body() is null, so the listener then receives a null
                        // UploadImage rather than an error string.
                        if (listener != null) listener.onUpLoadImageFile(response.body());
                    }

                    @Override
                    public void onFailure(Call<UploadImage> call, Throwable t) {
                        // A Throwable without a message is reported as "error".
                        if (listener != null) listener.onUpLoadImageFile(t.getMessage() == null ? "error" : t.getMessage());
                    }
                });
    }

    @Override
    public void getCourseProgress(ICourseProgressListener listener, String uid, String courseId, String classId, String recruitId, String courseCategory) {
        Map<String, String> map = new TreeMap<>();
        map.clear();
        // Defaults differ per key. An empty uid or courseId becomes "", courseCategory becomes
        // "0", and classId and recruitId become "-1". A call with only uid and courseId therefore
        // sends courseCategory=0, classId=-1 and recruitId=-1.
        map.put("uid", StringUtils.isEmpty(uid) ? "" : uid);
        map.put("courseId", StringUtils.isEmpty(courseId) ? "" : courseId);
        map.put("courseCategory", StringUtils.isEmpty(courseCategory) ? "0" : courseCategory);
        map.put("classId", StringUtils.isEmpty(classId) ? "-1" : classId);
        map.put("recruitId", StringUtils.isEmpty(recruitId) ? "-1" : recruitId);
        Flowable<BaseEntity<ProgressResult>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(CommonService.class)
                .getCourseProgress(map);
        PureJsonSubscriber<BaseEntity<ProgressResult>> callback = new PureJsonSubscriber<BaseEntity<ProgressResult>>() {
            @Override
            public void onSuccess(BaseEntity<ProgressResult> entity) {
                if (listener != null) listener.onCourseProgress(entity, "");
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) listener.onCourseProgress(null, emsg == null ? "error" : emsg);
            }
        };
        mDisposable.add(callback);
        AbleClient.execute(flowable, callback);
    }

    @Override
    public void checkCourseProgressByIds(ICourseProgressListener listener, String uid, String chapterIds) {
        // Reports through the same onCourseProgress callback as getCourseProgress, so the listener
        // cannot tell from the callback which request answered. chapterIds is sent as a single
        // string, in whatever joined form the caller built.
        Map<String, String> map = new TreeMap<>();
        map.put("uid", StringUtils.isEmpty(uid) ? "" : uid);
        map.put("chapterIds", StringUtils.isEmpty(chapterIds) ? "" : chapterIds);
        Flowable<BaseEntity<ProgressResult>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(CommonService.class)
                .checkCourseProgressByIds(map);
        PureJsonSubscriber<BaseEntity<ProgressResult>> callback = new PureJsonSubscriber<BaseEntity<ProgressResult>>() {
            @Override
            public void onSuccess(BaseEntity<ProgressResult> entity) {
                if (listener != null) listener.onCourseProgress(entity, "");
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) listener.onCourseProgress(null, emsg == null ? "error" : emsg);
            }
        };
        mDisposable.add(callback);
        AbleClient.execute(flowable, callback);
    }

    @Override
    public void saveStudyTime(ISaveStudyTimeListener listener, ProgressBean bean, boolean isVideo) {
        // The raw Map accepts values of any type, so bean values without a + "" conversion go in
        // exactly as the getters return them.
        Map map = new TreeMap<>();
        map.clear();
        map.put("timeCovery", bean.getTimeCovery());
        map.put("courseId", bean.getCourseId());
        // lessonId and sectionId are sent only when non-empty, while videoId and audioId are put
        // unconditionally and may be null.
        if (!StringUtils.isEmpty(bean.getLessonId())) {
            map.put("lessonId", bean.getLessonId());
        }
        if (!StringUtils.isEmpty(bean.getSectionId())) {
            map.put("sectionId", bean.getSectionId());
        }
        map.put("videoId", bean.getVideoId());
        map.put("audioId", bean.getAudioId());
        LogCatUtil.DLog("saveStudyTime", "uploadLearnTime = " + bean.getHaveLearnTime() + " s");
        // values above 3600 are treated as milliseconds and converted to seconds
        if (bean.getCurrentLearnTime() > 3600) {
            // This changes the bean itself, so the onSaveStudyTime callbacks see the converted
            // value. For example, 90000 becomes 90, while exactly 3600 is kept unchanged.
            bean.setCurrentLearnTime(bean.getCurrentLearnTime() / 1000);
            LogCatUtil.DLog("saveStudyTime--修复后", "uploadLearnTime = " + bean.getCurrentLearnTime() + " s");
        }
        // learnTime is always sent. videoLearnTime carries the same value only when isVideo is
        // true, so a non-video save lacks that key.
        if (isVideo) {
            map.put("videoLearnTime", bean.getCurrentLearnTime() + "");
        }
        map.put("learnTime", bean.getCurrentLearnTime() + "");
        map.put("chapterId", bean.getChapterId());
        map.put("playTimes", bean.getPlayTimes());
        map.put("watchState", bean.getWatchState() + "");
        map.put("watchPercent", bean.getWatchPercent() + "");
        map.put("type", bean.getType() + "");
        // uid is read from the stored preference user_info_id at send time, not from the bean.
        map.put("uid", PreferenceHelper.getString("user_info_id", ""));
        // sourceType is fixed at "2" for every save.
        map.put("sourceType", "2");
        // An empty courseCategory defaults to "0" and an empty recruitId to "-1", the same
        // defaults getCourseProgress uses. classId, by contrast, is omitted when empty rather than
        // defaulted.
        if (TextUtils.isEmpty(bean.courseCategory)) {
            map.put("courseCategory", "0");
        } else {
            map.put("courseCategory", bean.courseCategory);
        }
        String classId = bean.getClassId();
        if (!TextUtils.isEmpty(classId)) {
            map.put("classId", classId);
        }
        if (TextUtils.isEmpty(bean.getRecruitId())) {
            map.put("recruitId", "-1");
        } else {
            map.put("recruitId", bean.getRecruitId());
        }
        map.put("videoLearnTotalTime", String.valueOf(bean.getHaveLearnTime()));
        map.put("videoTime", String.valueOf(bean.videoTime));
        // currentTimeCovery is sent as an empty string when null or empty, so the key is always
        // present.
        if (TextUtils.isEmpty(bean.currentTimeCovery)) {
            map.put("currentTimeCovery", "");
        } else {
            map.put("currentTimeCovery", bean.currentTimeCovery);
        }
        // The operation text from MyVideoView's static state is attached only when it exists and
        // the bean did not come from the database. Saves from the database, and saves with no
        // recorded operation, send the fixed default text instead.
        if (MyVideoView.getVideoProgressOperation() != null && !bean.fromDb) {
            map.put("operation", MyVideoView.getVideoProgressOperation().toString());
        } else {
            map.put("operation", "{net=0, reason='', rate=-1}");
        }
        MapUtil.removeNullValue(map);
        Flowable<BaseEntity<ProgressResult>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(CommonService.class)
                .saveStudyTime(map);
        PureJsonSubscriber<BaseEntity<ProgressResult>> callback = new PureJsonSubscriber<BaseEntity<ProgressResult>>() {
            @Override
            public void onSuccess(BaseEntity<ProgressResult> entity) {
                if (listener != null) {
                    // A bean of type -1 is reported with a null id; any other type is reported
                    // with the id ProgressUtil derives from the bean.
                    if (-1 == bean.getType()) {
                        listener.onSaveStudyTime(entity, bean, "", null);
                    } else {
                        listener.onSaveStudyTime(entity, bean, "", ProgressUtil.getId(bean));
                    }
                }
            }

            @Override
            public void onError(String emsg) {
                LogCatUtil.ELog("onSaveStudyTime", emsg);

                // On failure the id is passed whatever the type, together with the bean, so the
                // listener still knows which progress record the server did not accept.
                if (listener != null)
                    listener.onSaveStudyTime(null, bean, emsg == null ? "error" : emsg, ProgressUtil.getId(bean));
            }
        };
        mDisposable.add(callback);
        AbleClient.execute(flowable, callback);
    }

    @Override
    public void getTeacherCreateClass(IGetTeacherCreateClass listener, String uid) {
        Map<String, String> map = new TreeMap<>();
        // uid is sent unchecked, and the result is parsed as a LearnCourse wrapped in BaseEntity.
        map.put("uid", uid);
        Flowable<BaseEntity<LearnCourse>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(CommonService.class)
                .getTeacherCreateClass(map);
        PureJsonSubscriber<BaseEntity<LearnCourse>> callback = new PureJsonSubscriber<BaseEntity<LearnCourse>>() {
            @Override
            public void onSuccess(BaseEntity<LearnCourse> entity) {
                if (listener != null) listener.onTeacherCreateClass(entity, "");
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) listener.onTeacherCreateClass(null, emsg == null ? "error" : emsg);
            }
        };
        mDisposable.add(callback);
        AbleClient.execute(flowable, callback);
    }

    @Override
    public void querySensitivityWord(IQuerySensitiveListener listener) {
        TreeMap<String, String> map = new TreeMap<>();
        // Sends no parameters and, like the upload and reporting calls, passes false as the third
        // AbleClient argument.
        Flowable<BaseEntity<SensitiveWord>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", false)
                .create(CommonService.class)
                .querySensitivityWord(map);
        PureJsonSubscriber<BaseEntity<SensitiveWord>> callback = new PureJsonSubscriber<BaseEntity<SensitiveWord>>() {
            @Override
            public void onSuccess(BaseEntity<SensitiveWord> entity) {
                if (listener != null) listener.onSensitiveWord(entity, "");
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) listener.onSensitiveWord(null, emsg == null ? "error" : emsg);
            }
        };
        mDisposable.add(callback);
        AbleClient.execute(flowable, callback);
    }

    @Override
    public void uploadUserTime(IUploadUserTimeListener listener, String uid, String useTime) {
        Map<String, String> map = new TreeMap<>();
        // clientType is fixed at "2". uid and useTime are passed through exactly as the caller
        // formatted them, without defaults.
        map.put("uid", uid);
        map.put("useTime", useTime);
        map.put("clientType", "2");
        Flowable<UploadUseTime> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", false)
                .create(CommonService.class)
                .uploadUserTimeNew(map);
        PrintUtil.printHashMap(map);
        PureJsonSubscriber<UploadUseTime> callback = new PureJsonSubscriber<UploadUseTime>() {
            @Override
            public void onSuccess(UploadUseTime entity) {
                if (listener != null) listener.onUploadUserTime(entity);
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) listener.onUploadUserTime(emsg == null ? "error" : emsg);
            }
        };
        mDisposable.add(callback);
        AbleClient.execute(flowable, callback);
    }

    @Override
    public void collectLoginInfo(ICollectLoginInfoListener listener,
                                 String uid, String appVersionNumber, String appType, String appPlatform, String imei,
                                 String deviceNumber, String VersionName) {
        Map<String, String> map = new TreeMap<>();

        // The appVersionNumber key takes the VersionName argument unchecked. The appVersionNumber
        // argument is sent under appVersion with an empty-string default, and the remaining fields
        // also default to empty strings.
        map.put("appVersionNumber", VersionName);
        map.put("appType", StringUtils.isEmpty(appType) ? "" : appType);
        map.put("appPlatform", StringUtils.isEmpty(appPlatform) ? "" : appPlatform);
        map.put("deviceNumber", StringUtils.isEmpty(deviceNumber) ? "" : deviceNumber);
        map.put("uid", StringUtils.isEmpty(uid) ? "" : uid);
        map.put("appVersion", StringUtils.isEmpty(appVersionNumber) ? "" : appVersionNumber);
        Flowable<CollectUserInfo> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(CommonService.class)
                .collectLoginInfo(map);
        PrintUtil.printHashMap(map);
        PureJsonSubscriber<CollectUserInfo> callback = new PureJsonSubscriber<CollectUserInfo>() {
            @Override
            public void onSuccess(CollectUserInfo entity) {
                if (listener != null) listener.onCollectLoginInfo(entity);
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) listener.onCollectLoginInfo(emsg == null ? "error" : emsg);
            }
        };
        mDisposable.add(callback);
        AbleClient.execute(flowable, callback);
    }

    @Override
    public void queryAppVersion(IUpdateInfoListener listener, int clientType, String versionCode) {
        Map<String, String> map = new TreeMap<>();
        // The request carries the fixed clientType "1" and the caller's versionCode, and the
        // service method is also given the name "queryAppVersionCollege".
        map.put("clientType", "1");
        map.put("versionCode", versionCode);
        Flowable<Version> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", false)
                .create(CommonService.class)
                .queryAppVersion("queryAppVersionCollege", map);
        PrintUtil.printHashMap(map);
        PureJsonSubscriber<Version> callback = new PureJsonSubscriber<Version>() {
            @Override
            public void onSuccess(Version entity) {
                if (listener != null) listener.onUpdateInfo(entity);
            }

            @Override
            public void onError(String emsg) {
                // The error text is prefixed with the method name, or replaced by "queryAppVersion
                // error" when null, so the single-string callback shows where the failure came
                // from.
                if (listener != null)
                    listener.onUpdateInfo(emsg == null ? "queryAppVersion error" : "queryAppVersion  " + emsg);
            }
        };
        mDisposable.add(callback);
        AbleClient.execute(flowable, callback);
    }

    @Override
    public void reportDaily(IReportDailyListener listener, String showId, String reportType, String uid, String reportContent) {
        Map<String, String> map = new TreeMap<>();
        // showId defaults to an empty string and reportType is sent as given. uid and
        // reportContent appear only when non-empty, so a report without a user omits uid
        // altogether.
        map.put("showId", StringUtils.isEmpty(showId) ? "" : showId);
        map.put("reportType", reportType);
        if (!StringUtils.isEmpty(uid))
            map.put("uid", StringUtils.isEmpty(uid) ? "" : uid);
        if (!StringUtils.isEmpty(reportContent))
            map.put("reportContent", reportContent);
        Flowable<ReportDaily> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", false)
                .create(CommonService.class)
                .reportDaily(map);
        PrintUtil.printHashMap(map);
        PureJsonSubscriber<ReportDaily> callback = new PureJsonSubscriber<ReportDaily>() {
            @Override
            public void onSuccess(ReportDaily entity) {
                if (listener != null) listener.onReportDaily(entity);
            }

            @Override
            public void onError(String emsg) {
                // Same prefixing as queryAppVersion: a null message becomes "reportDaily error",
                // and anything else gets a "reportDaily" prefix.
                if (listener != null)
                    listener.onReportDaily(emsg == null ? "reportDaily error" : "reportDaily  " + emsg);
            }
        };
        mDisposable.add(callback);
        AbleClient.execute(flowable, callback);
    }

    @Override
    public void discoveryUserAction(IDiscoveryUserActionListener listener, String userAction) {
        Map<String, String> map = new TreeMap<>();
        map.put("userAction", StringUtils.isEmpty(userAction) ? "" : userAction);
        // deviceType is fixed at "2", and userAction is sent as one string with an empty default.
        map.put("deviceType", "2");
        Flowable<BaseEntity<UserAction>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", false)
                .create(CommonService.class)
                .discoveryUserAction(map);
        PrintUtil.printHashMap(map);
        PureJsonSubscriber<BaseEntity<UserAction>> callback = new PureJsonSubscriber<BaseEntity<UserAction>>() {
            @Override
            public void onSuccess(BaseEntity<UserAction> entity) {
                if (listener != null) listener.onDiscoveryUserAction(entity, "");
            }

            @Override
            public void onError(String emsg) {
                // emsg is not defaulted here, so a null message arrives as "discoveryUserAction
                // null" through string concatenation.
                if (listener != null)
                    listener.onDiscoveryUserAction(null, "discoveryUserAction  " + emsg);
            }
        };
        mDisposable.add(callback);
        AbleClient.execute(flowable, callback);
    }

    @Override
    public void StudyUserAction(IStudyUserActionListener listener, String userAction) {
        // Builds the same parameters as discoveryUserAction but posts to studyUserAction and
        // reports through IStudyUserActionListener.
        Map<String, String> map = new TreeMap<>();
        map.put("userAction", StringUtils.isEmpty(userAction) ? "" : userAction);
        map.put("deviceType", "2");
        Flowable<BaseEntity<UserAction>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", false)
                .create(CommonService.class)
                .studyUserAction(map);
        PrintUtil.printHashMap(map);
        PureJsonSubscriber<BaseEntity<UserAction>> callback = new PureJsonSubscriber<BaseEntity<UserAction>>() {
            @Override
            public void onSuccess(BaseEntity<UserAction> entity) {
                if (listener != null) listener.onStudyUserAction(entity, "");
            }

            @Override
            public void onError(String emsg) {
                // As in discoveryUserAction, a null emsg is concatenated as the text "null" after
                // the prefix.
                if (listener != null)
                    listener.onStudyUserAction(null, "StudyUserAction  " + emsg);
            }
        };
        mDisposable.add(callback);
        AbleClient.execute(flowable, callback);
    }


    @Override
    public void clear() {
        if (mDisposable != null) {
            mDisposable.clear();
        }
    }

    @Override
    public void getMemoryList(CommonListener.IMemoryListListener listListener, String content, String lastId) {
        Map<String, String> map = new TreeMap<>();
        map.clear();
        // Only null content or lastId is left out; an empty string is still sent as a parameter.
        if (content != null) {
            map.put("content", content);
        }
        if (lastId != null) {
            map.put("lastId", lastId);
        }
        PrintUtil.printHashMap(map);
        Flowable<BaseEntity<MemoryBean>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(CommonService.class)
                .getMemoryList(map);
        PureJsonSubscriber<BaseEntity<MemoryBean>> callback = new PureJsonSubscriber<BaseEntity<MemoryBean>>() {
            @Override
            public void onSuccess(BaseEntity<MemoryBean> entity) {
                if (listListener != null) listListener.onMemoryListListener(entity, "");
            }

            @Override
            public void onError(String emsg) {
                // The error text is forwarded unchanged and may be null, unlike the defaulted
                // messages in most other methods.
                if (listListener != null) listListener.onMemoryListListener(null, emsg);
            }
        };
        mDisposable.add(callback);
        AbleClient.execute(flowable, callback);
    }

    @Override
    public void getSketch(CommonListener.SketchListener listListener, String uid) {
        Map<String, String> map = new TreeMap<>();
        map.clear();
        map.put("uid", uid);
        PrintUtil.printHashMap(map);
        Flowable<BaseEntity<SketchBean>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(CommonService.class)
                .getSketch(map);
        PureJsonSubscriber<BaseEntity<SketchBean>> callback = new PureJsonSubscriber<BaseEntity<SketchBean>>() {
            @Override
            public void onSuccess(BaseEntity<SketchBean> entity) {
                // Success passes a null message rather than "", so listeners here must test the
                // entity, not the message, to detect failure.
                if (listListener != null) listListener.onSketchListener(entity, null);
            }

            @Override
            public void onError(String emsg) {
                if (listListener != null) listListener.onSketchListener(null, emsg);
            }
        };
        mDisposable.add(callback);
        AbleClient.execute(flowable, callback);
    }

    @Override
    public void setRead(CommonListener.ReadListener listListener, String superviseId) {
        Map<String, String> map = new TreeMap<>();
        map.clear();
        map.put("superviseId", superviseId);
        PrintUtil.printHashMap(map);
        Flowable<BaseEntity<ReadBean>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(CommonService.class)
                .setRead(map);
        PureJsonSubscriber<BaseEntity<ReadBean>> callback = new PureJsonSubscriber<BaseEntity<ReadBean>>() {
            @Override
            public void onSuccess(BaseEntity<ReadBean> entity) {
                // Follows the getSketch pattern: null message on success, raw and possibly null
                // error text on failure.
                if (listListener != null) listListener.onReadListener(entity, null);
            }

            @Override
            public void onError(String emsg) {
                if (listListener != null) listListener.onReadListener(null, emsg);
            }
        };
        mDisposable.add(callback);
        AbleClient.execute(flowable, callback);
    }

    @Override
    public void notifyWayToServer(CommonListener.INotifyWayToServerListener listener, String uid) {

        // uid is passed straight to the service method instead of through a parameter map, and the
        // response payload is left untyped as Object.
        Flowable<BaseEntity<Object>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(CommonService.class)
                .notifyWayToServer(uid);
        PureJsonSubscriber<BaseEntity<Object>> callback = new PureJsonSubscriber<BaseEntity<Object>>() {
            @Override
            public void onSuccess(BaseEntity<Object> entity) {
                if (listener != null) listener.onNotifyWayToServer(entity, null);
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) listener.onNotifyWayToServer(null, emsg);
            }
        };
        mDisposable.add(callback);
        AbleClient.execute(flowable, callback);
    }
}
