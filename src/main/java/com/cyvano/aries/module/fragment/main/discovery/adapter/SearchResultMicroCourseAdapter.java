/*
 * Binds micro-course search results in one of two modes, chosen by the isVideo flag given at
 * construction. In video mode, which the code's own note calls the symbiotic video course, only
 * tv_video_title shows the highlighted name. Otherwise tv_title and tv_intro show the name and the
 * description. The keyword highlight wraps the first case-insensitive match in a font tag. A
 * positive duration shows a formatted time row. A tap opens SymbioticVideoCourseActivity in video
 * mode, or DailyCourseStudyActivity with the current SaaS company id otherwise.
 */
package com.cyvano.aries.module.fragment.main.discovery.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.common.bean.SearchResultListData;
import com.aries.common.manager.UserManager;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.company.daily.DailyCourseStudyActivity;
import com.cyvano.aries.module.fragment.main.newdiscovery.activtiy.SymbioticVideoCourseActivity;
import com.lantalio.audio.util.Utils;

public class SearchResultMicroCourseAdapter extends BaseQuickAdapter<SearchResultListData.SearchResultBean, BaseViewHolder> {
    private String keyWord;
    /**
     * Fixed for the adapter's life, it picks both the visible title views in convert and the
     * activity opened on click, so those two choices always agree.
     */
    private boolean isVideo;

    public SearchResultMicroCourseAdapter(String keyWord, boolean isVideo) {
        super(R.layout.item_search_result_micro_course);
        this.keyWord = keyWord;
        this.isVideo = isVideo;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResultListData.SearchResultBean item) {
        //视频共生课
        if (isVideo) {
            // Each branch sets all three views explicitly (true visible, false GONE), so a row
            // never shows both title views at once.
            helper.setGone(R.id.tv_title, false);
            helper.setGone(R.id.tv_intro, false);
            helper.setGone(R.id.tv_video_title, true);
        } else {
            helper.setGone(R.id.tv_title, true);
            helper.setGone(R.id.tv_intro, true);
            helper.setGone(R.id.tv_video_title, false);
        }
        // Example: name "Excel Tips", keyword "tips" gives index 6 and "Excel <font
        // color='#fda12e'>Tips</font>".
        int index = item.name.toUpperCase().indexOf(ViewUtils.getContent(keyWord).toUpperCase());
        String name = item.name;
        if (!TextUtils.isEmpty(keyWord)) {
            // Only the first case-insensitive match is wrapped, in the name's own case. An empty
            // keyword or index -1 leaves the name plain.
            if (index > 0) {
                name = item.name.substring(0, index) + "<font color='#fda12e'>" + item.name.substring(index, index + keyWord.length()) + "</font>"
                        + item.name.substring(index + keyWord.length());
            } else if (index == 0) {
                name = "<font color='#fda12e'>" + item.name.substring(index, index + keyWord.length()) + "</font>" + item.name.substring(index + keyWord.length());
            }
        }

        //视频共生课
        if (isVideo) {
            ((TextView) helper.getView(R.id.tv_video_title)).setText(Html.fromHtml(name));
        } else {
            ((TextView) helper.getView(R.id.tv_title)).setText(Html.fromHtml(name));
        }

        // A duration of 0 or less hides the ll_duration row and skips formatting entirely.
        if (item.duration > 0) {
            helper.setGone(R.id.ll_duration, true);
            helper.setText(R.id.tv_time, Utils.formatTime(item.duration, false));
        } else {
            helper.setGone(R.id.ll_duration, false);
        }

        // tv_intro is filled in both modes, though in video mode it was set GONE above and stays
        // hidden.
        helper.setText(R.id.tv_intro, item.desc);
        ViewUtils.intoListIvHorizontal(item.image, (ImageView) helper.getView(R.id.riv_title));
        // Set on every bind, so a recycled row opens the item bound now.
        helper.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //视频共生课
                if (isVideo) {
                    SymbioticVideoCourseActivity.startAction(mContext, item.businessId);
                } else {
                    // The company id from UserManager is turned into a String by concatenating it
                    // with "", as startAction takes it here.
                    DailyCourseStudyActivity.startAction(mContext, item.businessId, UserManager.getInstance().getSaasCompanyId() + "");
                }
            }
        });
    }
}
