/*
 * Binds homework posts of a live session: the author's avatar, name and company, the post title, a
 * publish time, an optional like control, and either one photo or a three-column photo grid. Like
 * taps go to the OnRaiseNoteListener given to setOnRaiseNoteListener, and photo taps open the
 * full-screen image pager. The delete icon is shown only on the current user's own posts and
 * reports through the adapter's child-click listener. setboolean decides, for the whole adapter,
 * whether the like area is bound.
 */
package com.cyvano.aries.module.live.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.aries.common.manager.UserManager;
import com.aries.common.util.DateUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.ImagePageActivity;
import com.cyvano.aries.module.common.bean.ViewData;
import com.cyvano.aries.module.fragment.main.meet.adapter.DailyPhotoAdapter;
import com.cyvano.aries.module.live.bean.LiveTaskBean;
import com.cyvano.aries.utils.ClickUtil;
import com.lantalio.common.util.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LiveHotTaskListAdapter extends BaseQuickAdapter<LiveTaskBean.LiveTaskItemBean, BaseViewHolder> {

    OnRaiseNoteListener mListener;
    /**
     * Set through setboolean; when it is false, the like area is neither filled in nor given a
     * click handler.
     */
    boolean showRaise;

    /**
     * Supplies the row background colour; image loading uses the base adapter's mContext instead.
     */
    public Context context;
    public String liveId;

    public void setboolean(boolean showRaise) {
        this.showRaise = showRaise;
    }

    public LiveHotTaskListAdapter(List<LiveTaskBean.LiveTaskItemBean> contacts, Context context) {
        super(R.layout.adapter_student, contacts);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final LiveTaskBean.LiveTaskItemBean contacts) {
        ConstraintLayout rootView = helper.getView(R.id.rootview);
        // The shared adapter_student layout is reset on each bind: the background is cleared and
        // set to white, and the layout params are replaced with full width, wrapped height and
        // zero margins.
        rootView.setBackground(null);
        rootView.setBackgroundColor(context.getResources().getColor(R.color.ijk_white));
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
        rootView.setLayoutParams(layoutParams);

        TextView tvMeun = helper.getView(R.id.tv_meun_name);
        tvMeun.setVisibility(View.GONE);
        RequestBuilder requestBuilder = ((RequestBuilder) Glide.with(mContext)
                .load(contacts.userAvatar)
                .fallback(R.mipmap.common_ic_default_avatar)
                .error(R.mipmap.common_ic_default_avatar));
        requestBuilder.into((ImageView) helper.getView(R.id.iv_avatar));

        TextView tvTime = helper.getView(R.id.tv_time);
        helper.setText(R.id.tv_name, contacts.userName);
        helper.setText(R.id.tv_company_name, contacts.companyName);
        helper.setText(R.id.tv_geyan, contacts.homeworkPriTitle);
        if (showRaise) {
            helper.setVisible(R.id.ll_rasie, true);
            final ImageView imgLike = helper.getView(R.id.img_like);
            TextView tvNum = helper.getView(R.id.tv_num);
            // A zero count shows a fixed label instead of the number.
            if (contacts.likeCount == 0) {
                tvNum.setText("点赞");
            } else {
                tvNum.setText(contacts.likeCount + "");
            }
            if (contacts.like) {
                imgLike.setBackgroundResource(R.mipmap.worknote_like);
            } else {
                imgLike.setBackgroundResource(R.mipmap.worknote_nolike);
            }
            helper.getView(R.id.ll_rasie).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends flag 0 when the post is already liked and 1 when it is not; the
                    // position is read at tap time, so it follows later list changes. mListener
                    // must be set before the first tap.
                    if (contacts.like) {
                        mListener.clickRaise(imgLike, contacts,0, helper.getAdapterPosition());
                    } else {
                        mListener.clickRaise(imgLike, contacts, 1, helper.getAdapterPosition());
                    }
                }
            });
        }
        tvTime.setVisibility(View.VISIBLE);
        // Places the relative time from generateTimeExculdeDay between a fixed prefix and a fixed
        // trailing notice after a middle dot.
        tvTime.setText("发布于" + DateUtils.generateTimeExculdeDay(new Date(contacts.createTime)) + " · " + "著作权归作者所有");

        RecyclerView rvPhoto = helper.getView(R.id.rv_course);
        ((SimpleItemAnimator) rvPhoto.getItemAnimator()).setSupportsChangeAnimations(false);
        rvPhoto.getItemAnimator().setChangeDuration(0);
        final ImageView photo = helper.getView(R.id.iv_photo);
        final List<String> list1 = contacts.homeworkUrlList;
        // A null list hides both photo views, while an empty list falls into the grid branch and
        // shows an empty grid.
        if (list1 == null) {
            photo.setVisibility(View.GONE);
            rvPhoto.setVisibility(View.GONE);
        } else {
            if (list1.size() == 1) {
                String url = list1.get(0);
                rvPhoto.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(url)) {
                    photo.setVisibility(View.VISIBLE);
                    photo.setVisibility(View.VISIBLE);
                    // The view's tag keeps the URL last requested for it, so rebinding a recycled
                    // row with the same URL skips the reload and leaves the earlier tap listener
                    // in place.
                    if (!url.equals(photo.getTag(R.id.imageId))) {
                        photo.setTag(R.id.imageId, url);
                        (Glide.with(mContext)
                                .asBitmap()
                                .load(url)
                                .placeholder(R.mipmap.common_ic_default_horizontal))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        // Loads finish asynchronously, and this check drops a
                                        // bitmap whose view has since been bound to a different
                                        // URL.
                                        if (url.equals(photo.getTag(R.id.imageId))) {
                                            photo.setImageBitmap(resource);
                                        }
                                    }
                                });
                        photo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ViewData bitmap = ClickUtil.getBitmap(0, photo);
                                ImagePageActivity.startImagePagerActivity(mContext, ((ArrayList<String>) list1), 0, true, bitmap);
                            }
                        });

                    }
                } else {
                    photo.setVisibility(View.GONE);
                }

            } else {
                photo.setVisibility(View.GONE);
                rvPhoto.setVisibility(View.VISIBLE);
                // A new three-column layout manager and a new DailyPhotoAdapter are created on
                // each bind; bindToRecyclerView attaches the adapter to the grid.
                rvPhoto.setLayoutManager(new GridLayoutManager(mContext, 3));
                DailyPhotoAdapter adapter = new DailyPhotoAdapter(R.layout.item_daily_photo, list1);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The pager opens at the tapped position, e.g. the third thumbnail opens
                        // at index 2 of the full URL list.
                        ViewData bitmap = ClickUtil.getBitmap(position, rvPhoto);
                        ImagePageActivity.startImagePagerActivity(mContext, ((ArrayList<String>) list1), position, true, bitmap);
                    }
                });
                rvPhoto.setFocusableInTouchMode(false);
                adapter.bindToRecyclerView(rvPhoto);
            }
        }
        // setGone shows the delete icon only when the post's uid equals the logged-in uid.
        helper.setGone(R.id.iv_del, contacts.uid.equals(UserManager.getInstance().getUid()));
        helper.addOnClickListener(R.id.iv_del);
    }

    public void setOnRaiseNoteListener(OnRaiseNoteListener listener) {
        this.mListener = listener;
    }

    /**
     * Receives the tapped heart image, the post, the 0 or 1 flag, and the adapter position at tap
     * time.
     */
    public interface OnRaiseNoteListener {
        void clickRaise(ImageView imageView, LiveTaskBean.LiveTaskItemBean news,int flag, int position);
    }
}
