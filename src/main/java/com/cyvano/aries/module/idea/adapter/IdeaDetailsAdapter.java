/*
 * Fills each reply row of a caller-chosen layout with the creation time, the user info view and
 * the comment text, and registers click listeners on three child views. The rendered width of the
 * time string plus a fixed 130 dp becomes the padding passed to UserInfoView.updateData, so the
 * user info leaves room for the time.
 */
package com.cyvano.aries.module.idea.adapter;

import android.widget.TextView;

import com.aries.common.util.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.idea.bean.IdeaReplyList;
import com.cyvano.aries.view.UserInfoView;
import com.lantalio.common.util.utils.StringUtils;

import java.util.Date;

import org.xutils.common.util.DensityUtil;

public class IdeaDetailsAdapter extends BaseQuickAdapter<IdeaReplyList.RT.replyList, BaseViewHolder> {

    public IdeaDetailsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, IdeaReplyList.RT.replyList item) {
        UserInfoView userInfo = helper.getView(R.id.view_user_info);

        TextView time = helper.getView(com.lantalio.audio.R.id.tv_time);
        TextView contentTv = helper.getView(R.id.tv_comment_content);

        time.setText(DateUtils.generateTimeExculdeDay(new Date(item.createTime)));

        // Measures the same formatted string with the time view's Paint, so the two
        // generateTimeExculdeDay calls must stay in step or the padding will not match the text
        // shown.
        float measureText = time.getPaint().measureText(DateUtils.generateTimeExculdeDay(new Date(item.createTime)));

        int padding = (int) measureText + DensityUtil.dip2px(130);
        userInfo.updateData(item.commentPerson, item.userRole, padding, item.commentPersonImg, item.userTag);
        // Empty or missing content clears this TextView's text.
        if(!StringUtils.isEmpty(item.commentContent)){
            contentTv.setText(item.commentContent);
        } else {
            contentTv.setText("");
        }

        helper.addOnClickListener(R.id.tv_comment_content);
        helper.addOnClickListener(R.id.iv_avatar);
        helper.addOnClickListener(com.necer.R.id.tv_content);
    }

}
