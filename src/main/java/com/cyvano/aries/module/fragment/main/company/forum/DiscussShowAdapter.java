/*
 * Binds one forum post per row: its text, author avatar and name, time, like icon and count,
 * photos, and a preview of up to two comments with a link to all replies. A single photo goes into
 * an ImageView and is tracked by a URL tag so recycled rows do not show another post's bitmap. Two
 * or more photos go into a nested grid with its own adapter. Taps on comments and on the photo
 * grid go to the listeners set here, with the row's layout position minus one. Taps on the detail
 * link, like area, avatar and delete icon go through the base adapter's child click listener.
 * setScreenWidth should be called before rows bind, because the width is passed to every photo
 * grid.
 */
package com.cyvano.aries.module.fragment.main.company.forum;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.cyvano.aries.utils.ClickUtil;
import com.lantalio.common.util.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @ClassName: DiscussShowAdapter
 * @Description: 讨论区帖子展示
 */
public class DiscussShowAdapter extends BaseQuickAdapter<ForumDiscussBean.RecordsBean, BaseViewHolder> {
    /**
     * Receives comment taps as the row's layout position minus one, the tapped comment and the
     * tapped view. Null means comment taps are ignored.
     */
    private OnCommentClickListener listener;

    /**
     * Notified on every finger lift over a post's photo grid. Null means those lifts are ignored.
     */
    private OnRvPhotoListener mRvPhotoListener;

    private OnPhotoClickListener photoListener;

    private String uid;
    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Passed to each nested ForumPhotoAdapter when a multi-photo row binds. If it is never set, 0
     * is passed.
     */
    private int screenWidth;
    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public DiscussShowAdapter(@LayoutRes int layoutResId, @Nullable List<ForumDiscussBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    /**
     * Runs for every bind, including rebinds of recycled rows, so every view that one post might
     * hide or show is set explicitly in both branches.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final ForumDiscussBean.RecordsBean item) {
        TextView tvShow = helper.getView(R.id.tv_show);
        View ivDel = helper.getView(R.id.iv_del);
        // A null or empty content string hides the text view.
        if (TextUtils.isEmpty(item.content)) {
            tvShow.setVisibility(View.GONE);
        } else {
            tvShow.setText(item.content);
            tvShow.setVisibility(View.VISIBLE);
        }

        // The delete icon shows only when the post author's uid equals the logged-in user's uid.
        // item.user and its uid must not be null, or this line throws.
        if(item.user.uid.equals(UserManager.getInstance().getUid())){
            ivDel.setVisibility(View.VISIBLE);
        }else {
            ivDel.setVisibility(View.GONE);
        }

        // createTime is read as epoch milliseconds through new Date(long).
        helper.setText(R.id.tv_time, DateUtils.generateTimeExculdeDay(new Date(item.createTime)));

        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        Glide.with(mContext).load(item.user.avatar).dontAnimate().placeholder(R.mipmap.common_ic_default_avatar).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(ivAvatar);
        helper.setText(R.id.tv_name, item.user.nickName);

        helper.setImageResource(R.id.iv_like, item.isLike ? R.mipmap.ic_meet_liked : R.mipmap.iv_meet_un_like);

        RecyclerView rvPhoto = helper.getView(R.id.rv_photo);
        ImageView photo = helper.getView(R.id.iv_photo);
        final List<ForumImgBean> images = item.imgs;
        // A null image list hides both photo views.
        if(images==null){
            photo.setVisibility(View.GONE);
            rvPhoto.setVisibility(View.GONE);
        }else if(images.size()==1){
            String url = images.get(0).getUrl();
            rvPhoto.setVisibility(View.GONE);
            if(!StringUtils.isEmpty(url)){
                photo.setVisibility(View.VISIBLE);
                // The R.id.imageId tag holds the URL last requested for this recycled view. If the
                // URL is unchanged, the load and the click listener are skipped, because both are
                // already in place from the earlier bind.
                Object oldUrl = photo.getTag(R.id.imageId);
                if(!url.equals(oldUrl)){
                    photo.setTag(R.id.imageId,url);
                    Glide.with(mContext).asBitmap().load(url).placeholder(R.mipmap.common_ic_default_horizontal)
                            .diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // The view may have been rebound to another post before the load
                            // finished. Only a bitmap whose URL still matches the tag is shown.
                            if (url.equals(photo.getTag(R.id.imageId))) {
                                photo.setImageBitmap(resource);
                            }
                        }

                        @Override
                        public void onLoadStarted(@Nullable Drawable placeholder) {
                            super.onLoadStarted(placeholder);
                            if (url.equals(photo.getTag(R.id.imageId))) {
                                photo.setImageDrawable(placeholder);
                            }
                        }
                    });

                    photo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Index 0 is used because this branch holds exactly one image.
                            // ClickUtil supplies the view data handed to the pager along with the
                            // URL list.
                            ViewData viewData = ClickUtil.getBitmap(0, photo);
                            ImagePageActivity.startImagePagerActivity(mContext, convertStringList(images), 0, true, viewData);
                        }
                    });
                }
            }else {
                photo.setVisibility(View.GONE);
            }
        }else {
            photo.setVisibility(View.GONE);
            rvPhoto.setVisibility(View.VISIBLE);
            // Four images use 2 columns, giving a 2x2 block. Any other count uses 3 columns, so 5
            // images fill one row of three and one of two.
            int girdCount = images.size() == 4 ? 2 : 3;
            rvPhoto.setLayoutManager(new GridLayoutManager(mContext, girdCount));
            // A new grid adapter is created on every bind. It receives the URLs in the same order
            // as images, so grid positions match pager positions.
            final ForumPhotoAdapter adapter = new ForumPhotoAdapter(com.cyvano.aries.R.layout.item_forum_photo, convertStringList(images));
            adapter.setSpace(83);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ViewData viewData = ClickUtil.getBitmap(position, rvPhoto);
                    ImagePageActivity.startImagePagerActivity(mContext, convertStringList(images), position, true,viewData);
               }
            });
            rvPhoto.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false keeps the event flowing to the grid's cells, so the cell
                    // item click still opens the pager after the listener is told.
                    if (event.getAction()==MotionEvent.ACTION_UP) {
                        if (v.getId()== R.id.rv_photo) {
                            if (mRvPhotoListener!=null) {
                                mRvPhotoListener.onClick(helper.getLayoutPosition() - 1);
                            }
                        }
                    }
                    return false;
                }
            });
            adapter.setScreenWidth(screenWidth);
            adapter.setGridCount(3);
            rvPhoto.setFocusableInTouchMode(false);
            rvPhoto.setAdapter(adapter);
        }

        // A zero like count hides the number, and the text is reset to "0" so a recycled row keeps
        // no old value.
        int likeCount = item.likeCount;
        if (likeCount==0) {
            helper.setText(R.id.tv_like,"0");
            helper.setVisible(R.id.tv_like,false);
        }else {
            helper.setText(R.id.tv_like,likeCount+"");
            helper.setVisible(R.id.tv_like,true);
        }

        RecyclerView rvComment = helper.getView(R.id.rv_comment);
        int commentCount = item.commentCount;
        // The detail link is hidden first so a recycled row does not keep it. It is shown again
        // only when the comment list is present and commentCount exceeds 2.
        helper.setGone(R.id.tv_detail,false);
        if(commentCount > 0){
            helper.setGone(R.id.tv_detail,false);
            rvComment.setVisibility(View.VISIBLE);
            rvComment.setFocusableInTouchMode(false);
            rvComment.setLayoutManager(new LinearLayoutManager(mContext));
            List<ForumDiscussBean.RecordsBean.CommentBean> comments = item.comments;
            if(comments!=null && commentCount > 2){
                helper.setGone(R.id.tv_detail,true);
                // The link uses commentCount from the server, not the length of the loaded list.
                helper.setText(R.id.tv_detail,"查看全部"+commentCount+"条回复>");
            }
            // Shows at most the first two comments, as a copy of the start of item.comments. With 5
            // comments, two rows show and the link reads 5.
            final List<ForumDiscussBean.RecordsBean.CommentBean> commentBeans = comments!=null && comments.size()>2?new ArrayList<>(comments.subList(0,2)):comments;
            TopicCommentAdapter adapter = new TopicCommentAdapter(R.layout.item_daily_comment,commentBeans);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if(listener!=null){
                        // Positions in the preview line up with item.comments, because the preview
                        // is its first two entries.
                        listener.onClick(helper.getLayoutPosition()-1,item.comments.get(position),view);
                    }
                }
            });
            rvComment.setAdapter(adapter);
        }else {
            rvComment.setVisibility(View.GONE);
        }

        // These ids are reported to the base adapter's child click listener.
        helper.addOnClickListener(R.id.tv_detail);
        helper.addOnClickListener(R.id.ll_like);
        helper.addOnClickListener(R.id.iv_avatar);
        helper.addOnClickListener(R.id.iv_del);
    }

    /**
     * Maps each image to its URL, keeping order and any null URLs. A null list throws.
     */
    private ArrayList<String> convertStringList(List<ForumImgBean> imgBeanList){
        ArrayList<String> stringList = new ArrayList<>();
        for(ForumImgBean bean : imgBeanList){
            stringList.add(bean.getUrl());
        }
        return stringList;
    }

    public interface OnCommentClickListener{
        void onClick(int position,ForumDiscussBean.RecordsBean.CommentBean commentBean,View v);
    }

    public void setOnCommentClickListener(OnCommentClickListener listener){
        this.listener = listener;
    }

    /**
     * topPosition indexes getData() directly, with no header offset. The comment is removed by
     * equals from the post's own list. Only the data changes here; no notify method is called.
     */
    public void notifySubAdapterItemRemoved(int topPosition,ForumDiscussBean.RecordsBean.CommentBean commentBean) {
        ForumDiscussBean.RecordsBean item = getData().get(topPosition);
        List<ForumDiscussBean.RecordsBean.CommentBean> subList = item.comments;
        subList.remove(commentBean);
    }

    public void setRvPhotoListener(OnRvPhotoListener rvPhotoListener) {
        mRvPhotoListener = rvPhotoListener;
    }

    public void setPhotoListener(OnPhotoClickListener photoListener){
        this.photoListener = photoListener;
    }

    /**
     * Callback shape taking a position and a list of image URLs.
     */
    public interface OnPhotoClickListener {
        void onClick(int position,List<String> images);
    }

    /**
     * Callback shape for photo-grid taps, taking the adjusted row position.
     */
    public interface OnRvPhotoListener {
        void onClick(int position);
    }
}
