/*
 * Shows a list of menu titles in which one row, chosen by selectPoi, is marked with a check icon
 * and a highlight colour. Every row except the last shows a divider.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;

import java.util.List;

public class AnswerMenuAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Defaults to 0, so the first row is marked until setSelectPoi is called; setting it only
     * takes effect on the next bind of each row.
     */
    private int selectPoi;

    public void setSelectPoi(int selectPoi) {
        this.selectPoi = selectPoi;
    }
    public AnswerMenuAdapter(List<String> data) {
        super(R.layout.layout_answer_menu_item, data);
    }



    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_title,item);
        // Compared with the layout position; setGone with true shows the check, and false removes
        // it from layout.
        if (selectPoi == helper.getLayoutPosition()) {
            helper.setGone(R.id.iv_gou,true);
            helper.setTextColor(R.id.tv_title,mContext.getResources().getColor(R.color.color_28D9A1));
        }else{
            helper.setGone(R.id.iv_gou,false);
            helper.setTextColor(R.id.tv_title,mContext.getResources().getColor(R.color.color_333333));
        }

        // Example: with 4 items only position 3 hides its divider.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            helper.setGone(R.id.view_line, false);
        } else {
            helper.setGone(R.id.view_line, true);
        }
    }
}
