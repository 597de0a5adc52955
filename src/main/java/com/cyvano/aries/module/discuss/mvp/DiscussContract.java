/*
 * Defines the three roles of the course discussion feature and how they connect. A screen
 * implements IView, creates an IPresenter and calls its request methods. The presenter forwards
 * each request to an IModel together with a listener, and the model reports back through that
 * listener, which the presenter turns into the matching IView callback. Row positions and tags
 * that only the screen needs stay on the presenter side and never appear in the IModel signatures.
 * clear is declared on both presenter and model, so the presenter can pass screen teardown down to
 * the model.
 */
package com.cyvano.aries.module.discuss.mvp;

import com.aries.common.bean.UserTagList;
import com.cyvano.aries.module.discuss.bean.CommentResult;
import com.cyvano.aries.module.discuss.bean.DiscussBean;
import com.cyvano.aries.module.discuss.bean.DiscussDetailsList;
import com.cyvano.aries.module.discuss.bean.DiscussDynamic;
import com.cyvano.aries.module.discuss.bean.DiscussReplyBean;
import com.cyvano.aries.module.discuss.bean.HomeworkBean;
import com.cyvano.aries.module.discuss.bean.SetupEssenceBean;
import com.cyvano.aries.module.discuss.mvp.listener.ICommentDynamicDataListener;
import com.cyvano.aries.module.discuss.mvp.listener.IDeleteCommentListener;
import com.cyvano.aries.module.discuss.mvp.listener.IDeleteReplyListener;
import com.cyvano.aries.module.discuss.mvp.listener.IDiscussSaveCommentListener;
import com.cyvano.aries.module.discuss.mvp.listener.IDiscussStaticListListener;
import com.cyvano.aries.module.discuss.mvp.listener.IGetDiscussListListener;
import com.cyvano.aries.module.discuss.mvp.listener.IGetHomeworkListener;
import com.cyvano.aries.module.discuss.mvp.listener.IGetThemeDynamicDataListener;
import com.cyvano.aries.module.discuss.mvp.listener.IPraiseCommentListener;
import com.cyvano.aries.module.discuss.mvp.listener.IQueryCommentReplyCountListener;
import com.cyvano.aries.module.discuss.mvp.listener.IQueryDiscussNewInfoListener;
import com.cyvano.aries.module.discuss.mvp.listener.IQueryUserTypeCompanyNameListener;
import com.cyvano.aries.module.discuss.mvp.listener.IReplyByCommentListener;
import com.cyvano.aries.module.discuss.mvp.listener.IReplyListener;
import com.cyvano.aries.module.discuss.mvp.listener.ISetUpListener;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.Map;

@SuppressWarnings("all")
public interface DiscussContract {

    /**
     * Callbacks the presenter invokes once a model request completes. Each receives the response
     * entity and error string exactly as the model's listener delivered them, with no unwrapping
     * in between. Methods with an extra int receive a value the screen passed into the presenter
     * call, such as a row position, comment position or tag. The exception is onSetUpEsence, whose
     * commentId is supplied by the model. Both theme-count requests end in onThemeDynamicData, so
     * an implementation cannot tell from the call which request answered. AbstractDiscussContract
     * gives all of these methods empty bodies.
     */
    interface IView {

        /** 获取课程讨论区讨论列表  **/
        void onDiscussList(BaseEntity<DiscussBean> entity, String error);

        /** 评论动态数 **/
        void onCommentDynamicData(BaseEntity<DiscussDynamic> entity, String error);

        /** 发送评论 ***/
        void onComment(BaseEntity<CommentResult> entity, String error);

        /** 根据评论id,返回对应评论的回复**/
        void onReplyByComment(BaseEntity<DiscussReplyBean> entity, String error, int position);

        /** 回复某个评论的回复 **/
        void onReply(BaseEntity<CommentResult> entity, String error, int commentPosition);

        /** 点赞评论**/
        void onPraiseComment(BaseEntity<CommentResult> entity, String error, int position);

        /** 删除评论 **/
        void onDeleteComment(BaseEntity<CommentResult> entity, String error, int position);

        /** 删除回复 **/
        void onDeleteReply(BaseEntity<CommentResult> entity, String error, int position);

        /**
         * Receives the string-keyed counts for both getThemeDynamicData and
         * getNewThemeDynamicData, since the presenter routes either result here. A screen that
         * issues both must tell the results apart by its own state.
         */
        void onThemeDynamicData(BaseEntity<Map<String, Integer>> entity, String error);

        /** 查询单个话题讨论和作业的的最新讨论数和最新作业数**/
        void onQueryDiscussNewInfo(BaseEntity<Map<String, Integer>> entity, String error);

        /** 问题讨论详情 **/
        void onDiscussStaticList(BaseEntity<DiscussDetailsList> object, String s);

        /** 问题讨论详情-精华 **/
        void onDiscussStaticWonderfulList(BaseEntity<DiscussDetailsList> object, String s);

        /** 作业列表信息 **/
        void onHomeWorkList(BaseEntity<HomeworkBean> entity, String error);

        /** 评论设精 **/
        void onSetUpEsence(BaseEntity<SetupEssenceBean> entity, String error, int commentId);


        /**
         * 根据评论id返回对应的回复数量
         */
        void onQueryCommentReplyCount(BaseEntity<Map<String, Integer>> entity, String error);

        /**
         * 返回用户的tag
         */
        void onQueryUserTag(BaseEntity<UserTagList> entity, String s, int tag);
    }

    /**
     * Apart from clear, each method hands its work to the model and reports the outcome through an
     * IView callback rather than a return value. Compared with the IModel methods, the extra int
     * arguments (position, commentPosition, tag) are kept by the presenter only to be passed back
     * in the callback. By contrast, jurisdiction in saveComment is a real request field that goes
     * on to the model. In setUpEssence the int commentId is sent to the model, and the commentId
     * the view later receives comes back from the model instead.
     */
    interface IPresenter {

        /** 获取课程讨论区讨论列表  **/
        void getDiscussList(String uid, String courseId, String classId, String scope);

        /** 评论动态数 **/
        void queryCommentDynamicData(String uid, String commentIds, String classId);

        /** 发送评论 ***/
        void saveComment(String uid, String content, String images, String imageWidth, String imageHeight, String discussId, String type, String classId, String recruitId, String companyId, String courseId, String scope, int jurisdiction);

        /** 根据评论id,返回对应评论的回复**/
        void queryReplyByComment(String uid, String lastReplyId, String size, String commentId, String classId, int position);

        /** 回复某个评论的回复 **/
        void saveReply(String uid, String commentId, String discussId, String targetId, String content, String atUid, String classId, String recruitId, String companyId, String courseId, int commentPosition, String scope);

        /** 评论点赞 **/
        void praiseComment(String uid, String commentId, String discussId, String type, String classId, String companyId, String recruitId, String courseId, String scope, int position);

        /** 删除评论 **/
        void deleteComment(String uid, String commentId, String discussId, String classId, int position, String scope);

        /** 删除回复 **/
        void deleteReply(String uid, String replyId, String classId, String commentId, int position, String scope);

        /** 获取讨论区评论
         * /discuss/queryDiscussCommentCount **/
        void getThemeDynamicData(String discussIds, String classId);

        /**
         * /discuss/queryDiscussCommentCount_V3
         */
        void getNewThemeDynamicData(String discussIds, String classId, String companyId, String uid, String recruitId);

        /** 查询单个话题讨论和作业的的最新讨论数和最新作业数**/
        void queryDiscussNewInfo(String uid, String discussIds, String courseId, String classId, String recruitId);

        /** 界面销毁 **/
        void clear();

        /** 问题讨论详情 **/
        void discussStaticList(String discussId, String commentId, String size, String recruitId, String classId, String uid, String type);

        /** 问题讨论详情-精华 **/
        void discussWonderfulStaticList(String discussId, String essenceTime, String size, String recruitId, String classId, String uid, String type);

        /** 作业列表信息 **/
        void getHomeWorkList(String discussId, String classId);

        /** 评论设精 **/
        void setUpEssence(String uid, int commentId, String type);

        /**
         * 根据评论id返回对应的回复数量
         */
        void queryCommentReplyCount(String commentIds, String classId);

        /**
         * 查询用户的tag
         */
        void queryUserType(String uids, int tag);
    }

    /**
     * Each method takes the listener to notify as its first argument, followed by the request
     * fields in the same order as the matching IPresenter method, minus the screen-only ints. Most
     * fields are plain Strings, so swapping two of them still compiles, and only the order keeps
     * them correct. queryUserType takes only uids. discussStaticList and
     * discussStaticWonderfulList share IDiscussStaticListListener, so which view callback fires
     * depends on the listener the presenter builds. getNewThemeDynamicData adds companyId, uid and
     * recruitId to the fields of getThemeDynamicData.
     */
    interface IModel {
        /** /discuss/discussClassList/ **/
        void getDiscussList(IGetDiscussListListener listener, String uid, String courseId, String classId, String scope);

        /** /discuss/queryCommentDynamicData **/
        void queryCommentDynamicData(ICommentDynamicDataListener listener, String uid, String commentIds, String classId);

        /** /discuss/saveComment_V3 **/
        void saveComment(IDiscussSaveCommentListener listener, String uid, String content, String images, String imageWidth, String imageHeight, String discussId, String type, String classId, String recruitId, String companyId, String courseId, String scope, int jurisdiction);

        /** /discuss/queryReplyByComment/ **/
        void queryReplyByComment(IReplyByCommentListener listener, String uid, String lastReplyId, String size, String commentId, String classId);

        /** /discuss/saveReplyOnly/ **/
        void saveReply(IReplyListener listener, String uid, String commentId, String discussId, String targetId, String content, String atUid, String classId, String recruitId, String companyId, String courseId, String scope);

        /** /discuss/praiseCommentOnly **/
        void praiseComment(IPraiseCommentListener listener, String uid, String commentId, String discussId, String type, String classId, String companyId, String recruitId, String courseId, String scope);

        /** /discuss/deleteCommentOnly **/
        void deleteComment(IDeleteCommentListener listener, String uid, String commentId, String discussId, String classId, String scope);

        /** /discuss/deleteDiscussReplyOnly **/
        void deleteReply(IDeleteReplyListener listener, String uid, String replyId, String classId, String commentId, String scope);

        /**
         * /discuss/queryDiscussCommentCount
         */
        void getThemeDynamicData(IGetThemeDynamicDataListener iGetThemeDynamicDataListener, String discussIds, String classId);

        /**
         * /discuss/queryDiscussCommentCount_V3
         */
        void getNewThemeDynamicData(IGetThemeDynamicDataListener iGetThemeDynamicDataListener, String discussIds, String classId, String companyId, String uid, String recruitId);

        /** /discuss/queryDiscussNewInfo/ **/
        void queryDiscussNewInfo(IQueryDiscussNewInfoListener listener, String uid, String discussIds, String courseId, String classId, String recruitId);

        /**
         * /discuss/queryLatestComments
         */
        void discussStaticList(IDiscussStaticListListener iDiscussStaticListListener, String discussId, String commentId, String size, String recruitId, String classId, String uid, String type);

        /**
         * /discuss/queryEssenceComments
         */
        void discussStaticWonderfulList(IDiscussStaticListListener iDiscussStaticListListener, String discussId, String essenceTime, String size, String recruitId, String classId, String uid, String type);

        /** 作业列表信息 **/
        void getHomeWorkList(IGetHomeworkListener iGetHomeworkListener, String discussId, String classId);

        /** 评论设精 **/
        void setUpEssence(ISetUpListener setUpListener, String uid, int commentId, String type);

        /**
         * 根据评论id返回对应的回复数量
         */
        void queryCommentReplyCount(IQueryCommentReplyCountListener iQueryCommentReplyCountListener, String commentIds, String classId);

        /**
         * 查询用户的tag
         */
        void queryUserType(IQueryUserTypeCompanyNameListener iQueryUserTypeCompanyNameListener, String uids);

        /** 界面销毁 **/
        void clear();
    }
}
