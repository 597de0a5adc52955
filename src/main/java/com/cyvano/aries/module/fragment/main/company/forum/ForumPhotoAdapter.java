/*
 * Binds image URLs into square grid cells sized from the screen width, a spacing value and the
 * per-row count, which the caller must set before any binding. Each cell loads its bitmap through
 * Glide into a SimpleTarget. The target is stored in the view's tag so the next bind can clear the
 * earlier request before starting a new one. Loaded bitmaps are scaled down before being handed to
 * BitmapEqualWHImageView.
 */
package com.cyvano.aries.module.fragment.main.company.forum;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.view.BitmapEqualWHImageView;
import com.lantalio.common.util.utils.CommonUtil;

import java.util.List;

public class ForumPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Width in pixels that the cells are carved from; it must be set before binding.
     */
    private int screenWidth;
    /**
     * 每行显示几个
     */
    private int gridCount;
    /**
     * 设置每行间距
     */
    private int space;

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setGridCount(int gridCount) {
        this.gridCount = gridCount;
    }

    public void setSpace(int space) {
        this.space = space;
    }

    public ForumPhotoAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        BitmapEqualWHImageView photo = helper.getView(com.necer.R.id.iv_photo);
        // With screenWidth 1080, space 48 dip and density 3, the result is (1080 − 144) / 3 = 312
        // px per side. A gridCount left at 0 throws ArithmeticException.
        int cellSize = (screenWidth - CommonUtil.dip2px(mContext, space)) / gridCount;
        ViewGroup.LayoutParams layoutParams = photo.getLayoutParams();
        layoutParams.width = cellSize;
        layoutParams.height = cellSize;
        photo.setLayoutParams(layoutParams);
        Object previous = photo.getTag();
        // Clearing the previous request keeps a recycled cell from later receiving the image of
        // the URL it showed before.
        if (previous instanceof SimpleTarget) {
            Glide.with(mContext).clear((SimpleTarget<?>) previous);
        }
        SimpleTarget<Bitmap> target = Glide.with(mContext).asBitmap().load(item)
                .placeholder(R.mipmap.common_ic_default_horizontal)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        Matrix mat = new Matrix();
                        // Each side shrinks to a fifth, so a 1000×800 bitmap becomes 200×160.
                        mat.setScale(0.2f, 0.2f);
                        Bitmap bm = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), mat, true);
                        photo.setBitmap(bm);
                        photo.setBitmapWidth(bm.getWidth());
                        photo.setBitmapHeight(bm.getHeight());
                    }

                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                    }
                });
        // The unkeyed tag holds the Glide target, which the instanceof check reads back on the
        // next bind.
        photo.setTag(target);

    }
}
