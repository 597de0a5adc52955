/*
 * Gives every callback of the discussion view contract an empty body, so a screen can extend this
 * class and override only the results it uses while the rest are dropped without effect. An
 * instance serves as the view passed to DiscussPresenter. The presenter calls these methods when
 * each model request finishes, passing the response entity, an error string and, for list-item
 * actions, the int the caller supplied.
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
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.Map;

/**
 * Description : {@link com.cyvano.aries.module.discuss.mvp.DiscussContract.IView} 的抽象类
 */
@SuppressWarnings("all")
public abstract class AbstractDiscussContract implements DiscussContract.IView {

    @Override
    public void onDiscussList(BaseEntity<DiscussBean> entity, String error) {
    }

    @Override
    public void onCommentDynamicData(BaseEntity<DiscussDynamic> entity, String error) {
    }

    @Override
    public void onComment(BaseEntity<CommentResult> entity, String error) {
    }

    /**
     * The position here is the value the caller gave queryReplyByComment. The presenter carries it
     * back unchanged, so an override can find the matching list row.
     */
    @Override
    public void onReplyByComment(BaseEntity<DiscussReplyBean> entity, String error, int position) {

    }

    @Override
    public void onReply(BaseEntity<CommentResult> entity, String error, int commentPosition) {
    }

    @Override
    public void onPraiseComment(BaseEntity<CommentResult> entity, String error, int position) {

    }

    @Override
    public void onDeleteComment(BaseEntity<CommentResult> entity, String error, int position) {

    }

    @Override
    public void onDeleteReply(BaseEntity<CommentResult> entity, String error, int position) {

    }

    @Override
    public void onThemeDynamicData(BaseEntity<Map<String, Integer>> entity, String error) {

    }

    @Override
    public void onQueryDiscussNewInfo(BaseEntity<Map<String, Integer>> entity, String error) {
    }

    @Override
    public void onDiscussStaticList(BaseEntity<DiscussDetailsList> object, String error) {

    }

    @Override
    public void onDiscussStaticWonderfulList(BaseEntity<DiscussDetailsList> object, String error) {

    }

    @Override
    public void onHomeWorkList(BaseEntity<HomeworkBean> entity, String error) {

    }

    /**
     * Unlike the other extra ints, this commentId comes from the model's listener rather than from
     * the presenter's caller.
     */
    @Override
    public void onSetUpEsence(BaseEntity<SetupEssenceBean> entity, String error, int commentId) {

    }

    @Override
    public void onQueryCommentReplyCount(BaseEntity<Map<String, Integer>> entity, String error) {

    }

    /**
     * The tag is the caller's value to queryUserType. It is never sent to the model, only echoed
     * back here.
     */
    @Override
    public void onQueryUserTag(BaseEntity<UserTagList> entity, String error, int tag) {

    }
}
