/*
 * Lists menu titles and colors the selected one: the row whose layout position equals selectPoi
 * gets color_FFA421, and every other row gets color_666666.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;

import java.util.List;

/**
 * @desc: 教学课程菜单栏Adapter
 */
public class TeachCourseMenuAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is highlighted until set. setSelectPoi does not refresh
     * anything; call a notify method afterwards so rows rebind with the new colors.
     */
    private int selectPoi;
    public void setSelectPoi(int selectPoi) {
        this.selectPoi = selectPoi;
    }

    public TeachCourseMenuAdapter(List<String> data) {
        super(R.layout.layout_teach_course_menu_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_title, item);
        // This compares against getLayoutPosition, which in this adapter also counts any header
        // rows.
        if (selectPoi==helper.getLayoutPosition()){
            helper.setTextColor(R.id.tv_title,mContext.getResources().getColor(R.color.color_FFA421));

        }else{
            helper.setTextColor(R.id.tv_title,mContext.getResources().getColor(R.color.color_666666));

        }
    }
}
