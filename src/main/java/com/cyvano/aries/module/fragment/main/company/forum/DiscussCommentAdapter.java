/*
 * Binds one forum comment to a list row: post time, avatar, author name, like icon and count, and
 * the comment body. When the comment replies to someone, appendColorText puts a prefix before the
 * body with the replied user's name shown bold and blue. Taps on the like area are registered as
 * child clicks, so they reach the adapter's child-click listener rather than being handled here.
 */
package com.cyvano.aries.module.fragment.main.company.forum;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.common.util.DateUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.module.fragment.main.company.bean.ForumDiscussBean;
import com.lantalio.audio.R;
import com.lantalio.common.util.utils.StringUtils;

import java.util.Date;
import java.util.List;

public class DiscussCommentAdapter extends BaseQuickAdapter<ForumDiscussBean.RecordsBean.CommentBean, BaseViewHolder> {


    public DiscussCommentAdapter(int layoutResId, List<ForumDiscussBean.RecordsBean.CommentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ForumDiscussBean.RecordsBean.CommentBean item) {
        helper.setText(R.id.tv_time, DateUtils.generateTimeExculdeDay(new Date(item.createTime)));
        ImageView iv =  helper.getView(com.cyvano.aries.R.id.iv_avatar);
        // Glide shows the default avatar while loading and skips the fade-in, so reused rows do
        // not flash an old image.
        Glide.with(mContext)
                .load(item.fromUser.avatar).
                dontAnimate().
                placeholder(com.cyvano.aries.R.mipmap.common_ic_default_avatar).
                diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).
                into(iv);
        helper.setText(com.lantalio.share.R.id.tv_name, item.fromUser.nickName);

        helper.setImageResource(com.dordenex.college.R.id.iv_like, item.isLike ? com.cyvano.aries.R.mipmap.ic_meet_liked : com.cyvano.aries.R.mipmap.iv_meet_un_like);
        int list = item.likeCount;
        // A count of zero hides the number next to the like icon, while the icon still shows the
        // liked or unliked state.
        if (list == 0) {
            helper.setText(com.dordenex.tcc.R.id.tv_like, "0");
            helper.setVisible(com.dordenex.tcc.R.id.tv_like, false);
        } else {
            helper.setText(com.dordenex.tcc.R.id.tv_like, list + "");
            helper.setVisible(com.dordenex.tcc.R.id.tv_like, true);
        }
        TextView tvComment = helper.getView(com.cyvano.aries.R.id.tv_show);
        tvComment.setTextColor(Color.parseColor("#151515"));
        String content = "";
        // The prefix is built only when the replied user has a nickname. Otherwise content stays
        // empty and appendColorText shows just the body.
        if (!StringUtils.isEmpty(item.toUser.nickName)) {
            content = "回复" + item.toUser.nickName + ": ";
        }
        appendColorText(tvComment, content, item.content);


        helper.addOnClickListener(com.dordenex.college.R.id.ll_like);
    }
    /**
     * Styles everything in preString from index 2 to its end, skipping the first two characters
     * that come before the name. For nickname "Tom" the prefix has 7 characters, so the span
     * covers indexes 2 to 7, i.e. "Tom: ".
     */
    private void appendColorText(TextView tvComment, String preString, String result) {

        if (!TextUtils.isEmpty(preString)){
            SpannableStringBuilder builder = SpannableStringBuilder.valueOf(preString);
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);//粗体
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#59A6FF"));//设置颜色
            builder.setSpan(styleSpan, 2, preString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(colorSpan, 2, preString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The body is appended after the spans are set, and with exclusive-exclusive spans it
            // keeps the default style.
            builder.append(result);
            tvComment.setText(builder);
        }else {
            tvComment.setText(result);
        }
    }
}
