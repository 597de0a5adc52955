/*
 * Wraps the live-streaming endpoints of DiscoveryApi for callers that pass their own result
 * listeners. Each public method builds one request and hands it to one of two execute helpers. The
 * plain helper passes the reply through untouched and gives null on error. The caching helper
 * stores successful replies in ACache under a key and, on failure, replays the stored copy. Every
 * started subscriber goes into mDisposable, which cancel clears, and some methods fill the uid or
 * company id from UserManager instead of taking them as arguments.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.mvp;

import com.aries.common.bean.live.LiveBackListInfo;
import com.aries.common.bean.live.LiveBannerInfo;
import com.aries.common.bean.live.LiveDetailInfo;
import com.aries.common.bean.live.LiveHistoryMessageOut;
import com.aries.common.bean.live.LiveListInfo;
import com.aries.common.bean.live.LivePrepareInfo;
import com.aries.common.bean.live.LiveStatus;
import com.aries.common.bean.live.PlaybackDetailInfo;
import com.aries.common.bean.live.PlaybackListInfo;
import com.aries.common.bean.live.PlaybackNumBean;
import com.aries.common.config.IPHost;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResultListener;
import com.cyvano.aries.module.classes.bean.LiveColumnInfo;
import com.cyvano.aries.module.fragment.main.company.LiveBackList;
import com.cyvano.aries.module.fragment.main.company.LiveWelcomeContent;
import com.cyvano.aries.module.live.bean.LiveDemandPosition;
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean;
import com.cyvano.aries.service.Host;
import com.lantalio.common.util.utils.ACache;
import com.lantalio.common.util.utils.GlobalContext;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;

/**
 * 直播业务逻辑
 */
public class LivePresenter {
    /**
     * Collects subscribers from both execute helpers; cancel only clears it, so the presenter can
     * still start requests afterwards.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();

    /**
     * Built once per presenter at construction, with the same AbleClient settings the discovery
     * presenter uses.
     */
    private final DiscoveryApi apiServcie = AbleClient.getInstance(Host.API_MAIN_DOMAIN,"",IPHost.OPEN_NET_CORE).create(DiscoveryApi.class);

    /**
     * Performs no status check, unlike DiscoveryPresenter: whatever entity arrives goes to the
     * listener, including one whose status is not a success. Errors produce null.
     */
    private<T> void execute(final OnResultListener<T> listener,Flowable<BaseEntity<T>> flowable){
        PureJsonSubscriber<BaseEntity<T>> subscriber = new PureJsonSubscriber<BaseEntity<T>>() {
            @Override
            public void onSuccess(BaseEntity<T> result) {
                if(listener != null){
                    listener.onResult(result);
                }
            }

            @Override
            public void onError(String error) {
                if(listener != null){
                    listener.onResult(null);
                }
            }
        };
        AbleClient.execute(flowable, subscriber);
        mDisposable.add(subscriber);
    }

    /**
     * key names the cache slot; with cacheEnable false this behaves like the plain helper.
     */
    private<T> void execute(final OnResultListener<T> listener, Flowable<BaseEntity<T>> flowable,final String key,final boolean cacheEnable) {
        PureJsonSubscriber<BaseEntity<T>> subscriber = new PureJsonSubscriber<BaseEntity<T>>() {
            @Override
            public void onSuccess(BaseEntity<T> result) {
                if (listener != null) {
                    if (cacheEnable){
                        // The write happens only when a listener exists, because the put sits
                        // inside the null check. It also comes before delivery, so the cache
                        // already holds the reply when the listener runs.
                        ACache.get(GlobalContext.getAppContext(),false).put(key,result);
                    }
                    listener.onResult(result);
                }
            }

            @Override
            public void onError(String error) {
                if (listener != null) {
                    if (cacheEnable){
                        // on failure fall back to the last cached response
                        listener.onResult((BaseEntity<T>)ACache.get(GlobalContext.getAppContext(),false).getAsObject(key));
                    }else {
                        listener.onResult(null);
                    }
                }
            }
        };
        AbleClient.execute(flowable, subscriber);
        mDisposable.add(subscriber);
    }

    /**
     * 获取直播课列表banner
     */
    public void queryBannerLive(String ids,OnResultListener<LiveBannerInfo> onResultListener){
        execute(onResultListener,apiServcie.queryBannerLive(ids));
    }

    /**
     * 获取直播列表
     */
    public void getLiveList(String uid, OnResultListener<LiveListInfo> onResultListener){
        if (StringUtils.isEmpty(uid)){
            // An empty uid selects the overload that sends only the company id. The cache key
            // still appends uid as given: "42" gives "getLiveList42", an empty string gives
            // "getLiveList", and null gives "getLiveListnull" by Java string concatenation.
            execute(onResultListener,apiServcie.getLiveList(UserManager.getInstance().getCompanyId()),"getLiveList"+uid,true);
        }else {
            execute(onResultListener,apiServcie.getLiveList(uid,UserManager.getInstance().getCompanyId()),"getLiveList"+uid,true);
        }
    }

    /**
     * 获取直播回放列表
     * @param onResultListener
     */
    public void getPlaybackList(int size,String lastId,String uid,OnResultListener<LiveListInfo> onResultListener){
        if (StringUtils.isEmpty(uid)){
            // size and lastId page through the list. Without a uid the uid-less overload is used,
            // and neither branch caches.
            execute(onResultListener,apiServcie.getPlaybackList(size,lastId));
        }else {
            execute(onResultListener,apiServcie.getPlaybackList(size,lastId,uid));
        }
    }

    /**
     * 获取企业直播回放列表
     * @param size
     * @param lastId
     * @param companyId
     * @param onResultListener
     */
    public void getCompanyPlaybackList(int size,String lastId,String companyId,OnResultListener<LiveListInfo> onResultListener){
        // The company id comes from the caller here, not from UserManager.
        execute(onResultListener,apiServcie.getPlaybackListByCompanyId(size,lastId,companyId));
    }

    /**
     * 获取企业直播回放列表，版本现有直播
     * @param size
     * @param lastId
     * @param companyId
     * @param onResultListener
     */
    public void getCompanyPlaybackListV2(int size,String lastId,String companyId,OnResultListener<LiveListInfo> onResultListener){
        execute(onResultListener,apiServcie.getPlaybackListByCompanyIdV2(size,lastId,companyId));
    }

    /**
     * 获取直播课状态
     */
    public void getLiveStatus(String liveId,String companyId,int columnId,String version,String liveSource,OnResultListener<LiveStatus> onResultListener){
        // The uid sent comes from UserManager, not from the caller.
        execute(onResultListener,apiServcie.getLiveStatus(liveId,companyId,columnId,UserManager.getInstance().getUid(),version,liveSource));
    }

    /**
     * 获取直播预览页面详情
     */
    public void getPreviewDetail(String liveId,String uid, OnResultListener<LivePrepareInfo> onResultListener){
        execute(onResultListener,apiServcie.getPreviewDetail(liveId,uid));
    }
    /**
     * 获取直播预览页面详情,面对后约直播
     */
    public void getPreviewDetail2(String liveId, OnResultListener<LivePrepareInfo> onResultListener){
        execute(onResultListener,apiServcie.getPreviewDetailV2(liveId));
    }

    /**
     * 获取直播回放页面详情
     */
    public void getPlaybackDetail(String liveId,String uid, OnResultListener<PlaybackDetailInfo> onResultListener){
        execute(onResultListener,apiServcie.getPlaybackDetail(liveId,uid));
    }

    public void getLivePlaybackList(String liveId, OnResultListener<PlaybackListInfo> onResultListener){
        // Uses the one-argument getPlaybackDetail overload, which yields PlaybackListInfo rather
        // than the PlaybackDetailInfo of the two-argument form.
        execute(onResultListener,apiServcie.getPlaybackDetail(liveId));
    }

    /**
     * 更新播放次数
     */
    public void updatePlaybackNum(String videoId, OnResultListener<PlaybackNumBean> onResultListener){
        execute(onResultListener,apiServcie.updatePlaybackNum(videoId));
    }


    /**
     * 添加一次点击次数
     */
    public void liveWatchNumber(String uid, String liveId, OnResultListener<Object> onResultListener){
        execute(onResultListener,apiServcie.liveWatchNumber(uid,liveId));
    }

    /**
     * 直播详情（分享页）接口
     * @param uid
     * @param liveId
     * @param onResultListener
     */
    public void liveDetail(String uid, String liveId, OnResultListener<LiveDetailInfo> onResultListener){
        execute(onResultListener,apiServcie.liveDetail(uid,liveId));
    }

    /**
     * 企业直播详情（分享页），结果缓存
     * @param uid
     * @param liveId
     * @param companyId
     * @param onResultListener
     */
    public void liveDetailForCompany(String uid, String liveId,String companyId, OnResultListener<LiveDetailInfo> onResultListener){
        // The cache key depends on liveId alone, for example "liveDetailForCompany88", so calls
        // with different uid or companyId values for the same live share one cached entry.
        execute(onResultListener,apiServcie.liveDetailForCompany(uid,liveId,companyId),"liveDetailForCompany"+liveId,true);
    }


    /**
     * 企业直播详情（分享页），结果缓存
     * @param uid
     * @param liveId
     * @param companyId
     * @param onResultListener
     */
    public void liveDetailForCompanyV3(String uid, String liveId,String companyId, OnResultListener<LiveDetailInfo> onResultListener){
        // Shares its cache key with liveDetailForCompany, so for the same liveId a failed call to
        // either method can return the reply last stored by the other.
        execute(onResultListener,apiServcie.liveDetailForCompanyV3(uid,liveId,companyId),"liveDetailForCompany"+liveId,true);
    }



    public void listByLiveTaskId(String liveTaskId, OnResultListener<LiveBackListInfo> listener) {
        execute(listener, apiServcie.listByLiveTaskId(liveTaskId));
    }

    /**
     * 查询直播用户数
     */
    public void liveRoomNumber(String uid, String liveId, OnResultListener<Map<String, Integer>> onResultListener){
        execute(onResultListener,apiServcie.liveRoomNumber(uid,liveId));
    }

    /**
     * 直播预约，结果缓存
     */
    public void liveApply(String uid, String liveTaskId, OnResultListener<Object> onResultListener){
        // The key carries the uid length before uid and liveTaskId, so uid "7" with task "15" and
        // uid "71" with task "5" give different keys.
        execute(onResultListener,apiServcie.liveApply(uid,liveTaskId),"liveApply"+String.valueOf(uid).length()+"_"+uid+liveTaskId,true);
    }

    /**
     * 企业直播回放列表
     * @param pageIndex
     * @param listener
     */
    public void liveList(String pageIndex, OnResultListener<LiveBackList> listener) {
        // The page size is fixed at 10, and the cache key is the bare pageIndex, for example "3",
        // with no prefix, in the same ACache store as the prefixed keys above.
        execute(listener,apiServcie.liveList(10,pageIndex,
                UserManager.getInstance().getUid(),UserManager.getInstance().getCompanyId()),pageIndex,true);
    }

    /**
     * 企业直播头尾内容
     * @param liveId
     * @param listener
     */
    public void welcomeContent(String liveId, OnResultListener<LiveWelcomeContent> listener) {
        execute(listener,apiServcie.welcomeContent(liveId));
    }

    /**
     * 加载直播历史消息
     * @param liveId
     * @param filterSpeaker
     * @param listener
     */
    public void loadLiveHistoryMessage(String liveId,boolean filterSpeaker,
                                       OnResultListener<LiveHistoryMessageOut> listener) {
        // The boolean is sent as "1" for true and "0" for false.
        execute(listener,apiServcie.live_history_message(liveId,filterSpeaker? "1":"0"));
    }

    /**
     * 判断是否加入课程
     * @param courseId
     * @param courseType
     * @param listener
     */
    public void courseInfoByUserIdAndCourseId(String courseId, String courseType,
                                        OnResultListener<HomeCourseDataBean.HomeCourseInfo> listener) {
        // The uid comes from UserManager, so the answer concerns the signed-in user.
        execute(listener,apiServcie.courseInfoByUserIdAndCourseId(courseId, courseType, UserManager.getInstance().getUid()));
    }

    /**
     * 根据LiveId获取所属专栏信息
     * @param liveId
     * @param listener
     */
    public void queryColumnInfoByLiveId(String liveId,OnResultListener<LiveColumnInfo> listener){
        execute(listener,apiServcie.queryColumnInfoByLiveId(liveId));
    }

    /**
     * 直播点播视频播放进度
     * @param uid
     * @param liveId
     * @param listener
     */
    public void liveVideoPlayPosition(String uid, String liveId,OnResultListener<LiveDemandPosition> listener){
        execute(listener,apiServcie.liveVideoPlayPosition(uid, liveId));
    }



    public void cancel(){
        if (mDisposable != null) {
            // Clearing disposes every pending request, so their listeners are not called
            // afterwards.
            mDisposable.clear();
        }
    }

}
