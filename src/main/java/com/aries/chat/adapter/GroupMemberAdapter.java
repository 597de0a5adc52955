/*
 * Binds group members into rows of a letter-grouped list, each with a name label, an optional
 * letter header and an avatar. Avatar taps go to the adapter's child-click listener. The header
 * depends on each item's own isFirstPosition flag, so the data must arrive sorted and already
 * flagged.
 */
package com.aries.chat.adapter;

import com.aries.chat.R;
import com.aries.chat.model.GroupMember;
import com.aries.common.util.ViewUtils;
import com.aries.common.widget.CircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GroupMemberAdapter extends BaseQuickAdapter<GroupMember, BaseViewHolder> {

    public GroupMemberAdapter() {
        super(R.layout.chat_member_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupMember item) {
        // A null name blanks the label, so a recycled row keeps no earlier member's name.
        if (item.user.name == null) {
            helper.setText(R.id.tv_name, "");
        } else {
            // Roles "2" and "3" get the role name appended in full-width brackets, e.g. name "A"
            // with role name "B" shows "A（B）". The role must be non-null whenever the name is,
            // because the switch reads it.
            switch (item.user.role) {
                case "2":
                    helper.setText(R.id.tv_name, item.user.name + "（" + item.user.roleName + "）");
                    break;
                case "3":
                    helper.setText(R.id.tv_name, item.user.name + "（" + item.user.roleName + "）");
                    break;
                default:
                    helper.setText(R.id.tv_name, item.user.name);
                    break;
            }
        }
        // Only the first member of each letter group shows the title, set to its letter; every
        // other row hides it.
        if (item.isFirstPosition()) {
            helper.setGone(R.id.title, true);
            helper.setText(R.id.title, item.getLetter());
        } else {
            helper.setGone(R.id.title, false);
        }
        CircleImageView iv = helper.getView(R.id.iv_user_avatar);
        ViewUtils.intoUserIv(item.user.avatar, iv);
        helper.addOnClickListener(R.id.iv_user_avatar);
    }

}
