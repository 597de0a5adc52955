/*
 * Adapts a list of voters to list rows and reuses row views through a holder kept in each view's
 * tag. getView fills in the avatar, a display name and the vote time, and null texts show as
 * empty.
 */
package com.aries.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aries.chat.R;
import com.aries.chat.model.OptionVotersBean;
import com.aries.common.util.ViewUtils;
import com.aries.common.widget.CircleImageView;

import java.util.List;

/**
 * Voters of one option (or the members who have not voted): avatar, name and time.
 */
public class DetailOptionVotersAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    /**
     * Held as passed in; a null list counts as zero rows.
     */
    private final List<OptionVotersBean.Voters> voters;

    public DetailOptionVotersAdapter(Context context, List<OptionVotersBean.Voters> voters) {
        this.mInflater = LayoutInflater.from(context);
        this.voters = voters;
    }

    @Override
    public int getCount() {
        return voters == null ? 0 : voters.size();
    }

    @Override
    public Object getItem(int position) {
        return voters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row inflates the layout, and the ViewHolder constructor stores itself as the tag.
        // A recycled row reads that tag back, so the three view lookups happen once per row view.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.chat_item_option_voter, parent, false);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OptionVotersBean.Voters voter = voters.get(position);
        OptionVotersBean.UserInfo user = voter.user;
        String name = null;
        // When the voter has no user, the avatar is not loaded and the name falls back to empty.
        if (user != null) {
            // The real name is shown when the server gives one, else the nickname.
            name = TextUtils.isEmpty(user.realName) ? user.nickName : user.realName;
            ViewUtils.intoUserIv(user.avatar, holder.avatar);
        }
        holder.name.setText(name == null ? "" : name);
        holder.time.setText(voter.createTime == null ? "" : voter.createTime);
        return convertView;
    }

    /**
     * Holds the row's three views. Its constructor tags the row with itself, which the recycled
     * branch of getView depends on.
     */
    class ViewHolder {
        CircleImageView avatar;
        TextView name;
        TextView time;

        ViewHolder(View view) {
            avatar = view.findViewById(R.id.iv_user_avatar);
            name = view.findViewById(R.id.tv_name);
            time = view.findViewById(R.id.tv_time);
            view.setTag(this);
        }
    }
}
