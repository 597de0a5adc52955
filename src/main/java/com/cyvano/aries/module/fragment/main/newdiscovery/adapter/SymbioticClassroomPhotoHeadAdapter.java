/*
 * Binds the head photos of a classroom photo list. A lone photo stretches to its parent's width;
 * otherwise each item is a fixed 316 dp wide. The image is then loaded into the item.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.aries.common.bean.SymbioClassroomPhotoList;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;

import tv.danmaku.ijk.media.example.util.DisplayUtil;

/**
 * 共生课堂-图片列表-头部
 *
 */
public class SymbioticClassroomPhotoHeadAdapter extends BaseQuickAdapter<SymbioClassroomPhotoList.SymbioClassroomPhoto, BaseViewHolder> {

    public SymbioticClassroomPhotoHeadAdapter() {
        super(R.layout.item_symbiotic_classroom_photo_head);
    }

    @Override
    protected void convert(BaseViewHolder helper, SymbioClassroomPhotoList.SymbioClassroomPhoto item) {
        ConstraintLayout head = helper.getView(R.id.cl_photo_head);
        // The count is the size of all adapter data at bind time: 1 photo gives MATCH_PARENT, and
        // 3 photos give 316 dp each. Rows bound earlier keep their width until they are bound
        // again.
        ViewGroup.LayoutParams layoutParams = head.getLayoutParams();
        // 根据图片数量调整item大小
        if (getData().size() == 1) layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        else layoutParams.width = DisplayUtil.dip2px(mContext, 316f);
        // setLayoutParams is needed for the changed width to be applied to the view.
        head.setLayoutParams(layoutParams);
        // 图片
        ImageView imageView = helper.getView(R.id.img);
        ViewUtils.intoListIvHorizontal(item.url, imageView);
    }
}
