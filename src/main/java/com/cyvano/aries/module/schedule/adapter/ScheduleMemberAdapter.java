/*
 * Lists group members under letter headings, each with name, avatar and a chosen icon. The first
 * member of a section shows the section letter, and the other members show a divider in its place.
 */
package com.cyvano.aries.module.schedule.adapter;

import android.widget.ImageView;

import com.aries.common.util.ViewUtils;
import com.aries.common.widget.CircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.schedule.bean.SchedultGroupMember;

public class ScheduleMemberAdapter extends BaseQuickAdapter<SchedultGroupMember, BaseViewHolder> {

    public ScheduleMemberAdapter() {
        super(R.layout.schedule_member_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, SchedultGroupMember item) {
        // item.user is read here and again for the avatar without a null check, so every member
        // must carry a user.
        holder.setText(R.id.tv_name, item.user.name);
        // Exactly one of the letter heading and the divider is visible in each row.
        if (item.isFirstPosition()) {
            holder.setGone(R.id.title, true);
            holder.setGone(R.id.divide, false);
            holder.setText(R.id.title, item.getLetter());
        } else {
            holder.setGone(R.id.divide, true);
            holder.setGone(R.id.title, false);
        }
        CircleImageView headIv = holder.getView(R.id.iv_user_avatar);
        ImageView view = holder.getView(R.id.iv_choose);
        // Both branches set the icon, so a reused holder never keeps the previous member's choose
        // state.
        if(item.selected){
            view.setImageResource(R.mipmap.iv_schedule_choose);
        }else{
            view.setImageResource(R.mipmap.iv_schedule_unchoose);
        }
        ViewUtils.intoUserIv(item.user.avatar, headIv);
    }
}
