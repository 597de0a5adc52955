/*
 * Binds group modules into tiles with a name and an icon. An item with no module id becomes a
 * "more" tile instead. The caller passes the layout, which must hold img_more, img_avatar and
 * tv_name, and managerUid is only held here for callers to read back.
 */
package com.aries.chat.adapter;

import android.widget.ImageView;

import com.aries.chat.R;
import com.aries.common.bean.GroupModuleListBean;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GroupModuleAdapter extends BaseQuickAdapter<GroupModuleListBean.Module,BaseViewHolder> {

    private String managerUid;

    public GroupModuleAdapter( int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupModuleListBean.Module item) {
            // A null moduleId swaps the icon for the more image and labels the tile 更多; any other
            // item shows its own name and icon.
            if(item.moduleId==null){
                helper.setVisible(R.id.img_more,true);
                helper.setVisible(R.id.img_avatar,false);
                helper.setText(R.id.tv_name,ViewUtils.getContent("更多"));
            }else{
                helper.setVisible(R.id.img_more,false);
                helper.setVisible(R.id.img_avatar,true);
                helper.setText(R.id.tv_name,ViewUtils.getContent(item.moduleName));
                ViewUtils.intoUserIv(item.moduleIcon,(ImageView) helper.getView(R.id.img_avatar));
            }
            // All three views are registered on every tile, whatever is visible, so the
            // child-click listener tells tiles apart by view id and position.
            helper.addOnClickListener(R.id.img_more);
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
