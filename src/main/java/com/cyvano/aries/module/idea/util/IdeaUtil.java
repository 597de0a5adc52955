/*
 * Binds one idea row of a list adapter. The static convert fills a BaseViewHolder from a
 * LessonIdeaList idea: author info, source line, times, content, like and comment counts, icons
 * and their visibility. It also registers four child views for clicks, so taps on them reach the
 * adapter's item-child click listener. Recycled holders keep their old state, so each view is set
 * on every call except where noted below.
 */
package com.cyvano.aries.module.idea.util;

import com.aries.common.util.DateUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.idea.bean.LessonIdeaList;
import com.cyvano.aries.utils.DataUtil;
import com.cyvano.aries.view.UserInfoView;
import com.lantalio.common.util.utils.StringUtils;

import org.xutils.common.util.DensityUtil;

public class IdeaUtil {

    /**
     * When allwaysSelf is true, the user-info block is hidden and the collection icon is skipped.
     * This body never reads uid.
     */
    public static void convert(boolean allwaysSelf, final String uid, final BaseViewHolder helper, final LessonIdeaList.RT.LeasonIdea idea){
        ((UserInfoView)helper.getView(R.id.view_user_info)).updateData(idea.createPerson,idea.userType, DensityUtil.dip2px(133),idea.avatar,idea.userTag);

        String originTitle = idea.originTitle;
        // setGone(id, false) sets GONE, so an empty or null origin title removes the source line
        // entirely.
        if(StringUtils.isEmpty(originTitle))
            helper.setGone(R.id.tv_from,false);
        else{
            helper.setGone(R.id.tv_from,true);
            helper.setText(R.id.tv_from,helper.itemView.getContext().getString(R.string.come_from_msg,originTitle));
        }

        long dotTime = idea.dotTime;
        String playTime = DataUtil.formatPlayTime(dotTime);
        helper.setText(R.id.tv_video_time,playTime);
        long createTime = idea.createTime;
        helper.setText(R.id.tv_time_past, DateUtils.getFormatedPassedTime(createTime));
        String ideaContent = idea.ideaContent;
        helper.setText(R.id.tv_comment_content,ideaContent);
        int raiseCount = idea.raiseCount;
        helper.setText(R.id.tv_like_count,String.valueOf(raiseCount));
        // setVisible uses INVISIBLE, so a zero count keeps its layout space. For example,
        // raiseCount 0 hides the "0" but leaves the gap.
        if(raiseCount == 0){
            helper.setVisible(R.id.tv_like_count,false);
        }else {
            helper.setVisible(R.id.tv_like_count,true);
        }
        int commentCount = idea.commentCount;
        helper.setText(R.id.tv_comment_count,String.valueOf(commentCount));
        if(commentCount == 0){
            helper.setVisible(R.id.tv_comment_count,false);
        }else {
            helper.setVisible(R.id.tv_comment_count,true);
        }
        boolean isRaise = idea.isRaise;
        helper.setImageResource(R.id.iv_raise,isRaise?R.mipmap.ic_meet_liked:R.mipmap.iv_meet_un_like);

        // While the block is hidden, the collection icon is not refreshed, so a recycled holder
        // keeps whatever image it last showed.
        if(allwaysSelf == true){
            helper.setGone(R.id.ll_user_info,false);
        }else {
            helper.setGone(R.id.ll_user_info,true);
            boolean isCollection = idea.isCollection;
            helper.setImageResource(com.dordenex.college.R.id.iv_collection,isCollection?R.mipmap.ic_collected:R.mipmap.ic_un_collected);
        }
        int showLimit = idea.showLimit;
        // Only values 1 and 2 change the private icon. Any other value leaves its previous
        // visibility.
        if(showLimit == 1){
            helper.setVisible(R.id.iv_idea_private,false);
        }else if(showLimit == 2){
            helper.setVisible(R.id.iv_idea_private,true);
        }

        // These are registered on every bind so that child clicks on these views reach the
        // adapter's item-child click listener.
        helper.addOnClickListener(R.id.ll_raise);
        helper.addOnClickListener(com.dordenex.college.R.id.iv_collection);
        helper.addOnClickListener(R.id.iv_avatar);
        helper.addOnClickListener(com.necer.R.id.tv_content);
    }
}
