/*
 * Connects the daily-post detail screen to the network in two ways. The IPresenter methods forward
 * to DailyDetailsModel and relay each result to the stored IView only while it is non-null, so
 * responses arriving after destory() are dropped. The extra overloads bypass the model: they run
 * MeetService observables through the base class's executeObservable and return typed results to
 * an OnResult3Listener. Where needed, they fill in the current user's uid from UserManager. Only
 * the IView constructor sets up the model and the view.
 */
package com.cyvano.aries.module.fragment.main.meet.dailydetails.mvp;

import androidx.fragment.app.FragmentActivity;

import com.aries.common.bean.meetcircle.DailyDynamicInfo;
import com.aries.common.bean.meetcircle.DailyStaticInfo;
import com.aries.common.manager.UserManager;
import com.aries.common.service.BaseLifecyclePresenter;
import com.aries.common.service.OnResult3Listener;
import com.cyvano.aries.module.fragment.main.meet.MeetService;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.bean.DailyDeleteResult;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.bean.DailyShareParams;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.mvp.listener.IDailyDetailsCommentListener;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.mvp.listener.IDailyShowRaiseListListener;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.mvp.listener.IDeleteDailyShowListener;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.mvp.listener.ISaveCommentListener;
import com.lantalio.common.util.utils.StringUtils;

import java.util.Map;
import java.util.TreeMap;

public class DailyDetailsPresenter extends BaseLifecyclePresenter<MeetService> implements DailyDetailsConstract.IPresenter {

    private DailyDetailsConstract.IView mView;
    private DailyDetailsConstract.IModel model;

    /**
     * Sets neither mView nor model. The executeObservable overloads below read neither field.
     */
    public DailyDetailsPresenter(FragmentActivity activity) {
        super(activity);
    }


    public DailyDetailsPresenter(DailyDetailsConstract.IView mView) {
        // The cast selects the FragmentActivity overload of the base constructor, which receives
        // null as its activity.
        super((FragmentActivity) null);
        this.mView = mView;
        this.model = new DailyDetailsModel();
    }



    @Override
    public void dailyShowReplyList(String showId, int size, String replyId) {

        // Each forwarder wraps the view in an anonymous listener that checks mView when the
        // callback fires, not when the call is made. A view cleared by destory() while the request
        // is in flight therefore receives nothing.
        model.dailyShowReplyList(new IDailyDetailsCommentListener() {
            @Override
            public void onDailyShowReplyList(Object o) {
                if (mView != null) {
                    mView.onDailyShowReplyList(o);


                }
            }
        }, showId, size, replyId);
    }

    @Override
    public void saveComment(String createPerson, String commentTargetId, String commentcontent, String commentParentId, String commentParentPerson) {
        model.saveComment(new ISaveCommentListener() {
            @Override
            public void onSaveComment(Object o) {
                if (mView != null) {
                    mView.onSaveComment(o);


                }
            }
        }, createPerson, commentTargetId, commentcontent, commentParentId, commentParentPerson);

    }


    @Override
    public void dailyShowRaiseList(String showId) {
        // As with the other forwards, the Object passed on is either the response bean or an error
        // String from the model.
        model.dailyShowRaiseList(new IDailyShowRaiseListListener() {
            @Override
            public void onDailyShowRaiseList(Object o) {
                if (mView != null) {
                    mView.onDailyShowRaiseList(o);


                }

            }
        }, showId);


    }

    @Override
    public void deleteDailyShow(String uid, String showId) {
        model.deleteDailyShow(new IDeleteDailyShowListener() {
            @Override
            public void onDeleteDailyShow(Object o) {
                if (mView != null) {
                    mView.onDeleteDailyShow(o);


                }
            }
        }, uid, showId);
    }

    /**
     * Works apart from the IView route. It builds the same uid and showId map as
     * DailyDetailsModel.deleteDailyShow, but sends it through
     * mApiService.deleteObservableDailyShow with a typed DailyDeleteResult callback.
     */
    public void deleteDailyShow(String uid, String showId, OnResult3Listener<DailyDeleteResult> onResult) {
        Map<String, String> map = new TreeMap<>();
        map.put("uid", StringUtils.isEmpty(uid) ? "" : uid);
        map.put("showId", StringUtils.isEmpty(showId) ? "" : showId);
        executeObservable(onResult, mApiService.deleteObservableDailyShow(map));
    }

    @Override
    public void shareDailyShow( int isCompany, String showId) {
        // AbstractDailyDetailsContract supplies empty bodies for the other IView callbacks, so
        // only onShareDailyShow is written here. It receives null when the request fails.
        model.shareDailyShow(new AbstractDailyDetailsContract() {
            @Override
            public void onShareDailyShow(DailyShareParams o) {
                if (mView != null) {
                    mView.onShareDailyShow(o);

                }
            }
        }, isCompany, showId);
    }

    /**
     * Unlike the IView route, no isCompany flag is sent. The request pairs showId with the
     * signed-in user's uid from UserManager.
     */
    public void shareDailyShow( String showId, OnResult3Listener<DailyShareParams> onResult) {
        executeObservable(onResult, mApiService.shareDailyShow(UserManager.getInstance().getUid(), showId));
    }

    /**
     * dailyShowDetail, titbitShowDetail and headlinesShowDetail differ only in the MeetService
     * endpoint. Each pairs showId with the current uid and delivers a DailyStaticInfo.DailyStatic.
     */
    public void dailyShowDetail(String showId,OnResult3Listener<DailyStaticInfo.DailyStatic> onResult){
        executeObservable(onResult, mApiService.dailyShowDetail(showId, UserManager.getInstance().getUid()));
    }

    public void titbitShowDetail(String showId,OnResult3Listener<DailyStaticInfo.DailyStatic> onResult){
        executeObservable(onResult, mApiService.titbitShowDetail(showId, UserManager.getInstance().getUid()));
    }

    public void headlinesShowDetail(String showId,OnResult3Listener<DailyStaticInfo.DailyStatic> onResult){
        executeObservable(onResult, mApiService.headlinesShowDetail(showId, UserManager.getInstance().getUid()));
    }

    public void getDailyDynamic(String uid, String showIdList, OnResult3Listener<DailyDynamicInfo> onResult){
        Map<String,String> map = new TreeMap<>();
        // uid is optional and omitted when empty. showIdList is put as given, even null, since
        // TreeMap accepts null values.
        if(!StringUtils.isEmpty(uid)){
            map.put("uid",uid);
        }
        map.put("showIdList",showIdList);
        // The company id is turned into a string by concatenation, so 42 becomes "42".
        map.put("companyId", "" + UserManager.getInstance().getSaasCompanyId());
        executeObservable(onResult, mApiService.getDailyDynamicObservable(map));
    }

    public void seeTitbit( String uid, String showId, OnResult3Listener<Object> onResult) {
        // Passes uid and showId straight through with no empty-string substitution, unlike the
        // map-based calls.
        executeObservable(onResult,  mApiService.saveTblDynamicConsultUser(uid, showId));
    }


    @Override
    public void destory() {
        // Clearing mView turns every pending forwarder callback into a no-op. The model and any
        // running request are left untouched.
        mView = null;
    }




    @Override
    protected Class<MeetService> createApi() {
        return MeetService.class;
    }
}
