/*
 * Displays album photos in a grid and lets the user toggle photos in and out of a selection. The
 * selection state lives in each item's isSelect field: 0 hides the mark, 1 is unselected and 2 is
 * selected. Every tap on the mark flips that state, reports a DeleteBean through the OnselectPhoto
 * callback and rebinds all rows. When setIsLiveCompa(true) has been called, each row also shows
 * the publisher's avatar and name.
 */
package com.cyvano.aries.module.fragment.main.company.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.common.bean.AlbumeBean;
import com.aries.common.manager.UserManager;
import com.aries.common.util.ViewUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.company.bean.DeleteBean;
import com.cyvano.aries.view.BitmapRoundImageView;

import java.util.List;

public class ImageViewAdapter extends BaseQuickAdapter<AlbumeBean.AlbumeBeanItem,BaseViewHolder>{
    private Context context;
    /**
     * Receives every selection change. It must be non-null because the mark's click listener calls
     * it unconditionally.
     */
    private OnselectPhoto mOnselectPhoto;
    /**
     * Read during convert, so setIsLiveCompa must run before rows bind, or be followed by a
     * refresh, to take effect.
     */
    boolean isLiveCom;

    public ImageViewAdapter(List<AlbumeBean.AlbumeBeanItem> albumeBeanItemList, Context context,OnselectPhoto onselectPhoto) {
        super(R.layout.adapter_img_item, albumeBeanItemList);
        this.context=context;
        mOnselectPhoto = onselectPhoto;
    }

    public void setIsLiveCompa(boolean isLiveCompa){
        isLiveCom = isLiveCompa;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AlbumeBean.AlbumeBeanItem item) {
        BitmapRoundImageView imageView = helper.getView(R.id.img);
        ImageView selectImg = helper.getView(R.id.img_sign);
        // Every "_s3" in the thumbnail path becomes "_s2", e.g. "p_s3.jpg" loads "p_s2.jpg". A
        // path without "_s3" is loaded unchanged.
        String imagePath = item.thumbnail.replace("_s3","_s2");
        ViewUtils.intoListIv(imagePath, imageView);
        // An isSelect value outside 0–2 leaves the mark as the recycled view last had it.
        if(item.isSelect == 0){
            selectImg.setVisibility(View.GONE);
        }else if(item.isSelect == 1){
            selectImg.setVisibility(View.VISIBLE);
            selectImg.setBackgroundResource(R.mipmap.iv_select_nor);
        }else if(item.isSelect == 2){
            selectImg.setBackgroundResource(R.mipmap.iv_select_per);
            selectImg.setVisibility(View.VISIBLE);
        }
        selectImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1 becomes 2 and reports true, and 2 becomes 1 and reports false. A tap in state
                // 0 changes nothing but still triggers the rebind below.
                if(item.isSelect == 1){
                    item.isSelect = 2;
                    DeleteBean deleteBean = new DeleteBean();
                    // canDelete is true only when the photo's creator uid equals the current
                    // user's uid. create_uid must be non-null for equals to be called. The
                    // deselect path sends only the id and leaves canDelete at DeleteBean's
                    // default.
                    if( item.create_uid.equals(UserManager.getInstance().getUid())){
                        deleteBean.canDelete = true;
                    }else{
                        deleteBean.canDelete =false;
                    }
                    deleteBean.id = item.id;
                    mOnselectPhoto.selectPhoto(true,deleteBean);
                }else if(item.isSelect == 2){
                    item.isSelect = 1;
                    DeleteBean deleteBean = new DeleteBean();
                    deleteBean.id = item.id;
                    mOnselectPhoto.selectPhoto(false,deleteBean);
                }
                // Rebinding every row redraws the mark from the updated isSelect. The state lives
                // on the item, so it survives view recycling.
                notifyDataSetChanged();
            }
        });

        //设置发布名称
        if(isLiveCom) {
            // When isLiveCom is false, nothing here hides bg, the avatar or the name, so they keep
            // whatever state the layout or a recycled row left.
            helper.setVisible(R.id.bg, true);
            ImageView img_avatar = helper.getView(R.id.img_avatar);
            TextView tv_name = helper.getView(R.id.tv_name);
            img_avatar.setVisibility(View.VISIBLE);
            tv_name.setVisibility(View.VISIBLE);

            Glide.with(mContext).load(item.createUserAvatar)
                    .error(R.mipmap.common_ic_default_avatar)
                    .into(img_avatar);

            tv_name.setText(item.createName);
        }
    }
    /**
     * flag is true when a photo becomes selected and false when it is deselected. deleteBean
     * always carries the photo id.
     */
    public interface OnselectPhoto{
        void selectPhoto(boolean flag,DeleteBean deleteBean);
    }

}
