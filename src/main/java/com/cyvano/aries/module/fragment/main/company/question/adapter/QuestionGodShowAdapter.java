/*
 * Binds each answer record of a question to one list row: answer text, author avatar, name and
 * company, publish time, attached photos and a like control. BaseQuickAdapter calls convert once
 * per bound row. convert reads the adapter-wide settings that callers store through the setters
 * (screen width, nice-answer mode, grid touch listener), so those should be set before rows bind
 * or followed by a refresh. Photos take one of three paths: none, a single image loaded with
 * Glide, or a grid driven by a nested ForumPhotoAdapter. Tapping any photo opens ImagePageActivity
 * with all URLs of that record, and taps on the avatar, delete icon and like area go to the
 * hosting screen as child clicks.
 */
package com.cyvano.aries.module.fragment.main.company.question.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.manager.UserManager;
import com.aries.common.util.DateUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.ImagePageActivity;
import com.cyvano.aries.module.common.bean.ViewData;
import com.cyvano.aries.module.fragment.main.company.bean.ForumDiscussBean;
import com.cyvano.aries.module.fragment.main.company.bean.ForumImgBean;
import com.cyvano.aries.module.fragment.main.company.forum.ForumPhotoAdapter;
import com.cyvano.aries.utils.ClickUtil;
import com.cyvano.aries.view.ImageTextView;
import com.lantalio.common.util.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class QuestionGodShowAdapter extends BaseQuickAdapter<ForumDiscussBean.RecordsBean, BaseViewHolder> {

    private String uid;
    /**
     * Passed unchanged to every nested ForumPhotoAdapter built in convert; it stays 0 until
     * setScreenWidth is called.
     */
    private int screenWidth;
    private OnCommentClickListener listener;
    /**
     * When true, convert hides the like area and does not register its click.
     */
    private boolean niceMode;
    /**
     * Read when a touch happens rather than at bind time, so it can be set or replaced after rows
     * are bound; while null, grid touches are ignored.
     */
    private OnRvPhotoListener mRvPhotoListener;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;

    }

    public QuestionGodShowAdapter(int layoutResId, List<ForumDiscussBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    private OnPhotoClickListener photoListener;

    @Override
    protected void convert(final BaseViewHolder helper, final ForumDiscussBean.RecordsBean item) {
        // The answer icon is set on every bind, before the text, so a recycled row always shows
        // it.
        ImageTextView tvShow = helper.getView(R.id.tv_show);
        tvShow.setImage(R.mipmap.answer);
        View ivDel = helper.getView(R.id.iv_del);
        // Null or empty content hides the text view instead of leaving a blank line.
        if (TextUtils.isEmpty(item.content)) {
            tvShow.setVisibility(View.GONE);
        } else {
            tvShow.setText(item.content);
            tvShow.setVisibility(View.VISIBLE);
        }
        // The delete icon appears only when the answer's author uid matches the signed-in user;
        // item.user and its uid must be non-null or this throws.
        if (item.user.uid.equals(UserManager.getInstance().getUid())) {
            ivDel.setVisibility(View.VISIBLE);
        } else {
            ivDel.setVisibility(View.GONE);
        }
        // The tv_time view receives the author's company name, so item.userCompany must be
        // non-null.
        helper.setText(R.id.tv_time, item.userCompany.name);
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        Glide.with(mContext)
                .load(item.user.avatar)
                .dontAnimate()
                .placeholder(R.mipmap.common_ic_default_avatar)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(ivAvatar);
        helper.setText(R.id.tv_name, item.user.nickName);
        // Date reads createTime as epoch milliseconds; DateUtils.getTime4 formats it after a fixed
        // prefix.
        helper.setText(R.id.tv_create_time, "发布于 " + DateUtils.getTime4(new Date(item.createTime)));
        RecyclerView rv = helper.getView(R.id.rv_photo);
        final ImageView photo = helper.getView(R.id.iv_photo);
        final List<ForumImgBean> images = item.imgs;
        final String url;
        // A null list hides both photo views; exactly one image uses the single ImageView; any
        // other count, including an empty list, uses the grid.
        if (images != null) {
            if (images.size() == 1) {
                url = images.get(0).getUrl();
                rv.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(url)) {
                    photo.setVisibility(View.VISIBLE);
                    // The URL is stored as a view tag so a recycled row already showing this URL
                    // skips the reload; the click listener is attached only here, so in that case
                    // the row keeps the listener from its earlier bind.
                    if (!url.equals(photo.getTag(R.id.imageId))) {
                        photo.setTag(R.id.imageId, url);
                        Glide.with(mContext)
                                .asBitmap()
                                .load(url)
                                .placeholder(R.mipmap.common_ic_default_horizontal) //占位符
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(new SimpleTarget<Bitmap>() {

                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        // The holder may have been rebound to another URL while
                                        // this load ran; checking the tag again drops the late
                                        // bitmap instead of showing it on the wrong answer.
                                        if (url.equals(photo.getTag(R.id.imageId))) {
                                            photo.setImageBitmap(resource);
                                        }
                                    }

                                    @Override
                                    public void onLoadStarted(Drawable placeholder) {
                                        super.onLoadStarted(placeholder);
                                    }
                                });
                        photo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Page 0 is opened because the single photo is the only entry;
                                // ViewData is taken from the tapped view for the pager.
                                ViewData viewData = ClickUtil.getBitmap(0,photo);
                                ImagePageActivity.startImagePagerActivity(mContext, convertStringList(images) , 0, true,viewData);
                            }
                        });
                    }
                } else {
                    photo.setVisibility(View.GONE);
                }

            } else {
                photo.setVisibility(View.GONE);
                rv.setVisibility(View.VISIBLE);
                // Four images get 2 columns, forming a 2x2 block; any other count gets 3, so 5
                // images lay out as a row of 3 and a row of 2.
                rv.setLayoutManager(new GridLayoutManager(mContext, images.size() == 4 ? 2 : 3));
                // A fresh layout manager and adapter are created on each bind, so no grid state
                // carries over from the row's previous item.
                ForumPhotoAdapter photoAdapter = new ForumPhotoAdapter(R.layout.item_forum_photo, convertStringList(images));
                photoAdapter.setSpace(42);
                photoAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ViewData viewData = ClickUtil.getBitmap(position,rv);
                        ImagePageActivity.startImagePagerActivity(mContext, convertStringList(images) , position, true,viewData);
                    }
                });
                // On finger lift anywhere over the grid, the row index is reported as layout
                // position minus one, so a row at layout position 3 reports 2; returning false
                // leaves the event to the RecyclerView so its item clicks still fire.
                rv.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            if (v.getId() == R.id.rv_photo) {
                                if (mRvPhotoListener != null) {
                                    mRvPhotoListener.onClick(helper.getLayoutPosition() - 1);
                                }
                            }
                        }
                        return false;
                    }
                });
                photoAdapter.setScreenWidth(screenWidth);
                photoAdapter.setGridCount(3);
                rv.setFocusableInTouchMode(false);
                rv.setAdapter(photoAdapter);
            }
        } else {
            photo.setVisibility(View.GONE);
            rv.setVisibility(View.GONE);
        }
        if (niceMode) {
            helper.setVisible(R.id.ll_like, false);
        } else {
            helper.setImageResource(R.id.iv_like, item.isLike ? R.mipmap.iv_question_like : R.mipmap.iv_question_unlike);
            int likeCount = item.likeCount;
            // A count of zero shows the bare label; otherwise the count is appended, so 12 gives
            // the label followed by 12.
            if (likeCount == 0) {
                helper.setText(R.id.tv_like, "赞同");
            } else {
                helper.setText(R.id.tv_like, "赞同" + likeCount);
            }
            // Liked and unliked answers get different text colors, paired with the icon chosen
            // above.
            helper.setTextColor(R.id.tv_like, Color.parseColor(item.isLike ? "#a69a62" : "#999999"));
            helper.addOnClickListener(R.id.ll_like);
        }
        // These ids are reported through BaseQuickAdapter's item-child click callback; the like
        // area is added only outside nice-answer mode.
        helper.addOnClickListener(R.id.iv_avatar);
        helper.addOnClickListener(R.id.iv_del);
    }

    /**
     * Copies each image's URL in list order and keeps null URLs as entries; a null list would
     * throw, but convert only calls this after its null check.
     */
    private ArrayList<String> convertStringList(List<ForumImgBean> imgBeanList) {
        ArrayList<String> list = new ArrayList<>();
        for (ForumImgBean bean : imgBeanList) {
            list.add(bean.getUrl());
        }
        return list;
    }

    public void setOnCommentClickListener(OnCommentClickListener listener) {
        this.listener = listener;
    }


    /**
     * Removes the comment, matched by equals, from the record at pos; pos must be within the data
     * list. Nothing is notified here, so the caller must refresh the row for the change to show.
     */
    public void notifySubAdapterItemRemoved(int pos, ForumDiscussBean.RecordsBean.CommentBean commentBean) {
        ForumDiscussBean.RecordsBean recordsBean = getData().get(pos);
        recordsBean.comments.remove(commentBean);

    }

    public interface OnCommentClickListener {
        void onClick(int pos, ForumDiscussBean.RecordsBean.CommentBean bean, View view);
    }

    /**
     * Read only in convert, so a change shows on rows bound afterward or after the adapter is
     * notified.
     */
    public void setNiceAnswerMode(boolean niceMode) {
        this.niceMode = niceMode;
    }

    public void setRvPhotoListener(OnRvPhotoListener rvPhotoListener) {
        mRvPhotoListener = rvPhotoListener;
    }

    /**
     * Receives the row index computed in the grid touch handler, which is one less than the row's
     * layout position.
     */
    public interface OnRvPhotoListener {
        void onClick(int pos);
    }

    public void setPhotoListener(OnPhotoClickListener photoListener) {
        this.photoListener = photoListener;
    }

    public interface OnPhotoClickListener{
        void onClick(int pos,List<String> imagePathList);
    }
}
