/*
 * Connects the meet/community screen to its backend calls in two ways. Each MeetContract method
 * hands the request to a MeetModel with an anonymous listener, and that listener forwards the
 * result to mView if mView is set. The education methods lower down build request maps themselves
 * and run them through the base class's executeObservable, which delivers results to the caller's
 * OnResult3Listener. Only the view constructor sets mView and mModel, so the contract methods and
 * clear() need an instance built that way.
 */
package com.cyvano.aries.module.fragment.main.meet.mvp;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.aries.common.bean.meetcircle.DailyDynamicInfo;
import com.aries.common.bean.meetcircle.DailyStaticInfo;
import com.aries.common.bean.meetcircle.OrganizeCourseList;
import com.aries.common.bean.recommd.CommonArticleBean;
import com.aries.common.config.IPHost;
import com.aries.common.manager.UserManager;
import com.aries.common.service.BaseLifecyclePresenter;
import com.aries.common.service.OnResult3Listener;
import com.cyvano.aries.module.fragment.main.discovery.bean.SentenceAndDiscoveryInfo;
import com.cyvano.aries.module.fragment.main.meet.MeetService;
import com.cyvano.aries.module.fragment.main.meet.bean.ConcernInfo;
import com.cyvano.aries.module.fragment.main.meet.bean.DeleteComment;
import com.cyvano.aries.module.fragment.main.meet.bean.FansInfo;
import com.cyvano.aries.module.fragment.main.meet.bean.FollowResult;
import com.cyvano.aries.module.fragment.main.meet.bean.LearnCourse;
import com.cyvano.aries.module.fragment.main.meet.bean.MyFollowInfo;
import com.cyvano.aries.module.fragment.main.meet.bean.PersonInfo;
import com.cyvano.aries.module.fragment.main.meet.listener.IConcernNumListener;
import com.cyvano.aries.module.fragment.main.meet.listener.IDailyDynamicListener;
import com.cyvano.aries.module.fragment.main.meet.listener.IDailyFlowerModleListener;
import com.cyvano.aries.module.fragment.main.meet.listener.IDailyStaticListener;
import com.cyvano.aries.module.fragment.main.meet.listener.IDeleteCommentListener;
import com.cyvano.aries.module.fragment.main.meet.listener.IDiscoveryListTypeModleListener;
import com.cyvano.aries.module.fragment.main.meet.listener.IFansListListener;
import com.cyvano.aries.module.fragment.main.meet.listener.IFollowListListener;
import com.cyvano.aries.module.fragment.main.meet.listener.IFollowListener;
import com.cyvano.aries.module.fragment.main.meet.listener.ILearnCourseListener;
import com.cyvano.aries.module.fragment.main.meet.listener.IPersonInfoListener;
import com.cyvano.aries.module.fragment.main.meet.listener.IRaiseListener;
import com.cyvano.aries.module.fragment.main.meet.listener.ISaveCommentListener;
import com.cyvano.aries.service.Host;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MeetPresenter extends BaseLifecyclePresenter<MeetService> implements MeetContract.IPresenter {

    /**
     * Receives every model result; each callback checks it for null because the Fragment and
     * Activity constructors leave it unset.
     */
    private MeetContract.IView mView;
    /**
     * Performs the contract requests; assigned only in the view constructor.
     */
    private MeetContract.IModel mModel;

    /**
     * The cast picks the base constructor's Fragment overload, since a bare null would match both
     * the Fragment and FragmentActivity overloads.
     */
    public MeetPresenter(MeetContract.IView view){
        super((Fragment) null);
        mView = view;
        mModel = new MeetModel();
    }

    /**
     * Leaves mView and mModel null; the executeObservable methods below do not touch them, but the
     * contract methods and clear() use mModel.
     */
    public MeetPresenter(Fragment mFgt) {
        super(mFgt);
    }


    public MeetPresenter(FragmentActivity mAty) {
        super(mAty);
    }

    /**
     * The same as getDailyStatic plus the isStudent flag, with the result going to the same
     * onDailyStatic callback.
     */
    @Override
    public void getDailyStaticForCommunity(String uid, String uidList, boolean isStudent) {
        mModel.getDailyStaticForCommunity(new IDailyStaticListener() {
            @Override
            public void onDailyStatic(BaseEntity<DailyStaticInfo> entity, String error) {
                if(mView != null)
                    mView.onDailyStatic(entity,error);
            }
        }, uid, uidList, isStudent);
    }

    @Override
    public void getDailyStatic(String uid, String uidList) {
        mModel.getDailyStatic(new IDailyStaticListener() {
            @Override
            public void onDailyStatic(BaseEntity<DailyStaticInfo> entity, String error) {
                if(mView != null)
                    mView.onDailyStatic(entity,error);
            }
        }, uid, uidList);
    }

    /**
     * Reuses IDailyStaticListener, so one person's page of statics reaches the view through the
     * same onDailyStatic callback as the feed; currPage goes to the model as a String while size
     * is an int.
     */
    @Override
    public void getPersonStatic(String uid, String targetUid, String currPage, int size) {
        mModel.getPersonStatic(new IDailyStaticListener() {
            @Override
            public void onDailyStatic(BaseEntity<DailyStaticInfo> entity, String error) {
                if(mView != null)
                    mView.onDailyStatic(entity,error);
            }
        }, uid, targetUid, currPage, size);
    }

    /**
     * staticInfos is never sent to the model; it is captured as final and handed back with the
     * dynamic result, so the view can pair the new dynamic data with statics it already holds.
     */
    @Override

    public void getDailyDynamic(String uid, String uidList, final List<DailyStaticInfo.DailyStatic> staticInfos ){
        mModel.getDailyDynamic(new IDailyDynamicListener() {
            @Override
            public void onDailyDynamic(BaseEntity<DailyDynamicInfo> entity, String error) {
                if(mView != null)
                    mView.onDailyDynamic(entity,error, staticInfos);
            }
        }, uid, uidList);
    }

    /**
     * position is passed to the model and comes back through the listener's own position parameter
     * rather than being captured, and the view uses it to find the list row.
     */
    @Override
    public void getRaise(String uid, String showID, int supportType, int position) {
        mModel.getRaise(new IRaiseListener() {
            @Override
            public void onRaise(BaseEntity<FollowResult> entity, String error, int position) {
                if(mView != null)
                    mView.onRaise(entity,error, position);
            }
        }, uid, showID, supportType, position);
    }

    @Override
    public void getFollow(String uid, String targetUid, int followType, int position) {
        // Only onFollow is forwarded here; this listener's onTeacherFollow body is empty.
        mModel.getFollow(new IFollowListener() {
            @Override
            public void onFollow(BaseEntity<FollowResult> entity, String error, int position) {
                if(mView != null)
                    mView.onFollow(entity,error, position);
            }

            @Override
            public void onTeacherFollow(BaseEntity<FollowResult> entity, String error, int position) {

            }
        }, uid, targetUid, followType, position);
    }

    @Override
    public void getTeacherFollow(String uid, String targetUid, int followType, int position) {
        // Both callbacks are forwarded, so whichever one the model fires reaches the matching view
        // method.
        mModel.getTeacherFollow(new IFollowListener() {
            @Override
            public void onFollow(BaseEntity<FollowResult> entity, String error, int position) {
                if(mView != null)
                    mView.onFollow(entity,error, position);
            }

            @Override
            public void onTeacherFollow(BaseEntity<FollowResult> entity, String error, int position) {
                if(mView != null)
                    mView.onTeacherFollow(entity,error, position);
            }
        }, uid, targetUid, followType, position);
    }

    /**
     * replyUid and replyNickName are passed through unchanged alongside the comment text.
     */
    @Override
    public void saveComment(String uid, String showID, String content, String replyUid, String replyNickName) {
        mModel.saveComment(new ISaveCommentListener() {
            @Override
            public void onComment(BaseEntity<FollowResult> entity, String error) {
                if(mView != null)
                    mView.onComment(entity,error);
            }
        }, uid, showID, content, replyUid,replyNickName);
    }

    /**
     * Paging values go to the model unchanged; the presenter keeps no page state between calls.
     */
    @Override
    public void getFollowList(String uid, int pageNum, int pageSize) {
        mModel.getFollowList(new IFollowListListener() {
            @Override
            public void onFollowList(BaseEntity<MyFollowInfo> entity, String error) {
                if(mView != null)
                    mView.onFollowList(entity,error);
            }
        },uid, pageNum ,pageSize);
    }

    /**
     * queryUid names the user whose fans are listed, separate from the requesting uid.
     */
    @Override
    public void getFanseList(String uid, String queryUid, int pageNum, int pageSize) {
        mModel.getFanseList(new IFansListListener() {
            @Override
            public void onFansList(BaseEntity<FansInfo> entity, String error) {
                if(mView != null)
                    mView.onFansList(entity,error);
            }
        },uid, queryUid, pageNum ,pageSize);
    }

    @Override
    public void getPersonInfo(String uid, String queryUid) {
        mModel.getPersonInfo(new IPersonInfoListener() {
            @Override
            public void onPersonInfo(BaseEntity<PersonInfo> entity, String error) {
                if(mView != null)
                    mView.onPersonInfo(entity,error);
            }
        },uid, queryUid);
    }

    @Override
    public void getCourseList(String uid) {
        mModel.getCourseList(new ILearnCourseListener() {
            @Override
            public void onCourse(BaseEntity<LearnCourse> entity, String error) {
                if(mView != null)
                    mView.onCourseList(entity, error);
            }
        }, uid);
    }

    @Override
    public void getConcernNum(String uid) {
        mModel.getConcernNum(new IConcernNumListener() {
            @Override
            public void onConcernNum(BaseEntity<ConcernInfo> entity, String error) {
                if(mView != null)
                    mView.onConcernNum(entity, error);
            }
        }, uid);
    }

    /**
     * This result is a bare SentenceAndDiscoveryInfo rather than a BaseEntity wrapper.
     */
    @Override
    public void getDailyFlower() {
        mModel.getDailyFlower(new IDailyFlowerModleListener() {
            @Override
            public void onDailyFlowerModleCallBack(SentenceAndDiscoveryInfo entity, String error) {
                if(mView != null)
                    mView.onDailyFlower(entity, error);
            }
        });
    }

    @Override
    public void getDiscoveryListType(String discoveryListType) {
        mModel.getDiscoveryListType(new IDiscoveryListTypeModleListener() {
            @Override
            public void onDiscoveryListTypeModleCallBack(BaseEntity<CommonArticleBean> entity, String error) {
                // Unlike the other callbacks this one also needs a non-null entity and sends only
                // entity.getRt(), so a null entity means the view gets no callback at all, not
                // even the error.
                if(mView != null&&entity!=null)
                    mView.DiscoveryListType(entity.getRt(), error);
            }
        },discoveryListType);
    }

    /**
     * uid and position are captured as final and never sent to the model; the model gets userId,
     * currentUserId and uuid, and the view gets uid and position back with the result.
     */
    @Override
    public void deleteReply(final String uid, final int position, String userId, String currentUserId, String uuid) {
        mModel.deleteReply(new IDeleteCommentListener() {
            @Override
            public void onDelteReply(BaseEntity<DeleteComment> entityS, String error) {
                if(mView != null)
                    mView.onDelteReply(uid,entityS,error,position);
            }
        },userId,currentUserId,uuid);
    }

    public void getEduDailyStatic(String uid, String uidList, String companyId, int busiType, OnResult3Listener<DailyStaticInfo> onResult3Listener) {
        // A HashMap with Object values, so busiType goes as an Integer, not as a String as in the
        // publish methods.
        Map<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("uid", uid);
        // uidList is sent under the key "latestID".
        requestMap.put("latestID", uidList);
        requestMap.put("companyId", companyId);
        requestMap.put("busiType", busiType);
        executeObservable(onResult3Listener, mApiService.getEduDailyStatic(requestMap));
    }

    public void pulishEduDailyShow(String uid, String showText, String images, int jurisdiction, int userType, int showType, String companyId, String imageWidth, String imageHeight, OnResult3Listener<Object> onResult3Listener) {
        // A TreeMap keeps its keys in alphabetical order; values must be Strings, so the int
        // fields are converted with "" + n, for example jurisdiction 2 becomes "2".
        Map<String, String> requestMap = new TreeMap<String, String>();
        // A null or empty uid is sent as "" so the key is always present.
        requestMap.put("uid", StringUtils.isEmpty(uid)?"":uid);
        if (!StringUtils.isEmpty(showText)) {
            requestMap.put("showText", showText);
        }
        if (!StringUtils.isEmpty(images)) {
            requestMap.put("showImages", images);
        }else{
            requestMap.put("showImages", "");
        }
        requestMap.put("jurisdiction", "" + jurisdiction);
        requestMap.put("userType", "" + userType);
        requestMap.put("showType", "" + showType);
        if (!StringUtils.isEmpty(companyId)) {
            requestMap.put("companyId", companyId);
        }
        // The size is sent only when both width and height are non-empty; if either is missing,
        // neither is sent.
        if (!StringUtils.isEmpty(imageWidth)&& !StringUtils.isEmpty(imageHeight)) {
            requestMap.put("imageWidth", imageWidth);
            requestMap.put("imageHeight", imageHeight);
        }
        executeObservable(onResult3Listener, mApiService.pulishEduDailyShow(requestMap));
    }


    /**
     * Builds the same kind of sorted String map as pulishEduDailyShow, with these differences:
     * showImages is left out when empty, courseId, courseType and liveId are put even if null or
     * empty, and platform is fixed at "1".
     */
    public void pulishEduCoachDailyShow(String uid, String showText, String images, int jurisdiction,
                                        int userType, int showType, String companyId, String courseId, String courseType, String classIds, String liveId, String imageWidth, String imageHeight, OnResult3Listener<Object> onResult3Listener) {
        Map<String, String> requestMap = new TreeMap<String, String>();
        requestMap.put("uid", StringUtils.isEmpty(uid)?"":uid);
        if (!StringUtils.isEmpty(showText)) {
            requestMap.put("showText", showText);
        }
        if (!StringUtils.isEmpty(images)) {
            requestMap.put("showImages", images);
        }
        requestMap.put("jurisdiction", "" + jurisdiction);
        requestMap.put("userType", "" + userType);
        requestMap.put("showType", "" + showType);
        // Not checked for emptiness, so whatever the caller passes, null included, is put under
        // this key.
        requestMap.put("courseId", courseId);
        requestMap.put("courseType", courseType);
        if (!StringUtils.isEmpty(classIds)) {
            requestMap.put("classIds", classIds);
        }
        requestMap.put("liveId", liveId);
        requestMap.put("platform", "1");
        if (!StringUtils.isEmpty(companyId)) {
            requestMap.put("companyId", companyId);
        }
        if (!StringUtils.isEmpty(imageWidth)&& !StringUtils.isEmpty(imageHeight)) {
            requestMap.put("imageWidth", imageWidth);
            requestMap.put("imageHeight", imageHeight);
        }
        // Builds its own client from Host.API_ORG and IPHost.OPEN_NET_CORE instead of using
        // mApiService, so this request goes through a separately configured client.
        executeObservable(onResult3Listener, AbleClient.getInstance(Host.API_ORG, "", IPHost.OPEN_NET_CORE)
                .create(MeetService.class).pulishEduCoachDailyShow(requestMap));
    }

    /**
     * The uid and company id are read from the UserManager singleton when the call is made, so
     * they reflect the user signed in at that moment.
     */
    public void courseListForOrganization(OnResult3Listener<OrganizeCourseList> onResult3Listener){
        executeObservable(onResult3Listener, mApiService.courseListForOrganization(UserManager.getInstance().getUid(),UserManager.getInstance().getCompanyId()));
    }

    /**
     * Tells the base presenter which service interface to use.
     */
    @Override
    protected Class<MeetService> createApi() {
        return MeetService.class;
    }

    /**
     * The model is cleared first, then destroy() tears down the base presenter; mModel must be
     * set, so this needs the view constructor.
     */
    @Override
    public void clear(){
        mModel.clear();
        destroy();
    }

}
