/*
 * Renders a live room's message feed, where each LiveRoomBean's itemType picks one of three row
 * layouts: 0 for text, 1 for a picture and 2 for a web-page card. All three rows load the sender
 * avatar and show a header of the name and time joined by a space. The picture row opens
 * ImagePageActivity when tapped. The web-page card opens HtmlBottomSheetFragment with the page's
 * URL and title.
 */
package com.cyvano.aries.module.live.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.aries.common.bean.live.LiveRoomBean;
import com.aries.common.util.ViewUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.ImagePageActivity;
import com.cyvano.aries.module.live.fragment.bottomsheet.HtmlBottomSheetFragment;
import com.cyvano.aries.utils.ClickUtil;

import java.util.ArrayList;

public class LiveRoomAdapter extends BaseMultiItemQuickAdapter<LiveRoomBean, BaseViewHolder> {
    public LiveRoomAdapter() {
        // The adapter starts with null data. The itemType values registered below must match the
        // cases handled in convert.
        super(null);
        addItemType(0, R.layout.item_live_text);
        addItemType(1, R.layout.item_live_image);
        addItemType(2, R.layout.item_live_h5);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LiveRoomBean item) {
        switch (item.itemType) {
            case 0:
                ImageView otherIvAvatar = (ImageView) helper.getView(R.id.id_other_head);
                Glide.with(mContext).load(item.headUrl).dontAnimate()
                        .placeholder(R.mipmap.common_ic_default_avatar)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(otherIvAvatar);
                helper.setText(R.id.id_other_name, item.name + " " + item.time);
                helper.setText(R.id.id_other_words, ViewUtils.getContent(item.content));

                break;
            case 1:
                ImageView ivAvatar = helper.getView(R.id.id_other_head);
                // In the picture layout the id_other_words id names an ImageView, not the text
                // view it names in the text layout.
                final ImageView id_image = helper.getView(R.id.id_other_words);
                Glide.with(mContext).load(item.headUrl).dontAnimate()
                        .placeholder(R.mipmap.common_ic_default_avatar)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(ivAvatar);

                helper.setText(R.id.id_other_name, item.name + " " + item.time);
                Glide.with(mContext).load(item.imageUrl).dontAnimate()
                        .placeholder(R.mipmap.common_ic_default_horizontal)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(id_image);

                // A one-element list holding the picture URL, so the pager opens with only this
                // picture at index 0.
                final ArrayList list = new ArrayList();
                list.add(item.imageUrl.toString());
                id_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImagePageActivity.startImagePagerActivity(mContext, list, 0, true, ClickUtil.getBitmap(0, id_image));
                    }
                });
                break;
            case 2:
                Glide.with(mContext).load(item.headUrl).dontAnimate()
                        .placeholder(R.mipmap.common_ic_default_avatar)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into((ImageView) helper.getView(R.id.id_other_head));
                helper.setText(R.id.id_other_name, item.name + " " + item.time);
                // Type 2 rows need a non-null roomH5Bean, whose img, title, tag and h5Url fill the
                // card.
                Glide.with(mContext).load(item.roomH5Bean.img).dontAnimate()
                        .placeholder(R.mipmap.common_ic_default_horizontal)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into((ImageView) helper.getView(R.id.iv_bg));
                helper.setText(R.id.tv_title, item.roomH5Bean.title);
                // An empty tag hides the type label, since setGone with false sets it to GONE.
                if (TextUtils.isEmpty(item.roomH5Bean.tag)) {
                    helper.setGone(R.id.tv_type, false);
                } else {
                    helper.setGone(R.id.tv_type, true);
                    helper.setText(R.id.tv_type, item.roomH5Bean.tag);
                }


                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The whole row is clickable, and the URL and title are passed under the
                        // keys url and title.
                        Bundle bundle = new Bundle();
                        bundle.putString("url", item.roomH5Bean.h5Url);
                        bundle.putString("title", item.roomH5Bean.title);
                        HtmlBottomSheetFragment htmlBottomSheetFragment = new HtmlBottomSheetFragment();
                        htmlBottomSheetFragment.setArguments(bundle);
                        // mContext is cast to FragmentActivity to reach its support
                        // FragmentManager, so this adapter must run inside a FragmentActivity. The
                        // sheet is shown under the tag html.
                        htmlBottomSheetFragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "html");
                    }
                });
                break;
            // Any other itemType binds nothing.
            default:
        }

    }
}
