/*
 * Fills each comment row from a DailyDetailsCommentList reply: avatar, a role or description
 * label, time, user name and comment text, and it registers click targets on the reply area and
 * the avatar. Only the row at layout position 1 shows the "评论" header label. fromType switches the
 * name view into a mode that reserves width for the time text. A comment count is kept alongside;
 * it is set from outside and decremented after deletions without going below zero.
 */
package com.cyvano.aries.module.fragment.main.meet.dailydetails.adapter;

import android.view.View;
import android.widget.TextView;

import com.aries.common.util.DateUtils;
import com.aries.common.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.bean.DailyDetailsCommentList;
import com.cyvano.aries.view.TvDrawableView;
import com.cyvano.aries.view.TvReplyHtmlView;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.StringUtils;

import java.util.Date;

import org.xutils.common.util.DensityUtil;

public class DailyDetailsAdapter extends BaseQuickAdapter<DailyDetailsCommentList.RT.ReplyList, BaseViewHolder> {

    /**
     * Passed to TvDrawableView and TvReplyHtmlView; also decides whether convert computes a
     * nonzero bottom width.
     */
    private boolean fromType;
    /**
     * Only stored and adjusted here; convert never reads it.
     */
    private int commentCount;

    public DailyDetailsAdapter(int resId, boolean fromType) {
        super(resId);
        this.fromType = fromType;
    }


    @Override
    protected void convert(BaseViewHolder helper, DailyDetailsCommentList.RT.ReplyList item) {
        LogCatUtil.DLog("college-tag", "getCount = " + getItemCount());
        TextView tvTotalCount = (TextView) helper.getView(R.id.tv_total_count);
        // Checks the layout position, not the data index, so any header rows the adapter adds
        // change which item shows the label.
        if (helper.getLayoutPosition() == 1) {
            tvTotalCount.setVisibility(View.VISIBLE);
            tvTotalCount.setText("评论");
        } else {
            tvTotalCount.setVisibility(View.GONE);
        }
        CircleImageView mIvAvatar = helper.getView(R.id.iv_Avatar);
        if (!StringUtils.isEmpty(item.commentPersonImg)) {
            Glide.with(mContext)
                    .load(item.commentPersonImg)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(mIvAvatar);
        } else {
            mIvAvatar.setImageResource(R.mipmap.common_ic_default_avatar);
        }
        TextView tvRole = helper.getView(R.id.tv_user_role);
        // Poster types "2" and "3" both show roleName, and any other type shows describe; each
        // branch hides the label when its text is empty.
        if (item.posterType.equals("2")) {
            if (!StringUtils.isEmpty(item.roleName)) {
                tvRole.setText(item.roleName);
                tvRole.setVisibility(View.VISIBLE);
            } else {
                tvRole.setVisibility(View.GONE);
            }
        } else if (item.posterType.equals("3")) {
            if (!StringUtils.isEmpty(item.roleName)) {
                tvRole.setText(item.roleName);
                tvRole.setVisibility(View.VISIBLE);
            } else {
                tvRole.setVisibility(View.GONE);
            }
        } else if (!StringUtils.isEmpty(item.describe)) {
            tvRole.setText(item.describe);
            tvRole.setVisibility(View.VISIBLE);
        } else {
            tvRole.setVisibility(View.GONE);
        }

        //时间
        TextView tvTime = helper.getView(com.lantalio.audio.R.id.tv_time);
        // A createTime of 0 counts as no time and leaves the time text empty.
        boolean hasTime = item.createTime != 0;
        if (hasTime) {
            tvTime.setText(DateUtils.generateTimeExculdeDay(new Date(item.createTime)));
        } else {
            tvTime.setText("");
        }
        // Stays 0 unless fromType is set; then it is 122dp in pixels plus the measured width of
        // the formatted time, e.g. 244px at density 2 plus 60px of time text gives 304.
        int bottomWidth = 0;
        if (fromType) {
            bottomWidth = DensityUtil.dip2px(122);
            if (hasTime) {
                bottomWidth = bottomWidth + (int) tvTime.getPaint().measureText(DateUtils.generateTimeExculdeDay(new Date(item.createTime)));
            }
        }
        TvDrawableView tvUserName = helper.getView(R.id.tv_userName);
        tvUserName.setData(item.commentPerson, item.type, bottomWidth, fromType, "#362F3B", 16);
        TvReplyHtmlView tvCommentContent = helper.getView(R.id.tv_comment_content);
        if (!StringUtils.isEmpty(item.commentContent)) {
            tvCommentContent.setText(item.commentContent);
            tvCommentContent.setVisibility(View.VISIBLE);
        } else {
            tvCommentContent.setVisibility(View.GONE);
        }
        // When a parent name exists, setAtData is called after setText with the same comment
        // content and the reply type.
        if (!StringUtils.isEmpty(item.commentParentName)) {
            LogCatUtil.DLog("college-tag", "fName = "+item.commentPersonUid+"   "+item.commentParentUid);
            tvCommentContent.setAtData(null, 0, false, item.commentParentName, item.replyType, fromType, item.commentContent);
        }
        // Clicks on ll_reply and the avatar are reported through the adapter's item child click
        // listener rather than handled here.
        helper.addOnClickListener(R.id.ll_reply);
        helper.addOnClickListener(R.id.iv_Avatar);
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void notifyCommentCountAfterDel() {
        // Clamped at zero, so a delete with a count of 0 leaves 0 instead of -1.
        commentCount--;
        if (commentCount < 0) commentCount = 0;
    }
}
