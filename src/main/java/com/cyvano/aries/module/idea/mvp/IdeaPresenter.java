/*
 * Connects an idea-discussion screen to IdeaModel so that each view request turns into one model
 * call and its result comes back to the view. Every public method builds an anonymous listener,
 * passes it to the model with the caller's arguments, and the listener forwards the model's raw
 * result object to the matching view callback. The only shared state is the view reference:
 * destroy() clears it, and every listener checks it before forwarding, so results that arrive
 * after teardown are dropped. Row positions and item lists passed in are held by the listener and
 * returned unchanged with the result.
 */
package com.cyvano.aries.module.idea.mvp;

import com.aries.common.bean.CurrentPublicIdeaData;
import com.cyvano.aries.module.fragment.main.study.video.listener.ICollectIdeaListener;
import com.cyvano.aries.module.fragment.main.study.video.listener.IGetCurrentIdeaListener;
import com.cyvano.aries.module.idea.bean.LessonIdeaList;
import com.cyvano.aries.module.idea.mvp.listener.ICancelCollectionIdeaListener;
import com.cyvano.aries.module.idea.mvp.listener.ICourseFromOriginListener;
import com.cyvano.aries.module.idea.mvp.listener.ICurrentCourseMyIdeaListener;
import com.cyvano.aries.module.idea.mvp.listener.IDeleteIdeaListener;
import com.cyvano.aries.module.idea.mvp.listener.IDeleteIdeaReplyListener;
import com.cyvano.aries.module.idea.mvp.listener.IGetRaiseNumListener;
import com.cyvano.aries.module.idea.mvp.listener.IIdeaDetailListener;
import com.cyvano.aries.module.idea.mvp.listener.IIdeaDynamicDataListener;
import com.cyvano.aries.module.idea.mvp.listener.IIdeaRaiseListListener;
import com.cyvano.aries.module.idea.mvp.listener.IIdeaReplyListListener;
import com.cyvano.aries.module.idea.mvp.listener.IMyCollectionIdeaListener;
import com.cyvano.aries.module.idea.mvp.listener.IPublishIdeaListener;
import com.cyvano.aries.module.idea.mvp.listener.IRaiseIdeaListener;
import com.cyvano.aries.module.idea.mvp.listener.IReplyIdeaListener;

import java.util.List;

/**
 * Presenter half of IdeaContract; it builds its own model, so each presenter instance has a
 * separate IdeaModel.
 */
public class IdeaPresenter implements IdeaContract.IPresenter {
    /**
     * Created once in the constructor and never replaced, so every request from this presenter
     * goes through the same model.
     */
    private IdeaModel mModel;
    /**
     * Set by the constructor and nulled only by destroy(); every callback reads it at delivery
     * time, not at request time.
     */
    private IdeaContract.IView view;

    public IdeaPresenter(IdeaContract.IView view) {
        this.mModel = new IdeaModel();
        this.view = view;
    }

    @Override
    public void getCurrentIdea(String uid, String lessonId, String pageNum, int size, String classId, final String recruitId) {
        // The model is handed the listener first and the query arguments after; results reach the
        // view untouched as an Object, so the view must cast them itself.
        mModel.getIdeaList(new IGetCurrentIdeaListener(){

            @Override
            public void getCurrentIdea(Object data) {
                // The null check lets a result delivered after destroy() be ignored instead of
                // calling into a released view.
                if(view != null) view.getCurrentIdea(data);
            }
        }, uid, lessonId, pageNum, size, classId, recruitId);
    }

    @Override
    public void collectIdea(String uid, String ideaId, int isCollect, final int position) {
        // position is not sent to the model; the listener captures it so the view can update the
        // same list row, for example row 3, when the collect result returns.
        mModel.collectIdea(new ICollectIdeaListener(){

            @Override
            public void onCollectIdea(Object data) {
                if(view != null) view.onCollectIdea(data, position);
            }
        }, uid, ideaId, isCollect);
    }

    @Override
    public void publishIdea(String ideaId, String uid, String ideaContent, String courseId, String lessonId, String dotTime, String showLimit, String classId, String recruitId) {
        // The ideaId, uid, content, course, lesson, dot time, show limit, class and recruit values
        // are passed to the model in this order, which must match IdeaModel.publishIdea's
        // parameter order since most are Strings.
        mModel.publishIdea(new IPublishIdeaListener(){

            @Override
            public void onPublishIdea(Object data) {
                if(view != null) view.onPublishIdea(data);
            }
        }, ideaId, uid, ideaContent, courseId, lessonId, dotTime, showLimit, classId, recruitId);
    }

    @Override
    public void ideaReplyList(String ideaId, String latestReplyId) {
        // latestReplyId is passed through to the model alongside the idea id, so the caller
        // chooses which slice of replies is asked for.
        mModel.ideaReplyList(new IIdeaReplyListListener(){

            @Override
            public void onIdeaReplyList(Object data) {
                if(view != null) view.onIdeaReplyList(data);
            }
        }, ideaId, latestReplyId);
    }

    @Override
    public void ideaRaiseList(String ideaId) {
        mModel.ideaRaiseList(new IIdeaRaiseListListener(){

            @Override
            public void onIdeaRaiseList(Object data) {
                if(view != null) view.onIdeaRaiseList(data);
            }
        }, ideaId);
    }

    @Override
    public void getIdeaDetailData(String ideaId, String uid) {
        mModel.getIdeaDetailData(new IIdeaDetailListener(){

            @Override
            public void onIdeaDetail(Object data) {
                if(view != null) view.onIdeaDetail(data);
            }
        }, ideaId, uid);
    }

    @Override
    public void replyIdea(String commentTargetId, String createPerson, String commentcontent) {
        mModel.replyIdea(new IReplyIdeaListener(){

            @Override
            public void onReplyIdea(Object data) {
                if(view != null) view.onReplyIdea(data);
            }
        }, commentTargetId, createPerson, commentcontent);
    }

    @Override
    public void raiseIdea(String ideaId, String uid, String type, final int position) {
        mModel.raiseIdea(new IRaiseIdeaListener(){

            @Override
            public void onRaiseIdea(Object data) {
                // Echoes the captured position so the view can change the raise state of the row
                // that started the request.
                if(view != null) view.onRaiseIdea(data, position);
            }
        }, ideaId, uid, type);
    }

    @Override
    public void deleteIdea(String ideaId, String uid) {
        mModel.deleteIdea(new IDeleteIdeaListener(){

            @Override
            public void onDeleteIdea(Object data) {
                if(view != null) view.onDeleteIdea(data);
            }
        }, ideaId, uid);
    }

    @Override
    public void delIdeaReply(String ideaId, String replyId, String uid, final int position) {
        mModel.delIdeaReply(new IDeleteIdeaReplyListener(){

            @Override
            public void onDeleteIdeaReply(Object data) {
                // The reply's row position travels back with the result in the same way, letting
                // the view remove or refresh that one reply.
                if(view != null) view.onDeleteIdeaReply(data, position);
            }
        }, ideaId, replyId, uid);
    }

    @Override
    public void currentCourseMyIdea(String uid, String courseId, String size, String latestId, String classId, String recruitId) {
        // size and latestId arrive as Strings and go to the model unchanged, so any parsing
        // happens in the model.
        mModel.currentCourseMyIdea(new ICurrentCourseMyIdeaListener(){

            @Override
            public void onCurrentCourseMyIdea(Object data) {
                if(view != null) view.onCurrentCourseMyIdea(data);
            }
        }, uid, courseId, size, latestId, classId, recruitId);
    }

    @Override
    public void myCollectedIdea(String uid, String size, String pageNum) {
        mModel.myCollectedIdea(new IMyCollectionIdeaListener(){

            @Override
            public void onMyCollectionIdea(Object data) {
                if(view != null) view.onMyCollectionIdea(data);
            }
        }, uid, size, pageNum);
    }

    @Override
    public void ideaDynamicData(String uid, String ideaIdList, final List<LessonIdeaList.RT.LeasonIdea> list) {
        mModel.ideaDynamicData(new IIdeaDynamicDataListener(){

            @Override
            public void onIdeaDynamicData(Object result) {
                // The list passed in is returned with the dynamic result, so the view can merge
                // fresh counts into the items it already shows.
                if(view != null) view.onIdeaDynamicData(result, list);
            }
        }, uid, ideaIdList);
    }

    @Override
    public void ideaSquareDynamicData(String uid, String ideaIdList, final List<CurrentPublicIdeaData.CurrentPublicIdea> list) {
        // Uses the same model method as ideaDynamicData; only the item type and the view callback
        // differ, so both screens share one request.
        mModel.ideaDynamicData(new IIdeaDynamicDataListener(){

            @Override
            public void onIdeaDynamicData(Object result) {
                if(view != null) view.onIdeaSquareDynamicData(result, list);
            }
        }, uid, ideaIdList);
    }

    @Override
    public void cancleCollectIdea(String uid, String ideaId) {
        mModel.cancleCollectIdea(new ICancelCollectionIdeaListener(){

            @Override
            public void onCancelCollectionIdea(Object data) {
                if(view != null) view.onCancelCollectionIdea(data);
            }
        }, uid, ideaId);
    }

    @Override
    public void getCourseFromOrigin(String uid, String targetId, final List<LessonIdeaList.RT.LeasonIdea> oldList) {
        // oldList is returned untouched with the origin data, letting the view join the two.
        mModel.getCourseFromOrigin(new ICourseFromOriginListener(){

            @Override
            public void onCourseFromOrigin(Object data) {
                if(view != null) view.onCourseFromOrigin(data, oldList);
            }
        }, uid, targetId);
    }

    @Override
    public void getRaiseNum(int ideaId) {
        mModel.getRaiseNum(new IGetRaiseNumListener(){

            @Override
            public void onRaiseNum(int num, boolean success) {
                // Unlike the other callbacks, this one gets a parsed count plus a success flag
                // rather than a raw result object.
                if(view != null) view.onRaiseNum(num, success);
            }
        }, ideaId);
    }

    @Override
    public void destroy() {
        // After this call the presenter can still be invoked, but no result reaches any view; the
        // model is not released here.
        this.view = null;
    }
}
