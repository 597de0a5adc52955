/*
 * Shows a mixed list of photo objects or plain URL strings as rounded images and opens a
 * full-screen image pager when one is tapped. The private resolver turns each entry into a URL for
 * loading the row and again for building the pager's list, so both use the same mapping.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.adapter;

import android.view.View;

import com.aries.common.bean.IPhotoUrl;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.ImagePageActivity;
import com.cyvano.aries.module.common.bean.ViewData;
import com.cyvano.aries.utils.ClickUtil;

import java.util.ArrayList;

public class SymbioticPhotoAutoWidthAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public SymbioticPhotoAutoWidthAdapter() {
        super(R.layout.item_photo_atuo_width);
    }

    @Override
    protected void convert(final BaseViewHolder helper, Object item) {
        RoundedImageView imageView = helper.getView(R.id.img);
        ViewUtils.intoListIvHorizontal(resolveUrl(item), imageView);
        // The handler rebuilds the URL list from all current data at tap time and keeps its order,
        // so the tapped adapter position points to the same photo in the pager.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> photos = new ArrayList<>();
                for (Object object : getData()) {
                    photos.add(resolveUrl(object));
                }
                // getAdapterPosition is read when tapped, so it matches the current data even
                // after inserts or removals; the same position is passed as the pager's start
                // index.
                ViewData recyclerViewBitmap = ClickUtil.getRecyclerViewBitmap(helper.getAdapterPosition(), getRecyclerView());
                ImagePageActivity.startImagePagerActivity(mContext, photos, helper.getAdapterPosition(),
                        true, recyclerViewBitmap);
            }
        });


    }

    /**
     * IPhotoUrl entries give getImageUrl(), Strings pass through unchanged, and anything else
     * becomes "" but still takes its slot, so indices stay aligned. Example: [photo a, "b", 7]
     * gives [a's URL, "b", ""], and tapping the third row opens index 2.
     */
    private String resolveUrl(Object item) {
        if (item instanceof IPhotoUrl) {
            return ((IPhotoUrl) item).getImageUrl();
        } else if (item instanceof String) {
            return String.valueOf(item);
        } else {
            return "";
        }
    }

}
