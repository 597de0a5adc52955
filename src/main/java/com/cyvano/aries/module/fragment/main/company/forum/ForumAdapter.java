/*
 * Renders each forum topic as a row with its time, section name, text, participation count and up
 * to three photos. Tapping the section name opens CompanyBlockActivity for that topic's module. A
 * single image loads into one ImageView, guarded by a URL tag so recycled rows keep the right
 * bitmap. Two or more images go into a nested grid backed by ForumPhotoAdapter. Tapping any photo
 * opens ImagePageActivity with the topic's image URLs and the tapped index.
 */
package com.cyvano.aries.module.fragment.main.company.forum;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.util.DateUtils;
import com.aries.common.util.PhoneUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.ImagePageActivity;
import com.cyvano.aries.module.common.bean.ViewData;
import com.cyvano.aries.module.company.mvp.CompanyBlockActivity;
import com.cyvano.aries.module.fragment.main.company.bean.ForumImgBean;
import com.cyvano.aries.module.fragment.main.company.bean.ForumModuleBean;
import com.cyvano.aries.module.fragment.main.company.bean.ForumTopicDetailBean;
import com.cyvano.aries.utils.ClickUtil;
import com.cyvano.aries.view.TagTextView;
import com.lantalio.common.util.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class ForumAdapter extends BaseQuickAdapter<ForumTopicDetailBean, BaseViewHolder> {

    public ForumAdapter() {
        super(R.layout.item_forum_topic);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ForumTopicDetailBean item) {
        TagTextView view = helper.getView(R.id.tv_topic);
        // createTime is wrapped in java.util.Date, so it is read as epoch milliseconds.
        helper.setText(com.lantalio.audio.R.id.tv_time, DateUtils.generateTimeExculdeDay(new Date(item.createTime)));
        TextView tvSection = helper.getView(R.id.tv_section);
        tvSection.setText(item.module.name);
        // A new listener is set on every bind, so the click always uses the module of the row's
        // current item.
        tvSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForumModuleBean.ForumModuleItem forumModuleItem = item.module;
                Intent intent = new Intent(mContext, CompanyBlockActivity.class);
                intent.putExtra("moduleBean", forumModuleItem.convertModuleBean());
                mContext.startActivity(intent);
            }
        });
        // Both empty and null content hide the text view, and a recycled row is made visible again
        // when the next item has content.
        if (TextUtils.isEmpty(item.content)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(item.content);
            view.setVisibility(View.VISIBLE);
        }
        // The count is shown as a number followed by a fixed Chinese label.
        helper.setText(com.lantalio.audio.R.id.tv_count, item.joinCount + "人次参与讨论");
        RecyclerView rvPhoto = helper.getView(R.id.rv_photo);
        ImageView photo = helper.getView(com.necer.R.id.iv_photo);

        List<ForumImgBean> imgs = item.imgs;

        // A null list hides both photo views, but an empty list falls into the grid branch and
        // shows an empty RecyclerView.
        if (imgs == null) {
            photo.setVisibility(View.GONE);
            rvPhoto.setVisibility(View.GONE);
        } else if (imgs.size() == 1) {
            String url = imgs.get(0).getUrl();
            rvPhoto.setVisibility(View.GONE);
            if (StringUtils.isEmpty(url)) {
                photo.setVisibility(View.GONE);
                // Returning here is safe because nothing else in convert runs after the image
                // branches.
                return;
            }
            photo.setVisibility(View.VISIBLE);
            String imgUrl = url;
            // The keyed tag holds the URL last requested for this view, so rebinding a row with
            // the same URL skips a fresh Glide load.
            if (!imgUrl.equals(photo.getTag(R.id.imageId))) {
                photo.setTag(R.id.imageId, imgUrl);
                Glide.with(mContext).asBitmap().load(url)
                        .placeholder(R.mipmap.common_ic_default_horizontal)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // Glide delivers the bitmap asynchronously, and the view may by
                                // then be tagged with another row's URL; re-checking the tag drops
                                // such stale results.
                                if (imgUrl.equals(photo.getTag(R.id.imageId))) {
                                    photo.setImageBitmap(resource);
                                }
                            }

                            @Override
                            public void onLoadStarted(@Nullable Drawable placeholder) {
                                super.onLoadStarted(placeholder);
                            }
                        });
                final List<ForumImgBean> images = imgs;
                photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewData viewData = ClickUtil.getBitmap(0, photo);
                        // Index 0 is passed because the list holds exactly one image.
                        ImagePageActivity.startImagePagerActivity(mContext, convertStringList(images), 0, true, viewData);
                    }
                });
            }
        } else {
            photo.setVisibility(View.GONE);
            rvPhoto.setVisibility(View.VISIBLE);
            // Only the first three images are shown, and the click handler also pages through just
            // these three. For example, five images become three, shown in three columns.
            if (imgs.size() > 3) {
                imgs = imgs.subList(0, 3);
            }
            // 图片数据为2，显示2列，其他显示三列
            int column =imgs.size() != 2 ? 3 :2;
            rvPhoto.setLayoutManager(new GridLayoutManager(mContext, column));
            ForumPhotoAdapter adapter = new ForumPhotoAdapter(R.layout.item_forum_photo, convertStringList(imgs));
            // ForumPhotoAdapter converts this value from dip to pixels and subtracts it from the
            // screen width before dividing by the grid count.
            adapter.setSpace(80 - 32);
            // A final copy is needed so the anonymous listener can capture the possibly trimmed
            // list.
            final List<ForumImgBean> imgBeans = imgs;
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position is used both to locate the tapped cell in rvPhoto and as the
                    // pager's start index.
                    ViewData viewData = ClickUtil.getBitmap(position, rvPhoto);
                    ImagePageActivity.startImagePagerActivity(mContext, convertStringList(imgBeans), position, true, viewData);
                }
            });

            int screenWidth = PhoneUtils.deviceWidth(mContext);

            // The cell-size divisor stays 3 even when the grid is laid out with two columns.
            int gridCount = 3;  //每行3个

            adapter.setScreenWidth(screenWidth);
            adapter.setGridCount(gridCount);

            rvPhoto.setFocusableInTouchMode(false);
            rvPhoto.setAdapter(adapter);

        }
    }

    /**
     * Keeps the input order and adds one entry per bean, passing each getUrl() value through
     * unchanged.
     */
    private ArrayList<String> convertStringList(List<ForumImgBean> imgBeanList) {
        ArrayList<String> list = new ArrayList<>();
        for (ForumImgBean bean : imgBeanList) list.add(bean.getUrl());
        return list;
    }
}
