/*
 * Binds a member list to a RecyclerView that reports an effectively endless item count and maps
 * each position back onto the list. A null or empty list gives zero rows, and binding also returns
 * early in that case, so it never indexes into an empty list.
 */
package com.aries.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aries.chat.R;
import com.aries.common.bean.GroupListBean;
import com.aries.common.util.ViewUtils;
import com.aries.common.widget.CircleImageView;

import java.util.List;

/**
 * Endless list for the group roll call animation: the group's members one after another, over
 * and over.
 */
public class GroupLoopAdapter extends RecyclerView.Adapter<GroupLoopAdapter.MyViewHolder> {

    private final List<GroupListBean.User> personList;

    public GroupLoopAdapter(List<GroupListBean.User> personList) {
        this.personList = personList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item_group_loop, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // This guard protects the modulo below, which would divide by zero on an empty list.
        if (personList == null || personList.isEmpty()) {
            return;
        }
        // The position wraps around the list: with 3 members, position 7 gives 7 % 3 = 1, the
        // second member.
        GroupListBean.User user = personList.get(position % personList.size());
        ViewUtils.intoUserIv(user.avatar, holder.avatar);
        holder.name.setText(user.name == null ? "" : user.name);
    }

    @Override
    public int getItemCount() {
        // Integer.MAX_VALUE rows make the scroll endless; rows repeat the members by position.
        return personList == null || personList.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    /**
     * Caches the avatar and name views, which are looked up once per row view.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final CircleImageView avatar;
        private final TextView name;

        private MyViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_user_avatar);
            name = itemView.findViewById(R.id.tv_name);
        }
    }
}
