/*
 * Binds comment rows from CommentBean: like icon, commenter name, formatted like count, avatar,
 * comment text and time. It registers the like area and the row as child click targets, then hides
 * the like area.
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
import com.cyvano.aries.module.common.bean.CommentBean;
import com.dordenex.college.R;
import com.lantalio.common.util.utils.StringUtils;

import java.util.Date;

public class ListenArticleAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {

    public ListenArticleAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        ImageView iv_like = helper.getView(R.id.iv_like);
        ImageView iv_header = helper.getView(com.cyvano.aries.R.id.iv_header);
        // isLike is an int flag: only 1 counts as liked, and any other value shows the unliked
        // icon.
        if (item.isLike == 1) {
            iv_like.setImageResource(com.cyvano.aries.R.mipmap.ic_meet_liked);
        } else {
            iv_like.setImageResource(com.cyvano.aries.R.mipmap.iv_meet_un_like);
        }
        TextView tv_user_name = helper.getView(com.cyvano.aries.R.id.tv_user_name);
        if (!StringUtils.isEmpty(item.commentPerson)) {
            tv_user_name.setText(item.commentPerson);
        }
        TextView tv_like_count = helper.getView(com.cyvano.aries.R.id.tv_like_count);

        // Uses the same PhoneUtils.generateNumber formatting as the article comment list; the
        // empty-string concatenation converts the result to text.
        tv_like_count.setText(PhoneUtils.generateNumber(item.likeCount) + "");

        // The default avatar fallback keeps a recycled row from showing the previous commenter's
        // picture.
        if (!StringUtils.isEmpty(item.commentPersonImg)) {
            Glide.with(mContext).load(item.commentPersonImg)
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
        // createTime is used directly as epoch milliseconds with no emptiness check, so every row
        // shows a time.
        tv_time.setText(DateUtils.getTimestampString(new Date(item.createTime)));

        helper.addOnClickListener(R.id.ll_like);
        helper.addOnClickListener(com.cyvano.aries.R.id.ll_item_view);
        // With this library's setGone, false sets the like area to GONE, so although its click is
        // registered above, the like control is not shown in these rows.
        helper.setGone(R.id.ll_like,false);
    }


}
