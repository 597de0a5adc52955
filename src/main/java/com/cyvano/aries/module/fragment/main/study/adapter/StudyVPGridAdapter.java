/*
 * Shows each image URL string as a small cover in a grid, and gives every cover the same fixed
 * size derived from a 130dp square.
 */
package com.cyvano.aries.module.fragment.main.study.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.lantalio.common.util.utils.DisplayUtil;

public class StudyVPGridAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public StudyVPGridAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Width is a third and height four ninths of 130dp, a 3:4 shape; at density 2 this gives
        // 260px, so 86px by 115px after integer division.
        int grid_size = DisplayUtil.getInstance().dip2px(130);
        ViewGroup.LayoutParams lp =
                new ViewGroup.LayoutParams(grid_size / 3, (grid_size * 4) / 9);

        ImageView ivCovers = (ImageView) helper.getView(R.id.iv_course_pic);
        ivCovers.setLayoutParams(lp);
        ViewUtils.intoListIv(item, ivCovers);
    }
}
