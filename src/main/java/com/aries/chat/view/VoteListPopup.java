/*
 * Shows a filter panel with two options, all and created by me, where one option at a time is
 * checked and each change to the checked option is reported to a listener. Each row keeps its
 * checked state as a Boolean in its view tag, and setAllChecked and setICreateChecked set that tag
 * and restyle the row. A tap on a row or on the panel itself hides the panel with an alpha
 * animation.
 */
package com.aries.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aries.chat.R;

public class VoteListPopup extends LinearLayout implements View.OnClickListener {

    private Context mContent;
    private RelativeLayout rlPopupAll;
    private RelativeLayout rlPopupICreate;
    private TextView tvPopupAll;
    private TextView tvPopupICreate;
    private ImageView ivAllChecked;
    private ImageView ivICreateChecked;

    private OnPopupClickListener mListener;

    public VoteListPopup(Context context) {
        super(context);
        init(context);
    }

    public VoteListPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContent = context;

        View.inflate(mContent, R.layout.popup_vote_list, this);
        rlPopupAll = findViewById(R.id.rlPopupAll);
        rlPopupICreate = findViewById(R.id.rlPopupICreate);
        tvPopupAll = findViewById(R.id.tvPopupAll);
        tvPopupICreate = findViewById(R.id.tvPopupICreate);
        ivAllChecked = findViewById(R.id.ivAllChecked);
        ivICreateChecked = findViewById(R.id.ivICreateChecked);

        rlPopupAll.setOnClickListener(this);
        rlPopupICreate.setOnClickListener(this);

        // Taps that no row handles reach the panel and hide it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });

        // The default is All. No listener is set yet, so no callback fires here.
        setAllChecked(true);
        setICreateChecked(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rlPopupAll) {
            // The tag is a Boolean by now because init set both rows. Tapping the row that is
            // already checked changes nothing and only hides the panel.
            boolean isAllChecked = (boolean) rlPopupAll.getTag();
            if (!isAllChecked) {
                setAllChecked(true);
                setICreateChecked(false);
            }
        } else if (id == R.id.rlPopupICreate) {
            boolean isICreateChecked = (boolean) rlPopupICreate.getTag();
            if (!isICreateChecked) {
                setAllChecked(false);
                setICreateChecked(true);
            }
        }
        setVisibility(GONE);
    }

    /**
     * Stores the state in the row's tag and restyles the row. Checking also calls onAllChecked,
     * while unchecking calls nothing.
     */
    private void setAllChecked(boolean isChecked) {
        rlPopupAll.setTag(isChecked);
        if (isChecked) {
            if (null != mListener) mListener.onAllChecked();
            ivAllChecked.setVisibility(VISIBLE);
            tvPopupAll.setTextColor(getResources().getColor(R.color.color_00C896));
            ivAllChecked.setImageResource(R.mipmap.vote_list_checked_student);
        } else {
            tvPopupAll.setTextColor(getResources().getColor(R.color.color_333333));
            ivAllChecked.setVisibility(GONE);
        }
    }

    /**
     * Same as setAllChecked, but for the created-by-me row and onICreateChecked.
     */
    private void setICreateChecked(boolean isChecked) {
        rlPopupICreate.setTag(isChecked);
        if (isChecked) {
            if (null != mListener) mListener.onICreateChecked();
            ivICreateChecked.setVisibility(VISIBLE);
            tvPopupICreate.setTextColor(getResources().getColor(R.color.color_00C896));
            ivICreateChecked.setImageResource(R.mipmap.vote_list_checked_student);
        } else {
            tvPopupICreate.setTextColor(getResources().getColor(R.color.color_333333));
            ivICreateChecked.setVisibility(GONE);
        }
    }

    public void setOnPopupClickListener(OnPopupClickListener listener) {
        mListener = listener;
    }

    @Override
    public void setVisibility(final int visibility) {
        // Starts a 200 ms alpha animation toward 0 or 1, but super.setVisibility applies the new
        // visibility at once without waiting for it. INVISIBLE gets no animation.
        if (visibility == GONE) {
            animate().alpha(0f).setDuration(200).start();
        } else if (visibility == VISIBLE) {
            animate().alpha(1f).setDuration(200).start();
        }
        super.setVisibility(visibility);
    }

    /**
     * Callbacks run only when a tap changes the checked option.
     */
    public interface OnPopupClickListener {
        // 全部
        void onAllChecked();

        // 本人创建
        void onICreateChecked();
    }
}
