/*
 * Sizes each group study cover from the screen width before loading its horizontal image, then
 * sets the title and reports cover taps as child clicks.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.aries.common.bean.recommd.GroupStudyInfo;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;

import org.xutils.common.util.DensityUtil;

public class RecommdGroupStudyAdapter extends BaseQuickAdapter<GroupStudyInfo.GroupStudyBean, BaseViewHolder> {

    public RecommdGroupStudyAdapter() {
        super(R.layout.item_recommd_group_study_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupStudyInfo.GroupStudyBean item) {
        ImageView coverImageView = helper.getView(R.id.id_group_item_cover);
        //控制大小
        ViewGroup.LayoutParams params = coverImageView.getLayoutParams();
        // The width is set again on every bind, so a recycled row never keeps an old size.
        // Example: a 1080 px screen at density 3 reserves 44 dp = 132 px, giving (1080 - 132) / 3
        // = 316 px.
        params.width = (DensityUtil.getScreenWidth() - DensityUtil.dip2px(44)) / 3;
        // Height keeps a 1.66 width-to-height ratio and is truncated to an int: 316 / 1.66 =
        // 190.36, which becomes 190 px.
        params.height = (int) (params.width / 1.66);
        coverImageView.setLayoutParams(params);
        ViewUtils.intoListIvHorizontal(item.videoImg, coverImageView);
        helper.setText(R.id.id_group_item_title, ViewUtils.getContent(item.videoName));
        helper.addOnClickListener(R.id.id_group_item_cover);
    }
}
