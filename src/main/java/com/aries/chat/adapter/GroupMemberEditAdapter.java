/*
 * Binds group users into editable member rows that show a name, an avatar and a cut icon. The cut
 * icon appears only while edit mode is on, and taps on it go to the adapter's child-click
 * listener.
 */
package com.aries.chat.adapter;

import android.view.View;

import com.aries.chat.R;
import com.aries.common.bean.GroupListBean;
import com.aries.common.util.ViewUtils;
import com.aries.common.widget.CircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GroupMemberEditAdapter extends BaseQuickAdapter<GroupListBean.User,BaseViewHolder> {
    private boolean editMode = false;
    public GroupMemberEditAdapter() {
        super(R.layout.chat_member_edit_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupListBean.User item) {
                // The icon's visibility is set both ways on every bind, so recycled rows follow
                // the current mode.
                View v = helper.getView(R.id.iv_cut);
                if(editMode){
                    v.setVisibility(View.VISIBLE);
                }else{
                    v.setVisibility(View.GONE);
                }
                // A null name blanks the label instead of keeping a recycled row's old text.
                if (item.name == null) {
                    helper.setText(R.id.tv_name, "");
                } else {
                    helper.setText(R.id.tv_name, item.name);
                }
                CircleImageView iv = helper.getView(R.id.iv_user_avatar);
                ViewUtils.intoUserIv(item.avatar, iv);
                helper.addOnClickListener(R.id.iv_cut);
    }

    /**
     * Only rows bound after this call change, so callers refresh the adapter to update rows
     * already on screen.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }
}
