/*
 * Lists calendar users with avatar, name, an optional group label and a choose icon that has three
 * states. The showGroupName flag controls the group label for every row on its next bind.
 */
package com.cyvano.aries.module.schedule.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.common.util.ViewUtils;
import com.aries.common.widget.CircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.schedule.bean.CalendarUserInfoBean;

public class ScheduleOtherListAdapter extends BaseQuickAdapter<CalendarUserInfoBean, BaseViewHolder> {

    private boolean showGroupName = false;

    public ScheduleOtherListAdapter() {
        super(R.layout.schedule_normal_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, CalendarUserInfoBean item) {
        holder.setText(R.id.tv_name, item.name);
        TextView groupName = holder.getView(R.id.tv_group_name);
        if (showGroupName) {
            groupName.setVisibility(View.VISIBLE);

            // A user with an empty group name shows the placeholder 暂无分组 instead of a blank label.
            if (TextUtils.isEmpty(item.groupName))
                groupName.setText("暂无分组");
            else
                groupName.setText(item.groupName);
        } else
            groupName.setVisibility(View.GONE);

        CircleImageView headIv = holder.getView(R.id.iv_user_avatar);
        ImageView ivChoose = holder.getView(R.id.iv_choose);
        // ck is checked first, so when it is true the gray icon shows whatever selected holds.
        // Only when ck is false does selected choose between the chosen and unchosen icons.
        if (item.ck) {
            ivChoose.setImageResource(R.mipmap.iv_schedule_gray);
        }else if(item.selected){
            ivChoose.setImageResource(R.mipmap.iv_schedule_choose);
        }else {
                ivChoose.setImageResource(R.mipmap.iv_schedule_unchoose);
            }
        ViewUtils.intoUserIv(item.avatar, headIv);
    }


    /**
     * 设置是否展示分组名，默认不展示
     */
    public void showGroupName(boolean show) {
        // Rows only show the new setting after the caller notifies the adapter, since this setter
        // triggers no redraw.
        this.showGroupName = show;
    }
}
