/*
 * Fills each reply row with its time, avatar, user name, tag and comment text, and registers click
 * listeners on the content, avatar and delete views. Whether the delete view shows depends on
 * whether the reply's commentPersonUid equals the user id stored in preferences under
 * user_info_id.
 */
package com.cyvano.aries.module.idea.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.aries.common.util.DateUtils;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.module.idea.bean.IdeaReplyList;
import com.lantalio.audio.R;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.StringUtils;

import java.util.Date;

public class SquareIdeaDetailsAdapter extends BaseQuickAdapter<IdeaReplyList.RT.replyList, BaseViewHolder> {


    public SquareIdeaDetailsAdapter(int layoutResId) {
        super(layoutResId);
    }



    @Override
    protected void convert(BaseViewHolder helper, IdeaReplyList.RT.replyList item) {
        TextView time = helper.getView(R.id.tv_time);
        TextView contentTv = helper.getView(com.cyvano.aries.R.id.tv_comment_content);

        time.setText(DateUtils.generateTimeExculdeDay(new Date(item.createTime)));

        ViewUtils.intoUserIv(item.commentPersonImg, (ImageView) helper.getView(com.cyvano.aries.R.id.iv_avatar));
        helper.setText(com.cyvano.aries.R.id.tv_user_name,ViewUtils.getContent(item.commentPerson));
        helper.setText(com.cyvano.aries.R.id.tv_compony_name, ViewUtils.getContent(item.userTag));
        // With no stored id this is an empty string, and a null commentPersonUid never matches it.
        String uid = PreferenceHelper.getString("user_info_id", "");
        // setGone's second argument means visible, so the delete view shows only for the current
        // user's own replies. Both branches must set it because recycled rows keep their previous
        // state.
        if(uid.equals(item.commentPersonUid)){
            helper.setGone(com.cyvano.aries.R.id.tv_delete,true);
        }else {
            helper.setGone(com.cyvano.aries.R.id.tv_delete,false);
        }

        // Empty or missing content clears this TextView's text.
        if(!StringUtils.isEmpty(item.commentContent)){
            contentTv.setText(item.commentContent);
        }else {
            contentTv.setText("");
        }

        helper.addOnClickListener(com.cyvano.aries.R.id.tv_comment_content);
        helper.addOnClickListener(com.cyvano.aries.R.id.iv_avatar);
        helper.addOnClickListener(com.cyvano.aries.R.id.tv_delete);
    }

}
