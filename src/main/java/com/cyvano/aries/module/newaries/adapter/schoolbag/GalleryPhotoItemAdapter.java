/*
 * Binds each gallery bean to the album photo item layout, showing one picture per row item.
 */
package com.cyvano.aries.module.newaries.adapter.schoolbag;

import android.widget.ImageView;

import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.newaries.databean.ImgeGalleryListData;

public class GalleryPhotoItemAdapter extends BaseQuickAdapter<ImgeGalleryListData.ImgeGalleryBean, BaseViewHolder> {
    public GalleryPhotoItemAdapter() {
        super(R.layout.adapter_album_photo_item);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ImgeGalleryListData.ImgeGalleryBean item) {
        // Image loading is delegated to ViewUtils.intoListIvHorizontal with the bean's picture
        // value and the view with id img.
        ViewUtils.intoListIvHorizontal(item.getPicture(), (ImageView) helper.getView(R.id.img));
    }
}
