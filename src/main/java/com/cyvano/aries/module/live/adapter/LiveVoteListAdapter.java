/*
 * Renders an expandable two-level vote list: a title row for each vote question, with option rows
 * that can be expanded beneath it. Title rows show a status icon built from participation and
 * finish time. Tapping an expanded title collapses it locally, while tapping a collapsed one only
 * hands the vote id and current position to the registered OnExpandVoteDataListener; expandItem
 * and cosItem then drive the base adapter. Option rows bind a LiveVoteView either as a read-only
 * result or as a selectable checkbox, and keep the user's choice on the bean so it survives view
 * recycling. The listener must be set before any row is tapped, because every click handler calls
 * it without a null check.
 */
package com.cyvano.aries.module.live.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cyvano.aries.R;
import com.cyvano.aries.module.live.bean.LiveVoteBean;
import com.cyvano.aries.module.live.bean.TitleBean;
import com.cyvano.aries.module.live.widget.LiveVoteView;
import com.cyvano.aries.utils.TimeUtils;

import java.util.List;

public class LiveVoteListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private static final String TAG = "LiveVoteListAdapter";
    /**
     * View-type keys that the constructor maps to layouts; each MultiItemEntity in the data must
     * return one of them from getItemType.
     */
    public static final int TYPE_LEVEL_TITLE = 0;
    public static final int TYPE_LEVEL_VOTE = 1;
    /**
     * Adapter-wide flag read only by setBackGroud; convert uses each TitleBean's own expanded
     * state instead.
     */
    boolean isExpanded = false;
    OnExpandVoteDataListener listener;
    /**
     * One instance is shared by all bindings for the timeToThisTime checks; formatPhotoDate6 is
     * called statically.
     */
    private TimeUtils timeUtils;

    public LiveVoteListAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_TITLE, R.layout.adapter_livevote_type_title);
        addItemType(TYPE_LEVEL_VOTE, R.layout.adapter_livevote_type_vote);
        timeUtils = new TimeUtils();
    }

    /**
     * Picks the arrow drawable from the adapter-wide isExpanded flag rather than from any item's
     * state.
     */
    public void setBackGroud(ImageView view) {

        if (isExpanded) {
            view.setBackgroundResource(R.mipmap.list_more);

        } else {
            view.setBackgroundResource(R.mipmap.list_collapse);

        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_TITLE:
                final TitleBean mTitleInfo = (TitleBean) item;
                final ImageView img = helper.getView(R.id.vote_state);
                final ImageView mVoteArrow = helper.getView(R.id.vote_arrow);
                // Participation takes precedence: a vote the user joined shows completed even if
                // timeToThisTime would also return true for its finishTime.
                if (mTitleInfo.participation) {
                    img.setBackgroundResource(R.mipmap.completed);
                } else {
                    if (timeUtils.timeToThisTime(mTitleInfo.finishTime)) {
                        img.setBackgroundResource(R.mipmap.voted);
                    } else {
                        img.setBackgroundResource(R.mipmap.processing);
                    }
                }
                helper.setText(R.id.vote_question, mTitleInfo.title);

                // The arrow is set on every bind from the item's own state, so a recycled row
                // never keeps the previous item's arrow.
                if (mTitleInfo.isExpanded()) {
                    helper.setBackgroundRes(R.id.vote_arrow, R.mipmap.list_collapse);

                } else {
                    helper.setBackgroundRes(R.id.vote_arrow, R.mipmap.list_more);
                }


                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the tap happens, not at bind time, because
                        // expanding or collapsing rows above can shift this title after it was
                        // bound.
                        int pos = helper.getAdapterPosition();
                        if (mTitleInfo.isExpanded()) {
                            LiveVoteListAdapter.this.collapse(pos);
                            helper.setBackgroundRes(R.id.vote_arrow, R.mipmap.list_more);

                        } else {
                            // The adapter does not expand here; it passes the vote id, the
                            // position and false to the listener, and switches the arrow at once
                            // whatever the listener does.
                            listener.getExpandData(mTitleInfo.voteId, pos, false, mVoteArrow);
                            helper.setBackgroundRes(R.id.vote_arrow, R.mipmap.list_collapse);
                        }


                    }
                });
                break;

            case TYPE_LEVEL_VOTE:
                final LiveVoteBean voteInfo = (LiveVoteBean) item;
                LiveVoteView mLiveVoteView = helper.getView(R.id.live_vote_view);
                final TextView mVoteBtn = mLiveVoteView.getVoteBtn();


                //选择选项的点击响应框(学员作答)
                final RelativeLayout mVoteChildLl = mLiveVoteView.getVoteChildLl();
                final CheckBox checkBox = mLiveVoteView.getCheckBox();
                // Re-registered on each bind so the handler closes over this row's bean and
                // checkbox.
                mVoteChildLl.setOnClickListener(new View.OnClickListener() {
                    /**
                     *  不可点击时不响应，否则切换选项的选中状态
                     */
                    @Override
                    public void onClick(View v) {
                        // setViewVisibleAndStatus marks the row unclickable for joined or finished
                        // votes, so taps there change nothing.
                        if (v.isClickable()) {
                            if (checkBox.isChecked()) {
                                checkBox.setChecked(false);
                                // The selection is kept on the bean so that a later bind restores
                                // the checkbox from isUserLocalSelected.
                                voteInfo.isUserLocalSelected = false;

                            } else {
                                checkBox.setChecked(true);
                                voteInfo.isUserLocalSelected = true;

                            }
                            // The listener is told after every toggle, in either direction, and
                            // receives the updated bean.
                            listener.checkVoteType(voteInfo);
                        }

                    }
                });

                // Sends the option's voteId and parentPosition, so a single button press covers
                // the whole question.
                mVoteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.performVote(voteInfo.voteId, voteInfo.parentPosition);
                    }
                });

                // Runs after the listeners are attached because setOnClickListener makes a view
                // clickable again; setViewVisibleAndStatus must come last to turn clickability off
                // for closed votes.
                mLiveVoteView.initView();
                setViewVisibleAndStatus(voteInfo, mLiveVoteView);
                break;

            default:
                break;
        }

    }


    public void setViewVisibleAndStatus(LiveVoteBean voteInfo, LiveVoteView mLiveVoteView) {
        // Same closed-vote test as the title icon: joined, or timeToThisTime(finishTime) is true,
        // which the comment below treats as past the deadline.
        if (voteInfo.participation || timeUtils.timeToThisTime(voteInfo.finishTime)) {
            //已参与或已截止：显示投票结果
            mLiveVoteView.getCheckBox().setVisibility(View.GONE);
            TextView mVoteOptionNum = mLiveVoteView.getVoteOptionNum();
            mVoteOptionNum.setVisibility(View.VISIBLE);
            // For example, a voteCount of 12 is shown as "12票".
            mVoteOptionNum.setText(voteInfo.voteCount + "票");
            mLiveVoteView.getProVoteLl().setVisibility(View.VISIBLE);
            ProgressBar mProgressBar = mLiveVoteView.getVoteProgressBar();
            // With the max fixed at 100, voteCountPercent is read as a percentage; 35 fills 35% of
            // the bar.
            mProgressBar.setMax(100);
            mProgressBar.setProgress(voteInfo.voteCountPercent);
            mLiveVoteView.getVoteChildLl().setClickable(false);
            mLiveVoteView.getVoteBtn().setClickable(false);
            mLiveVoteView.setBottomLayoutVisible(false);

            // An optionsItemPosition of 0 marks the first option of a question, the only row that
            // shows the choice-type label and the "共N票" total.
            if (voteInfo.optionsItemPosition == 0) {
                mLiveVoteView.setChoiseTypeVisible(true);
                mLiveVoteView.getTvNum().setVisibility(View.VISIBLE);
                mLiveVoteView.getTvNum().setText("共" + voteInfo.totalCount + "票");
            } else {
                mLiveVoteView.getTvNum().setVisibility(View.GONE);
                mLiveVoteView.setChoiseTypeVisible(false);
            }

            // Type 0 is labelled single choice (单选); any other value is labelled multiple choice
            // (多选).
            if (voteInfo.type == 0) {
                mLiveVoteView.getChoiceType().setText("单选");
            } else {
                mLiveVoteView.getChoiceType().setText("多选");
            }

            mLiveVoteView.getTvVoteQuestionTitle().setText(voteInfo.title + ":" + voteInfo.content);

            // Only the last option carries the bottom area with the deadline and the vote button;
            // the button stays unclickable in this state.
            if (voteInfo.isLastOption) {
                mLiveVoteView.setBottomLayoutVisible(true);
                mLiveVoteView.getMTvtime().setText("截止时间:  " + TimeUtils.formatPhotoDate6(voteInfo.finishTime));
                mLiveVoteView.getVoteBtn().setClickable(false);


                // A non-empty hasVotedTitle gives the grey "已投" style with that title; otherwise
                // the button reads "投票" in white on the second background.
                if (!TextUtils.isEmpty(voteInfo.hasVotedTitle)) {//title不为空时显示已选
                    mLiveVoteView.getVoteBtn().setTextColor(mContext.getResources().getColor(R.color.GRAY_333333));
                    mLiveVoteView.getVoteBtn().setBackground(mContext.getResources().getDrawable(R.drawable.live_new_text_vote_end));
                    mLiveVoteView.getVoteBtn().setText("已投" + voteInfo.hasVotedTitle);

                } else {

                    mLiveVoteView.getVoteBtn().setBackground(mContext.getResources().getDrawable(R.drawable.live_new_text_vote_end2));
                    mLiveVoteView.getVoteBtn().setText("投票");
                    mLiveVoteView.getVoteBtn().setTextColor(mContext.getResources().getColor(R.color.ijk_white));

                }

            } else {
                mLiveVoteView.setBottomLayoutVisible(false);
            }


        } else {//进行中：未参与、未截止，可选择选项
            // Open vote: show the checkbox, hide counts and the progress bar, and leave the row
            // clickable.
            mLiveVoteView.getCheckBox().setVisibility(View.VISIBLE);
            mLiveVoteView.getProVoteLl().setVisibility(View.GONE);
            //投票时不需要显示票数
            mLiveVoteView.getVoteOptionNum().setVisibility(View.GONE);


            mLiveVoteView.getTvNum().setVisibility(View.GONE);
            mLiveVoteView.getTvVoteQuestionTitle().setText(voteInfo.title + ":" + voteInfo.content);
            if (voteInfo.optionsItemPosition == 0) {
                mLiveVoteView.setChoiseTypeVisible(true);
            } else {
                mLiveVoteView.setChoiseTypeVisible(false);
            }
            if (voteInfo.isLastOption) {
                mLiveVoteView.setBottomLayoutVisible(true);
                mLiveVoteView.getMTvtime().setText("截止时间:  " + TimeUtils.formatPhotoDate6(voteInfo.finishTime));
            } else {
                mLiveVoteView.setBottomLayoutVisible(false);
            }
            // Type 0 selects the single-choice layout, and any other type the multiple-choice one,
            // matching the labels in the closed branch.
            if (voteInfo.type == 0) {
                mLiveVoteView.setSingleAndMuiltChoiseLayout(true);
            } else {
                mLiveVoteView.setSingleAndMuiltChoiseLayout(false);
            }
            // Both branches are set explicitly, because a recycled checkbox may still be checked
            // from another option.
            if (voteInfo.isUserLocalSelected) {
                mLiveVoteView.getCheckBox().setChecked(true);
            } else {
                mLiveVoteView.getCheckBox().setChecked(false);
            }


        }
    }


    /**
     * Expands the title at adapter position pos through the base adapter, inserting its sub-items
     * below it.
     */
    public void expandItem(int pos, ImageView img) {


        expand(pos);


    }

    /**
     * Collapses the title at adapter position pos through the base adapter, removing the rows
     * beneath it.
     */
    public void cosItem(int pos, ImageView img) {


        collapse(pos);

    }

    public void setOnExpandVoteDataListener(OnExpandVoteDataListener listener) {

        this.listener = listener;
    }

    /**
     * Callbacks through which the adapter hands expansion, voting and option selection to its
     * owner.
     */
    public interface OnExpandVoteDataListener {
        /**
         * convert always passes false for isExpand, along with the title's arrow view.
         */
        void getExpandData(String voteId, int pos, boolean isExpand, ImageView img);

        void performVote(String voteId, int parentPosition);

        void checkVoteType(LiveVoteBean voteInfo);
    }
}
