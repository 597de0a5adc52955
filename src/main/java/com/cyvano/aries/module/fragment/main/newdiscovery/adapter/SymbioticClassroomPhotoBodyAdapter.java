/*
 * Binds the body photos of a classroom photo list. Before loading each image into its rounded
 * view, it sets the item's container width from the total number of photos.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.adapter;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.aries.common.bean.SymbioClassroomPhotoList;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.cyvano.aries.R;

import tv.danmaku.ijk.media.example.util.DisplayUtil;

/**
 * 共生课堂-图片列表-主体
 *
 */
public class SymbioticClassroomPhotoBodyAdapter extends BaseQuickAdapter<SymbioClassroomPhotoList.SymbioClassroomPhoto, BaseViewHolder> {

    public SymbioticClassroomPhotoBodyAdapter() {
        super(R.layout.item_symbiotic_classroom_photo_body_singe);
    }

    @Override
    protected void convert(BaseViewHolder helper, SymbioClassroomPhotoList.SymbioClassroomPhoto item) {
        RoundedImageView imageView = helper.getView(R.id.img);
        ConstraintLayout body = helper.getView(R.id.cl_photo_body);
        // The width depends on the whole list, not on this item. With 2 or 4 photos every item
        // matches its parent's width; any other count gives a fixed 158 dp, so 3 photos give 158
        // dp each.
        ViewGroup.LayoutParams layoutParams = body.getLayoutParams();
        // 根据图片数量调整item大小
        if (getData().size() == 2 || getData().size() == 4) layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        else layoutParams.width = DisplayUtil.dip2px(mContext, 158f);
        // Passing the params back applies the new width. If the list size changes, rows already
        // bound keep their old width until they are bound again.
        body.setLayoutParams(layoutParams);
        ViewUtils.intoListIvHorizontal(item.url, imageView);
    }


}
