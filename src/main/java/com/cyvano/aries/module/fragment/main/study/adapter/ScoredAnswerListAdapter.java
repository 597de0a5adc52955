/*
 * Binds each answer of a scored Q&A detail list to one row: avatar, name, company, score text,
 * content, publish info, an optional star rating, a photo area and a like counter. Photos use one
 * of two layouts: a single image loaded by Glide into one ImageView, or a three-column grid run by
 * a nested DailyPhotoAdapter, and a tap on either opens ImagePageActivity at the tapped index. The
 * like icons are decoded once and kept in fields shared by all rows. The user id given to the
 * constructor decides which rows show a delete button.
 */
package com.cyvano.aries.module.fragment.main.study.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.util.ViewUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.ImagePageActivity;
import com.cyvano.aries.module.common.bean.ViewData;
import com.cyvano.aries.module.fragment.main.meet.adapter.DailyPhotoAdapter;
import com.cyvano.aries.module.fragment.main.study.bean.AnswerListDataBean;
import com.cyvano.aries.utils.ClickUtil;

/**
 * @Description 评分问答详情
 */
public class ScoredAnswerListAdapter extends BaseQuickAdapter<AnswerListDataBean.AnserListBean, BaseViewHolder> {

    /**
     * Compared with each item's uid; only rows whose uid equals it show the delete button.
     */
    private String uId;
    /**
     * Null until the first liked row is bound, then reused by every later liked row;
     * unlikeDrawable works the same way for rows that are not liked.
     */
    private BitmapDrawable likeDrawable;
    private BitmapDrawable unlikeDrawable;


    public ScoredAnswerListAdapter(String uid) {
        super(R.layout.layout_scored_answer_item);
        uId = ViewUtils.getContent(uid);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AnswerListDataBean.AnserListBean item) {
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        ViewUtils.intoUserIv(item.userAvator, ivAvatar);

        helper.setText(R.id.tv_name, ViewUtils.getContent(item.userName));
        helper.setText(R.id.tv_company_name, ViewUtils.getContent(item.companyName));
        float score = item.score;
        // The float is turned into text by concatenation, so a score of 4.5f shows "4.5" and 4f
        // shows "4.0".
        helper.setText(R.id.tv_score, ViewUtils.getContent(score + ""));

        helper.setText(R.id.tv_content, ViewUtils.getContent(item.content));

        helper.setText(R.id.tv_publish_info, ViewUtils.getContent(item.copyright));

        // Only status 2 shows the rating row, and the stars reuse the same score; any other status
        // hides the row.
        if (item.status == 2) {
            helper.setGone(R.id.ll_score, true);
            RatingBar ratingBar = helper.getView(R.id.rating_bar_spoken);
            ratingBar.setRating(item.score);
        } else {
            helper.setGone(R.id.ll_score, false);
        }

        // A null or empty image list hides the whole photo frame in the else branch below.
        if (item.getImageStringArray() != null && item.getImageStringArray().size() > 0) {//有图片
            helper.setGone(R.id.fl_photo, true);
            if (item.getImageStringArray().size() == 1) {//只有一张图
                helper.setGone(R.id.rv_photo, false);
                helper.setGone(R.id.iv_photo, true);

                String thumbURl = item.getImageStringArray().get(0);

                // The target looks iv_photo up again from the holder and sets the decoded bitmap
                // on it directly.
                BitmapImageViewTarget target = new BitmapImageViewTarget((ImageView) helper.getView(R.id.iv_photo)) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        ImageView ivImage = helper.getView(R.id.iv_photo);
                        ivImage.setImageBitmap(resource);
                    }
                };
                // The placeholder shows while the bitmap loads, and DiskCacheStrategy.ALL keeps it
                // in Glide's disk cache.
                Glide.with(mContext)
                        .asBitmap()
                        .load(thumbURl)
                        .placeholder(com.cyvano.aries.R.mipmap.common_ic_default_horizontal)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(target);

                // The listener is set again on every bind, so it always captures the current item;
                // the viewer gets the whole image list starting at index 0.
                helper.getView(R.id.iv_photo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ImageView imageView = helper.getView(R.id.iv_photo);
                        ViewData data = ClickUtil.getBitmap(0, imageView);
                        ImagePageActivity.startImagePagerActivity(mContext, item.getImageStringArray(), 0, true, data);
                    }
                });
            } else {//两张或多张图
                helper.setGone(R.id.rv_photo, true);
                helper.setGone(R.id.iv_photo, false);
                // A new GridLayoutManager and DailyPhotoAdapter are created on every bind,
                // replacing whatever a recycled row held before.
                final RecyclerView rvPhoto = (RecyclerView) helper.getView(R.id.rv_photo);
                rvPhoto.setLayoutManager(new GridLayoutManager(mContext, 3));
                DailyPhotoAdapter dailyPhotoAdapter = new DailyPhotoAdapter(R.layout.item_daily_photo, item.getImageStringArray());

                dailyPhotoAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // position comes from the nested grid, so the viewer opens at the tapped
                        // photo.
                        ViewData data = ClickUtil.getBitmap(position, rvPhoto);
                        ImagePageActivity.startImagePagerActivity(mContext, item.getImageStringArray(), position, true, data);
                    }
                });
                rvPhoto.setFocusableInTouchMode(false);
                dailyPhotoAdapter.bindToRecyclerView(rvPhoto);
            }
        } else {
            helper.setGone(R.id.fl_photo, false);
        }
        TextView likeTV = helper.getView(R.id.tv_like);
        // A count of 5 shows "5", while a count of 0 shows empty text instead of "0".
        likeTV.setText(item.likeCount != 0 ? item.likeCount + "" : "");
        if (item.isLike) {
            if (likeDrawable == null) {
                likeDrawable = new BitmapDrawable(mContext.getResources(), BitmapFactory.decodeResource(mContext.getResources(),
                        R.mipmap.icon_work_like));
                // setCompoundDrawables draws with the drawable's current bounds, and a new
                // BitmapDrawable starts with empty bounds, so without this line the icon would not
                // appear.
                likeDrawable.setBounds(0, 0, likeDrawable.getIntrinsicWidth(), likeDrawable.getIntrinsicHeight());
            }

            likeTV.setCompoundDrawables(likeDrawable, null, null, null);
            likeTV.setTextColor(Color.parseColor("#FF740C"));
        } else {
            if (unlikeDrawable == null) {
                unlikeDrawable = new BitmapDrawable(mContext.getResources(), BitmapFactory.decodeResource(mContext.getResources(),
                        R.mipmap.icon_work_unlike));
                unlikeDrawable.setBounds(0, 0, unlikeDrawable.getIntrinsicWidth(), unlikeDrawable.getIntrinsicHeight());
            }

            likeTV.setCompoundDrawables(unlikeDrawable, null, null, null);
            likeTV.setTextColor(Color.parseColor("#BBBBBB"));
        }

        //删除按钮
        helper.setGone(R.id.tv_delete, uId.equals(item.uid));

        // Delete and like taps go to the OnItemChildClickListener that the owner of this adapter
        // registers.
        helper.addOnClickListener(R.id.tv_delete);
        helper.addOnClickListener(R.id.tv_like);

    }
}
