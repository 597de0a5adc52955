/*
 * Binds each vote in a list to a row showing the creator's avatar, display name, a timestamp, the
 * vote title and a count, through BaseQuickAdapter's convert callback. The isPrePublish flag is
 * set only by the four-argument constructor, and it switches every row between a saved-draft
 * layout with a send button and a published layout with a count and an arrow. A tap on the send
 * button calls the listener registered through setOnSendVoteLinstener with the vote id and the
 * row's adapter position.
 */
package com.aries.chat.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aries.chat.R;
import com.aries.chat.model.VotesListBean;
import com.aries.chat.view.RoundImageView;
import com.aries.common.util.DateUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VotesOutlineAdapter extends BaseQuickAdapter<VotesListBean.Vote, BaseViewHolder> {

    /**
     * When true, rows show the send button and hide the count and arrow; it stays false when the
     * two-argument constructor is used.
     */
    private boolean isPrePublish;
    private String mGroupManagerUuid;
    /**
     * Receives send-button taps from pre-publish rows; assigned through setOnSendVoteLinstener.
     */
    private OnSendVoteLinstener Listener;

    /**
     * Delegates list setup to the two-argument constructor, then records the manager id and the
     * display mode.
     */
    public VotesOutlineAdapter(int layoutResId, List<VotesListBean.Vote> data, String groupManagerUuid, boolean isPrePublish) {
        this(layoutResId, data);
        this.mGroupManagerUuid = groupManagerUuid;
        this.isPrePublish = isPrePublish;
    }

    public VotesOutlineAdapter(int layoutResId, List<VotesListBean.Vote> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final VotesListBean.Vote entity) {
        FrameLayout voteOutlineLayout = helper.getView(R.id.vote_outline_layout);
        RoundImageView photoImage = helper.getView(R.id.photo_image);
        TextView timeText = helper.getView(R.id.time_text);
        TextView userName = helper.getView(R.id.user_name);
        TextView voteContent = helper.getView(R.id.vote_content);
        TextView personText = helper.getView(R.id.person_text);
        TextView btnPostData = helper.getView(R.id.btn_post_data);
        if (isPrePublish) {
            btnPostData.setVisibility(View.VISIBLE);
            personText.setVisibility(View.GONE);
            helper.getView(R.id.right_arrow).setVisibility(View.GONE);
            btnPostData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read when the tap happens, not when the row is bound,
                    // so the reported position reflects any later inserts or removals.
                    Listener.sendVote(entity.voteId,helper.getAdapterPosition());
                }
            });
        }
        //消息发送者头像
        if (!TextUtils.isEmpty(entity.creator.avatar)) {
            // DiskCacheStrategy.ALL keeps remote avatars in the disk cache for reuse across rows.
            Glide.with(mContext).load(entity.creator.avatar).diskCacheStrategy(DiskCacheStrategy.ALL).into(photoImage);
        } else {
            // Without an avatar URL, the default image is both loaded into the view and set as its
            // background.
            Glide.with(mContext).load(R.mipmap.common_ic_default_avatar).into(photoImage);
            photoImage.setBackgroundResource(R.mipmap.common_ic_default_avatar);
        }
        // The prefix reads "saved time" for drafts and "started time" for published votes,
        // followed by DateUtils' formatting of createTime.
        timeText.setText((isPrePublish ? "保存时间： " : "发起时间： ") + DateUtils.getVoteListTime(entity.createTime));
        //消息发送者昵称
        if (!TextUtils.isEmpty(entity.creator.groupName)) {
            userName.setText(entity.creator.groupName.trim());
        } else {
            // Without a group name, the name falls back to "zs" plus the first five characters of
            // the uid; for example, uid "abc123xyz" gives "zsabc12".
            userName.setText("zs" + entity.creator.uid.substring(0, 5));
        }
        if (isPrePublish) {
            voteContent.setText(entity.title);
        } else {
            // Published rows put the type name in brackets before the title; for example, typeName
            // "Poll" and title "Lunch" give "[Poll]Lunch".
            voteContent.setText("[" + entity.typeName + "]" + entity.title);
        }
        // A checkType of 1 counts in votes ("票") and any other value counts in people ("人"); for
        // example, checkCount 3 with checkType 1 gives "已投3票".
        personText.setText("已投" + entity.checkCount + ((entity.checkType == 1) ? "票" : "人"));


    }

    /**
     * Callback for the pre-publish send button, which receives the vote id and the row's adapter
     * position.
     */
    public interface OnSendVoteLinstener {
        void sendVote(String voteId, int position);
    }

    public void setOnSendVoteLinstener(OnSendVoteLinstener Listener) {
        this.Listener = Listener;

    }
}
