/*
 * Binds each article comment row: a like icon chosen from the praise flag, the user name, a
 * formatted like count, the avatar, the comment text and a formatted timestamp. It then registers
 * the like area and the whole row as child click targets, which reach the adapter's item-child
 * click listener.
 */
package com.cyvano.aries.module.fragment.main.discovery.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.aries.common.util.DateUtils;
import com.aries.common.util.PhoneUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.module.fragment.main.discovery.bean.ArticleCommentList;
import com.dordenex.college.R;
import com.lantalio.common.util.utils.StringUtils;

import java.util.Date;

public class DailyArticleCommentAdapter extends BaseQuickAdapter<ArticleCommentList.RT.ArticleComment, BaseViewHolder> {

    public DailyArticleCommentAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, ArticleCommentList.RT.ArticleComment item) {
        ImageView iv_like = helper.getView(R.id.iv_like);
        ImageView iv_header = helper.getView(com.cyvano.aries.R.id.iv_header);
        // Both branches set an icon, so a recycled row never keeps the previous comment's like
        // state.
        if (item.isPraise) {
            iv_like.setImageResource(com.cyvano.aries.R.mipmap.ic_meet_liked);
        } else {
            iv_like.setImageResource(com.cyvano.aries.R.mipmap.iv_meet_un_like);
        }
        TextView tv_user_name = helper.getView(com.cyvano.aries.R.id.tv_user_name);
        if (!StringUtils.isEmpty(item.userName)) {
            tv_user_name.setText(item.userName);
        }
        TextView tv_like_count = helper.getView(com.cyvano.aries.R.id.tv_like_count);

        // The like count goes through PhoneUtils.generateNumber, and concatenating the empty
        // string turns its result into text for setText.
        tv_like_count.setText(PhoneUtils.generateNumber(item.raiseCount) + "");

        // Falls back to the default avatar so a recycled row doesn't show the previous user's
        // picture.
        if (!StringUtils.isEmpty(item.avatar)) {
            Glide.with(mContext).load(item.avatar)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(iv_header);
        } else {
            iv_header.setImageResource(com.cyvano.aries.R.mipmap.common_ic_default_avatar);
        }
        TextView tv_comment = helper.getView(com.cyvano.aries.R.id.tv_comment);
        if (!StringUtils.isEmpty(item.commentContent)) {
            tv_comment.setText(item.commentContent);
        }

        TextView tv_time = helper.getView(com.lantalio.audio.R.id.tv_time);
        if (!StringUtils.isEmpty(item.createTime)) {
            // createTime is a string of epoch milliseconds; Long.valueOf throws
            // NumberFormatException if it is not a whole number.
            tv_time.setText(DateUtils.getTimestampString(new Date(Long.valueOf(item.createTime))));
        }

        // These ids are delivered to the adapter's OnItemChildClickListener, where the caller
        // tells a like tap apart from a tap on the row.
        helper.addOnClickListener(R.id.ll_like);
        helper.addOnClickListener(com.cyvano.aries.R.id.ll_item_view);
    }


}
