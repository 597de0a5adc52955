/*
 * Binds each photo record of an album group to a single image cell by loading its URL through the
 * shared ViewUtils list loader.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.adapter;

import android.widget.ImageView;

import com.aries.common.bean.SymbioClassroomPhotoList;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;

public class AlbumPhotoItemAdapter extends BaseQuickAdapter<SymbioClassroomPhotoList.SymbioClassroomPhoto,BaseViewHolder> {
    public AlbumPhotoItemAdapter() {
        super(R.layout.adapter_album_photo_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, SymbioClassroomPhotoList.SymbioClassroomPhoto
            item) {
           ViewUtils.intoListIvHorizontal(item.url,(ImageView)helper.getView(R.id.img));
    }
}
