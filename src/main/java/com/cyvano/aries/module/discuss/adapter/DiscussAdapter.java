/*
 * Fills each discussion summary row with its title, source and comment count, which is turned into
 * a string by appending an empty string. A red dot image is shown or hidden for each item.
 */
package com.cyvano.aries.module.discuss.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.discuss.bean.DiscussBean;

import java.util.List;

public class DiscussAdapter extends BaseQuickAdapter<DiscussBean.DiscussListBean, BaseViewHolder> {


    public DiscussAdapter(int layoutResId, List<DiscussBean.DiscussListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscussBean.DiscussListBean item) {

        helper.setText(R.id.tv_discuss, item.getTitle());
        helper.setText(R.id.tv_from, item.getFrom());
        helper.setText(R.id.tv_comment_count, item.getCommentCount()+"");


        ImageView redPoint = helper.getView(R.id.iv_red);

        // Both branches set visibility, so a recycled row never keeps the previous item's dot.
        // GONE also frees the dot's space in the layout.
        if(item.isShowRedPoint()){
            redPoint.setVisibility(View.VISIBLE);
        }else {
            redPoint.setVisibility(View.GONE);
        }

    }
}
