/*
 * Binds one question row of a live-session Q&A list: a state icon, the question text, the asker's
 * avatar and nickname, a formatted creation time, and a delete label whose taps reach the host
 * through the adapter's child-click listener.
 */
package com.cyvano.aries.module.live.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.aries.common.util.DateUtils;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.live.bean.LiveAskListBean;

public class LiveAskAdapter extends BaseQuickAdapter<LiveAskListBean.LiveAskItemBean, BaseViewHolder>{
    public LiveAskAdapter() {
        super(R.layout.item_live_ask);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveAskListBean.LiveAskItemBean item) {
        ImageView iv_state = helper.getView(R.id.iv_state);
        ImageView iv_head = helper.getView(R.id.iv_head);
        TextView tv_del = helper.getView(R.id.tv_del);

        // Only the value 1 counts as answered; any other value shows the unanswered icon.
        if (item.isAnswered == 1) {
            iv_state.setImageResource(R.mipmap.iv_live_ask_answered);
        } else {
            iv_state.setImageResource(R.mipmap.iv_live_ask_unanswered);
        }

        LiveAskListBean.LiveAskUserInfo user = item.user;
        helper.setText(R.id.tv_title, item.content);

        ViewUtils.intoUserIv(user.avatar, iv_head);
        helper.setText(R.id.tv_name, user.nickName);
        helper.setText(R.id.tv_time, DateUtils.getFormatTimeByYearOrDay2(item.createTime));
        // setVisible hides with INVISIBLE rather than GONE, so the row keeps the delete label's
        // space even when the item cannot be deleted.
        helper.setVisible(R.id.tv_del, item.canBeDeleted);
        helper.addOnClickListener(R.id.tv_del);
    }
}
