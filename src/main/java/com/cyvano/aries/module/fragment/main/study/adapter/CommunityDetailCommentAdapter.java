/*
 * Binds full reply rows on a detail screen: content, company, avatar, name, publish time and badge
 * views. The current user's uid is read once when the adapter is built. It is then compared with
 * each reply's author to decide whether the delete button shows.
 */
package com.cyvano.aries.module.fragment.main.study.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.common.manager.UserManager;
import com.aries.common.util.DateUtils;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.company.bean.ForumDiscussBean;
import com.cyvano.aries.module.fragment.main.company.bean.ForumUserBean;

import java.util.Date;

public class CommunityDetailCommentAdapter extends BaseQuickAdapter<ForumDiscussBean.RecordsBean, BaseViewHolder> {

    /**
     * Captured at construction, so a later change of signed-in user is only picked up by a newly
     * created adapter.
     */
    private String uid;

    public CommunityDetailCommentAdapter() {
        super(R.layout.item_community_comment_detail);
        this.uid = UserManager.getInstance().getUid();
    }

    @Override
    protected void convert(BaseViewHolder helper, ForumDiscussBean.RecordsBean item) {
        ImageView ivHead = helper.getView(R.id.iv_head);
        ImageView ivVip = helper.getView(R.id.iv_vip);
        TextView tvDel = helper.getView(R.id.tv_del);
        TextView tv_vip = helper.getView(R.id.tv_vip);
        ForumUserBean user = item.user;
        helper.setText(R.id.tv_content, item.content);
        helper.setText(R.id.tv_company, item.userCompany.name);

        ViewUtils.intoUserIv(user.avatar, ivHead);
        helper.setText(R.id.tv_name, user.nickName);
        helper.setText(R.id.tv_time, "发布于 " + DateUtils.generateTimeExculdeDay(new Date(item.createTime)));

        // A value of 1 shows both badge views together; any other value hides both.
        if (item.isLiveOperationAnswer == 1) {
            tv_vip.setVisibility(View.VISIBLE);
            ivVip.setVisibility(View.VISIBLE);
        } else {
            tv_vip.setVisibility(View.GONE);
            ivVip.setVisibility(View.GONE);
        }

        // Own replies get a delete button routed to the child-click listener. On other rows the
        // click listener is cleared, since a recycled view may still carry one from an own reply.
        if (item.user.uid.equals(uid)) {
            tvDel.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.tv_del);
        } else {
            tvDel.setVisibility(View.GONE);
            helper.setOnClickListener(R.id.tv_del, null);
        }
    }
}
