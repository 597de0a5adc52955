/*
 * Renders one forum topic per row: time, section name, optional content, discussion count and up
 * to three images. Images follow one of three paths. A null list hides every image view. A single
 * image loads into one ImageView with Glide. Any other count builds a nested grid backed by
 * ForumPhotoAdapter. There are three tap targets: the section label opens CompanyBlockActivity
 * with the item's module, an image opens ImagePageActivity at that index, and the whole row opens
 * TopicDetailActivity by topic id. convertStringList turns image beans into the URL list that the
 * grid and the pager both take.
 */
package com.cyvano.aries.module.company.mvp;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.cyvano.aries.module.fragment.main.company.forum.TopicDetailActivity;
import com.cyvano.aries.utils.ClickUtil;
import com.cyvano.aries.view.TagTextView;
import com.lantalio.common.util.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CompanyBlockAdapter extends BaseQuickAdapter<TopicListBean.TopicItemBean, BaseViewHolder> {
    public Context context;

    public CompanyBlockAdapter(Context context, List<TopicListBean.TopicItemBean> data) {
        super(R.layout.item_forum_topic, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final TopicListBean.TopicItemBean item) {
        TagTextView tvTopic = helper.getView(R.id.tv_topic);
        helper.setText(R.id.tv_time, DateUtils.getVoteListTime(item.createTime));
        TextView tvSection = helper.getView(R.id.tv_section);
        // item.module is dereferenced here and in the click handler without a null check, so every
        // item must carry a module.
        tvSection.setText(item.module.name);
        tvSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopicListBean.ModuleBean module = item.module;
                Intent intent = new Intent(mContext, CompanyBlockActivity.class);
                intent.putExtra("moduleBean", module);
                mContext.startActivity(intent);
            }
        });
        // Both visibility states are set explicitly because rows are recycled and an earlier item
        // may have hidden the view.
        if (TextUtils.isEmpty(item.content)) {
            tvTopic.setVisibility(View.GONE);
        } else {
            tvTopic.setText(item.content);
            tvTopic.setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tv_count, item.joinCount + "人次参与讨论");

        final RecyclerView rvPhoto = helper.getView(R.id.rv_photo);
        final ImageView photo = helper.getView(R.id.iv_photo);
        List<TopicListBean.ImgBean> imgBeanList = item.imgs;
        // Only a null list hides both views. An empty list falls to the last branch and shows a
        // grid with no cells.
        if (imgBeanList==null){
            photo.setVisibility(View.GONE);
            rvPhoto.setVisibility(View.GONE);
        }else if (imgBeanList.size() == 1) {//单图
            //单个网络图片处理
            String url = imgBeanList.get(0).url;
            rvPhoto.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(url)) {
                photo.setVisibility(View.VISIBLE);
                // The URL kept as a view tag lets a recycled row that already shows this URL skip
                // the Glide reload and the listener rebinding.
                if (!url.equals(photo.getTag(R.id.imageId))) {
                    photo.setTag(R.id.imageId, url);

                    Glide.with(mContext)
                            .load(url)
                            .dontAnimate()
                            .placeholder(R.mipmap.common_ic_default_horizontal)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(photo);
                    final List<TopicListBean.ImgBean> images = imgBeanList;
                    photo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The pager opens at index 0 with a one-entry list built from the
                            // single bean.
                            ViewData viewData = ClickUtil.getBitmap(0, photo);
                            ImagePageActivity.startImagePagerActivity(mContext, convertStringList(images), 0, true, viewData);

                        }
                    });
                }
            } else {
                photo.setVisibility(View.GONE);
            }
        } else {
            photo.setVisibility(View.GONE);
            rvPhoto.setVisibility(View.VISIBLE);
            // Only the first three images are shown and passed to the pager. For example, 5 images
            // give a 3-cell grid, and tapping cell 2 opens the pager at index 2 of 3.
            if (imgBeanList.size() > 3)
                imgBeanList = imgBeanList.subList(0, 3);
            // Two images get 2 columns and every other count gets 3, so 1 image here gives a
            // single cell in a 3-column grid.
            RecyclerView.LayoutManager manager = new GridLayoutManager(mContext, imgBeanList.size()!=2?3:2);
            rvPhoto.setLayoutManager(manager);
            final ForumPhotoAdapter adapter = new ForumPhotoAdapter(R.layout.item_forum_photo, convertStringList(imgBeanList));
            adapter.setSpace(48);//图片间的空白
            // An effectively final copy of the possibly truncated list, so the click listener uses
            // the same list as the grid.
            final List<TopicListBean.ImgBean> imgBeans = imgBeanList;
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ViewData viewData = ClickUtil.getBitmap(position, rvPhoto);
                    ImagePageActivity.startImagePagerActivity(mContext, convertStringList(imgBeans), position, true, viewData);
                }
            });
            adapter.setScreenWidth(PhoneUtils.deviceWidth(mContext));
            adapter.setGridCount(3);
            rvPhoto.setFocusableInTouchMode(false);
            rvPhoto.setAdapter(adapter);

        }

        // The row click passes topicId as a string, which is the same entry point the fragment's
        // row click uses.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TopicDetailActivity.startAction(mContext, item.topicId + "");
            }
        });
    }

    /**
     * Maps each bean to its url in list order, so position i in the result is image i. Null urls
     * are kept, and an empty input gives an empty list.
     */
    private ArrayList<String> convertStringList(List<TopicListBean.ImgBean> imgBeanList){
        ArrayList<String> stringArrayList=new ArrayList<>();
        for (TopicListBean.ImgBean bean:imgBeanList){
            stringArrayList.add(bean.url);
        }
        return stringArrayList;
    }
}
