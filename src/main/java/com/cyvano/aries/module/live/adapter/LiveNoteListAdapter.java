/*
 * Binds each note in a live session's note list to a card row showing the author avatar, name,
 * company, publish time, an optional title, an optional like control and the note's attached
 * pictures. getStringList pulls the picture URLs out of the note's file list, and how many there
 * are decides the layout. A null list hides both picture views, a single URL goes into one
 * ImageView, and any other count fills a three-column grid backed by a nested DailyPhotoAdapter.
 * Tapping a picture opens ImagePageActivity at that picture's index. Like taps are not handled
 * here but forwarded to the OnRaiseNoteListener, which must be set before rows are tapped while
 * showRaise is on.
 */
package com.cyvano.aries.module.live.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.cyvano.aries.module.fragment.main.meet.adapter.DailyPhotoAdapter;
import com.cyvano.aries.module.live.bean.LiveNoteBean;
import com.cyvano.aries.utils.ClickUtil;
import com.lantalio.common.util.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LiveNoteListAdapter extends BaseQuickAdapter<LiveNoteBean.NoteDetails, BaseViewHolder> {
    public Context context;
    /**
     * Read on every bind, so after setboolean the rows already on screen change only once they are
     * rebound.
     */
    boolean showRaise;// 是否显示点赞


    public LiveNoteListAdapter(List data, Context context) {

        // Every row inflates adapter_student, and convert then overrides parts of it (background,
        // margins, the hidden menu label) to fit a note card.
        super(R.layout.adapter_student, data);
        this.context = context;
    }

    public void setboolean(boolean showRaise) {
        this.showRaise = showRaise;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final LiveNoteBean.NoteDetails item) {

        // The background is cleared and set to plain white, and the root gets fresh
        // MATCH_PARENT/WRAP_CONTENT params with zero margins, so whatever the layout file set for
        // these is discarded.
        final ConstraintLayout view = (ConstraintLayout) helper.getView(R.id.rootview);
        view.setBackground(null);
        view.setBackgroundColor(context.getResources().getColor(R.color.ijk_white));
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        view.setLayoutParams(params);
        TextView view1 = (TextView) helper.getView(R.id.tv_time);
        view1.setVisibility(View.VISIBLE);
        // createTime is treated as epoch milliseconds when wrapped in a Date.
        view1.setText("发布于" + DateUtils.generateTimeExculdeDay(
                new Date(item.createTime)) + " · 著作权归作者所有");

        TextView textView = (TextView) helper.getView(R.id.tv_meun_name);
        textView.setVisibility(View.GONE);

        ImageView ivAvatar = helper.getView(R.id.iv_avatar);

        Glide.with(mContext).load(item.userAvatar).dontAnimate()
                .placeholder(R.mipmap.common_ic_default_avatar)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(ivAvatar);

        helper.setText(R.id.tv_name, item.userName);
        helper.setText(R.id.tv_company_name, item.companyName);
        // BaseViewHolder.setGone(id, true) shows the view and false sets it to GONE, so a null or
        // empty title removes the title line.
        if (TextUtils.isEmpty(item.title)) {
            helper.setGone(R.id.tv_geyan, false);
        } else {
            helper.setGone(R.id.tv_geyan, true);
            helper.setText(R.id.tv_geyan, item.title);
        }

        RecyclerView rvPhoto = helper.getView(R.id.rv_course);
        ImageView ivPhoto = helper.getView(R.id.iv_photo);
        // Null when the note has no file list; otherwise one URL per file, in order, and possibly
        // empty.
        final List<String> images = getStringList(item.businessNoteFileOpenDtos);

        if (showRaise) {
            helper.setVisible(R.id.ll_rasie, true);
            final ImageView img_like = (ImageView) helper.getView(R.id.img_like);
            TextView tv_num = (TextView) helper.getView(com.dordenex.college.R.id.tv_num);
            if (item.likeCount == 0) {
                tv_num.setText("点赞");
            } else {
                tv_num.setText(item.likeCount + "");
            }

            if (item.like) {
                img_like.setBackgroundResource(R.mipmap.worknote_like);
            } else {
                img_like.setBackgroundResource(R.mipmap.worknote_nolike);
            }

            // The position is read with getAdapterPosition at tap time rather than captured at
            // bind time, so it stays correct after rows above are inserted or removed.
            helper.getView(R.id.ll_rasie).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Updating like, likeCount and the icon is not done here; it is left to the
                    // listener.
                    if (item.like) {
                        mListener.clickRaise(img_like, item, 0, helper.getAdapterPosition());
                    } else {
                        mListener.clickRaise(img_like, item, 1, helper.getAdapterPosition());
                    }
                }
            });

        }


        // A null list hides both views, exactly one URL uses the single ImageView, and any other
        // count, including an empty list, shows the grid.
        if (images == null) {
            ivPhoto.setVisibility(View.GONE);
            rvPhoto.setVisibility(View.GONE);
        } else if (images.size() == 1) {
            String imgUrl = images.get(0);
            rvPhoto.setVisibility(View.GONE);
            // A blank single URL hides the picture instead of loading it.
            if (!StringUtils.isEmpty(imgUrl)) {
                ivPhoto.setVisibility(View.VISIBLE);
                ivPhoto.setVisibility(View.VISIBLE);
                // The URL is kept as a view tag, so when a recycled row already carries the same
                // URL neither the load nor the click listener is set again.
                if (!imgUrl.equals(ivPhoto.getTag(R.id.imageId))) {
                    ivPhoto.setTag(R.id.imageId, imgUrl);
                    Glide.with(mContext).asBitmap().load(imgUrl)
                            .placeholder(R.mipmap.common_ic_default_horizontal)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    // Glide may deliver after the view has been rebound to another
                                    // note, and this tag check drops a bitmap whose URL no longer
                                    // matches.
                                    if (imgUrl.equals(ivPhoto.getTag(R.id.imageId))) {
                                        ivPhoto.setImageBitmap(resource);
                                    }
                                }
                            });
                    ivPhoto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            // The single picture is always index 0, both for the view data from
                            // ClickUtil.getBitmap and for the pager's starting page.
                            ViewData viewData = ClickUtil.getBitmap(0, ivPhoto);
                            ImagePageActivity.startImagePagerActivity(mContext, (ArrayList) images, 0, true, viewData);
                        }
                    });
                }

            } else {
                ivPhoto.setVisibility(View.GONE);
            }
        } else {
            ivPhoto.setVisibility(View.GONE);
            rvPhoto.setVisibility(View.VISIBLE);
            // A new GridLayoutManager and DailyPhotoAdapter are built on every bind, so the grid
            // always holds this note's URLs; for example, 5 pictures fill a row of 3 and a row of
            // 2.
            rvPhoto.setLayoutManager(new GridLayoutManager(mContext, 3));
            DailyPhotoAdapter photoAdapter = new DailyPhotoAdapter(R.layout.item_daily_photo, images);
            photoAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The tapped cell's position serves both as the index given to
                    // ClickUtil.getBitmap in the grid and as the pager's starting page.
                    ViewData viewData = ClickUtil.getBitmap(position, rvPhoto);
                    ImagePageActivity.startImagePagerActivity(mContext, (ArrayList) images, position, true, viewData);

                }
            });
            rvPhoto.setFocusableInTouchMode(false);
            photoAdapter.bindToRecyclerView(rvPhoto);
        }

    }

    /**
     * Maps each OpenDtoInfo to its url, keeping order. It returns null rather than an empty list
     * for a null input, and convert relies on that to hide both picture views.
     */
    public List<String> getStringList(List<LiveNoteBean.OpenDtoInfo> list) {
        if (null == list) {
            return null;
        }
        List<String> gifList = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            gifList.add(list.get(i).url);
        }
        return gifList;
    }

    /**
     * Callback for like taps. It receives the like icon, the note, 0 if the note is currently
     * liked or 1 if not, and the adapter position at tap time.
     */
    public interface OnRaiseNoteListener {
        void clickRaise(ImageView imageView, LiveNoteBean.NoteDetails NoteDetails, int type, int position);
    }

    OnRaiseNoteListener mListener;

    public void setOnRaiseNoteListener(OnRaiseNoteListener listener) {
        mListener = listener;
    }
}
