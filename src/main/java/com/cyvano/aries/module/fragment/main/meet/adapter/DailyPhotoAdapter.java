/*
 * Shows a list of photo URLs. Each image is loaded as a full-size bitmap, and its pixel width and
 * height are passed to the BitmapEqualWHImageView that displays it. The first time the adapter
 * attaches to a RecyclerView, it also adds spacing between items.
 */
package com.cyvano.aries.module.fragment.main.meet.adapter;

import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.decoration.SpacesItemDecoration;
import com.aries.common.util.DensityUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.view.BitmapEqualWHImageView;
import com.lantalio.common.util.utils.ImageUrlUtil;

import java.util.List;

public class DailyPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public DailyPhotoAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void bindToRecyclerView(RecyclerView recyclerView) {
        super.bindToRecyclerView(recyclerView);
        // The decoration is added only when the RecyclerView has none. Without this check, binding
        // again to the same view would stack another spacing decoration each time.
        if (getRecyclerView().getItemDecorationCount()==0){
            getRecyclerView().addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(6f), DensityUtil.dip2px(6f),0,1));
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {


        final BitmapEqualWHImageView photo  = helper.getView(com.necer.R.id.iv_photo);
        // The URL passes through ImageUrlUtil.getS1 before loading. Requesting the original size
        // keeps the bitmap's own dimensions instead of scaling it to the view. The placeholder is
        // resolved through this app's R class, while the view id comes from com.necer.R.
        Glide.with(mContext).asBitmap().load(ImageUrlUtil.getS1(item))
                .placeholder(com.cyvano.aries.R.mipmap.common_ic_default_horizontal)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Returning false leaves failure handling to Glide's default behaviour for
                        // the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // This listener runs before the target receives the bitmap, so the view
                        // knows the bitmap's size before it is drawn. Returning false lets Glide
                        // go on to set the bitmap on the view.
                        photo.setBitmapWidth(resource.getWidth());
                        photo.setBitmapHeight(resource.getHeight());
                        return false;
                    }
                }).into(photo);

    }

}
