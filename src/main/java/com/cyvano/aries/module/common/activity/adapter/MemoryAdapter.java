/*
 * Binds each UIMemoryModel into a row: title, picture, day, month and time. When a search key is
 * set, it colours the first case-insensitive match of that key in the title; isShow decides
 * whether the data block is shown.
 */
package com.cyvano.aries.module.common.activity.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.necer.R;
import com.cyvano.aries.module.common.bean.UIMemoryModel;

public class MemoryAdapter extends BaseQuickAdapter<UIMemoryModel,BaseViewHolder> {
    /**
     * Null turns highlighting off. Setting it does not redraw rows by itself; it applies the next
     * time rows are bound.
     */
    private String mSearchKey;

    public String getSearchKey() {
        return mSearchKey;
    }

    public void setSearchKey(String searchKey) {
        mSearchKey = searchKey;
    }

    public MemoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, UIMemoryModel item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setText(ViewUtils.getContent(item.title));
        if (mSearchKey != null){
            // Compares upper-cased copies to find the first match. For example, title "Java Notes"
            // with key "note" gives index 5, and the colour spans positions 5 to 9.
            int index = tvTitle.getText().toString().toUpperCase().indexOf(mSearchKey.toUpperCase());
            if (index != -1){
                // The span is applied to a fresh copy of the plain title, so only one match is
                // coloured even if the key occurs again.
                SpannableStringBuilder style=new SpannableStringBuilder(tvTitle.getText().toString());
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#A69A62")), index, index + mSearchKey.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvTitle.setText(style);
            }
        }

        ViewUtils.intoListIv(item.picture, (RoundedImageView) helper.getView(com.cyvano.aries.R.id.img_icon));
        helper.setText(com.cyvano.aries.R.id.tv_day, ViewUtils.getContent(item.day));
        // The month is followed by a dot so it reads as a date part next to the day.
        helper.setText(com.cyvano.aries.R.id.tv_month, ViewUtils.getContent(item.month) + ".");
        helper.setText(com.lantalio.audio.R.id.tv_time, ViewUtils.getContent(item.tvTime));

        // GONE removes the data block from the layout entirely rather than only hiding it.
        if (item.isShow) {
            helper.getView(com.cyvano.aries.R.id.rl_data).setVisibility(View.VISIBLE);
        } else {
            helper.getView(com.cyvano.aries.R.id.rl_data).setVisibility(View.GONE);
        }

    }
}
