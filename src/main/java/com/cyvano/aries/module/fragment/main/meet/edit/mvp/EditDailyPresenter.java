/*
 * Connects the edit screen's view to EditDailyModel. Each request method wraps the view in a fresh
 * listener and forwards its own arguments, unchanged and in the same order, to the matching model
 * method. The model later calls that listener with either a PublishDailyShow or an error string,
 * and the presenter passes it to IView.onPulishDailyShow without inspecting it. The presenter
 * keeps no per-request state, so the view must tell results apart itself when several requests are
 * in flight.
 */
package com.cyvano.aries.module.fragment.main.meet.edit.mvp;

import com.cyvano.aries.module.fragment.main.meet.listener.IPulishDailyShowListener;

/**
 * Each method only forwards; any parameter checks or defaults live in EditDailyModel, not here.
 */
public class EditDailyPresenter implements EditDailyConstract.IPresenter {

    /**
     * View given at construction and never reassigned here; it receives every result.
     */
    private EditDailyConstract.IView mView;
    /**
     * Created by the constructor, so each presenter uses its own EditDailyModel and cannot be
     * given a different model.
     */
    private EditDailyConstract.IModel mModel;

    public EditDailyPresenter(EditDailyConstract.IView v) {
        mView = v;
        mModel = new EditDailyModel();
    }


    @Override
    public void pulishDailyShow(String uid, String showText,
                                String showImages, int jurisdiction, int userType, int showType, String companyID,String imageWidth,String imageHeight) {
        // The anonymous listener captures the presenter, so the view is reached through mView when
        // the callback runs.
        mModel.pulishDailyShow(new IPulishDailyShowListener() {
            @Override
            public void onPulishDailyShow(Object object) {
              // Skips delivery when the view passed to the constructor was null.
              if(mView!=null){
                  mView.onPulishDailyShow(object);
              }
            }
        }, uid, showText, showImages, jurisdiction, userType, showType, companyID,imageWidth,imageHeight);
    }

    @Override
    public void saveArticleDynamic(String uid, String showText, String articleDescribe,
                                   String showImage, String h5Url, int jurisdiction, int userType, String companyID) {
        // Forwards the model's result to the view as it is, whether entity or error string.
        mModel.saveArticleDynamic(new IPulishDailyShowListener() {
            @Override
            public void onPulishDailyShow(Object object) {
                mView.onPulishDailyShow(object);
            }
        }, uid, showText, articleDescribe, showImage, h5Url, jurisdiction, userType, companyID);
    }

    @Override
    public void forumTopicPublish(String uid, String companyId, String moduleId, String content, String imgs, String platform) {
        mModel.forumTopicPublish(new IPulishDailyShowListener() {
            @Override
            public void onPulishDailyShow(Object object) {
                if(mView!=null){
                    mView.onPulishDailyShow(object);
                }
            }
        }, uid, companyId, moduleId, content, imgs, platform);
    }

    @Override
    public void getLiveNotePublish(String uid, String businessType, String businessId, String companyId,
                                   String showLimit, String title, String imgs) {
        // getLiveNotePublish maps onto the model's LiveNotePublish, with the arguments kept in the
        // same order.
        mModel.LiveNotePublish(new IPulishDailyShowListener() {
            @Override
            public void onPulishDailyShow(Object object) {
                if(mView!=null){
                    mView.onPulishDailyShow(object);
                }
            }
        }, uid, businessType, businessId, companyId, showLimit, title, imgs);
    }

    @Override
    public void getEditLiveNote(String uid, String noteId, String title, String showLimit, String data) {
        mModel.EditLiveNote(new IPulishDailyShowListener() {
            @Override
            public void onPulishDailyShow(Object object) {
                if(mView!=null){
                    mView.onPulishDailyShow(object);
                }
            }
        }, uid, noteId, title, showLimit, data);
    }

    @Override
    public void getCompleteLiveHomework(String uid, String homeworkPriTitle, String homeworkId, String businessId, String mCompanyId, String homeworkUrl, String isRecommend) {
        // homeworkPriTitle through isRecommend pass straight through; the model adds a fixed final
        // argument of its own.
        mModel.CompleteLiveHomework(new IPulishDailyShowListener() {
            @Override
            public void onPulishDailyShow(Object object) {
                if(mView!=null){
                    mView.onPulishDailyShow(object);
                }
            }
        }, uid, homeworkPriTitle, homeworkId, businessId, mCompanyId, homeworkUrl, isRecommend);
    }

    @Override
    public void getLiveAlbumOpertion(String uid, String companyId, String liveTaskId, String data) {
        // Album operations report to the same view callback as every other request, with nothing
        // saying which call produced the result.
        mModel.LiveAlbumOpertion(new IPulishDailyShowListener() {
            @Override
            public void onPulishDailyShow(Object object) {
                if(mView!=null){
                    mView.onPulishDailyShow(object);
                }
            }
        }, uid, companyId, liveTaskId, data);
    }
}
