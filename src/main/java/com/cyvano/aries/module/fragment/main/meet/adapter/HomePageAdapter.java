/*
 * Binds each daily post into a feed row: body text, an optional coach line, a day/month badge, one
 * media layout chosen by showType, like and comment counts, and a nested list of comment previews.
 * Each full bind builds fresh nested adapters for the photo grid and the comments, so they are
 * never reused between rows. The host wires callbacks through the setters and supplies header
 * counts, which turn row positions back into data or caller indexes. A bind that carries payloads
 * also refreshes the like count and icon from the item's dynamic data.
 */
package com.cyvano.aries.module.fragment.main.meet.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.bean.meetcircle.DailyDynamicInfo;
import com.aries.common.bean.meetcircle.DailyStaticInfo;
import com.aries.common.manager.AManager;
import com.aries.common.util.DateUtils;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.module.common.activity.ImagePageActivity;
import com.cyvano.aries.module.common.bean.ViewData;
import com.cyvano.aries.utils.ClickUtil;
import com.dordenex.tcc.R;
import com.lantalio.common.util.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public class HomePageAdapter extends BaseQuickAdapter<DailyStaticInfo.DailyStatic, BaseViewHolder> {

    private int screenWidth;

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public HomePageAdapter(int layoutResId, @Nullable List<DailyStaticInfo.DailyStatic> data) {
        super(layoutResId, data);
    }

    private DailyShowAdapter.OnRvPhotoListener mRvPhotoListener;
    private OnCommentClickListener listener;
    /**
     * Header count set by the host; it is subtracted from the row's layout position before a
     * comment tap is reported.
     */
    private int count;
    /**
     * When true, posts created today hide their date badge.
     */
    private boolean isMyPage;

    public void setHeaderCount(int cout) {
        this.count = cout;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder helper, int position, List<Object> payloads) {
        super.onBindViewHolder(helper, position, payloads);
        // With payloads, the base class has already bound the row, and only the like count and
        // icon are refreshed again.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(helper, position, payloads);
        } else {
            int header = getHeaderLayoutCount();
            // Adapter positions include header rows, so the header count is removed to reach the
            // data index. For example, with one header, adapter position 3 reads data index 2.
            DailyDynamicInfo.ShowListBean dynamic = getData().get(position - header).getDynamic();
            if (dynamic != null) {
                int praiseNum = dynamic.getPraiseNum();
                // A zero count shows an empty label here, while the full bind below uses a single
                // space.
                if (praiseNum == 0) {
                    helper.setText(R.id.tv_like, "");
                } else {
                    helper.setText(R.id.tv_like, "" + praiseNum);
                }
                helper.setImageResource(R.id.iv_like, dynamic.isPraise() ? R.mipmap.ic_meet_liked : R.mipmap.iv_meet_un_like);
            }
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DailyStaticInfo.DailyStatic item) {

        TextView tvShow = helper.getView(R.id.tv_show);
        TextView tvOptionalAttribute = helper.getView(R.id.tv_optional_attribute);
        if (TextUtils.isEmpty(item.getShowText())) {
            tvShow.setVisibility(View.GONE);
        } else {
            tvShow.setVisibility(View.VISIBLE);
            tvShow.setText(item.getShowText());
        }
        // The flag must equal exactly 1. The string resource is formatted with the coach text and
        // course title, then rendered as HTML.
        if (item.isZhishiCoachSay == 1) {
            tvOptionalAttribute.setVisibility(View.VISIBLE);
            tvOptionalAttribute.setText(Html.fromHtml(mContext.getResources().getString(R.string.circle_meet_tv_optional_attribute, item.zhishiCoachSayStr, item.showCourseTitle)));
        } else {
            tvOptionalAttribute.setVisibility(View.GONE);
        }

        // The creation time is passed to Date, which reads it as epoch milliseconds.
        Date date = new Date(item.getCreatTime());

        // On the user's own page, only today's posts hide the badge. Every other post, and any
        // post seen on someone else's page, shows the day and English month.
        if (isMyPage && DateUtils.isToday(date)) {
            helper.setVisible(R.id.ll_time, false);
        } else {
            helper.setVisible(R.id.ll_time, true);
        }

        helper.setText(R.id.tv_day, DateUtils.getDay(date));
        helper.setText(R.id.tv_month, DateUtils.getMonthEng(date));
        int showType = item.getShowType();

        final RecyclerView rvPhoto = helper.getView(R.id.rv_photo);
        final ImageView photo = helper.getView(R.id.iv_photo);
        final View flVideo = helper.getView(R.id.fl_video);
        final View layoutArticle = helper.getView(R.id.layout_article);


        TextView tvDesc = helper.getView(R.id.tv_desc);

        // The show types map to layouts this way: 1 is text only, 2 is images, 3 is a video cover
        // and 4 is an article card. Each branch sets all four media views so that a recycled row
        // does not keep the layout of its last post.
        if (showType == 1) {
            photo.setVisibility(View.GONE);
            rvPhoto.setVisibility(View.GONE);
            flVideo.setVisibility(View.GONE);
            layoutArticle.setVisibility(View.GONE);
        } else if (showType == 2) {
            final List<String> images = item.getImages();
            // A null list hides every media view. An empty list falls through to the grid branch
            // and binds a grid with no cells.
            if (images == null) {
                photo.setVisibility(View.GONE);
                rvPhoto.setVisibility(View.GONE);
                flVideo.setVisibility(View.GONE);
                layoutArticle.setVisibility(View.GONE);
            } else if (images.size() == 1) {
                String imageUrl = images.get(0);
                rvPhoto.setVisibility(View.GONE);
                flVideo.setVisibility(View.GONE);
                layoutArticle.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(imageUrl)) {
                    photo.setVisibility(View.VISIBLE);
                    // Skip reloading when the view already shows this image
                    if (!imageUrl.equals(photo.getTag(R.id.imageId))) {
                        photo.setTag(R.id.imageId, imageUrl);
                        ViewUtils.intoImageDefault(imageUrl, photo, R.mipmap.common_ic_default_horizontal);
                        photo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The tapped view's position data is captured and handed to the
                                // pager, starting at index 0.
                                ViewData data = ClickUtil.getBitmap(0, photo);
                                ImagePageActivity.startImagePagerActivity(mContext, (ArrayList<String>) images, 0, true, data);
                            }
                        });
                    }
                } else {
                    photo.setVisibility(View.GONE);
                }
            } else {
                photo.setVisibility(View.GONE);
                flVideo.setVisibility(View.GONE);
                layoutArticle.setVisibility(View.GONE);

                rvPhoto.setVisibility(View.VISIBLE);
                // Several images are shown in a three-column grid. A new layout manager and a new
                // DailyPhotoAdapter are created on every bind.
                final GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
                rvPhoto.setLayoutManager(layoutManager);
                DailyPhotoAdapter adapter = new DailyPhotoAdapter(R.layout.item_daily_photo, images);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position1) {
                        // position1 is the index within the image list, so the pager opens on the
                        // tapped image.
                        ViewData data = ClickUtil.getBitmap(position1, rvPhoto);
                        ImagePageActivity.startImagePagerActivity(mContext, (ArrayList<String>) images, position1, true, data);

                    }
                });
                rvPhoto.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Only a finger lift on the grid itself is reported, and the value sent is
                        // the row's layout position minus one.
                        if (event.getAction() == MotionEvent.ACTION_UP
                                && v.getId() == R.id.rv_photo && mRvPhotoListener != null) {
                            mRvPhotoListener.onClick(helper.getLayoutPosition() - 1);
                        }

                        // Returning false leaves the event unconsumed, so the grid still scrolls
                        // and its item clicks still fire.
                        return false;
                    }
                });
                rvPhoto.setFocusableInTouchMode(false);
                // bindToRecyclerView attaches the photo adapter to rvPhoto; no separate setAdapter
                // call is made.
                adapter.bindToRecyclerView(rvPhoto);
            }
        } else if (showType == 3) {
            photo.setVisibility(View.GONE);
            rvPhoto.setVisibility(View.GONE);
            flVideo.setVisibility(View.VISIBLE);
            layoutArticle.setVisibility(View.GONE);
            ImageView ivVideo = flVideo.findViewById(R.id.iv_video);
            // The cover image loads into the view inside the video frame. Tapping it opens the
            // player with the video source, the post text as title, an empty third argument and
            // the cover.
            ViewUtils.intoListIv(item.getVideoImg(), ivVideo);
            ivVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AManager.getInstance().startClassVideoPlayActivity(mContext, item.getVideoSrc(),
                            item.getShowText(), "", item.getVideoImg());
                }
            });
            // The description line is shown only when it has text.
            if (TextUtils.isEmpty(item.getDescribe())) {
                tvDesc.setVisibility(View.GONE);
            } else {
                tvDesc.setText(item.getDescribe());
                tvDesc.setVisibility(View.VISIBLE);
            }


        } else if (showType == 4) {
            photo.setVisibility(View.GONE);
            rvPhoto.setVisibility(View.GONE);
            flVideo.setVisibility(View.GONE);
            layoutArticle.setVisibility(View.VISIBLE);
            // Tapping anywhere on the article card opens the post's H5 URL.
            layoutArticle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AManager.getInstance().startHtmlActivity(mContext, item.getH5Url(), item.getDescribe(), true);
                }
            });
            ImageView ivHead = layoutArticle.findViewById(R.id.iv_head);
            TextView tvArticle = layoutArticle.findViewById(R.id.tv_article);
            ViewUtils.intoListIv(item.getArticleImages(), ivHead);
            tvArticle.setText(item.getDescribe());

        }

        final RecyclerView rvComment = helper.getView(R.id.rv_comment);
        final DailyDynamicInfo.ShowListBean dynamic = item.getDynamic();
        // The "more comments" label starts hidden on every bind and is shown further down only
        // when its condition holds.
        helper.setGone(R.id.tv_detail, false);
        if (dynamic != null) {
            helper.setGone(R.id.tv_detail, false);
            int praiseNum = dynamic.getPraiseNum();
            if (praiseNum == 0) {
                // A zero like count shows a single space, not "0", which keeps the label's height;
                // a post without dynamic data shows "0".
                helper.setText(R.id.tv_like, " ");
            } else {
                helper.setText(R.id.tv_like, "" + praiseNum);
            }
            helper.setImageResource(R.id.iv_like, dynamic.isPraise() ? R.mipmap.ic_meet_liked : R.mipmap.iv_meet_un_like);

            int commentNum = dynamic.getCommentNum();
            if (commentNum == 0) {
                helper.setText(R.id.tv_comment, " ");
            } else {
                helper.setText(R.id.tv_comment, "" + commentNum);
            }

            rvComment.setVisibility(View.VISIBLE);
            // The divider is shown first, then hidden again when there are no preview comments.
            helper.setGone(R.id.v_line, true);
            rvComment.setLayoutManager(new LinearLayoutManager(mContext));
            List<DailyDynamicInfo.ListBean> list = dynamic.getList();
            if (CollectionsUtil.isListEmpty(list)) {
                helper.setGone(R.id.v_line, false);
            }

            DailyCommentAdapter adapter = new DailyCommentAdapter(R.layout.item_daily_comment, list);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (listener != null) {
                        // The position reported is the row's layout position minus the header
                        // count from setHeaderCount. The comment is looked up by its index in the
                        // inner list. For example, with count 1 and layout position 4, a tap on
                        // the second preview reports 3 and list entry 1.
                        listener.onClick(helper.getLayoutPosition() - count,
                                item.getDynamic().getList().get(position), item.getShowId());
                    }
                }
            });
            rvComment.setFocusableInTouchMode(false);
            rvComment.setAdapter(adapter);
            // The label appears only when exactly three previews are present and the total exceeds
            // three. For example, 3 previews with commentNum 7 shows the formatted string built
            // with 7, while 3 previews with commentNum 3 keeps it hidden.
            if (list != null && list.size() == 3 && commentNum > 3) {
                helper.setGone(R.id.tv_detail, true);
                helper.setText(R.id.tv_detail, String.format(mContext.getResources().getString(R.string.home_comment_num), commentNum));
            }
        } else {
            // Without dynamic data, both counts read "0" and the comment area and divider are
            // hidden.
            helper.setText(R.id.tv_like, "0");
            helper.setText(R.id.tv_comment, "0");
            rvComment.setVisibility(View.GONE);
            helper.setGone(R.id.v_line, false);

        }
        // Clicks on these child views go to the adapter's child-click listener, which the host
        // registers.
        helper.addOnClickListener(R.id.tv_detail);
        helper.addOnClickListener(R.id.ll_like);
        helper.addOnClickListener(R.id.tv_comment);

    }

    public void setRvPhotoListener(DailyShowAdapter.OnRvPhotoListener rvPhotoListener) {
        this.mRvPhotoListener = rvPhotoListener;
    }

    public void setOnCommentClickListener(OnCommentClickListener listener) {
        this.listener = listener;
    }

    /**
     * The callback receives the header-adjusted row position, the tapped comment, and the post's
     * show ID.
     */
    public interface OnCommentClickListener {
        void onClick(int position, DailyDynamicInfo.ListBean temp, int showId);
    }

    public void setMyPage(boolean myPage) {
        isMyPage = myPage;
    }


    public interface OnRvPhotoListener {
        void onClick(int position);
    }

    public interface OnPhotoClickListener {
        void onClick(int position, List<String> urllist);
    }

    private OnPhotoClickListener photoListener;

    public void setPhotoListener(OnPhotoClickListener photoListener) {
        this.photoListener = photoListener;
    }

}
