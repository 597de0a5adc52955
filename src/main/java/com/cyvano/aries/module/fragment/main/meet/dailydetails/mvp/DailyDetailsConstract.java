/*
 * Declares the roles of the daily-post detail flow: an IModel that sends requests and reports to
 * per-call listeners, an IView that receives results, and an IPresenter that the view calls.
 * Presenter methods mirror the model methods without the listener argument, which the presenter
 * supplies itself. Four of the five view callbacks take Object, because the model passes either a
 * parsed response or an error String. Only onShareDailyShow is typed.
 */
package com.cyvano.aries.module.fragment.main.meet.dailydetails.mvp;

import com.cyvano.aries.module.fragment.main.meet.dailydetails.bean.DailyShareParams;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.mvp.listener.IDailyDetailsCommentListener;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.mvp.listener.IDailyShowRaiseListListener;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.mvp.listener.IDeleteDailyShowListener;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.mvp.listener.ISaveCommentListener;

public interface DailyDetailsConstract{
    interface IModel{


        /**
         * replyId may be null or empty, in which case DailyDetailsModel leaves it out of the
         * request.
         */
        void  dailyShowReplyList(IDailyDetailsCommentListener onResultListener,String showId,int size,String replyId);

        void  saveComment(ISaveCommentListener onResultListener, String createPerson, String commentTargetId, String commentcontent, String commentParentId, String commentParentPerson);
        void  dailyShowRaiseList(IDailyShowRaiseListListener onResultListener,String showId);


        void deleteDailyShow(IDeleteDailyShowListener onResultListener,String uid, String showId);

        /**
         * Uses AbstractDailyDetailsContract, a full IView, as its listener rather than a dedicated
         * listener interface.
         */
        void shareDailyShow(AbstractDailyDetailsContract onResultListener,int isCompany, String showId);
    }


    interface IView{

        /**
         * Receives either the response bean or an error String, so implementations must check the
         * runtime type before casting.
         */
        void onDailyShowReplyList(Object o);
        void onSaveComment(Object o);
        void onDailyShowRaiseList(Object o);
        void onDeleteDailyShow(Object o);
        /**
         * Receives null when the share request fails.
         */
        void onShareDailyShow(DailyShareParams o);



    }

    interface IPresenter {

        void  dailyShowReplyList(String showId,int size,String replyId);
        void  saveComment(String createPerson, String commentTargetId, String commentcontent, String commentParentId, String commentParentPerson);
        void  dailyShowRaiseList(String showId);

        void deleteDailyShow(String uid, String showId);

        void shareDailyShow( int isCompany, String showId);

        /**
         * After this call, DailyDetailsPresenter stops forwarding results to the view.
         */
        void destory();
    }
}
