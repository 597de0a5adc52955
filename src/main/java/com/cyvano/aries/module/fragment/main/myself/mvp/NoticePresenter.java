/*
 * Carries out NoticeContract.Presenter by calling NoticeService endpoints and relaying each
 * response to the single View passed in. Every request builds a subscriber and starts it. The
 * three Flowable calls go through AbleClient.execute, and the two Observable calls are subscribed
 * on the io scheduler and observed on the Android main thread. Every subscriber goes into one
 * CompositeDisposable. A response counts as good only when its status is "SUCCESS". unSubscribe
 * cancels tracked requests and nulls the view, and each callback checks the view first, so later
 * responses are ignored.
 */
package com.cyvano.aries.module.fragment.main.myself.mvp;

import com.aries.common.bean.recommd.TeachingJobsBean;
import com.aries.common.bean.recommd.ToolkitInfoDataBean;
import com.aries.common.config.IPHost;
import com.cyvano.aries.module.fragment.main.myself.bean.ClearNoticeResult;
import com.cyvano.aries.module.fragment.main.myself.bean.NoticeInfo;
import com.cyvano.aries.module.fragment.main.myself.bean.UnreadBean;
import com.cyvano.aries.service.Host;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.CommonObserver;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class NoticePresenter implements NoticeContract.Presenter {
    /**
     * Set to null by unSubscribe; every callback returns early when it is null.
     */
    private NoticeContract.View view;
    /**
     * Holds every subscriber started here, so unSubscribe can cancel all requests that are still
     * running in one call.
     */
    private CompositeDisposable disposable;
    private NoticeService noticeService;

    public NoticePresenter(NoticeContract.View view) {
        disposable = new CompositeDisposable();
        this.view = view;
        // The service proxy is built once per presenter from AbleClient's client for the main API
        // domain.
        noticeService = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(NoticeService.class);
    }

    @Override
    public void queryUnWatchCountByUserId(String uid) {
        Flowable<BaseEntity<UnreadBean>> flowable = noticeService.queryUnWatchCountByUserId(uid);
        PureJsonSubscriber subscriber = new PureJsonSubscriber<BaseEntity<UnreadBean>>() {

            @Override
            public void onSuccess(BaseEntity<UnreadBean> result) {
                if (view == null) return;
                // Only a "SUCCESS" status reaches the view; any other status and any error produce
                // no callback for this request.
                if (result != null && "SUCCESS".equals(result.status))
                    view.onUnWatchCount(result.getRt());
            }

            @Override
            public void onError(String emsg) {

            }
        };
        // AbleClient.execute subscribes the subscriber, which is then tracked so unSubscribe can
        // dispose it.
        AbleClient.execute(flowable, subscriber);
        disposable.add(subscriber);
    }

    @Override
    public void querySuperviseByUserId(String uid, int latestId, int size) {
        Flowable<BaseEntity<NoticeInfo>> flowable;
        // latestId -1 requests the first page
        if (latestId == -1) {
            // The two-argument overload leaves latestId out of the query. For example, (uid, -1,
            // 20) sends only uid and size, while (uid, 57, 20) also sends latestId=57.
            flowable = noticeService.querySuperviseByUserId(uid, size);
        } else {
            flowable = noticeService.querySuperviseByUserId(uid, latestId, size);
        }
        PureJsonSubscriber subscriber = new PureJsonSubscriber<BaseEntity<NoticeInfo>>() {

            @Override
            public void onSuccess(BaseEntity<NoticeInfo> result) {
                if (view == null) return;
                // A null result or a status other than "SUCCESS" is reported as (null, false), the
                // same as onError, so the view handles a single failure case.
                if (result != null && "SUCCESS".equals(result.status))
                    view.onSuperviseList(result.getRt(), true);
                else
                    view.onSuperviseList(null, false);
            }

            @Override
            public void onError(String emsg) {
                if (view == null) return;
                view.onSuperviseList(null, false);
            }
        };
        AbleClient.execute(flowable, subscriber);
        disposable.add(subscriber);
    }

    @Override
    public void updateIsWatchByUserId(String userId) {
        Flowable<BaseEntity<ClearNoticeResult>> flowable;
        // Marks every notice of the user as read. The outcome goes to onClearUserNotices, not
        // onClearNotice.
        flowable = noticeService.updateIsWatchByUserId(userId);
        PureJsonSubscriber subscriber = new PureJsonSubscriber<BaseEntity<ClearNoticeResult>>() {

            @Override
            public void onSuccess(BaseEntity<ClearNoticeResult> result) {
                if (view == null) return;
                if (result != null && "SUCCESS".equals(result.status))
                    view.onClearUserNotices(true, result.getRt());
                else
                    view.onClearUserNotices(false, null);
            }

            @Override
            public void onError(String emsg) {
                if (view == null) return;
                view.onClearUserNotices(false, null);
            }
        };
        AbleClient.execute(flowable, subscriber);
        disposable.add(subscriber);
    }

    @Override
    public void getWorkPlatformTeachingBtn(String userId,String companyId) {
        Observable<BaseEntity<TeachingJobsBean>> flowable;
        // Sends a fixed version string as the version query parameter along with the user and
        // company ids.
        flowable = noticeService.getWorkPlatformTeachingBtn(userId, companyId, "20210607");
        // An Observer for the Observable endpoints; unlike the Flowable requests, it is subscribed
        // here directly, not through AbleClient.execute.
        CommonObserver subscriber = new CommonObserver<BaseEntity<TeachingJobsBean>>() {

            @Override
            public void onSuccess(BaseEntity<TeachingJobsBean> result) {
                if (view == null) return;
                if (result != null && "SUCCESS".equals(result.status))
                    view.onWorkPlatformTeachingBtns(true, result.getRt());
                else
                    view.onWorkPlatformTeachingBtns(false, null);
            }

            @Override
            public void onError(String emsg) {
                if (view == null) return;
                view.onWorkPlatformTeachingBtns(false, null);
            }
        };
        // The request runs and is disposed on the io scheduler, while observeOn makes the View
        // callbacks run on the main thread.
        flowable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        // CompositeDisposable.add takes a Disposable, so CommonObserver must implement one for
        // this to compile.
        disposable.add(subscriber);
    }

    @Override
    public void getToolkitInfo(String userId) {
        Observable<BaseEntity<ToolkitInfoDataBean>> flowable;
        flowable = noticeService.getToolkitInfo(userId);
        CommonObserver subscriber = new CommonObserver<BaseEntity<ToolkitInfoDataBean>>() {

            @Override
            public void onSuccess(BaseEntity<ToolkitInfoDataBean> result) {
                if (view == null) return;
                if (result != null && "SUCCESS".equals(result.status))
                    view.onToolkitInfos(true, result.getRt());
                else
                    view.onToolkitInfos(false, null);
            }

            @Override
            public void onError(String emsg) {
                if (view == null) return;
                view.onToolkitInfos(false, null);
            }
        };
        flowable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        disposable.add(subscriber);
    }

    @Override
    public void unSubscribe() {
        // clear disposes every tracked subscriber but, unlike dispose, leaves the composite
        // usable. A request made after this still goes out, and its callbacks return early because
        // the view is null.
        disposable.clear();
        view = null;
    }
}
