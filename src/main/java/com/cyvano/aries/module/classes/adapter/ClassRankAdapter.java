/*
 * Shows a ranked list of class members with name, study time as hours and minutes, a progress bar
 * and an avatar that opens the user's home page. The rank label comes from the layout position
 * minus any header views. The top three get a coloured ordinal such as "1st", and the rest get a
 * plain number. reverseData flips the counting direction, so the last rows hold the top three and
 * the numbers count down from the list size. The first and last rows get rounded card backgrounds.
 */
package com.cyvano.aries.module.classes.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.common.manager.AManager;
import com.aries.common.util.DateUtils;
import com.aries.common.util.ViewUtils;
import com.aries.common.widget.ProgressView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.classes.bean.ClassUserList;
import com.cyvano.aries.utils.DataUtil;
import com.lantalio.common.util.utils.GlobalContext;
import com.lantalio.common.util.utils.StringUtils;

import java.util.List;

public class ClassRankAdapter extends BaseQuickAdapter<ClassUserList.ClassUserInfo, BaseViewHolder> {

    /**
     * Indexed by zero-based rank. The RelativeSizeSpan in convert halves characters 1 and 2, which
     * are the two-letter suffix.
     */
    private final String numArray[] = {"1st", "2nd", "3rd"};
    private final String numArray2[] = {"3rd", "2nd", "1st"};
    /**
     * Colours paired with numArray by index, resolved from the application context when the
     * adapter is built.
     */
    private final int colors[] = {
            GlobalContext.getAppContext().getResources().getColor(R.color.color_fe552f),
            GlobalContext.getAppContext().getResources().getColor(R.color.color_ff7d5b),
            GlobalContext.getAppContext().getResources().getColor(R.color.color_fda12e)};
    private final int colors2[] = {
            GlobalContext.getAppContext().getResources().getColor(R.color.color_fda12e),
            GlobalContext.getAppContext().getResources().getColor(R.color.color_ff7d5b),
            GlobalContext.getAppContext().getResources().getColor(R.color.color_fe552f)};
    /**
     * False counts ranks from the top and true counts them from the bottom; only reverseData
     * changes it.
     */
    boolean isReverse = false;

    public ClassRankAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Each call flips the direction and replaces the list, so two calls restore the first mode;
     * the order of data is used as given.
     */
    public void reverseData(List<ClassUserList.ClassUserInfo> data) {
        if (isReverse) {
            isReverse = false;
        } else {
            isReverse = true;
        }
        setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ClassUserList.ClassUserInfo item) {
        helper.setText(com.lantalio.share.R.id.tv_name, item.userName);
        TextView tvLoginInfo = helper.getView(R.id.tv_login_info);
        View flContent = helper.getView(com.necer.R.id.fl_content);
        // Layout positions include headers, so with one header and n items the rows run from 1 to
        // n, and these two branches hit the first and last item.
        if (helper.getLayoutPosition() == 1) {
            flContent.setBackground(mContext.getResources().getDrawable(R.drawable.common_bg_top_raidus_10dp));
        } else if (helper.getLayoutPosition() == getData().size()) {
            flContent.setBackground(mContext.getResources().getDrawable(R.drawable.common_bg_bottom_raidus_10dp));
        } else {
            flContent.setBackgroundColor(mContext.getResources().getColor(R.color.common_card_bg_color));
        }
        int position = helper.getLayoutPosition();

        TextView tvNum = helper.getView(com.dordenex.college.R.id.tv_num);
        ProgressView pbStudyProgress = helper.getView(R.id.pb_study_progress);
        if (!isReverse) {
            // Example with one header: positions 1, 2 and 3 map to indexes 0, 1 and 2, giving
            // "1st", "2nd" and "3rd".
            if (position < getHeaderLayoutCount() + 3) {
                position = position - getHeaderLayoutCount();
                tvNum.setTextColor(colors[position]);
                SpannableString msp = new SpannableString(numArray[position]);
                msp.setSpan(new RelativeSizeSpan(0.5f), 1, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvNum.setText(msp);
                tvNum.setVisibility(View.VISIBLE);
            } else {
                tvNum.setTextColor(mContext.getResources().getColor(R.color.common_font_dark));
                // Without a header the position is zero-based and needs one added. With one header
                // the position already equals the rank, so position 4 shows 4.
                if (getHeaderLayoutCount() == 0) {
                    tvNum.setText(String.valueOf(position + 1));
                } else {
                    tvNum.setText(String.valueOf(position));
                }
            }
        } else {
            // Example with one header and 10 items: positions 8, 9 and 10 map to indexes 2, 1 and
            // 0, so the last row shows "1st".
            if (position >= getHeaderLayoutCount() + getData().size() - 3) {
                position = getHeaderLayoutCount() + getData().size() - 1 - position;
                tvNum.setTextColor(colors[position]);
                SpannableString msp = new SpannableString(numArray[position]);
                msp.setSpan(new RelativeSizeSpan(0.5f), 1, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvNum.setText(msp);
                tvNum.setVisibility(View.VISIBLE);
            } else {
                tvNum.setTextColor(mContext.getResources().getColor(R.color.common_font_dark));
                // With one header and 10 items, position 1 shows 10 - 1 + 1 = 10; without a
                // header, position 0 shows 10.
                if (getHeaderLayoutCount() == 0) {
                    tvNum.setText(String.valueOf(getData().size() - position));
                } else {
                    tvNum.setText(String.valueOf(getData().size() - position + 1));
                }
            }
        }
        tvLoginInfo.setText(DateUtils.time2hhmm(item.totalTime));
        // The percent text and bar are set only when progress is non-empty. The same string feeds
        // both, parsed to a float for the bar.
        if (!StringUtils.isEmpty(item.progress)) {
            helper.setText(R.id.tv_percent, item.progress);
            pbStudyProgress.setProgress(DataUtil.parseFloat(item.progress));
        }
        ImageView ivHeader = helper.getView(R.id.iv_header);
        // Tapping the avatar opens the home page of the row's uid.
        ivHeader.setOnClickListener(v -> AManager.getInstance().startUserHomePage(mContext, item.uid));
        ViewUtils.intoUserIv(item.avatar, ivHeader);
    }
}
