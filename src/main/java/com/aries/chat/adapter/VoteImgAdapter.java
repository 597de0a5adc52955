/*
 * Feeds a list of vote picture paths to an adapter view, loading each into a cover image with
 * Glide and opening VoteImagePagerActivity when a cover is tapped. The pager receives every path,
 * the tapped index and a flag that turns off deletion. From Lollipop on it opens with a
 * shared-element transition, and on older versions with a scale-up animation. The context is cast
 * to Activity on tap, so it must be one.
 */
package com.aries.chat.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import com.aries.chat.R;
import com.aries.chat.activity.VoteImagePagerActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class VoteImgAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<String> pics;
    private Context context;

    public VoteImgAdapter(List<String> pics, Context context) {
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.pics = pics;
        this.context = context;
    }

    @Override
    public int getCount() {
        return pics.size();
    }

    @Override
    public Object getItem(int position) {
        return pics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row inflates vote_photo_item and its holder stores itself in the tag, while a
        // recycled row gets the holder back from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.vote_photo_item, parent, false);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Gives each cover a distinct transition name, e.g. "image3", which becomes the shared
            // element name when the pager opens.
            holder.cover.setTransitionName("image" + position);
        }
        String path = pics.get(position);
        // An empty path loads nothing, and the cover shows the placeholder instead.
        if (!TextUtils.isEmpty(path)) {
            // Caches the loaded image on disk in all forms and center-crops it into the cover.
            Glide.with(context).load(path)
                    .placeholder(R.mipmap.common_ic_default_vertical)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .into(holder.cover);
        } else {
            Glide.with(context).load((String) null)
                    .placeholder(R.mipmap.common_ic_default_vertical)
                    .into(holder.cover);
        }
        // Only the first tap in any 1000 ms window fires, so a quick double tap opens the pager
        // once.
        RxView.clicks(holder.cover)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {

                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(context, VoteImagePagerActivity.class);
                        // Sends the whole path list as an array, so the pager can page across all
                        // pictures starting at the tapped one.
                        intent.putExtra("imageUrls", pics.toArray(new String[pics.size()]));
                        intent.putExtra("image_index", position);
                        intent.putExtra("can_image_delete", false);

                        ActivityOptionsCompat compat = null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            compat = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, holder.cover, holder.cover.getTransitionName());
                        } else {
                            // Before Lollipop the new screen grows from the cover's center,
                            // starting at zero size.
                            compat = ActivityOptionsCompat.makeScaleUpAnimation(holder.cover,
                                    holder.cover.getWidth() / 2, holder.cover.getHeight() / 2, 0, 0);
                        }
                        // Request code 9 lets the hosting Activity pick out the pager's result.
                        ActivityCompat.startActivityForResult((Activity) context, intent, 9, compat.toBundle());
                    }
                });
        return convertView;
    }

    class ViewHolder {
        ImageView cover;
        ViewHolder(View view) {
            cover = (ImageView) view.findViewById(R.id.photo_image);
            view.setTag(this);

        }
    }
}
