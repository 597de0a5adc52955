/*
 * Binds the replies under one question: content, the poster's company, avatar, nickname and
 * creation time, plus a badge pair for replies flagged as operator answers. The logged-in uid is
 * read once when the adapter is built, and each bind compares it with the reply's author to decide
 * whether a delete label is shown and clickable.
 */
package com.cyvano.aries.module.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.common.manager.UserManager;
import com.aries.common.util.DateUtils;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.live.bean.LiveAskDetailBean;
import com.cyvano.aries.module.live.bean.LiveAskListBean;

import java.util.Date;

public class LiveAskDetailAdapter extends BaseQuickAdapter<LiveAskDetailBean.LiveAskDiscussBean, BaseViewHolder> {

    /**
     * Logged-in uid as read in the constructor; every bind compares reply authors against this
     * stored value.
     */
    private String uid;

    public LiveAskDetailAdapter() {
        super(R.layout.item_live_ask_detail);
        uid = UserManager.getInstance().getUid();
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveAskDetailBean.LiveAskDiscussBean item) {
        ImageView iv_head = helper.getView(R.id.iv_head);
        ImageView iv_vip = helper.getView(R.id.iv_vip);
        TextView tv_del = helper.getView(R.id.tv_del);
        TextView tv_vip = helper.getView(R.id.tv_vip);

        LiveAskListBean.LiveAskUserInfo user = item.user;
        helper.setText(R.id.tv_content, item.content);
        helper.setText(R.id.tv_company, item.userCompany.name);
        ViewUtils.intoUserIv(user.avatar, iv_head);
        helper.setText(R.id.tv_name, user.nickName);
        helper.setText(R.id.tv_time, "发布于 " + DateUtils.getTime4(new Date(item.createTime)));

        // Only the value 1 shows the text and image badges; both are set GONE otherwise, so a
        // recycled row does not keep a badge from an earlier reply.
        if (item.isLiveOperationAnswer == 1) {
            tv_vip.setVisibility(View.VISIBLE);
            iv_vip.setVisibility(View.VISIBLE);
        } else {
            tv_vip.setVisibility(View.GONE);
            iv_vip.setVisibility(View.GONE);
        }

        if (item.user.uid.equals(uid)) {
            tv_del.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.tv_del);
        } else {
            tv_del.setVisibility(View.GONE);
            // Clearing the listener removes one that a recycled row may still carry from an
            // earlier own reply, so the hidden label cannot trigger a delete.
            helper.setOnClickListener(R.id.tv_del, null);
        }

    }
}
