/*
 * Relays each discussion request from a screen to a DiscussModel, and each model answer back to
 * the screen. Every request method builds a one-off anonymous listener and passes it, with the
 * request fields, to the model. When the model invokes that listener, it calls the matching IView
 * method if a view is set. Ints the screen needs back, such as row positions and the user-tag
 * code, are captured by those listeners instead of being sent to the model. The view and model are
 * fixed at construction, and clear only reaches the model.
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

/**
 * Description : 课程讨论区
 */
@SuppressWarnings("all")
public class DiscussPresenter implements DiscussContract.IPresenter {

    /**
     * Receives all results and is assigned only in the constructor. The null checks in every
     * listener therefore only take effect when the presenter was built with a null view, and in
     * that case every result is dropped.
     */
    private DiscussContract.IView mView;
    /**
     * Created in the constructor rather than passed in, so each presenter has its own model
     * instance and all of its requests go through it. clear acts on this instance.
     */
    private DiscussContract.IModel model;

    public DiscussPresenter(DiscussContract.IView view) {
        this.mView = view;
        this.model = new DiscussModel();
    }

    @Override
    public void discussStaticList(String discussId, String commentId, String size, String recruitId, String classId, String uid, String type) {
        model.discussStaticList(new IDiscussStaticListListener() {
            @Override
            public void onDiscussStaticList(BaseEntity<DiscussDetailsList> object, String s) {
                // Guard repeated in every listener in this class: a result that arrives while
                // mView is null is discarded without error.
                if (mView != null) {
                    mView.onDiscussStaticList(object, s);
                }
            }
        }, discussId, commentId, size, recruitId, classId, uid, type);
    }


    @Override
    public void discussWonderfulStaticList(String discussId, String essenceTime, String size, String recruitId, String classId, String uid, String type) {
        // Reuses IDiscussStaticListListener, whose callback is named onDiscussStaticList, yet
        // routes the result to onDiscussStaticWonderfulList. essenceTime fills the slot that
        // commentId takes in discussStaticList. Routing this to onDiscussStaticList instead would
        // merge the two lists on the screen.
        model.discussStaticWonderfulList(new IDiscussStaticListListener() {
            @Override
            public void onDiscussStaticList(BaseEntity<DiscussDetailsList> object, String s) {
                if (mView != null) {
                    mView.onDiscussStaticWonderfulList(object, s);
                }
            }
        }, discussId, essenceTime, size, recruitId, classId, uid, type);
    }

    @Override
    public void getDiscussList(String uid, String courseId, String classId, String scope) {
        model.getDiscussList(new IGetDiscussListListener() {
            @Override
            public void onDiscussList(BaseEntity<DiscussBean> object, String error) {
                if (mView != null) {
                    mView.onDiscussList(object, error);
                }
            }
        }, uid, courseId, classId, scope);
    }

    @Override
    public void queryCommentDynamicData(String uid, String commentIds, String classId) {
        model.queryCommentDynamicData(new ICommentDynamicDataListener() {
            @Override
            public void onCommentDynamicData(BaseEntity<DiscussDynamic> object, String error) {
                if (mView != null) {
                    mView.onCommentDynamicData(object, error);
                }
            }
        }, uid, commentIds, classId);
    }

    @Override
    public void saveComment(String uid, String content, String images, String imageWidth, String imageHeight, String discussId, String type, String classId, String recruitId, String companyId, String courseId, String scope, int jurisdiction) {
        model.saveComment(new IDiscussSaveCommentListener() {
            @Override
            public void onComment(BaseEntity<CommentResult> object, String error) {
                if (mView != null) {
                    mView.onComment(object, error);
                }
            }
        }, uid, content, images, imageWidth, imageHeight, discussId, type, classId, recruitId, companyId, courseId, scope, jurisdiction);
    }

    @Override
    public void queryReplyByComment(String uid, String lastReplyId, String size, String commentId, String classId, final int position) {
        model.queryReplyByComment(new IReplyByCommentListener() {
            @Override
            public void onReplyByComment(BaseEntity<DiscussReplyBean> object, String error) {
                if (mView != null) {
                    mView.onReplyByComment(object, error, position);
                }
            }
        }, uid, lastReplyId, size, commentId, classId);
    }

    @Override
    public void praiseComment(String uid, String commentId, String discussId, String type, String classId, String companyId, String recruitId, String courseId, String scope, final int position) {
        // Same capture pattern: position is kept by the listener and appended to onPraiseComment,
        // not passed to the model's praiseComment.
        model.praiseComment(new IPraiseCommentListener() {
            @Override
            public void onPraiseComment(BaseEntity<CommentResult> object, String error) {
                if (mView != null) {
                    mView.onPraiseComment(object, error, position);
                }
            }
        }, uid, commentId, discussId, type, classId, companyId, recruitId, courseId, scope);
    }

    @Override
    public void saveReply(String uid, String commentId, String discussId, String targetId, String content, String atUid, String classId, String recruitId, String companyId, String courseId, final int commentPosition, String scope) {
        // commentPosition is captured for onReply. scope follows it in this signature but is
        // forwarded as the last model argument, right after courseId.
        model.saveReply(new IReplyListener() {
            @Override
            public void onReply(BaseEntity<CommentResult> object, String error) {
                if (mView != null) {
                    mView.onReply(object, error, commentPosition);
                }
            }
        }, uid, commentId, discussId, targetId, content, atUid, classId, recruitId, companyId, courseId, scope);
    }

    @Override
    public void deleteComment(String uid, String commentId, String discussId, String classId, final int position, String scope) {
        // The model call drops position and keeps scope last. The listener returns position
        // unchanged to onDeleteComment.
        model.deleteComment(new IDeleteCommentListener() {
            @Override
            public void onDeleteComment(BaseEntity<CommentResult> object, String error) {
                if (mView != null) {
                    mView.onDeleteComment(object, error, position);
                }
            }
        }, uid, commentId, discussId, classId, scope);
    }

    @Override
    public void deleteReply(String uid, String replyId, String classId, String commentId, final int position, String scope) {
        // The argument order here is replyId, classId, commentId, unlike deleteComment. The model
        // receives the same order, so swapping these same-typed strings would still compile.
        model.deleteReply(new IDeleteReplyListener() {
            @Override
            public void onDeleteReply(BaseEntity<CommentResult> object, String error) {
                if (mView != null) {
                    mView.onDeleteReply(object, error, position);
                }
            }
        }, uid, replyId, classId, commentId, scope);
    }

    @Override
    public void getThemeDynamicData(String discussIds, String classId) {
        // This request and getNewThemeDynamicData both deliver into onThemeDynamicData, and the
        // view gets no sign of which call produced the counts.
        model.getThemeDynamicData(new IGetThemeDynamicDataListener() {
            @Override
            public void onThemeDynamicData(BaseEntity<Map<String, Integer>> object, String error) {
                if (mView != null) {
                    mView.onThemeDynamicData(object, error);
                }
            }
        }, discussIds, classId);
    }

    @Override
    public void getNewThemeDynamicData(String discussIds, String classId, String companyId, String uid, String recruitId) {
        // Sends three more fields than getThemeDynamicData to a different model method, but shares
        // its IView callback.
        model.getNewThemeDynamicData(new IGetThemeDynamicDataListener() {
            @Override
            public void onThemeDynamicData(BaseEntity<Map<String, Integer>> object, String error) {
                if (mView != null) {
                    mView.onThemeDynamicData(object, error);
                }
            }
        }, discussIds, classId, companyId, uid, recruitId);
    }

    @Override
    public void queryDiscussNewInfo(String uid, String discussIds, String courseId, String classId, String recruitId) {
        model.queryDiscussNewInfo(new IQueryDiscussNewInfoListener() {
            @Override
            public void onQueryDiscussNewInfo(BaseEntity<Map<String, Integer>> object, String error) {
                if (mView != null) {
                    mView.onQueryDiscussNewInfo(object, error);
                }
            }
        }, uid, discussIds, courseId, classId, recruitId);
    }

    @Override
    public void clear() {
        // Delegates teardown to the model only. mView is left assigned.
        model.clear();
    }

    @Override
    public void getHomeWorkList(String discussId, String classId) {
        model.getHomeWorkList(new IGetHomeworkListener() {
            // Bridges the model listener's onHomeworkList to the differently cased view method
            // onHomeWorkList.
            @Override
            public void onHomeworkList(BaseEntity<HomeworkBean> result, String error) {
                if (mView != null) {
                    mView.onHomeWorkList(result, error);
                }
            }
        }, discussId, classId);
    }

    @Override
    public void setUpEssence(String uid, int commentId, String type) {
        model.setUpEssence(new ISetUpListener() {
            // This commentId parameter shadows the method's commentId. The value passed to
            // onSetUpEsence is therefore whatever the model reports, not the int sent with the
            // request.
            @Override
            public void onSetUp(BaseEntity<SetupEssenceBean> object, String error, int commentId) {
                if (mView != null) {
                    mView.onSetUpEsence(object, error, commentId);
                }
            }
        }, uid, commentId, type);
    }

    @Override
    public void queryCommentReplyCount(String commentIds, String classId) {
        model.queryCommentReplyCount(new IQueryCommentReplyCountListener() {
            @Override
            public void onQueryCommentReplyCount(BaseEntity<Map<String, Integer>> object, String error) {
                if (mView != null) {
                    mView.onQueryCommentReplyCount(object, error);
                }
            }
        }, commentIds, classId);
    }

    @Override
    public void queryUserType(String uids, final int tag) {
        // tag is captured for onQueryUserTag and never sent, because the model only gets uids. Two
        // queries issued with different tags are told apart only by this captured value.
        model.queryUserType(new IQueryUserTypeCompanyNameListener() {
            @Override
            public void onQueryUserTypeCompanyName(BaseEntity<UserTagList> object, String error) {
                if (mView != null) {
                    mView.onQueryUserTag(object, error, tag);
                }
            }
        }, uids);
    }

}
