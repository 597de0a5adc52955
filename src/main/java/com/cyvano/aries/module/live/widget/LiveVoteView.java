/*
 * Builds one vote option row. It inflates its own layout and exposes its child views through
 * getters, so the caller fills in the title, progress, counts and time. The check box drives the
 * row's look: its change listener switches the container between selected and normal backgrounds.
 * setSingleAndMuiltChoiseLayout picks the box style and the choice label. initView, voteEnd and
 * voted move the row between its reset, closed and already-voted states.
 */
package com.cyvano.aries.module.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvano.aries.R;

public class LiveVoteView extends RelativeLayout {

    private TextView mVoteBtn;
    private RelativeLayout mReVoteChildLl;
    private TextView mTvVoteQuestionTitle;
    private LinearLayout mProVoteLl;
    private ProgressBar mVoteProgressBar;
    private RelativeLayout mRlVoteBtn;
    private CheckBox checkBox;
    private TextView mTvtime;
    private TextView mTVChoseType;
    private TextView tvNum;

    private TextView tvVoteOptionNum;

    public LiveVoteView(Context context) {
        super(context);
        init(context);
    }

    public LiveVoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LiveVoteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public RelativeLayout getVoteChildLl() {
        return mReVoteChildLl;
    }

    public TextView getVoteBtn() {
        return mVoteBtn;
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    /**
     * Runs from every constructor, so every child reference is set before any getter or setter is
     * called. The listener is attached last, after checkBox has been found.
     */
    private void init(Context context) {
        inflate(context, R.layout.live_vote_child_view, this);
        mTVChoseType = (TextView) findViewById(R.id.chose_type);
        mReVoteChildLl = (RelativeLayout) findViewById(R.id.list_item_child_vote_child_ll_child);
        mTvVoteQuestionTitle = (TextView) findViewById(R.id.list_item_child_vote_question_title);
        checkBox = (CheckBox) findViewById(R.id.list_item_child_vote_chbChild);
        mProVoteLl = (LinearLayout) findViewById(R.id.list_item_child_vote_ll);
        mVoteProgressBar = (ProgressBar) findViewById(R.id.list_item_child_vote_progress_bar);
        mVoteBtn = (TextView) findViewById(R.id.list_item_child_vote_btn);
        mRlVoteBtn = (RelativeLayout) findViewById(R.id.rl_vote_btn);
        mTvtime = (TextView) findViewById(R.id.time);
        tvNum = findViewById(com.dordenex.college.R.id.tv_num);

        tvVoteOptionNum = findViewById(R.id.tv_vote_option_num);

        checkBox.setClickable(true);
        checkBox.requestFocus();
        initLinstenr();

    }

    public TextView getVoteOptionNum(){
        return tvVoteOptionNum;
    }

    public LinearLayout getProVoteLl() {
        return mProVoteLl;
    }

    public ProgressBar getVoteProgressBar() {
        return mVoteProgressBar;
    }

    public TextView getTvVoteQuestionTitle() {
        return mTvVoteQuestionTitle;
    }

    public TextView getMTvtime() {
        return mTvtime;
    }

    /**
     * setSingleAndMuiltChoiseLayout sets this to 0 for single choice and 1 for multiple choice; it
     * stays 0 until that method runs. It is package-visible, so other classes in this package can
     * read it.
     */
    int checkType;

    /**
     * Only the container's background reacts here; what a check means for the vote is left to the
     * caller.
     */
    public void initLinstenr() {
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mReVoteChildLl.setBackgroundResource(R.drawable.shape_live_vote_sel_bg);
                } else {
                    mReVoteChildLl.setBackgroundResource(R.drawable.shape_live_vote_nor_bg);
                }
            }
        });
    }

    /**
     * The background is set directly because setChecked(false) fires the listener only when the
     * box was checked. Otherwise an already-unchecked row would keep whatever background it had.
     */
    public void initView() {
        mReVoteChildLl.setBackgroundResource(R.drawable.shape_live_vote_nor_bg);
        checkBox.setChecked(false);
    }


    public void setBottomLayoutVisible(boolean b) {

        if (b) {
            mRlVoteBtn.setVisibility(VISIBLE);
        } else {
            mRlVoteBtn.setVisibility(GONE);
        }
    }

    public void setChoiseTypeVisible(boolean b) {
        if (b) {
            mTVChoseType.setVisibility(View.VISIBLE);
        } else {
            mTVChoseType.setVisibility(GONE);
        }
    }

    public TextView getChoiceType() {
        return mTVChoseType;
    }

    public TextView getTvNum() {
        return tvNum;
    }

    /**
     * true gives the single-choice box style and label, with checkType 0; false gives the
     * multiple-choice style and label, with checkType 1. Only this row's look changes; nothing
     * here unchecks other rows.
     */
    public void setSingleAndMuiltChoiseLayout(boolean b) {

        if (b) {
            checkBox.setBackgroundResource(R.drawable.checkbox_selector_vote_singlechoise);
            mTVChoseType.setText("单选");
            checkType = 0;
        } else {
            checkType =1;
            mTVChoseType.setText("多选");
            checkBox.setBackgroundResource(R.drawable.checkbox_selector_vote);
        }
    }

    /**
     * Only the container stops taking clicks; the check box keeps the clickable setting it got in
     * init.
     */
    public void voteEnd() {
        mReVoteChildLl.setClickable(false);
    }

    /**
     * Hides the box without unchecking it, so a checked row keeps its selected background.
     */
    public void voted() {
        checkBox.setVisibility(GONE);
    }
}
