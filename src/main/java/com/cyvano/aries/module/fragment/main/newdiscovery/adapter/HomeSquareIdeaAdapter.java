/*
 * Binds one idea post per row: avatar, author, company, idea text, a source label made from course
 * and lesson, a time shown as mm:ss, like and comment counts, a view count, and like and favorite
 * icons. Five child views are registered for clicks, so taps on them reach the host through the
 * adapter's item child click listener and not through handlers set here.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.adapter;

import android.widget.ImageView;

import com.aries.common.bean.CurrentPublicIdeaData;
import com.aries.common.util.DateUtils;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;

import java.util.Locale;

public class HomeSquareIdeaAdapter extends BaseQuickAdapter<CurrentPublicIdeaData.CurrentPublicIdea, BaseViewHolder> {
    private boolean allwaysSelf;

    public void setUid(String uid) {
        this.uid = uid;
    }

    private String uid;

    public HomeSquareIdeaAdapter() {
        // The no-argument form is the same as passing false.
        this(false);
    }

    public HomeSquareIdeaAdapter(boolean allwaysSelf) {
        super(R.layout.item_home_square_idea);
        this.allwaysSelf=allwaysSelf;
    }

    @Override
    protected void convert(BaseViewHolder helper, CurrentPublicIdeaData.CurrentPublicIdea item) {
        ViewUtils.intoUserIv(item.avatar, helper.<ImageView>getView(R.id.iv_avatar));
        helper.setText(R.id.tv_user_name, item.createPerson);
        helper.setText(R.id.tv_compony_name, item.companyName);
        helper.setText(R.id.tv_comment_content, item.ideaContent);
        // Wraps the course name in book-title marks and then adds the lesson name, so course "X"
        // with lesson "Y" shows "《X》Y".
        helper.setText(R.id.tv_from, "《" + item.courseName + "》" + item.lessonName);
        helper.setText(R.id.tv_video_time, DateUtils.time2mmss(item.dotTime));
        // A count of zero hides the view. The else branch must set it visible again because a
        // recycled holder may still carry the hidden state from an earlier row. The comment count
        // below follows the same rule.
        if (item.raiseCount == 0) {
            helper.setVisible(R.id.tv_like_count, false);
        } else {
            helper.setVisible(R.id.tv_like_count, true);
            helper.setText(R.id.tv_like_count, item.raiseCount + "");
        }

        if (item.commentCount == 0) {
            helper.setVisible(R.id.tv_comment_count, false);
        } else {
            helper.setVisible(R.id.tv_comment_count, true);
            helper.setText(R.id.tv_comment_count, item.commentCount + "");
        }
        // Locale.CHINA fixes how the digits are formatted, so 25 views shows "25看过".
        helper.setText(R.id.tv_look_count, String.format(Locale.CHINA, "%d看过", item.viewNum));
        // Both icons are set on every bind so a recycled row never keeps the previous post's liked
        // or favorite state.
        helper.setImageResource(R.id.iv_raise, item.isRaise ? R.mipmap.ic_meet_liked : R.mipmap.iv_meet_un_like);
        helper.setImageResource(R.id.iv_collection, item.isCollection ? R.mipmap.idea_favorite : R.mipmap.idea_nofavorite);
        // These ids only reach the host's item child click listener; clicks on other parts of the
        // row are not routed there.
        helper.addOnClickListener(R.id.ll_raise);
        helper.addOnClickListener(R.id.iv_collection);
        helper.addOnClickListener(R.id.iv_avatar);
        helper.addOnClickListener(R.id.tv_user_name);
        helper.addOnClickListener(R.id.tv_compony_name);

    }
}
