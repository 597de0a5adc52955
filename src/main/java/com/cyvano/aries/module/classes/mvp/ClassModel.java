/*
 * Network model behind the class screens, with one method per server query. Most methods put their
 * arguments into a parameter map, or pass them straight through, and get a ClassService proxy for
 * the main API domain from AbleClient. They then wrap the reply in a PureJsonSubscriber that
 * forwards it to the caller's listener and run it with AbleClient.execute. The subscriber is then
 * registered in the shared CompositeDisposable so that cancel() or destroy() can stop pending
 * replies. Most listeners receive (response, "") on success and (null, message) on error, but
 * several methods deviate, and two fall back to a cached reply on error.
 */
package com.cyvano.aries.module.classes.mvp;

import com.aries.common.bean.TimetablesInfo;
import com.aries.common.bean.meetcircle.DailyStaticInfo;
import com.aries.common.config.IPHost;
import com.cyvano.aries.AriesApplication;
import com.cyvano.aries.module.classes.bean.ClassDisciplineBean;
import com.cyvano.aries.module.classes.bean.ClassInfo;
import com.cyvano.aries.module.classes.bean.ClassLeaderInfo;
import com.cyvano.aries.module.classes.bean.ClassNewInfo;
import com.cyvano.aries.module.classes.bean.ClassTeamBean;
import com.cyvano.aries.module.classes.bean.ClassUserList;
import com.cyvano.aries.module.classes.bean.ClassUserProgress;
import com.cyvano.aries.module.classes.bean.CompanyDiscussRoom;
import com.cyvano.aries.module.classes.bean.CompanyStudyInfo;
import com.cyvano.aries.module.classes.bean.CourseLeader;
import com.cyvano.aries.module.classes.bean.DiscussRoomCommentCount;
import com.cyvano.aries.module.classes.bean.ProgressInfo;
import com.cyvano.aries.module.classes.bean.SuperviseInfo;
import com.cyvano.aries.module.classes.bean.TotalTimeInfo;
import com.cyvano.aries.module.classes.bean.UserCourseRole;
import com.cyvano.aries.module.classes.bean.UserImageInfo;
import com.cyvano.aries.module.classes.mvp.listener.ICheckClassDisciplineListener;
import com.cyvano.aries.module.classes.mvp.listener.ICheckClassInfoListener;
import com.cyvano.aries.module.classes.mvp.listener.ICheckUserCourseRoleListener;
import com.cyvano.aries.module.classes.mvp.listener.IClassLeaderInfoListener;
import com.cyvano.aries.module.classes.mvp.listener.IGetClassCounselorListener;
import com.cyvano.aries.module.classes.mvp.listener.IGetClassGroupInfoListener;
import com.cyvano.aries.module.classes.mvp.listener.IGetClassGroupListListener;
import com.cyvano.aries.module.classes.mvp.listener.IGetCompanyDiscussRoomListener;
import com.cyvano.aries.module.classes.mvp.listener.IGetCompanyListListener;
import com.cyvano.aries.module.classes.mvp.listener.IGetCourseLeaderListener;
import com.cyvano.aries.module.classes.mvp.listener.IGetDiscussRoomCommentCountListener;
import com.cyvano.aries.module.classes.mvp.listener.IProgressInfoListener;
import com.cyvano.aries.module.classes.mvp.listener.IQueryClassNewInfoListener;
import com.cyvano.aries.module.classes.mvp.listener.IQueryClassStudyProgressListener;
import com.cyvano.aries.module.classes.mvp.listener.IQuerySuperViseUserByClassIdListener;
import com.cyvano.aries.module.classes.mvp.listener.ISaveSuperviseListener;
import com.cyvano.aries.module.classes.mvp.listener.IStudentProgressListener;
import com.cyvano.aries.module.classes.mvp.listener.IStudentShowDynamicListener;
import com.cyvano.aries.module.classes.mvp.listener.IStudentShowStaticListener;
import com.cyvano.aries.module.classes.mvp.listener.ITimetablesListener;
import com.cyvano.aries.module.classes.mvp.listener.ITotalTimeListener;
import com.cyvano.aries.module.classes.mvp.listener.IUserImageInfoListener;
import com.cyvano.aries.service.Host;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Implements the model side of ClassContract. It holds no data of its own besides the disposable
 * container, so one instance can serve any number of overlapping requests, and each reply reaches
 * only the listener passed with its call.
 */
public class ClassModel implements ClassContract.IModel {

    /**
     * Collects every in-flight subscriber so cancel() can drop them together. destroy() sets it to
     * null, which is why each method checks it before adding; after destroy() new requests still
     * run but are no longer tracked or cancellable.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();

    @Override
    public void getCourseLeader(final IGetCourseLeaderListener callback, String uid, String companyId, String courseId,String recruitId,String classId) {
        // A TreeMap iterates its keys in sorted order, so the parameters come out as companyId,
        // courseId, recruitId, uid regardless of the put order below.
        Map<String, String> param = new TreeMap<>();
        param.put("uid", uid);
        param.put("companyId", companyId);
        param.put("courseId", courseId);
        param.put("recruitId", recruitId);
        // classId is optional here: when StringUtils.isEmpty reports it empty the key is left out
        // entirely instead of being sent with an empty value.
        if (!StringUtils.isEmpty(classId)) {
            param.put("classId", classId);
        }

        // Every method builds its proxy this same way, with the main domain, an empty second
        // argument and IPHost.OPEN_NET_CORE. Changing one call site alone would send that request
        // to a different client configuration.
        Flowable flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(ClassService.class).getCourseLeader(param);
        PureJsonSubscriber<BaseEntity<CourseLeader>> pureSubscriber = new PureJsonSubscriber<BaseEntity<CourseLeader>>() {
            @Override
            public void onSuccess(BaseEntity<CourseLeader> response) {
                if (callback != null) {
                    // An empty string as the second argument is the success signal that listeners
                    // in this class receive; errors carry the subscriber's message instead.
                    callback.onGetCourseLeader(response, "");
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (callback != null) {
                    callback.onGetCourseLeader(null, errorMessage);
                }
            }
        };
        // The request is started before the subscriber is registered for disposal. A cancel()
        // between these two lines would miss this subscriber.
        AbleClient.execute(flowable, pureSubscriber);
        // Null only after destroy(); the request has already been started, so skipping the add
        // just means it can no longer be cancelled from here.
        if (mDisposable != null) {
            mDisposable.add(pureSubscriber);
        }
    }

    @Override
    public void getCompanyDiscussRoom(final IGetCompanyDiscussRoomListener callback, String uid, String companyId, String classId,String recruitId, String courseId) {
        Map<String, String> param = new TreeMap<>();
        param.put("uid", uid);
        param.put("companyId", companyId);
        param.put("courseId", courseId);
        param.put("recruitId", recruitId);
        // Unlike getCourseLeader, classId is always put, even when empty. A TreeMap accepts a null
        // value, so a null classId is stored as such.
        param.put("classId", classId);


        Flowable flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(ClassService.class).getCompanyDiscussRoom(param);
        PureJsonSubscriber<BaseEntity<CompanyDiscussRoom>> pureSubscriber = new PureJsonSubscriber<BaseEntity<CompanyDiscussRoom>>() {
            @Override
            public void onSuccess(BaseEntity<CompanyDiscussRoom> response) {
                if (callback != null) {
                    callback.onGetCompanyDiscussRoom(response, "");
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (callback != null) {
                    callback.onGetCompanyDiscussRoom(null, errorMessage);
                }
            }
        };
        AbleClient.execute(flowable, pureSubscriber);
        if (mDisposable != null) {
            mDisposable.add(pureSubscriber);
        }
    }

    @Override
    public void checkClassInfo(final ICheckClassInfoListener callback, final String uid, final String courseId, final String recruitId, final String classId) {
        Map<String, String> param = new TreeMap<>();
        param.put("uid", uid);
        param.put("courseId", courseId);
        param.put("recruitId", recruitId);
        param.put("classId", classId);

        Flowable flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(ClassService.class).checkClassInfo(param);
        PureJsonSubscriber<BaseEntity<ClassInfo>> pureSubscriber = new PureJsonSubscriber<BaseEntity<ClassInfo>>() {
            @Override
            public void onSuccess(BaseEntity<ClassInfo> response) {
                if (callback != null) {
                    // A successful reply is cached under "checkClassInfo" followed by the four ids
                    // concatenated with no separator. For example, uid "7", courseId "12",
                    // recruitId "3" and classId "45" give the key "checkClassInfo712345". The
                    // cache is written only when a callback exists, because the put sits inside
                    // the null check.
                    AriesApplication.getInstance().mACache.put("checkClassInfo"+uid+courseId+recruitId+classId, response);
                    callback.onCheckClassInfo(response, "");
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (callback != null) {
                    // On failure, the last cached reply for the same key is returned together with
                    // the error message, so the listener may get stale data and an error at once.
                    // The value is null when nothing was cached, and the cast is unchecked.
                    BaseEntity<ClassInfo> baseBean =
                            (BaseEntity<ClassInfo>) AriesApplication.getInstance().mACache.getAsObject("checkClassInfo"+uid+courseId+recruitId+classId);
                    callback.onCheckClassInfo(baseBean, errorMessage);
                }
            }
        };
        AbleClient.execute(flowable, pureSubscriber);
        if (mDisposable != null) {
            mDisposable.add(pureSubscriber);
        }
    }

    @Override
    public void studentShowStaticData(final IStudentShowStaticListener callback, String uid, int size, String classId, String recruitId,String latestId) {
        Map<String, String> param = new TreeMap<>();
        param.put("uid", uid);
        // size is sent only when positive. With size 20 the map gets "20", while 0 or a negative
        // value leaves the key out.
        if (size > 0) {
            param.put("size", size + "");
        }
        param.put("recruitId", recruitId);
        param.put("classId", classId);
        // latestId is put unconditionally, so a null value is stored in the map as null rather
        // than omitted.
        param.put("latestId", latestId);

        Flowable flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(ClassService.class).studentShowStaticData(param);
        PureJsonSubscriber<BaseEntity<DailyStaticInfo>> pureSubscriber = new PureJsonSubscriber<BaseEntity<DailyStaticInfo>>() {
            @Override
            public void onSuccess(BaseEntity<DailyStaticInfo> response) {
                if (callback != null) {
                    callback.onStudentShowStatic(response, "");
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (callback != null) {
                    callback.onStudentShowStatic(null, errorMessage);
                }
            }
        };
        AbleClient.execute(flowable, pureSubscriber);
        if (mDisposable != null) {
            mDisposable.add(pureSubscriber);
        }
    }

    /**
     * No request is sent and the listener is never called, so anything awaiting
     * onStudentShowDynamic through this model waits indefinitely.
     */
    @Override
    public void studentShowDynamicData(IStudentShowDynamicListener callback, String uid, String classID, String recruitId, String showIdList) {
        // Intentionally does nothing.
    }

    @Override
    public void getDiscussRoomCommentCount(final IGetDiscussRoomCommentCountListener callback, String discussIds, String classId ) {
        Map<String, String> param = new TreeMap<>();
        // discussIds is passed through as one string; any list formatting must already be done by
        // the caller.
        param.put("discussIds", discussIds);
        param.put("classId", classId);


        Flowable flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(ClassService.class).getDiscussRoomCommentCount(param);
        PureJsonSubscriber<BaseEntity<DiscussRoomCommentCount>> pureSubscriber = new PureJsonSubscriber<BaseEntity<DiscussRoomCommentCount>>() {
            @Override
            public void onSuccess(BaseEntity<DiscussRoomCommentCount> response) {
                if (callback != null) {
                    callback.onDiscussRoomCommentCount(response, "");
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (callback != null) {
                    callback.onDiscussRoomCommentCount(null, errorMessage);
                }
            }
        };
        AbleClient.execute(flowable, pureSubscriber);
        if (mDisposable != null) {
            mDisposable.add(pureSubscriber);
        }
    }

    @Override
    public void queryClassNewInfo(final IQueryClassNewInfoListener callback, final String uid, final String courseId, final String classId) {
        Map<String, String> param = new TreeMap<>();
        param.put("uid", uid);
        param.put("courseId", courseId);
        param.put("classId", classId);

        Flowable flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(ClassService.class).queryClassNewInfo(param);
        PureJsonSubscriber<BaseEntity<ClassNewInfo>> pureSubscriber = new PureJsonSubscriber<BaseEntity<ClassNewInfo>>() {
            @Override
            public void onSuccess(BaseEntity<ClassNewInfo> response) {
                if (callback != null) {
                    // Same cache pattern as checkClassInfo, keyed by "queryClassNewInfo" plus uid,
                    // courseId and classId concatenated. The error path below reads the same key,
                    // so the two strings must stay identical.
                    AriesApplication.getInstance().mACache.put("queryClassNewInfo"+uid+courseId+classId, response);
                    callback.onClassNewInfo(response, "");
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (callback != null) {
                    // Falls back to the cached ClassNewInfo reply, or null if none was stored,
                    // while still passing the error message.
                    BaseEntity<ClassNewInfo> baseBean =
                            (BaseEntity<ClassNewInfo>) AriesApplication.getInstance().mACache.getAsObject("queryClassNewInfo"+uid+courseId+classId);
                    callback.onClassNewInfo(baseBean, errorMessage);
                }
            }
        };
        AbleClient.execute(flowable, pureSubscriber);
        if (mDisposable != null) {
            mDisposable.add(pureSubscriber);
        }
    }

    /**
     * size arrives as a String and is stored as given, with no positive check unlike
     * studentShowStaticData; a null size is stored as a null value.
     */
    @Override
    public void classMatesList(final IQueryClassStudyProgressListener callback, final String size, final String classId, String recruitId) {

        Map<String, String> param = new TreeMap<>();
        param.put("classId", classId);
        param.put("size", size);
        param.put("recruitId", recruitId);
        Flowable flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(ClassService.class).classMatesList(param);

        PureJsonSubscriber<BaseEntity<ClassUserList>> pureSubscriber = new PureJsonSubscriber<BaseEntity<ClassUserList>>() {
            @Override
            public void onSuccess(BaseEntity<ClassUserList> response) {
                if (callback != null) {
                    callback.onClassMatesList(response, "");
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (callback != null) {
                    callback.onClassMatesList(null, errorMessage);
                }
            }
        };
        AbleClient.execute(flowable, pureSubscriber);
        if (mDisposable != null) {
            mDisposable.add(pureSubscriber);
        }
    }


    /**
     * Reports through the same onClassMatesList callback as classMatesList, so a listener that
     * issues both cannot tell from the call alone which request answered.
     */
    @Override
    public void companyMatesList(final IQueryClassStudyProgressListener callback, String companyId) {
        Map<String, String> param = new TreeMap<>();
        // companyId is the only parameter; no uid, classId or size is sent for the company-wide
        // list.
        param.put("companyId", companyId);
        Flowable flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(ClassService.class).companyMatesList(param);

        PureJsonSubscriber<BaseEntity<ClassUserList>> pureSubscriber = new PureJsonSubscriber<BaseEntity<ClassUserList>>() {
            @Override
            public void onSuccess(BaseEntity<ClassUserList> response) {
                if (callback != null) {
                    callback.onClassMatesList(response, "");
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (callback != null) {
                    callback.onClassMatesList(null, errorMessage);
                }
            }
        };
        AbleClient.execute(flowable, pureSubscriber);
        if (mDisposable != null) {
            mDisposable.add(pureSubscriber);
        }

    }

    @Override
    public void queryProgressInfo(final IProgressInfoListener callback, String courseId, String recruitId, String classIds) {
        Map<String, String> param = new TreeMap<>();
        param.put("classIds", classIds);
        param.put("recruitId", recruitId);
        param.put("courseId", courseId);
        Flowable flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(ClassService.class).queryCompanyTotalProgress(param);

        PureJsonSubscriber<BaseEntity<ProgressInfo>> pureSubscriber = new PureJsonSubscriber<BaseEntity<ProgressInfo>>() {
            @Override
            public void onSuccess(BaseEntity<ProgressInfo> response) {
                if (callback != null) {
                    callback.onProgressInfo(response, "");
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (callback != null) {
                    callback.onProgressInfo(null, errorMessage);
                }
            }
        };
        AbleClient.execute(flowable, pureSubscriber);
        if (mDisposable != null) {
            mDisposable.add(pureSubscriber);
        }
    }

    @Override
    public void checkUserInfoTotalLearnTime(final ITotalTimeListener callback, String studentIdList, String courseId, String recruitId) {
        // The three values are passed as separate service arguments instead of a parameter map.
        Flowable flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(ClassService.class).checkUserInfoTotalLearnTime(studentIdList, courseId, recruitId);
        PureJsonSubscriber<BaseEntity<TotalTimeInfo>> pureSubscriber = new PureJsonSubscriber<BaseEntity<TotalTimeInfo>>() {
            @Override
            public void onSuccess(BaseEntity<TotalTimeInfo> response) {
                if (callback != null) {
                    // This listener takes the unwrapped payload and a success flag instead of the
                    // envelope and a message. A null envelope becomes (null, false), otherwise the
                    // payload from getRt() is paired with isSuccess().
                    if (response == null) {
                        callback.onTotalTime(null, false);
                    } else {
                        callback.onTotalTime(response.getRt(), response.isSuccess());
                    }
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (callback != null) {
                    // The error message is dropped; the listener only learns that the request
                    // failed through (null, false).
                    callback.onTotalTime(null, false);
                }
            }
        };
        AbleClient.execute(flowable, pureSubscriber);
        if (mDisposable != null) {
            mDisposable.add(pureSubscriber);
        }
    }

    @Override
    public void queryClassLeaderInfo(final IClassLeaderInfoListener callback, String classIds) {
        Map<String, String> param = new TreeMap<>();
        // The parameter named classIds is sent under the key "classIdList" to the
        // getCompanyClassLeaders endpoint.
        param.put("classIdList", classIds);
        Flowable flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(ClassService.class).getCompanyClassLeaders(param);

        PureJsonSubscriber<BaseEntity<ClassLeaderInfo>> pureSubscriber = new PureJsonSubscriber<BaseEntity<ClassLeaderInfo>>() {
            @Override
            public void onSuccess(BaseEntity<ClassLeaderInfo> response) {
                if (callback != null) {
                    callback.onClassLeaderInfo(response, "");
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (callback != null) {
                    callback.onClassLeaderInfo(null, errorMessage);
                }
            }
        };
        AbleClient.execute(flowable, pureSubscriber);
        if (mDisposable != null) {
            mDisposable.add(pureSubscriber);
        }
    }

    @Override
    public void queryStudentProgress(final IStudentProgressListener callback, String studentIdList, String courseId, String recruitId, String classIds) {
        // A HashMap is used here instead of a TreeMap, so the parameter iteration order is
        // unspecified.
        Map<String, String> param = new HashMap<>();
        param.put("courseId", courseId);
        param.put("recruitId", recruitId);
        // The classIds argument is sent under the singular key "classId".
        param.put("classId", classIds);
        param.put("studentIdList", studentIdList);
        Flowable flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(ClassService.class).studentProgress(param);

        PureJsonSubscriber<BaseEntity<ClassUserProgress>> pureSubscriber = new PureJsonSubscriber<BaseEntity<ClassUserProgress>>() {
            @Override
            public void onSuccess(BaseEntity<ClassUserProgress> response) {
                if (callback != null) {
                    callback.onQueryStudentProgress(response, "");
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (callback != null) {
                    callback.onQueryStudentProgress(null, errorMessage);
                }
            }
        };
        AbleClient.execute(flowable, pureSubscriber);
        if (mDisposable != null) {
            mDisposable.add(pureSubscriber);
        }
    }

    @Override
    public void queryCompanyStudentProgress(final IStudentProgressListener callback, String studentIdList) {
        // HashMap again; with a single key the iteration order makes no difference.
        Map<String, String> param = new HashMap<>();
        param.put("studentIdList", studentIdList);
        Flowable flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(ClassService.class).companyStudentProgress(param);

        PureJsonSubscriber<BaseEntity<ClassUserProgress>> pureSubscriber = new PureJsonSubscriber<BaseEntity<ClassUserProgress>>() {
            @Override
            public void onSuccess(BaseEntity<ClassUserProgress> response) {
                if (callback != null) {
                    callback.onQueryStudentProgress(response, "");
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (callback != null) {
                    callback.onQueryStudentProgress(null, errorMessage);
                }
            }
        };
        AbleClient.execute(flowable, pureSubscriber);
        if (mDisposable != null) {
            mDisposable.add(pureSubscriber);
        }
    }

    @Override
    public void queryUserImageInfo(final IUserImageInfoListener callback, String classIds) {
        Map<String, String> param = new TreeMap<>();
        // classIds is sent unchanged under the same key name to queryUserImagesByClassIds.
        param.put("classIds", classIds);
        Flowable flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(ClassService.class).queryUserImagesByClassIds(param);

        PureJsonSubscriber<BaseEntity<UserImageInfo>> pureSubscriber = new PureJsonSubscriber<BaseEntity<UserImageInfo>>() {
            @Override
            public void onSuccess(BaseEntity<UserImageInfo> response) {
                if (callback != null) {
                    callback.onUserImageInfo(response, "");
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (callback != null) {
                    callback.onUserImageInfo(null, errorMessage);
                }
            }
        };
        AbleClient.execute(flowable, pureSubscriber);
        if (mDisposable != null) {
            mDisposable.add(pureSubscriber);
        }
    }

    @Override
    public void checkUserCourseRole(final ICheckUserCourseRoleListener callback, String uid) {
        Map<String, String> param = new TreeMap<>();
        // Only uid is sent; the role check is not scoped to a course or class.
        param.put("uid", uid);

        Flowable flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(ClassService.class).checkUserCourseRole(param);
        PureJsonSubscriber<BaseEntity<UserCourseRole>> pureSubscriber = new PureJsonSubscriber<BaseEntity<UserCourseRole>>() {
            @Override
            public void onSuccess(BaseEntity<UserCourseRole> response) {
                if (callback != null) {
                    callback.onUserCourseRole(response, "");
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (callback != null) {
                    callback.onUserCourseRole(null, errorMessage);
                }
            }
        };
        AbleClient.execute(flowable, pureSubscriber);
        if (mDisposable != null) {
            mDisposable.add(pureSubscriber);
        }
    }

    @Override
    public void getCompanyList(final IGetCompanyListListener callback, String uid, String courseId, String recruitId) {
        Map<String, String> param = new TreeMap<>();
        param.put("uid", uid);
        param.put("courseId", courseId);
        param.put("recruitId", recruitId);

        Flowable flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(ClassService.class).manageCompanyList(param);
        PureJsonSubscriber<BaseEntity<CompanyStudyInfo>> pureSubscriber = new PureJsonSubscriber<BaseEntity<CompanyStudyInfo>>() {
            @Override
            public void onSuccess(BaseEntity<CompanyStudyInfo> response) {
                if (callback != null) {
                    callback.onCompanyList(response, "");
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (callback != null) {
                    callback.onCompanyList(null, errorMessage);
                }
            }
        };
        AbleClient.execute(flowable, pureSubscriber);
        if (mDisposable != null) {
            mDisposable.add(pureSubscriber);
        }
    }

    @Override
    public void getClassCounselor(String recruitIdList, final IGetClassCounselorListener callback) {
        Flowable flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(ClassService.class).getClassCounselor(recruitIdList);
        PureJsonSubscriber<BaseEntity<ClassLeaderInfo>> pureSubscriber = new PureJsonSubscriber<BaseEntity<ClassLeaderInfo>>() {
            @Override
            public void onSuccess(BaseEntity<ClassLeaderInfo> response) {
                if (callback != null) {
                    // Success requires status to equal "SUCCESS" exactly. Any other status, or a
                    // null envelope, is reported as (null, false), so the listener never sees a
                    // failed envelope or its message.
                    if (response == null || !"SUCCESS".equals(response.status)) {
                        callback.onResponse(null, false);
                    } else {
                        callback.onResponse(response.getRt(), true);
                    }
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (callback != null) {
                    // Transport errors collapse to the same (null, false) as a non-success status,
                    // so the listener cannot tell the two apart.
                    callback.onResponse(null, false);
                }
            }
        };
        AbleClient.execute(flowable, pureSubscriber);
        if (mDisposable != null) {
            mDisposable.add(pureSubscriber);
        }
    }

    @Override
    public void querySupervisedUserIdByClassId(final IQuerySuperViseUserByClassIdListener callback, String classId) {
        // classId goes straight to the service as a single argument instead of through a map.
        Flowable flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(ClassService.class).querySupervisedUserIdByClassId(classId);
        PureJsonSubscriber<BaseEntity<SuperviseInfo>> pureSubscriber = new PureJsonSubscriber<BaseEntity<SuperviseInfo>>() {
            @Override
            public void onSuccess(BaseEntity<SuperviseInfo> response) {
                if (callback != null) {
                    // The envelope carries SuperviseInfo, while saveSupervise below replies with
                    // the nested SuperviseInfo.SuperviseResult type.
                    callback.onQuerySuperViseList(response, "");
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (callback != null) {
                    callback.onQuerySuperViseList(null, errorMessage);
                }
            }
        };
        AbleClient.execute(flowable, pureSubscriber);
        if (mDisposable != null) {
            mDisposable.add(pureSubscriber);
        }
    }

    @Override
    public void saveSupervise(final ISaveSuperviseListener callback, String courseId, String recruitId, String classId, String curUid, String uid) {
        // Both uid and curUid are sent, as two separate keys taken from two separate arguments.
        Map<String, String> param = new TreeMap<>();
        param.put("uid", uid);
        param.put("courseId", courseId);
        param.put("recruitId", recruitId);
        param.put("classId", classId);
        param.put("curUid", curUid);

        Flowable flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(ClassService.class).saveSupervise(param);
        // The reply type is the nested SuperviseInfo.SuperviseResult, not SuperviseInfo itself.
        PureJsonSubscriber<BaseEntity<SuperviseInfo.SuperviseResult>> pureSubscriber = new PureJsonSubscriber<BaseEntity<SuperviseInfo.SuperviseResult>>() {
            @Override
            public void onSuccess(BaseEntity<SuperviseInfo.SuperviseResult> response) {
                if (callback != null) {
                    callback.onSaveSupervise(response, "");
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (callback != null) {
                    callback.onSaveSupervise(null, errorMessage);
                }
            }
        };
        AbleClient.execute(flowable, pureSubscriber);
        if (mDisposable != null) {
            mDisposable.add(pureSubscriber);
        }
    }

    @Override
    public void queryTimetables(final ITimetablesListener callback, String classId) {
        Flowable flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(ClassService.class).queryTimetables(classId);
        PureJsonSubscriber<BaseEntity<TimetablesInfo>> pureSubscriber = new PureJsonSubscriber<BaseEntity<TimetablesInfo>>() {
            @Override
            public void onSuccess(BaseEntity<TimetablesInfo> response) {
                if (callback != null) {
                    // ITimetablesListener's callback is named onUserImageInfo and takes only the
                    // envelope. There is no message argument, so success and error differ only in
                    // whether the value is null.
                    callback.onUserImageInfo(response);
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (callback != null) {
                    // Errors arrive as a bare null; the message is discarded.
                    callback.onUserImageInfo(null);
                }
            }
        };
        AbleClient.execute(flowable, pureSubscriber);
        if (mDisposable != null) {
            mDisposable.add(pureSubscriber);
        }
    }

    @Override
    public void getClassGroupList(final IGetClassGroupListListener callback, String classId) {
        // classId is passed directly; the reply is the ClassTeamBean envelope for the class's
        // groups.
        Flowable flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(ClassService.class).getClassGroupList(classId);
        PureJsonSubscriber<BaseEntity<ClassTeamBean>> pureSubscriber = new PureJsonSubscriber<BaseEntity<ClassTeamBean>>() {
            @Override
            public void onSuccess(BaseEntity<ClassTeamBean> response) {
                if (callback != null) {
                    callback.onGetClassGroupList(response, "");
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (callback != null) {
                    callback.onGetClassGroupList(null, errorMessage);
                }
            }
        };
        AbleClient.execute(flowable, pureSubscriber);
        if (mDisposable != null) {
            mDisposable.add(pureSubscriber);
        }
    }

    @Override
    public void checkClassDiscipline(final ICheckClassDisciplineListener callback, String classId) {
        // classId is passed directly to checkClassDiscipline, and the ClassDisciplineBean envelope
        // is handed on unchanged.
        Flowable flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(ClassService.class).checkClassDiscipline(classId);
        PureJsonSubscriber<BaseEntity<ClassDisciplineBean>> pureSubscriber = new PureJsonSubscriber<BaseEntity<ClassDisciplineBean>>() {
            @Override
            public void onSuccess(BaseEntity<ClassDisciplineBean> response) {
                if (callback != null) {
                    callback.onClassDiscipline(response, "");
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (callback != null) {
                    callback.onClassDiscipline(null, errorMessage);
                }
            }
        };
        AbleClient.execute(flowable, pureSubscriber);
        if (mDisposable != null) {
            mDisposable.add(pureSubscriber);
        }
    }

    @Override
    public void getClassGroupInfo(final IGetClassGroupInfoListener callback, String uid, String classId) {
        // uid and classId are passed as two direct service arguments.
        Flowable flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(ClassService.class).getClassGroupInfo(uid, classId);
        // The payload is a plain String-to-String map rather than a bean, so the listener reads
        // fields by key.
        PureJsonSubscriber<BaseEntity<Map<String, String>>> pureSubscriber = new PureJsonSubscriber<BaseEntity<Map<String, String>>>() {
            @Override
            public void onSuccess(BaseEntity<Map<String, String>> response) {
                if (callback != null) {
                    callback.onGetClassGroupInfo(response, "");
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (callback != null) {
                    callback.onGetClassGroupInfo(null, errorMessage);
                }
            }
        };
        AbleClient.execute(flowable, pureSubscriber);
        if (mDisposable != null) {
            mDisposable.add(pureSubscriber);
        }
    }

    /**
     * Terminal cleanup for this model. clear() disposes every tracked subscriber, so pending
     * replies stop reaching listeners. The container is then dropped; any method called afterwards
     * still sends its request, but cannot register it.
     */
    @Override
    public void destroy() {
        if (mDisposable != null) {
            mDisposable.clear();
            // Setting the field to null is what the null checks in every request method guard
            // against.
            mDisposable = null;
        }
    }

    /**
     * Stops all pending replies but keeps the container. CompositeDisposable.clear() leaves it
     * reusable, so later requests are tracked again, unlike after destroy().
     */
    @Override
    public void cancel() {
        if (mDisposable != null) {
            mDisposable.clear();
        }
    }

}
