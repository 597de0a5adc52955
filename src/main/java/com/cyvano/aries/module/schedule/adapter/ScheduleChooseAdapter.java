/*
 * Shows a list of choices, each with a checkbox icon, and keeps the picked choices as a set of
 * display ids in either single-choice or multi-choice mode. Callers turn on multi-choice with
 * enableMultiCheck before seeding picks with setInitType. They then flip picks by position with
 * setHitNum and read the result from getNameGetter. Rows read the set only when they are bound.
 * getNameGetter matches ids against the first list passed to setNewData, not against the current
 * data.
 */
package com.cyvano.aries.module.schedule.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 适用于有两个及以上的选择项,本类是适配器用于展示 一些选择项的 adapter
 */
public class ScheduleChooseAdapter extends BaseQuickAdapter<ScheduleChooseAdapter.IScheduleChooseNameGetter, BaseViewHolder> {

    /**
     * Holds the picked display ids in insertion order, which the multi-choice result strings
     * follow. Adding an id that is already present changes nothing.
     */
    private Set<String> hitNum = new LinkedHashSet<>(1);

    private boolean canMultiCheck = false;//是否允许多选

    /**
     * Toggles the item at the given position: a picked id is removed. Otherwise, in single-choice
     * mode the earlier pick is cleared first, so at most one id remains. Example: with {a} picked,
     * tapping b gives {b} in single mode and {a,b} in multi mode. No refresh is triggered, so the
     * caller must notify the adapter before the icons change.
     */
    public void setHitNum(int hitNum) {
        String displayId = getData().get(hitNum).getDisplayId();
        if (this.hitNum.contains(displayId)) {
            this.hitNum.remove(displayId);
        } else {
            if (!canMultiCheck) {
                this.hitNum.clear();
            }
            this.hitNum.add(displayId);
        }
    }

    /**
     * Set only by the first setNewData call that arrives while both the adapter data and this
     * field are empty; later lists never replace it.
     */
    private List<IScheduleChooseNameGetter> totalData;//所有的 备选项

    public ScheduleChooseAdapter() {
        super(R.layout.item_schedule_create_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, IScheduleChooseNameGetter nameGetter) {
        helper.setText(R.id.tv_type, nameGetter.getDisplayName());

        ImageView ivBox = helper.getView(R.id.iv_box);
        if (ensureCheck(helper.getAdapterPosition())) {
            ivBox.setImageResource(R.mipmap.iv_box_checked);
        } else {
            ivBox.setImageResource(R.mipmap.iv_box_unchecked);
        }
    }

    private boolean ensureCheck(int layoutPosition) {
        return hitNum.contains(getData().get(layoutPosition).getDisplayId());
    }

    /**
     * Single-choice picks only the first entry whose name equals mType. Multi-choice picks every
     * entry whose name is one of the comma-separated parts of mType, so "A,B" picks both "A" and "B".
     */
    public void setInitType(String mType) {
        if (!canMultiCheck) {
            for (int i = 0; i < getData().size(); i++) {
                if (mType.equals(getData().get(i).getDisplayName())) {
                    // Adds to the existing picks without clearing them first, so call resetHitNum
                    // beforehand if earlier picks must not remain.
                    hitNum.add(getData().get(i).getDisplayId());
                    break;
                }
            }
        } else {
            List<String> names = Arrays.asList(mType.split(","));
            for (int i = 0; i < getData().size(); i++) {
                if (names.contains(getData().get(i).getDisplayName())) {
                    hitNum.add(getData().get(i).getDisplayId());
                }
            }
        }
    }

    public IScheduleChooseNameGetter getNameGetter() {
        if (hitNum.size() == 0) {
            return null;
        }
        // Builds a getter whose name and id are the picks joined by commas, in set order. Example:
        // ids {2,5} with names A and E give id "2,5" and name "A,E"; the trailing comma is trimmed
        // after the loop.
        if (canMultiCheck) {
            final StringBuilder displayName = new StringBuilder();
            final StringBuilder displayId = new StringBuilder();
            for (String dID : hitNum) {
                for (IScheduleChooseNameGetter data : totalData) {
                    if (dID.equals(data.getDisplayId())) {
                        displayName.append(data.getDisplayName()).append(",");
                        displayId.append(data.getDisplayId()).append(",");
                        break;
                    }
                }
            }
            displayName.deleteCharAt(displayName.length() - 1);
            displayId.deleteCharAt(displayId.length() - 1);

            return new IScheduleChooseNameGetter() {
                @Override
                public String getDisplayName() {
                    return displayName.toString();
                }

                @Override
                public String getDisplayId() {
                    return displayId.toString();
                }
            };
        } else {
            // Single mode keeps at most one id, so the first id is the pick. The matching item
            // from totalData is returned, or null if no item matches.
            String displayID = hitNum.iterator().next();
            for (IScheduleChooseNameGetter data : totalData) {
                if (displayID.equals(data.getDisplayId())) {
                    return data;
                }
            }
            return null;
        }

    }

    public void enableMultiCheck() {//设定是否可以多选
        canMultiCheck = true;
        // Replaces the set, which drops any earlier picks, so this must be called before
        // setInitType.
        hitNum = new LinkedHashSet<>(3);
    }

    public void resetHitNum() {
        hitNum.clear();
    }

    @Override
    public void setNewData(List<IScheduleChooseNameGetter> data) {
        if (getData().isEmpty() && (totalData == null || totalData.isEmpty())) {
            this.totalData = data;
        }
        super.setNewData(data);
    }

    //用于获得需要 显示出来的 名称
    public interface IScheduleChooseNameGetter {
        String getDisplayName();

        String getDisplayId();
    }


}
