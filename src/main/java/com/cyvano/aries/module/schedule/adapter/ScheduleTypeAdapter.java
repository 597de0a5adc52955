/*
 * Renders schedule types as selectable text items and converts the selection to and from
 * comma-joined strings. setHitNum marks the items whose key is in a comma list. getHitNum and
 * getHitValue join the selected keys or labels back together, and getSelectAll checks whether
 * every item is selected. Selection lives only in each bean's isSelect flag, so setHitNum has an
 * effect only after data has been set.
 */
package com.cyvano.aries.module.schedule.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.aries.common.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;

import java.util.Arrays;
import java.util.List;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public class ScheduleTypeAdapter extends BaseQuickAdapter<ScheduleTypeAdapter.ScheduleTypeBean, BaseViewHolder> {

    public static class ScheduleTypeBean {
        public String key;
        public String value;
        public boolean isSelect;
    }

    private String hitNum = "";

    /**
     * Each comma piece must match a key exactly, with no trimming. For keys 1, 2 and 3, the string
     * "1,3" selects the first and third items and deselects the second, but "1, 3" misses key 3. A
     * null or empty string leaves every flag unchanged.
     */
    public void setHitNum(String hitNum) {
        this.hitNum = hitNum;
        if(!TextUtils.isEmpty(hitNum)){
            final List<String> strings = Arrays.asList(hitNum.split(","));
            List<ScheduleTypeBean> data = this.getData();
            if(!CollectionsUtil.isListEmpty(data)){
                for(ScheduleTypeBean scheduleStatusBean : data){
                    scheduleStatusBean.isSelect = strings.contains(scheduleStatusBean.key);
                }
                notifyDataSetChanged();
            }
        }
    }

    public String getHitNum() {
        StringBuilder sb = new StringBuilder();
        for(int i=0;i<this.getData().size();i++){
            ScheduleTypeBean scheduleStatusBean = this.getData().get(i);
            if(scheduleStatusBean.isSelect){
                sb.append(scheduleStatusBean.key).append(",");
            }
        }
        // With nothing selected, a toast is shown and null is returned, so callers must check for
        // null. Otherwise the trailing comma is dropped, so keys 1 and 3 give "1,3".
        if(sb.length() == 0){
            ToastUtils.show(mContext,"请至少选择一个类型", Toast.LENGTH_SHORT);
            return null;
        } else {
            return sb.deleteCharAt(sb.length()-1).toString();
        }
    }

    /**
     * Returns true for an empty list, since no item fails the check.
     */
    public boolean getSelectAll() {
        for(int i=0;i<this.getData().size();i++){
            if(!this.getData().get(i).isSelect){
                return false;
            }
        }
        return true;
    }

    /**
     * Joins display values the same way as getHitNum, but an empty selection returns an empty
     * string and shows no toast.
     */
    public String getHitValue() {
        StringBuilder sb = new StringBuilder();
        for(int i=0;i<this.getData().size();i++){
            ScheduleTypeBean scheduleStatusBean = this.getData().get(i);
            if(scheduleStatusBean.isSelect){
                sb.append(scheduleStatusBean.value).append(",");
            }
        }
        if(sb.length() == 0){
            return "";
        } else {
            return sb.deleteCharAt(sb.length()-1).toString();
        }
    }

    public ScheduleTypeAdapter() {
        super(R.layout.item_schedule_type);
    }

    @Override
    protected void convert(BaseViewHolder holder, ScheduleTypeBean item) {
        TextView textView = holder.getView(R.id.tv_text);
        textView.setText(item.value);
        // A selected item gets white text; any other item gets dark grey.
        textView.setSelected(item.isSelect);
        if (item.isSelect){
            textView.setTextColor(Color.parseColor("#ffffff"));
        } else {
            textView.setTextColor(Color.parseColor("#333333"));
        }
    }
}
