/*
 * Single-choice list of plain strings that tracks the picked row by its position, where -1 means
 * no row is picked.
 */
package com.cyvano.aries.module.schedule.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;

public class ScheduleCreateTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int hitNum = -1;

    /**
     * Stores the position without redrawing, so the caller must notify the adapter before the
     * checkbox icon changes.
     */
    public void setHitNum(int hitNum) {
        this.hitNum = hitNum;
    }

    public int getHitNum() {
        return hitNum;
    }

    public ScheduleCreateTypeAdapter() {
        super(R.layout.item_schedule_create_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_type, item);
        ImageView ivBox = helper.getView(R.id.iv_box);
        if (hitNum == helper.getLayoutPosition()) {
            ivBox.setImageResource(R.mipmap.iv_box_checked);
        } else {
            ivBox.setImageResource(R.mipmap.iv_box_unchecked);
        }
    }

    /**
     * Picks the first row whose text equals mType and redraws the list. If no row matches, the
     * earlier pick and the display stay unchanged.
     */
    public void setInitType(String mType) {
        for (int i = 0; i < getData().size(); i++) {
            if (mType.equals(getData().get(i))) {
                hitNum = i;
                notifyDataSetChanged();
                break;
            }
        }
    }
}
