/*
 * Glide shortcuts that load an image into an ImageView, each with its own placeholder, scaling and
 * disk-cache choice. Each load is bound through Glide.with to the view's own context. The string
 * helpers at the end turn empty input into "" or "-1".
 */
package com.aries.common.util;

import android.content.Context;
import android.widget.ImageView;

import com.aries.common.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.lantalio.common.util.utils.StringUtils;

public class ViewUtils {

    /**
     * Shows the default avatar until the URL loads. DiskCacheStrategy.ALL caches both the original
     * and the transformed image.
     */
    public static void intoUserIv(String url, ImageView iv) {
        ((RequestBuilder) ((RequestBuilder) Glide.with(iv.getContext()).load(url)
                .placeholder(R.mipmap.common_ic_default_avatar))
                .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(iv);
    }

    /**
     * Same avatar placeholder and caching, but for a drawable resource id.
     */
    public static void intoUserIv(int resId, ImageView iv) {
        ((RequestBuilder) ((RequestBuilder) Glide.with(iv.getContext()).load(resId)
                .placeholder(R.mipmap.common_ic_default_avatar))
                .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(iv);
    }

    /**
     * No placeholder and Glide's default caching.
     */
    public static void intoWithRes(int resId, ImageView iv) {
        Glide.with(iv.getContext()).load(resId).into(iv);
    }



    /**
     * Uses the vertical default image as the placeholder, for list items.
     */
    public static void intoListIv(String imgUrl, ImageView iv) {
        ((RequestBuilder) ((RequestBuilder) Glide.with(iv.getContext()).load(imgUrl)
                .placeholder(R.mipmap.common_ic_default_vertical)).diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(iv);
    }

    /**
     * No placeholder; the loaded image cross-fades in.
     */
    public static void intoIv(String imgUrl, ImageView iv) {
        ((RequestBuilder) Glide.with(iv.getContext()).load(imgUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(iv);
    }
    /**
     * Crops the image to a circle and cross-fades it in.
     */
    public static void intoIvCircleCrop(String imgUrl, ImageView iv) {
        ((RequestBuilder) ((RequestBuilder) Glide.with(iv.getContext()).load(imgUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)).circleCrop())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(iv);
    }

    /**
     * Same as intoListIv, with the horizontal default image as the placeholder.
     */
    public static void intoListIvHorizontal(String imgUrl, ImageView iv) {
        ((RequestBuilder) ((RequestBuilder) Glide.with(iv.getContext()).load(imgUrl)
                .placeholder(R.mipmap.common_ic_default_horizontal)).diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(iv);
    }

    /**
     * fitCenter scales the whole image to fit inside the view; the placeholder is supplied by the
     * caller.
     */
    public static void intoImageDefault(String imgUrl, ImageView iv, int defaultResId) {
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(iv.getContext()).load(imgUrl)
                .fitCenter())
                .placeholder(defaultResId))
                .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(iv);
    }

    public static String getResourceString(Context context, int resId) {
        // A null context or a negative id gives ""; any other id that does not exist makes
        // getString throw Resources.NotFoundException.
        if (context == null || resId < 0) return "";
        return context.getResources().getString(resId);
    }

    public static String getContent(String content) {
        if (StringUtils.isEmpty(content)) return "";
        return content;
    }

    public static String getDefaultContent(String content) {
        // Empty input becomes "-1", the same value SaveUserInfoUtil stores for an empty company
        // id.
        if (StringUtils.isEmpty(content)) return "-1";
        return content;
    }
}
