/*
 * Drives the discovery screen's data loading through two separate channels. Methods from
 * DiscoveryContract.IPresenter hand each request to the DiscoveryModel together with an anonymous
 * AbstractChatContract that forwards the one matching reply to the attached view. The remaining
 * public methods call DiscoveryApi directly on a lazily built service. They deliver results
 * through caller-supplied listeners via the execute helpers, which record each subscriber in
 * mDisposable. destroy detaches the view, stops the model and clears those subscribers, while
 * cancel only stops the model.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.mvp;

import android.widget.Toast;

import com.aries.common.bean.DiscoverySort;
import com.aries.common.bean.PublicActivityList;
import com.aries.common.bean.live.HomeClubRedDotData;
import com.aries.common.bean.recommd.BaseRecommdBean;
import com.aries.common.bean.recommd.BookCityInfo;
import com.aries.common.bean.recommd.CourseInfo;
import com.aries.common.bean.recommd.DiscoverySearchAndImage;
import com.aries.common.bean.recommd.GroupStudyInfo;
import com.aries.common.bean.recommd.KnowUsInfo;
import com.aries.common.bean.recommd.LeaderGrowUpBean;
import com.aries.common.bean.recommd.RecommendEntrepreneurTalk;
import com.aries.common.bean.recommd.RecommendMenuBean;
import com.aries.common.bean.recommd.RecommendSymbioticLearning;
import com.aries.common.bean.recommd.RecommendTheoryList;
import com.aries.common.bean.recommd.VoiceBean;
import com.aries.common.config.IPHost;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResult2Listener;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.ToastUtils;
import com.cyvano.aries.module.fragment.main.discovery.bean.CompanyCourseListInfo;
import com.cyvano.aries.module.fragment.main.discovery.bean.CompanyLabListInfo;
import com.cyvano.aries.module.fragment.main.discovery.bean.DailyArticle;
import com.cyvano.aries.module.fragment.main.discovery.bean.WondefulVideo;
import com.cyvano.aries.module.fragment.main.newdiscovery.bean.KnowledgeCoachBean;
import com.cyvano.aries.module.fragment.main.newdiscovery.bean.SearchHuaBean;
import com.cyvano.aries.service.Host;
import com.lantalio.common.util.utils.GlobalContext;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;

public class DiscoveryPresenter implements DiscoveryContract.IPresenter {

    /**
     * Comes from DiscoveryModel.getInstance() in the constructor; both destroy and cancel call
     * destroy on it.
     */
    private DiscoveryContract.IModel model;
    /**
     * Set by the constructor and set to null by destroy; every contract callback below forwards
     * its reply through it.
     */
    private DiscoveryContract.IView mView;
    /**
     * Holds one subscriber for each request started through either execute helper; destroy clears
     * it, cancel does not.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();
    /**
     * Null until the first direct API call; ensureApiService fills it, and both error handlers use
     * its toString() as the log tag.
     */
    private DiscoveryApi mApiService;

    public DiscoveryPresenter(DiscoveryContract.IView view) {
        mView = view;
        model = DiscoveryModel.getInstance();
    }

    /**
     * Builds the DiscoveryApi implementation from AbleClient on the main API domain; it is reached
     * only through ensureApiService.
     */
    private void createApiService() {
        mApiService = AbleClient
                .getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(DiscoveryApi.class);
    }

    @Override
    public void discoveryBannerSort() {
        // The anonymous contract overrides only the banner-sort callback and passes the entity and
        // error code to the view unchanged.
        model.discoveryBannerSort(new AbstractChatContract() {
            @Override
            public void onDiscoveryBannerSort(BaseEntity<DiscoverySort> entity, String errorCode) {
                mView.onDiscoveryBannerSort(entity, errorCode);
            }
        });
    }

    @Override
    public void getRecommdVoice(BaseRecommdBean baseRecommdBean) {
        // The bean goes to the model along with the callback, and the callback hands the view
        // whatever bean arrives with the reply, so the view can tie the voice data to the entry
        // that asked; the contract methods below follow the same pattern.
        model.getRecommdVoice(new AbstractChatContract() {
            @Override
            public void onRecommdVoice(BaseEntity<VoiceBean> voiceBean, BaseRecommdBean baseRecommdBean) {
                mView.onRecommdVoice(voiceBean, baseRecommdBean);
            }
        }, baseRecommdBean);
    }


    @Override
    public void getRecommdGroupStudy(BaseRecommdBean baseRecommdBean) {
        model.getRecommdGroupStudy(new AbstractChatContract() {
            @Override
            public void onRecommdGroupStudy(BaseEntity<GroupStudyInfo> info, BaseRecommdBean recommdBean) {
                mView.onRecommdGroupStudy(info, recommdBean);
            }
        }, baseRecommdBean);
    }

    @Override
    public void getDayilyWonderArticle(BaseRecommdBean baseRecommdBean) {
        model.getDayilyWonderArticle(new AbstractChatContract() {
            @Override
            public void onGetDayilyWonderArticle(BaseEntity<DailyArticle> info, BaseRecommdBean recommdBean) {
                mView.onGetDayilyWonderArticle(info, recommdBean);
            }
        }, baseRecommdBean);
    }

    @Override
    public void getListRecWonVideo(BaseRecommdBean baseRecommdBean) {
        model.getListRecWonVideo(new AbstractChatContract() {
            @Override
            public void onListRecWonVideo(BaseEntity<WondefulVideo> info, BaseRecommdBean recommdBean) {
                mView.onListRecWonVideo(info, recommdBean);
            }
        }, baseRecommdBean);
    }

    @Override
    public void getRecommdLeaderGrowUp(BaseRecommdBean baseRecommdBean) {
        model.getRecommdLeaderGrowUp(new AbstractChatContract() {
            @Override
            public void onRecommdLeaderGrowUp(BaseEntity<LeaderGrowUpBean> info, BaseRecommdBean recommdBean) {
                mView.onRecommdLeaderGrowUp(info, recommdBean);
            }
        }, baseRecommdBean);
    }

    @Override
    public void getCourseListOfType(int type, BaseRecommdBean baseRecommdBean) {
        // The course type is passed through untouched to the model together with the bean.
        model.getCourseListOfType(new AbstractChatContract() {
            @Override
            public void onCourseListOfType(BaseEntity<CourseInfo> info, BaseRecommdBean recommdBean) {
                mView.onCourseListOfType(info, recommdBean);
            }
        }, type, baseRecommdBean);
    }

    @Override
    public void getBookCity(BaseRecommdBean baseRecommdBean) {
        model.getBookCity(new AbstractChatContract() {
            @Override
            public void onBookCity(BaseEntity<BookCityInfo> info, BaseRecommdBean recommdBean) {
                mView.onBookCity(info, recommdBean);
            }
        }, baseRecommdBean);
    }

    @Override
    public void getKnowUs(BaseRecommdBean baseRecommdBean) {
        model.getKnowUs(new AbstractChatContract() {
            @Override
            public void onKnowUs(BaseEntity<KnowUsInfo> info, BaseRecommdBean recommdBean) {
                mView.onKnowUs(info, recommdBean);
            }
        }, baseRecommdBean);
    }

    @Override
    public void getListRecActivity() {
        // Unlike the other contract methods, this request carries no BaseRecommdBean, so the view
        // receives only the entity.
        model.getListRecActivity(new AbstractChatContract() {
            @Override
            public void onListRecActivity(BaseEntity<PublicActivityList> info) {
                mView.onListRecActivity(info);
            }
        });
    }

    @Override
    public void getCompanyLabList(BaseRecommdBean baseRecommdBean) {
        model.getCompanyLabList(new AbstractChatContract() {
            @Override
            public void onGetCompanyLabList(BaseEntity<CompanyLabListInfo> info, BaseRecommdBean recommdBean) {
                mView.onGetCompanyLabList(info, recommdBean);
            }
        }, baseRecommdBean);
    }


    @Override
    public void getCompanyLabListByPage(String pageSize, String pageNum, BaseRecommdBean recommdBean) {
        // Page size and page number travel as strings straight to the model; nothing here parses
        // or range-checks them.
        model.getCompanyLabListByPage(new AbstractChatContract() {
            @Override
            public void onGetCompanyLabListByPage(BaseEntity<CompanyLabListInfo> info, BaseRecommdBean recommdBean) {
                mView.onGetCompanyLabListByPage(info, recommdBean);
            }
        }, pageSize, pageNum, recommdBean);

    }

    @Override
    public void getCompanyCourse(String uid, BaseRecommdBean baseRecommdBean) {
        model.getCompanyCourse(new AbstractChatContract() {
            @Override
            public void onGetCompanyCourse(BaseEntity<CompanyCourseListInfo> info, BaseRecommdBean recommdBean) {
                mView.onGetCompanyCourse(info, recommdBean);
            }
        }, uid, baseRecommdBean);
    }

    @Override
    public void getCompanyCourseByPage(String uid, String pageNum, BaseRecommdBean recommdBean) {
        model.getCompanyCourseByPage(new AbstractChatContract() {
            @Override
            public void onCompanyCourseByPage(BaseEntity<CompanyCourseListInfo> info, BaseRecommdBean recommdBean) {
                mView.onCompanyCourseByPage(info, recommdBean);
            }
        }, uid, pageNum, recommdBean);
    }

    @Override
    public void getSearchHua(BaseRecommdBean baseRecommdBean) {
        model.getSearchHua(new AbstractChatContract() {
            @Override
            public void onGetSearchHua(BaseEntity<SearchHuaBean> info, BaseRecommdBean recommdBean) {
                mView.onGetSearchHua(info, recommdBean);
            }
        }, baseRecommdBean);
    }

    @Override
    public void knowledgeCoachHomeList(BaseRecommdBean baseRecommdBean) {
        model.getKnowledgeCoachHomeList(new AbstractChatContract() {
            @Override
            public void onGetknowledgeCoach(BaseEntity<KnowledgeCoachBean> info, BaseRecommdBean recommdBean) {
                mView.onGetknowledgeCoach(info, recommdBean);
            }
        }, baseRecommdBean);

    }

    /**
     * From here on, calls skip the model: each one first makes sure the service exists, then hands
     * the request Flowable to execute, which reports to the listener.
     */
    public void getSearchKeywordAndImage(String uid,OnResultListener<DiscoverySearchAndImage> listener){
        ensureApiService();
        execute(listener,mApiService.getSearchKeywordAndImage(uid));
    }

    public void getHomeConfig(int searchType,OnResultListener<Map<String,String>> listener){
        ensureApiService();
        // The uid and company id are read from UserManager at call time rather than passed in, so
        // they belong to whoever is signed in when the request starts.
        execute(listener,mApiService.getHomeConfig(UserManager.getInstance().getUid(),UserManager.getInstance().getCompanyId(),searchType));
    }

    public void getHomeClubLabelRedDot(OnResultListener<HomeClubRedDotData> listener){
        ensureApiService();
        execute(listener,mApiService.getHomeClubLabelRedDot(UserManager.getInstance().getUid()));
    }

    public void getHomeClubLabelList(String uid,OnResultListener<DiscoverySort> listener){
        ensureApiService();
        execute(listener,mApiService.getHomeClubLabelList(uid));
    }

    /**
     * The two-argument listener variants hand the bean back as the second argument of onResult on
     * every outcome: success, rejected status or network error.
     */
    public void symbioticLearning(String uid,OnResult2Listener<RecommendSymbioticLearning> listener,BaseRecommdBean baseRecommdBean){
        ensureApiService();
        execute(listener,mApiService.symbioticLearning(uid),baseRecommdBean);
    }

    public void getMenu(String uid,OnResult2Listener<RecommendMenuBean> listener,BaseRecommdBean baseRecommdBean){
        ensureApiService();
        execute(listener,mApiService.getMenu(uid),baseRecommdBean);
    }

    public void getTeacherHuaTalk(String uid,OnResult2Listener<RecommendEntrepreneurTalk> listener,BaseRecommdBean baseRecommdBean){
        ensureApiService();
        execute(listener,mApiService.getTeacherHuaTalk(uid),baseRecommdBean);
    }

    public void getTeacherHuaTheory(String uid,OnResult2Listener<RecommendTheoryList> listener,BaseRecommdBean baseRecommdBean){
        ensureApiService();
        execute(listener,mApiService.getTeacherHuaTheory(uid),baseRecommdBean);
    }

    public void queryDiscoveryRedDot(String uid,int actionType, OnResult2Listener<Map<String, Integer>> listener){
        ensureApiService();
        // actionType is boxed and passed as the extra object, so each red-dot map reaches the
        // listener paired with the action type it answers.
        execute(listener,mApiService.queryDiscoveryRedDot(uid, actionType),actionType);
    }

    /**
     * Creates the service on first use and reuses the same instance for every later call.
     */
    private void ensureApiService(){
        if (mApiService==null){
            createApiService();
        }
    }

    /**
     * Filters replies before the listener sees them. Only a non-null entity with a non-null rt and
     * status "SUCCESS" is delivered as is. A "TOAST" status yields null and shows the server
     * message as a short toast. Any other status, or a null entity, reaches no listener at all.
     * Network errors are logged and yield null.
     */
    protected<T> void execute(final OnResultListener<T> listener, Flowable<BaseEntity<T>> flowable) {
        PureJsonSubscriber<BaseEntity<T>> subscriber = new PureJsonSubscriber<BaseEntity<T>>() {
            @Override
            public void onSuccess(BaseEntity<T> result) {
                if (listener != null) {
                    if (result!=null&&result.getRt()!=null&&"SUCCESS".equals(result.status)){
                        listener.onResult(result);
                    }else if (result!=null&&"TOAST".equals(result.status)){
                        listener.onResult(null);
                        ToastUtils.show(GlobalContext.getAppContext(), result.getMessage(), Toast.LENGTH_SHORT);
                    }
                }
            }

            @Override
            public void onError(String error) {
                // The log tag is mApiService's string form; every caller in this class runs
                // ensureApiService before execute, so it is set by now.
                LogCatUtil.DLog(mApiService.toString(),error);
                if (listener != null) {
                    listener.onResult(null);
                }
            }
        };
        // Adding the subscriber to mDisposable lets destroy dispose it whether or not its reply
        // has arrived.
        AbleClient.execute(flowable, subscriber);
        mDisposable.add(subscriber);
    }

    /**
     * Uses the same filtering as the one-listener variant, except that every outcome reaches the
     * listener, always paired with o. For example, status "FAIL" gives onResult(null, o) here,
     * while the other variant stays silent.
     */
    protected<T> void execute(final OnResult2Listener<T> listener, Flowable<BaseEntity<T>> flowable,final Object o) {
        PureJsonSubscriber<BaseEntity<T>> subscriber = new PureJsonSubscriber<BaseEntity<T>>() {
            @Override
            public void onSuccess(BaseEntity<T> result) {
                if (listener != null) {
                    if (result!=null&&result.getRt()!=null&&"SUCCESS".equals(result.status)){
                        listener.onResult(result,o);
                    }else if (result!=null&&"TOAST".equals(result.status)){
                        listener.onResult(null,o);
                        ToastUtils.show(GlobalContext.getAppContext(), result.getMessage(), Toast.LENGTH_SHORT);
                    }else {
                        listener.onResult(null,o);
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogCatUtil.DLog(mApiService.toString(),error);
                if (listener != null) {
                    listener.onResult(null,o);
                }
            }
        };
        AbleClient.execute(flowable, subscriber);
        mDisposable.add(subscriber);
    }

    /**
     * The view is dropped first, then the model is stopped, then pending direct requests are
     * disposed; clear leaves mDisposable able to accept later requests.
     */
    @Override
    public void destroy() {
        mView = null;
        model.destroy();
        if (mDisposable != null) {
            mDisposable.clear();
        }
    }

    /**
     * Stops only the model's work; the view reference and direct API subscribers stay in place, so
     * listeners passed to the direct methods can still fire.
     */
    public void cancel() {
        model.destroy();
    }


}
