/*
 * Binds live-course search results to rows. The title gets the first case-insensitive keyword
 * match highlighted through an HTML font tag. A duration row is shown only for positive durations.
 * Intro, read count, share count and a replay label fill the rest of the row. A tap hands the
 * business id to LiveUtil to start the live screen.
 */
package com.cyvano.aries.module.fragment.main.discovery.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.common.bean.SearchResultListData;
import com.aries.common.util.DateUtils;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.live.util.LiveUtil;

public class SearchResultLiveCourseAdapter extends BaseQuickAdapter<SearchResultListData.SearchResultBean, BaseViewHolder> {
    private String keyWord;

    public SearchResultLiveCourseAdapter(String keyWord, boolean isVideo) {
        super(R.layout.item_search_result_live_course);
        this.keyWord = keyWord;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResultListData.SearchResultBean item) {

        // No match gives -1, which takes neither branch and leaves the title plain; a match at 0
        // has no prefix, hence its own branch.
        int index = item.name.toUpperCase().indexOf(ViewUtils.getContent(keyWord).toUpperCase());
        String name = item.name;
        if (!TextUtils.isEmpty(keyWord)) {
            if (index > 0) {
                // Example: name "Live Sales Talk", keyword "sales" gives index 5 and "Live <font
                // color='#fda12e'>Sales</font> Talk".
                name = item.name.substring(0, index) + "<font color='#fda12e'>" + item.name.substring(index, index + keyWord.length()) + "</font>" +
                        item.name.substring(index + keyWord.length());
            } else if (index == 0) {
                name = "<font color='#fda12e'>" + item.name.substring(index, index + keyWord.length()) + "</font>" + item.name.substring(index + keyWord.length());
            }
        }
        ((TextView)helper.getView(R.id.tv_title)).setText(Html.fromHtml(name));

        // BaseViewHolder.setGone shows the view when given true and sets it GONE when given false.
        // A duration of 0 or less therefore hides the whole ll_duration row instead of showing an
        // empty time.
        if (item.duration > 0) {
            helper.setGone(R.id.ll_duration, true);
            helper.setText(R.id.tv_time, DateUtils.time2eekAndDate(item.duration));
        } else {
            helper.setGone(R.id.ll_duration, false);
        }

        helper.setText(R.id.tv_intro, item.desc);
        helper.setText(R.id.tv_view_num, item.timesRead);
        // Appending "" makes this a String, so setText takes the CharSequence overload; a bare int
        // would be read as a string resource id.
        helper.setText(R.id.tv_share_num, item.timesShare + "");
        // The replay label shows only when isHaveReplay is exactly 1; any other value hides it.
        helper.setGone(R.id.tv_back_play, item.isHaveReplay == 1);

        ViewUtils.intoListIvHorizontal(item.image,(ImageView)helper.getView(R.id.riv_title));
        // Set on every bind, so a recycled row starts the live screen for the item bound now.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveUtil.getInstance().startLiveActivty(mContext, item.businessId, false);
            }
        });
    }
}
