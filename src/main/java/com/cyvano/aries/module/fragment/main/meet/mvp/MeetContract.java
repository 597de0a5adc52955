/*
 * Model-view-presenter contract for the meet screens. A view calls an IPresenter method with
 * request parameters. The presenter calls the matching IModel method, adding a listener from the
 * listener package. That listener's result goes back to the view through an IView method. The
 * presenter has to bridge several mismatches between the layers: it keeps values the model never
 * sees, such as lastStatics and the deleted reply's position, and it re-shapes some results before
 * they reach the view.
 */
package com.cyvano.aries.module.fragment.main.meet.mvp;

import com.aries.common.bean.meetcircle.DailyDynamicInfo;
import com.aries.common.bean.meetcircle.DailyStaticInfo;
import com.aries.common.bean.recommd.CommonArticleBean;
import com.cyvano.aries.module.fragment.main.discovery.bean.SentenceAndDiscoveryInfo;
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
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.List;

public interface MeetContract {

    /**
     * Result side of the contract: each method receives the response entity or, alongside it, an
     * error message string. Most mirror a listener one-to-one, though several carry extra
     * presenter-held arguments.
     */
    interface IView {
        void onFollow(BaseEntity<FollowResult> entity, String errMsg, int position);

        void onTeacherFollow(BaseEntity<FollowResult> entity, String errMsg, int position);

        void onRaise(BaseEntity<FollowResult> entity, String errMsg, int position);

        void onPersonInfo(BaseEntity<PersonInfo> entity, String errMsg);

        void onComment(BaseEntity<FollowResult> list, String errMsg);

        void onFansList(BaseEntity<FansInfo> list, String errMsg);

        void onFollowList(BaseEntity<MyFollowInfo> list, String errMsg);

        void onCourseList(BaseEntity<LearnCourse> list, String errMsg);

        void onDailyStatic(BaseEntity<DailyStaticInfo> entityS, String msg);

        /**
         * Unlike IDailyDynamicListener, this adds lastStatics, the list given to
         * IPresenter.getDailyDynamic, so the view can merge old statics with the new dynamic
         * result.
         */
        void onDailyDynamic(BaseEntity<DailyDynamicInfo> entityS, String msg, List<DailyStaticInfo.DailyStatic> lastStatics);

        void onConcernNum(BaseEntity<ConcernInfo> entityS, String errMsg);

        void onDailyFlower(SentenceAndDiscoveryInfo entityS, String errMsg);

        /**
         * IDeleteCommentListener supplies only the entity and error; replyID and position come
         * from the presenter's deleteReply arguments.
         */
        void onDelteReply(String replyID, BaseEntity<DeleteComment> list, String msg, int position);

        /**
         * Receives the unwrapped CommonArticleBean, whereas the model's listener yields a
         * BaseEntity, so the presenter has to extract the bean first.
         */
        void DiscoveryListType(CommonArticleBean list, String msg);


    }

    /**
     * Requests issued by the view; none return a value, and results arrive later through IView.
     */
    interface IPresenter {
        void  getFollow(String userId, String eduRoomId, int currentPage, int pageSize);

        void  getTeacherFollow(String userId, String eduRoomId,int currentPage, int pageSize);

        void  getRaise(String userId, String eduRoomId, int currentPage, int pageSize);

        /**
         * 获取个人信息
         *
         * @param userId
         * @param otherStuUserId
         */
        void getPersonInfo(String userId, String otherStuUserId);

        /**
         * 粉丝列表
         *
         * @param userId
         * @param targetId
         * @param pageNo
         * @param pageSize
         */
        void getFanseList(String userId, String targetId, int pageNo, int pageSize);

        void getFollowList(String userId, int pageNo, int pageSize);

        void getCourseList(String userId);

        /**
         * Paired with IModel.clear, giving the presenter a point to release model-side work.
         */
        void clear();

        void getPersonStatic(String userId, String targetId, String beginTime, int type);

        void getConcernNum(String userId);

        void getDailyStatic(String userId, String targetId);

        /**
         * Same request as getDailyStatic plus a showLoading flag, which the model receives
         * unchanged.
         */
        void getDailyStaticForCommunity(String userId, String targetId,boolean showLoading);

        /**
         * IModel.getDailyDynamic has no lastStatics parameter, so the presenter must hold this
         * list until the callback and then pass it to IView.onDailyDynamic.
         */
        void getDailyDynamic(String userId, String courseId, List<DailyStaticInfo.DailyStatic> lastStatics);

        void getDailyFlower();

        void saveComment(String userId, String userID2, String content, String reviewId,String courseId);

        /**
         * Only videoid, replyID and userId reach IModel.deleteReply; reviewId and position stay
         * with the presenter for the view callback.
         */
        void deleteReply(String reviewId, int position, String replyID, String userId,String videoid);

        void getDiscoveryListType(String userId);
    }

    /**
     * Data side of the contract: each method takes the listener that receives its single
     * asynchronous result, followed by the request parameters.
     */
    interface IModel {
        void getFollow(IFollowListener listener, String userId,String eduRoomId, int currentPage, int pageSize);

        void getTeacherFollow(IFollowListener listener, String userId, String eduRoomId,int currentPage, int pageSize);

        void getRaise(IRaiseListener listener, String userId, String eduRoomId, int currentPage, int pageSize);

        void getPersonInfo(IPersonInfoListener listener, String userId, String otherStuUserId);

        void getFanseList(IFansListListener listener, String userId, String targetId, int pageNo, int pageSize);

        void getFollowList(IFollowListListener listener, String userId, int pageNo, int pageSize);

        void getCourseList(ILearnCourseListener listener, String userId);

        void getConcernNum(IConcernNumListener listener, String userId);

        void getDailyStatic(IDailyStaticListener listener, String userId, String targetId);

        void getDailyStaticForCommunity(IDailyStaticListener listener, String userId, String targetId,boolean showLoading);

        void getDailyDynamic(IDailyDynamicListener listener, String userId, String courseId);

        void getDailyFlower(IDailyFlowerModleListener listener);

        void clear();

        void saveComment(ISaveCommentListener listener, String TeacherUserId, String userId2, String content, String reviewId, String courseId);

        void deleteReply(IDeleteCommentListener listener, String videoId, String replyID, String userId2);

        /**
         * Reports through IDailyStaticListener, the same listener type as getDailyStatic, and
         * IView has no separate callback for it.
         */
        void getPersonStatic(IDailyStaticListener listener, String userId, String targetId, String beginTime, int type);

        void getDiscoveryListType(IDiscoveryListTypeModleListener listener,String userId);
    }

}
