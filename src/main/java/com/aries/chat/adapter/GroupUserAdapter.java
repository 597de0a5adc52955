/*
 * Binds group users into tiles that show an avatar and a name. A user with a null or empty uid
 * becomes a "reduce" tile that shows only img_reduce. The caller passes the layout, which must
 * hold img_avatar, tv_name and img_reduce, and managerUid is set by callers and compared against
 * each uid during binding.
 */
package com.aries.chat.adapter;

import android.widget.ImageView;

import com.aries.chat.R;
import com.aries.common.bean.GroupListBean;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GroupUserAdapter extends BaseQuickAdapter<GroupListBean.User,BaseViewHolder> {

    private String managerUid;

    public GroupUserAdapter( int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupListBean.User item) {
            // Visibility is set both ways on every bind, so a recycled tile drops the views of the
            // other kind.
            if(item.uid!=null&&!item.uid.equals("")){
                helper.setVisible(R.id.img_avatar,true);
                helper.setVisible(R.id.tv_name,true);
                helper.setVisible(R.id.img_reduce,false);
                if(item.uid.equals(managerUid)){
                }
                ViewUtils.intoUserIv(item.avatar,(ImageView) helper.getView(R.id.img_avatar));
                // The name goes through getContent before it is shown, as in the other tile
                // adapters.
                helper.setText(R.id.tv_name,ViewUtils.getContent(item.name));
            }else{
                helper.setVisible(R.id.img_avatar,false);
                helper.setVisible(R.id.tv_name,false);
                helper.setVisible(R.id.img_reduce,true);
            }
            // Clicks are registered on all three views of every tile, hidden or not, so the
            // listener decides by view id.
            helper.addOnClickListener(R.id.img_reduce);
            helper.addOnClickListener(R.id.tv_name);
            helper.addOnClickListener(R.id.img_avatar);
    }

    public String getManagerUid() {
        return managerUid;
    }

    public void setManagerUid(String managerUid) {
        this.managerUid = managerUid;
    }
}
