/*
 * Shows a study leaderboard: each row has the member's name, avatar, total study time and a rank
 * label. Ranks come from the row's layout position and the header count, not from the data. The
 * top three get "No.n" labels and colors in normal or reversed order, depending on isReverse.
 * Rounded backgrounds mark the first and last rows. Tapping an avatar opens that user's home page
 * through AManager.
 */
package com.cyvano.aries.module.fragment.main.company.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.common.manager.AManager;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.classes.bean.ClassUserList;
import com.lantalio.common.util.utils.GlobalContext;

import java.util.List;

/**
 * 学习排行榜
 */
public class CompanyStudyRankAdapter extends BaseQuickAdapter<ClassUserList.ClassUserInfo, BaseViewHolder> {

    /**
     * Parallel arrays indexed 0 to 2 by rank, giving the label and the text color of first, second
     * and third place.
     */
    private final String[] numArray = {"No.1", "No.2", "No.3"};
    /**
     * Colors are resolved once per adapter instance from the application context, while fields
     * initialise.
     */
    private final int[] colors = {
            GlobalContext.getAppContext().getResources().getColor(R.color.color_fe552f),
            GlobalContext.getAppContext().getResources().getColor(R.color.color_ff7d5b),
            GlobalContext.getAppContext().getResources().getColor(R.color.color_fda12e)};

    public CompanyStudyRankAdapter(int layoutResId) {
        super(layoutResId);
    }

    boolean isReverse = false;

    /**
     * Each call flips isReverse and sets the list unchanged. The order of datas must already match
     * the new flag, since nothing is sorted here.
     */
    public void reverseData(List<ClassUserList.ClassUserInfo> datas) {
        if (isReverse) {
            isReverse = false;
        } else {
            isReverse = true;
        }
        setNewData(datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ClassUserList.ClassUserInfo item) {
        helper.setText(R.id.tv_name, item.userName);
        TextView tvLoginInfo = helper.getView(R.id.tv_login_info);
        View frameLayout = helper.getView(R.id.fl_content);
        // Layout positions count header views, so position 1 and position size match the first and
        // last data rows when exactly one header precedes them. For example, one header and 5
        // items occupy positions 1 to 5.
        if (helper.getLayoutPosition() == 1) {
            frameLayout.setBackground(mContext.getResources().getDrawable(R.drawable.common_bg_top_raidus_10dp));
        } else if (helper.getLayoutPosition() == getData().size()) {
            frameLayout.setBackground(mContext.getResources().getDrawable(R.drawable.common_bg_bottom_raidus_10dp));
        } else {
            frameLayout.setBackgroundColor(mContext.getResources().getColor(R.color.common_card_bg_color));
        }

        int layoutPosition = helper.getLayoutPosition();
        TextView tvNum = helper.getView(R.id.tv_num);
        if (!isReverse) {
            // With h headers, positions h, h+1 and h+2 are ranks 1 to 3, and pos = layoutPosition
            // - h indexes the arrays. The span 3 to 4 enlarges the digit of "No.1" by 1.4.
            if (layoutPosition < getHeaderLayoutCount() + 3) {
                int pos = layoutPosition - getHeaderLayoutCount();
                tvNum.setTextColor(colors[pos]);
                SpannableString spannableString = new SpannableString(numArray[pos]);
                spannableString.setSpan(new RelativeSizeSpan(1.4f), 3, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvNum.setText(spannableString);
                tvNum.setVisibility(View.VISIBLE);
            } else {
                tvNum.setTextColor(mContext.getResources().getColor(R.color.common_font_dark));
                // For lower ranks, with no header position 3 shows "4"; with one header position 4
                // already equals rank 4.
                if (getHeaderLayoutCount() == 0) {
                    tvNum.setText(String.valueOf(layoutPosition + 1));
                } else {
                    tvNum.setText(String.valueOf(layoutPosition));
                }
            }

        } else {

            // Reversed, the last three rows count as the top three. With one header and 10 items,
            // positions 8, 9 and 10 give pos 2, 1 and 0, so No.3, No.2 and No.1 sit at the bottom.
            // The span 1 to 3 halves the size of "o.".
            if (layoutPosition >= getHeaderLayoutCount() + getData().size() - 3) {
                int pos = getData().size() - layoutPosition;
                tvNum.setTextColor(colors[pos]);
                SpannableString spannableString = new SpannableString(numArray[pos]);
                spannableString.setSpan(new RelativeSizeSpan(0.5f), 1, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvNum.setText(spannableString);
                tvNum.setVisibility(View.VISIBLE);
            } else {
                tvNum.setTextColor(mContext.getResources().getColor(R.color.common_font_dark));
                // The other rows count down from the end: with one header and 10 items, position 5
                // shows 6; with no header, position 0 shows 10.
                if (getHeaderLayoutCount() == 0) {
                    tvNum.setText(String.valueOf(getData().size() - layoutPosition));
                } else {
                    tvNum.setText(String.valueOf(getData().size() - layoutPosition + 1));
                }
            }
        }
        tvLoginInfo.setText(getTotalTime(item.totalTime));
        ImageView iv = helper.getView(R.id.iv_header);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AManager.getInstance().startUserHomePage(mContext, item.uid);
            }
        });
        ViewUtils.intoUserIv(item.avatar, iv);
    }

    /**
     * totalTime is in seconds. 5400 gives hour 1 and minutes 5400 % 3600 / 60 = 30. For 1800, hour
     * is 0, so only the minutes text is returned.
     */
    private String getTotalTime(long totalTime) {
        long hour = (long) ((totalTime * 1.0f) / 3600f);
        long mminute = totalTime % 3600 / 60;
        if (hour == 0) {
            return "累计学习" + String.valueOf(mminute) + "分钟";
        }
        return "累计学习" + String.valueOf(hour) + "小时" + String.valueOf(mminute) + "分钟";
    }
}
