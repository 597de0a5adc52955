/*
 * Renders each comment as one TextView line: a bold blue name prefix, followed by the comment text
 * in the default dark colour. The prefix is the author's nickname, with " @ " and the addressee's
 * nickname appended only when the addressee has one.
 */
package com.cyvano.aries.module.fragment.main.company.forum;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.company.bean.ForumDiscussBean;
import com.lantalio.common.util.utils.StringUtils;

import java.util.List;

public class TopicCommentAdapter extends BaseQuickAdapter<ForumDiscussBean.RecordsBean.CommentBean,BaseViewHolder> {

    public TopicCommentAdapter(int layoutResId, @Nullable List<ForumDiscussBean.RecordsBean.CommentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ForumDiscussBean.RecordsBean.CommentBean item) {

        TextView view =  helper.getView(R.id.tv_comment);
        // The colour is set on every bind, so recycled views always start from the same base
        // colour.
        view.setTextColor(Color.parseColor("#151515"));

        String name = item.fromUser.nickName;
        // toUser itself must be non-null; only its nickname may be empty. For example, authors A
        // and B give "A @ B: " followed by the text.
        if(!StringUtils.isEmpty(item.toUser.nickName)){
            name = name + " @ " + item.toUser.nickName;
        }
        String content = item.content;

        appendColorText(view,name+": ",content);
    }

    private void appendColorText(TextView tvComment, String text, String commentContent) {

        SpannableStringBuilder nickNameString = SpannableStringBuilder.valueOf(text);
        StyleSpan blueSpannable = new StyleSpan(Typeface.BOLD);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#59A6FF"));
        // Both spans cover only the prefix, and EXCLUSIVE_EXCLUSIVE keeps the appended comment
        // text from taking on the bold or the blue.
        nickNameString.setSpan(blueSpannable,0,text.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        nickNameString.setSpan(colorSpan,0,text.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        nickNameString.append(commentContent);
        // Replaces whatever the TextView already holds.
        tvComment.setText(nickNameString);

    }
}
