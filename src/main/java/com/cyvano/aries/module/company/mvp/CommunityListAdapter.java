/*
 * Binds topic items into swipeable rows whose texts, timestamp and images depend on mType. Images
 * are drawn three ways: a null list hides both image views, a single image loads into one
 * ImageView with Glide, and any other count fills a grid of at most three cells. Tapping the
 * section label opens CompanyBlockActivity for the item's module, and tapping an image opens
 * ImagePageActivity at that image. Clicks on the delete button and the constraintLayout go to the
 * adapter's child-click listener, which is set by the owner.
 */
package com.cyvano.aries.module.company.mvp;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.chat.view.SwipeMenuLayout;
import com.aries.common.util.DateUtils;
import com.aries.common.util.PhoneUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.ImagePageActivity;
import com.cyvano.aries.module.common.bean.ViewData;
import com.cyvano.aries.module.fragment.main.company.bean.TopicListBean;
import com.cyvano.aries.module.fragment.main.company.forum.ForumPhotoAdapter;
import com.cyvano.aries.utils.ClickUtil;
import com.cyvano.aries.view.TagTextView;
import com.lantalio.common.util.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区列表知识圈分类adapter
 */

public class CommunityListAdapter extends BaseQuickAdapter<TopicListBean.TopicItemBean, BaseViewHolder> {

    private Context context;
    /**
     * Row mode fixed at construction: 3 reads item.myDiscuss, 2 reads item.myFavorite for the
     * time, and any other value shows the topic itself.
     */
    private int mType;

    public CommunityListAdapter(List<TopicListBean.TopicItemBean> data, Context context, int type) {
        super(R.layout.adapter_community_item, data);
        this.context = context;
        this.mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, final TopicListBean.TopicItemBean item) {
        TagTextView titleView = helper.getView(R.id.tv_title);
        TagTextView topicView = helper.getView(R.id.tv_topic);
        ImageView topicImage = helper.getView(R.id.iv_topic);

        TextView timeView = helper.getView(R.id.tv_time);
        TextView sectionView = helper.getView(R.id.tv_section);
        RelativeLayout deleteButton = helper.getView(R.id.btn_delete);
        final SwipeMenuLayout swipeLayout = helper.getView(R.id.rootLayout);
        TextView deleteText = helper.getView(R.id.tv_delete);
        // Left swipe reveals the btn_delete menu whose label is set below.
        swipeLayout.setSwipeEnable(true);
        swipeLayout.setIos(false).setLeftSwipe(true);
        sectionView.setText(item.module.name);

        sectionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CompanyBlockActivity.class);
                intent.putExtra("moduleBean", item.module);
                mContext.startActivity(intent);

            }
        });


        // In mode 3 the title row shows the topic and the second row shows myDiscuss.content, so
        // myDiscuss must be non-null here, and again for the time and the image list.
        if (mType == 3) {
            deleteText.setText("删除\n评论");
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(item.content);
            topicView.setText(item.myDiscuss.content);
        } else {
            // Mode 2 labels the swipe button to cancel the favourite; every other mode labels it
            // to delete the topic.
            deleteText.setText(mType == 2 ? "取消\n收藏" : "删除\n话题");
            titleView.setVisibility(View.GONE);
            topicView.setText(item.content);
        }

        helper.setText(R.id.tv_count, "" + item.joinCount + "人次参与讨论");
        // The timestamp comes from the same source as the texts: the discussion in mode 3, the
        // favourite in mode 2, otherwise the topic.
        if (mType == 3) {
            timeView.setText(DateUtils.getVoteListTime(item.myDiscuss.createTime));
        } else if (mType == 2) {
            timeView.setText(DateUtils.getVoteListTime(item.myFavorite.createTime));
        } else {
            timeView.setText(DateUtils.getVoteListTime(item.createTime));
        }

        RecyclerView rvPhoto = helper.getView(R.id.rv_photo);
        ImageView photo = helper.getView(R.id.iv_photo);

        final List<TopicListBean.ImgBean> imgs = mType == 3 ? item.myDiscuss.imgs : item.imgs;
        // Only null hides both views; an empty non-null list falls through to the grid branch and
        // shows zero cells.
        if (imgs == null) {
            photo.setVisibility(View.GONE);
            rvPhoto.setVisibility(View.GONE);
        } else if (imgs.size() == 1) {
            String url = imgs.get(0).url;
            rvPhoto.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(url)) {
                photo.setVisibility(View.VISIBLE);
                // The URL is stored in the view's tag, so a recycled row rebound to the same URL
                // skips the reload and keeps its earlier click listener.
                if (!url.equals(photo.getTag(R.id.imageId))) {
                    photo.setTag(R.id.imageId, url);
                    Glide.with(mContext)
                            .load(url)
                            .dontAnimate()
                            .placeholder(R.mipmap.common_ic_default_horizontal)
                            .diskCacheStrategy(DiskCacheStrategy.ALL) // 缓存全尺寸
                            .into(photo);
                    photo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Position 0 is passed because the pager gets this one-image list.
                            ViewData viewData = ClickUtil.getBitmap(0, photo);
                            ImagePageActivity.startImagePagerActivity(mContext, convertStringList(imgs), 0, true, viewData);
                        }
                    });
                }
            } else {
                photo.setVisibility(View.GONE);
            }
        } else {
            photo.setVisibility(View.GONE);
            rvPhoto.setVisibility(View.VISIBLE);
            List<TopicListBean.ImgBean> beans = null;
            // subList gives a view of the first three, e.g. five images show three cells, and the
            // pager below also receives only those three URLs.
            if (imgs.size() > 3) {
                beans = imgs.subList(0, 3);
            } else {
                beans = imgs;
            }
            final List<TopicListBean.ImgBean> imgBeans = beans;

            // Two images use two columns and every other count uses three, e.g. three images fill
            // one row of three.
            rvPhoto.setLayoutManager(new GridLayoutManager(mContext, imgBeans.size() == 2 ? 2 : 3));
            ForumPhotoAdapter adapter = new ForumPhotoAdapter(R.layout.item_forum_photo, convertStringList(imgBeans));
            adapter.setSpace(48);


            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes imgBeans, which is the same list the grid adapter was built
                    // from.
                    ViewData viewData = ClickUtil.getBitmap(position, rvPhoto);
                    ImagePageActivity.startImagePagerActivity(mContext, convertStringList(imgBeans), position, true, viewData);
                }
            });
            adapter.setScreenWidth(PhoneUtils.deviceWidth(mContext));
            adapter.setGridCount(3);
            rvPhoto.setFocusableInTouchMode(false);
            rvPhoto.setAdapter(adapter);
        }

        // Registered as child clicks, so taps on these views reach the adapter's
        // OnItemChildClickListener instead of the row click.
        helper.addOnClickListener(R.id.btn_delete);
        helper.addOnClickListener(R.id.constraintLayout);
    }

    /**
     * Copies each bean's url in list order, nulls included; the list itself must be non-null, as
     * the enhanced for loop would throw on null.
     */
    public ArrayList<String> convertStringList(List<TopicListBean.ImgBean> list) {
        ArrayList<String> urlList = new ArrayList<>();
        for (TopicListBean.ImgBean imgBean : list
        ) {
            urlList.add(imgBean.url);
        }

        return urlList;
    }

}
