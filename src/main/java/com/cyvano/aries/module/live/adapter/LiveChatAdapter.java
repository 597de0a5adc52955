/*
 * Renders a live room's chat stream, choosing one of six row layouts from each LiveChatBean's
 * itemType: the user's own message, another person's message, a gift notice, a list of H5 links, a
 * posted image, and a single H5 card. Image taps open a full-screen pager, link-list rows open an
 * HTML activity, and card taps open an HTML bottom sheet on the hosting activity. The nested
 * RoomH5Adapter renders the link list, whose entries are parsed from the chat content as JSON into
 * RoomH5Bean objects.
 */
package com.cyvano.aries.module.live.adapter;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.aries.common.bean.live.LiveChatBean;
import com.aries.common.decoration.SpacesItemDecoration;
import com.aries.common.manager.AManager;
import com.aries.common.util.DensityUtil;
import com.aries.common.util.ViewUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.ImagePageActivity;
import com.cyvano.aries.module.common.bean.ViewData;
import com.cyvano.aries.module.live.fragment.bottomsheet.HtmlBottomSheetFragment;
import com.cyvano.aries.utils.ClickUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveChatAdapter extends BaseMultiItemQuickAdapter<LiveChatBean, BaseViewHolder> {

    /**
     * Passing null starts the adapter with no data; each addItemType maps an itemType value to the
     * row layout inflated for it.
     */
    public LiveChatAdapter() {
        super(null);
        addItemType(1, R.layout.item_say_other);
        addItemType(0, R.layout.item_say_my);
        addItemType(2, R.layout.item_gift);
        addItemType(3, R.layout.item_h5);
        addItemType(4, R.layout.item_live_image);
        addItemType(5, R.layout.item_live_h5);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LiveChatBean liveChatBean) {
        ImageView iv_head;

        // Each branch reads only the views of its own layout, so a bean's itemType must match what
        // it carries; for example, type 4 needs imageUrl and type 5 needs roomH5Bean.
        switch (liveChatBean.itemType) {
            case 0:
                iv_head = helper.getView(R.id.id_my_head);
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(mContext).load(liveChatBean.headUrl).dontAnimate()).placeholder(R.mipmap.common_ic_default_avatar)).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(iv_head);
                // Name and time share one line, separated by a space, and pass through
                // ViewUtils.getContent before display.
                helper.setText(R.id.id_my_name, ViewUtils.getContent(liveChatBean.name + " " + liveChatBean.time));
                helper.setText(R.id.id_my_words, ViewUtils.getContent(liveChatBean.content));
                break;
            case 1:
                iv_head = helper.getView(R.id.id_other_head);
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(mContext).load(liveChatBean.headUrl).dontAnimate()).placeholder(R.mipmap.common_ic_default_avatar)).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(iv_head);
                helper.setText(R.id.id_other_name, ViewUtils.getContent(liveChatBean.name + " " + liveChatBean.time));
                helper.setText(R.id.id_other_words, ViewUtils.getContent(liveChatBean.content));
                break;
            case 2:
                TextView textView = helper.getView(R.id.tv_gift);
                // In gift rows, content holds the sender's name, which is placed in front of a
                // fixed gift text.
                textView.setText(String.format("%s送出了一朵花", liveChatBean.content));
                break;
            case 3:
                RecyclerView recyclerView = helper.getView(R.id.recycler);
                // The nested RecyclerView is recycled along with the row, so this check stops the
                // 1dp divider from being added again on each rebind.
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new SpacesItemDecoration(0, DensityUtil.dip2px(1), Color.parseColor("#28D9A1"), 1));
                }
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                // content must be a JSON array of objects whose keys match RoomH5Bean's fields; a
                // new adapter is built and attached on every bind.
                List<RoomH5Bean> roomH5Beans = JSON.parseArray(liveChatBean.content, RoomH5Bean.class);
                RoomH5Adapter roomH5Adapter = new RoomH5Adapter();
                roomH5Adapter.setNewData(roomH5Beans);
                recyclerView.setAdapter(roomH5Adapter);
                break;
            case 4:
                iv_head = helper.getView(R.id.id_other_head);
                ImageView iv_image = helper.getView(R.id.id_other_words);
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(mContext).load(liveChatBean.headUrl).dontAnimate()).placeholder(R.mipmap.common_ic_default_avatar)).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(iv_head);
                helper.setText(R.id.id_other_name, liveChatBean.name + " " + liveChatBean.time);
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(mContext).load(liveChatBean.imageUrl).dontAnimate()).placeholder(R.mipmap.common_ic_default_horizontal)).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(iv_image);
                // The pager receives a one-element list, so it always opens at index 0 on just
                // this image.
                final ArrayList<String> imageList = new ArrayList<>();
                imageList.add(liveChatBean.imageUrl.toString());
                iv_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ViewData bitmap = ClickUtil.getBitmap(0, iv_image);
                        ImagePageActivity.startImagePagerActivity(mContext, imageList, 0, true, bitmap);
                    }
                });
                break;
            case 5:
                iv_head = helper.getView(R.id.id_other_head);
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(mContext).load(liveChatBean.headUrl).dontAnimate()).placeholder(R.mipmap.common_ic_default_avatar)).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(iv_head);

                helper.setText(R.id.id_other_name, liveChatBean.name + " " + liveChatBean.time);
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(mContext).load(liveChatBean.roomH5Bean.img).dontAnimate()).placeholder(R.mipmap.common_ic_default_horizontal)).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into((ImageView) helper.getView(R.id.iv_bg));
                helper.setText(R.id.tv_title, liveChatBean.roomH5Bean.title);
                // setGone with false hides the tag label when the tag is empty; a non-empty tag
                // shows the label with its text.
                if (TextUtils.isEmpty(liveChatBean.roomH5Bean.tag)) {
                    helper.setGone(R.id.tv_type, false);
                } else {
                    helper.setGone(R.id.tv_type, true);
                    helper.setText(R.id.tv_type, liveChatBean.roomH5Bean.tag);
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", liveChatBean.roomH5Bean.h5Url);
                        bundle.putString("title", liveChatBean.roomH5Bean.title);
                        HtmlBottomSheetFragment webViewFragment = new HtmlBottomSheetFragment();
                        webViewFragment.setArguments(bundle);
                        // The cast needs mContext to be a FragmentActivity, because the sheet is
                        // shown on its support fragment manager under the tag "html".
                        webViewFragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "html");
                    }
                });
                break;
        }
    }


    /**
     * Adapter for the link list inside type-3 rows, with one clickable row per RoomH5Bean.
     */
    public static class RoomH5Adapter extends BaseQuickAdapter<RoomH5Bean, BaseViewHolder> {

        public RoomH5Adapter() {
            super(R.layout.item_liveroom_h5);
        }

        @Override
        protected void convert(BaseViewHolder helper, final RoomH5Bean item) {
            View root = helper.getView(R.id.root);
            TextView tv_title = helper.getView(R.id.title);
            ImageView arrow = helper.getView(R.id.arrow);

            tv_title.setText(item.title);
            // Both branches set background, colour and
            // arrow, because rows are recycled.
            if (helper.getAdapterPosition() == 0) {
                root.setBackgroundResource(R.drawable.bg_a69a62_4_top);
                tv_title.setTextColor(Color.WHITE);
                arrow.setImageResource(R.mipmap.arrow_more_white);
            } else {
                root.setBackgroundResource(R.drawable.bg_white_radius4);
                tv_title.setTextColor(Color.parseColor("#a69a62"));
                arrow.setImageResource(R.mipmap.ic_arrow_black);
            }

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the entry's h5Url in an HTML activity with an empty title.
                    AManager.getInstance().startHtmlActivity(mContext, item.h5Url, "", true);
                }
            });
        }
    }

    /**
     * fastjson fills these fields from the matching keys of a type-3 row's JSON content.
     */
    public static class RoomH5Bean {
        public String title;
        public String describe;
        public String h5Url;
        public String img;
    }
}
