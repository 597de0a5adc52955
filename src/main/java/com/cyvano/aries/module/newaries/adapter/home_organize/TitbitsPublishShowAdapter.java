/*
 * Binds a list of published titbit items into rows that show text, one image, a three-column image
 * grid, a video cover or an article card, together with read, like, comment and share counts. Taps
 * on a row or its media first report a view through seeTitbit, then open the detail screen, the
 * image pager, the video player or a web page. Like taps go through the meetPresenter field, whose
 * onRaise callback flips the stored praise state and count and then redraws the like views of the
 * visible row. The presenters receive their FragmentActivity in onAttachedToRecyclerView, so any
 * click that reaches mDailyDetailPresenter needs that attach to have happened first. Adapter
 * positions are turned into data indexes by subtracting the header count.
 */
package com.cyvano.aries.module.newaries.adapter.home_organize;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.bean.meetcircle.DailyDynamicInfo;
import com.aries.common.bean.meetcircle.DailyStaticInfo;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResult3Listener;
import com.aries.common.util.ScreenUtils;
import com.aries.common.util.ToastUtils;
import com.aries.common.util.ViewUtils;
import com.aries.common.widget.PublicEditTipsDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.ImagePageActivity;
import com.cyvano.aries.module.common.bean.ViewData;
import com.cyvano.aries.module.fragment.main.meet.adapter.DailyCommentAdapter;
import com.cyvano.aries.module.fragment.main.meet.adapter.DailyPhotoAdapter;
import com.cyvano.aries.module.fragment.main.meet.bean.FollowResult;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.bean.DailyDeleteResult;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.bean.DailyShareParams;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.mvp.DailyDetailsPresenter;
import com.cyvano.aries.module.fragment.main.meet.mvp.AbstractMeetContract;
import com.cyvano.aries.module.fragment.main.meet.mvp.MeetPresenter;
import com.cyvano.aries.module.newaries.activity.home_organize.OrganizeTitbitDetailsActivity;
import com.cyvano.aries.module.share.ShareUtil;
import com.cyvano.aries.utils.ClickUtil;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.bean.BaseEntity;
import com.ralsano.common.signin.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Each item is a DailyStatic whose getDynamic part holds the praise, comment, share and concern
 * counters shown under the content.
 */
public class TitbitsPublishShowAdapter extends BaseQuickAdapter<DailyStaticInfo.DailyStatic, BaseViewHolder> {
    /**
     * Receives clicks on the nested comment list; while it is null those clicks do nothing.
     */
    private OnCommentClickListener listener;
    /**
     * Created once when the adapter is first attached. seeTitbit, showShareDialog and
     * showEditTipsDialog call it without a null check, so they need that attach first.
     */
    private DailyDetailsPresenter mDailyDetailPresenter;
    private int screenWidth;
    /**
     * Notified after seeTitbit turns an unread item into a read one on a visible row.
     */
    private OnUnreadClickListener onUnreadClickListener;
    /**
     * Chooses the position handed to the comment listener: the raw layout position when true, or
     * that position minus the header count when false.
     */
    private boolean isCommunity;
    /**
     * Receives the outer row's layout position when a touch on the image grid ends.
     */
    private OnRvPhotoListener mRvPhotoListener;
    private OnPhotoClickListener photoListener;
    /**
     * Request code for opening OrganizeTitbitDetailsActivity, so the host activity can match the
     * result in onActivityResult.
     */
    public int RESULT_CODE_DETAIL = 8810;
    /**
     * Sent as the "title" extra only when the whole row is clicked; the comment-count click leaves
     * it out.
     */
    private CharSequence typeName;
    /**
     * Written by the like click. convert uses it for the tv_like color, but the item's own praise
     * state is applied right after it, so that state decides the color shown.
     */
    private boolean isPraise;
    /**
     * Its lifecycle is bound in onAttachedToRecyclerView. Each getRaise result returns to onRaise
     * with the adapter position that was passed in, which is how the callback finds the row again.
     */
    private final MeetPresenter meetPresenter = new MeetPresenter(new AbstractMeetContract() {
        @Override
        public void onRaise(BaseEntity<FollowResult> result, String msg, int position) {
            // Only a SUCCESS status with a body changes state. A TOAST status shows the server
            // message, and any other status is ignored.
            if (result != null && result.getRt() != null && "SUCCESS".equals(result.status)) {
                FollowResult result1 = result.getRt();
                try {
                    // findViewHolderForAdapterPosition returns null when the row is not laid out;
                    // requireNonNull then throws into the catch below. The stored praise count
                    // and flag are changed before that, so only the view update is skipped.
                    if (result1 != null && result1.getRes()) {
                        // For example, with one header view, adapter position 3 maps to
                        // getData().get(2).
                        int index = position - getHeaderLayoutCount();
                        // The requested state is the opposite of the item's stored state. The
                        // toast and the count change follow that requested state.
                        boolean isPraise = !getData().get(index).getDynamic().isPraise();
                        if (isPraise) {
                            ToastUtil.showToast(mContext, "点赞成功");
                            // For example, a count of 4 on an unpraised item becomes 5 and the
                            // item is marked praised; a second successful tap brings it back to 4.
                            getData().get(index).getDynamic().notifyPraiseNumIncreased();
                        } else {
                            ToastUtil.showToast(mContext, "取消点赞成功");
                            getData().get(index).getDynamic().notifyPraiseNumDecrement();
                        }
                        getData().get(index).getDynamic().setPraise(isPraise);
                        // Redraws the visible row directly, with the same icon, color and count
                        // rules as the payload bind below.
                        View v = Objects.requireNonNull(getRecyclerView().findViewHolderForAdapterPosition(position)).itemView;
                        ((ImageView) v.findViewById(R.id.iv_like)).setImageResource(isPraise ? R.mipmap.ic_meet_liked : R.mipmap.iv_meet_un_like);
                        @SuppressLint("WrongViewCast") TextView tv = v.findViewById(R.id.tv_like);
                        tv.setTextColor(Color.parseColor(isPraise ? "#FF7D00" : "#999999"));
                        // A count of zero shows empty text instead of "0".
                        tv.setText(getData().get(index).getDynamic().getPraiseNum() != 0 ? "" + getData().get(index).getDynamic().getPraiseNum() : "");
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            } else if (result != null && "TOAST".equals(result.status)) {
                ToastUtils.show(mContext, result.getMessage(), Toast.LENGTH_SHORT);
            }
        }
    });

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }


    /**
     * A non-empty payload redraws only the like count, icon and color from the stored item.
     * convert is skipped, so no images are reloaded and no nested adapters are rebuilt.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payload, BaseQuickAdapter performs the full bind, which ends in convert.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }
        DailyDynamicInfo.ShowListBean dynamic = getData().get(position - getHeaderLayoutCount()).getDynamic();
        int praiseNum = dynamic.getPraiseNum();
        holder.setVisible(R.id.tv_like, true);
        if (praiseNum == 0) {
            holder.setText(R.id.tv_like, "");
        } else {
            holder.setText(R.id.tv_like, "" +
                    praiseNum);
        }
        holder.setImageResource(R.id.iv_like, dynamic.isPraise() ? R.mipmap.ic_meet_liked : R.mipmap.iv_meet_un_like);
        holder.setTextColor(R.id.tv_like, Color.parseColor(dynamic.isPraise() ? "#FF7D00" : "#999999"));
    }

    /**
     * BaseQuickAdapter swaps the null list for an empty one, so the adapter starts with no items.
     */
    public TitbitsPublishShowAdapter() {
        super(R.layout.item_organize_titbits_publish, null);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Both casts require the context to be a FragmentActivity.
        if (mDailyDetailPresenter == null) {
            meetPresenter.bindLifecycle((FragmentActivity) recyclerView.getContext());
            mDailyDetailPresenter = new DailyDetailsPresenter((FragmentActivity) recyclerView.getContext());
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final DailyStaticInfo.DailyStatic item) {
        TextView tvShow = helper.getView(R.id.tv_show);
        TextView tvCompanyName = helper.getView(R.id.tv_company_name);
        TextView tvClass = helper.getView(R.id.tv_class);
        // Text is set before visibility. A null company name gives text ending in "null", but
        // TextUtils.isEmpty(null) is true, so the view is hidden.
        tvCompanyName.setText("发布至：" + item.getCompanyName());
        tvClass.setText(item.showCourseTitle);
        tvCompanyName.setVisibility(TextUtils.isEmpty(item.getCompanyName()) ? View.GONE : View.VISIBLE);
        tvClass.setVisibility(TextUtils.isEmpty(item.showCourseTitle) ? View.GONE : View.VISIBLE);
        TextView tv_optional_attribute = helper.getView(R.id.tv_optional_attribute);
        // The video branch overwrites this label with its own prefix.
        helper.setText(R.id.tv_read_num, "阅读 " + item.seeNum);//阅读
        if (TextUtils.isEmpty(item.getShowText())) {
            tvShow.setVisibility(View.GONE);
        } else {
            tvShow.setText(item.getShowText());
            tvShow.setVisibility(View.VISIBLE);
        }
        // Only the value 1 shows the attribute line. The string resource is formatted with the
        // coach text and course title, then parsed as HTML.
        if (item.isZhishiCoachSay == 1) {
            tv_optional_attribute.setVisibility(View.VISIBLE);
            tv_optional_attribute.setText(Html.fromHtml(mContext.getResources().getString(R.string.circle_meet_tv_optional_attribute, item.zhishiCoachSayStr, item.showCourseTitle)));
        } else {
            tv_optional_attribute.setVisibility(View.GONE);
        }
        int showType = item.getShowType();//1:文本,2:图片,3:视频,4:文章
        RecyclerView rvPhoto = helper.getView(R.id.rv_photo);
        ImageView ivPhoto = helper.getView(R.id.iv_photo);
        View flVideo = helper.getView(R.id.fl_video);
        View flArticle = helper.getView(R.id.layout_article);
        TextView tvDetails = helper.getView(R.id.tv_desc);//视频描述
        TextView tvShare = helper.getView(R.id.tv_share);//分享按钮
        // Type 1 is text only, so every media view is hidden.
        if (showType == 1) {
            ivPhoto.setVisibility(View.GONE);
            rvPhoto.setVisibility(View.GONE);
            flVideo.setVisibility(View.GONE);
            flArticle.setVisibility(View.GONE);
        } else if (showType == 2) {
            List<String> images = item.getThumbnailImages();
            // A null list hides all media. An empty list is not caught here and falls to the grid
            // branch, which shows an empty grid.
            if (images == null) {
                ivPhoto.setVisibility(View.GONE);
                rvPhoto.setVisibility(View.GONE);
                flVideo.setVisibility(View.GONE);
                flArticle.setVisibility(View.GONE);
            } else if (images.size() == 1) {//单张图片
                String url = images.get(0);
                rvPhoto.setVisibility(View.GONE);
                flVideo.setVisibility(View.GONE);
                flArticle.setVisibility(View.GONE);

                if (!StringUtils.isEmpty(url)) {
                    ivPhoto.setVisibility(View.VISIBLE);
                    // The tag stores the URL loaded last. A rebind with the same URL skips both
                    // the image load and the listener setup, so the earlier listener stays in
                    // place.
                    if (!url.equals(ivPhoto.getTag(R.id.imageId))) {
                        ivPhoto.setTag(R.id.imageId, url);
                        ViewUtils.intoIv(url, ivPhoto);
                        ivPhoto.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                seeTitbit(String.valueOf(item.getShowId()), helper.getAdapterPosition());
                                ViewData viewData = ClickUtil.getBitmap(0, ivPhoto);
                                // The pager opens at index 0 over the full image list from
                                // getImages, not the thumbnails. The cast needs that list to be an
                                // ArrayList.
                                ImagePageActivity.startImagePagerActivity(mContext, (ArrayList<String>) item.getImages(), 0, true, viewData);
                            }
                        });
                    }
                }
            } else {//多张图片
                ivPhoto.setVisibility(View.GONE);
                flVideo.setVisibility(View.GONE);
                flArticle.setVisibility(View.GONE);
                rvPhoto.setVisibility(View.VISIBLE);
                // A new layout manager and photo adapter are made on each bind. With three
                // columns, 5 images lay out as rows of 3 and 2.
                GridLayoutManager manager = new GridLayoutManager(mContext, 3);
                rvPhoto.setLayoutManager(manager);
                DailyPhotoAdapter photoAdapter = new DailyPhotoAdapter(R.layout.item_daily_photo, images);
                photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The adapter position is read at click time, not at bind time, so it
                        // follows any moves of the row.
                        seeTitbit(String.valueOf(item.getShowId()), helper.getAdapterPosition());
                        ViewData viewData = ClickUtil.getBitmap(position, rvPhoto);
                        ImagePageActivity.startImagePagerActivity(mContext, (ArrayList<String>) item.getImages(), position, true, viewData);
                    }
                });
                // Returning false lets the grid and its cells still handle the touch. ACTION_UP
                // reports the outer row's layout position, which includes headers.
                rvPhoto.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        int eventAction = event.getAction();
                        switch (eventAction) {
                            case MotionEvent.ACTION_UP:
                                if (v.getId() == R.id.rv_photo && mRvPhotoListener != null) {
                                    mRvPhotoListener.onClick(helper.getLayoutPosition());
                                }
                                break;
                        }
                        return false;
                    }
                });
                rvPhoto.setFocusableInTouchMode(false);
                // bindToRecyclerView sets photoAdapter as the adapter of rvPhoto.
                photoAdapter.bindToRecyclerView(rvPhoto);
            }
        } else if (showType == 3) {//视频
            ivPhoto.setVisibility(View.GONE);
            rvPhoto.setVisibility(View.GONE);
            flVideo.setVisibility(View.VISIBLE);
            flArticle.setVisibility(View.GONE);
            if (TextUtils.isEmpty(item.getDescribe())) {
                tvDetails.setVisibility(View.GONE);
            } else {
                tvDetails.setText(item.getDescribe());
                tvDetails.setVisibility(View.VISIBLE);
            }
            // Video rows use a different read label from the one set above.
            helper.setText(R.id.tv_read_num, "观看 " + item.seeNum);
            ImageView ivCover = flVideo.findViewById(R.id.iv_video);
            ViewUtils.intoListIvHorizontal(item.getVideoImg(), ivCover);
            ivCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    seeTitbit(String.valueOf(item.getShowId()), helper.getAdapterPosition());
                    // The player gets the video source, the show text, an empty string and the
                    // cover image URL.
                    AManager.getInstance().startClassVideoPlayActivity(mContext, item.getVideoSrc(), item.getShowText(), "", item.getVideoImg());
                }
            });
        } else if (showType == 4) {//文章
            ivPhoto.setVisibility(View.GONE);
            rvPhoto.setVisibility(View.GONE);
            flVideo.setVisibility(View.GONE);
            flArticle.setVisibility(View.VISIBLE);
            flArticle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    seeTitbit(String.valueOf(item.getShowId()), helper.getAdapterPosition());
                    // Opens the item's H5 URL, with the description as the page's text argument.
                    AManager.getInstance().startHtmlActivity(mContext, item.getH5Url(), item.getDescribe(), true);
                }
            });
            ImageView ivArticle = flArticle.findViewById(R.id.iv_head);
            TextView tvTitle = flArticle.findViewById(R.id.tv_article);
            ViewUtils.intoListIv(item.getArticleImages(), ivArticle);
            tvTitle.setText(item.getDescribe());
        }
        DailyDynamicInfo.ShowListBean dynamic = item.getDynamic();
        if (dynamic != null) {
            // The share button is shown only when shareType is 1. A share count of zero shows
            // empty text.
            if (item.getShareType() != 1) {//仅 shareType 为 1 时可分享
                tvShare.setVisibility(View.GONE);
            } else {
                //分享
                if (dynamic.getShareNum() == 0) {
                    tvShare.setText("");
                } else {
                    tvShare.setText("" + dynamic.getShareNum());
                }
                tvShare.setVisibility(View.VISIBLE);
                tvShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showShareDialog("" + item.getShowId());
                    }
                });
            }
            int praiseNum = dynamic.getPraiseNum();
            helper.setVisible(R.id.tv_like, true);
            if (praiseNum == 0) {
                helper.setText(R.id.tv_like, "");
            } else {
                helper.setText(R.id.tv_like, "" +
                        praiseNum);
            }
            helper.setImageResource(R.id.iv_like, dynamic.isPraise() ? R.mipmap.ic_meet_liked : R.mipmap.iv_meet_un_like);

            // A comment count of zero shows a single space, while a like count of zero shows an
            // empty string.
            int commentNum = dynamic.getCommentNum();
            if (commentNum == 0) {
                helper.setText(R.id.tv_comment, " ");
            } else {
                helper.setText(R.id.tv_comment, "" + commentNum);
            }
            // 点赞颜色
            helper.setTextColor(R.id.tv_like, isPraise ? Color.parseColor("#FF7D00") : Color.parseColor("#999999"));
            helper.setTextColor(R.id.tv_like, dynamic.isPraise() ? Color.parseColor("#FF7D00") : Color.parseColor("#999999"));
            int concernNum = dynamic.getConcernNum();
            List<DailyDynamicInfo.ListBean> mList = dynamic.getList();
            // A new comment adapter is built over the dynamic's list on each bind. Its click
            // position indexes that same list to pick the ListBean.
            final DailyCommentAdapter adapter = new DailyCommentAdapter(R.layout.item_daily_comment, mList);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (listener != null) {
                        // For example, with one header and isCommunity false, layout position 4 is
                        // reported as 3.
                        listener.onClick(isCommunity ? helper.getLayoutPosition() : helper.getLayoutPosition() - getHeaderLayoutCount(), item.getDynamic().getList().get(position), item.getShowId(), view);
                    }
                }
            });
        } else {
            // With no dynamic part, both counters show "0".
            helper.setText(R.id.tv_like, "0");
            helper.setText(R.id.tv_comment, "0");
        }

        // Reports the view first, then opens the details for a result with showId as a string. The
        // cast needs mContext to be a FragmentActivity.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seeTitbit(String.valueOf(item.getShowId()), helper.getAdapterPosition());
                Intent intent = new Intent(mContext, OrganizeTitbitDetailsActivity.class);
                intent.putExtra("showId", String.valueOf(item.getShowId()));
                intent.putExtra("title", typeName);
                intent.putExtra("fromPublish", true);
                ((FragmentActivity) mContext).startActivityForResult(intent, RESULT_CODE_DETAIL);
            }
        });
        // 点赞
        helper.getView(R.id.ll_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The local value is the current state, and the field stores its opposite.
                // Type 2 is sent when the item is already praised, and type 1
                // when it is not. The adapter position lets onRaise find the row again.
                boolean isPraise = item.getDynamic().isPraise();
                TitbitsPublishShowAdapter.this.isPraise = !isPraise;
                meetPresenter.getRaise(UserManager.getInstance().getUid(), item.getShowId() + "", isPraise ? 2 : 1, helper.getAdapterPosition());
            }
        });
        //评论
        helper.getView(R.id.tv_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same path as the row click, but with no "title" extra.
                seeTitbit(String.valueOf(item.getShowId()), helper.getAdapterPosition());
                Intent intent = new Intent(mContext, OrganizeTitbitDetailsActivity.class);
                intent.putExtra("showId", String.valueOf(item.getShowId()));
                intent.putExtra("fromPublish", true);
                ((FragmentActivity) mContext).startActivityForResult(intent, RESULT_CODE_DETAIL);

            }
        });
    }

    /**
     * 删除确认提示框
     */
    private void showEditTipsDialog(final int position, final int showId) {
        final PublicEditTipsDialog dialog = new PublicEditTipsDialog(mContext);
        int width = ScreenUtils.getScreenWidth(mContext) * 3 / 4;
        int height = ScreenUtils.getScreenHeight(mContext);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setConentDesc("确定删除此花絮？", "取消", "确定");
        dialog.show();
        dialog.setonCancelListener(new PublicEditTipsDialog.onCancelListener() {
            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }
        });
        dialog.setOnExitListener(new PublicEditTipsDialog.onExitListener() {
            @Override
            public void onExitClick() {
                dialog.dismiss();
                mDailyDetailPresenter.deleteDailyShow(UserManager.getInstance().getUid(), String.valueOf(showId), new OnResult3Listener<DailyDeleteResult>() {
                    @Override
                    public void onSuccess(DailyDeleteResult result1) {
                        ToastUtil.showToast(mContext, "删除成功");
                        remove(position);
                    }
                });
            }
        });
    }

    /**
     * 显示分享弹窗
     */
    private void showShareDialog(String showId) {
        // Share data comes from the server first. The dialog is then built with mContext cast to
        // Activity and anchored to the window's decor view, so it appears only after a successful
        // response.
        mDailyDetailPresenter.shareDailyShow(showId, new OnResult3Listener<DailyShareParams>() {
            @Override
            public void onSuccess(DailyShareParams shareParams) {
                ShareUtil mShareUtil = new ShareUtil((Activity) mContext, shareParams.shareUrl, shareParams.title, shareParams.aboutImg, shareParams.desc, 1);
                mShareUtil.setId(shareParams.showId + "");
                mShareUtil.showShareDialog(((Activity) mContext).getWindow().getDecorView());
            }
        });
    }

    /**
     * 浏览，然后调用回调刷新页面小红点
     */
    private void seeTitbit(String showId, final int position) {
        // Only an item with isConsult 0 changes, and it is set to 1 in the data. For example,
        // adapter position 2 with one header edits getData().get(1). If the row is off screen, the
        // lookup throws into the catch: the flag stays set, but the view is not touched and the
        // listener is not called.
        mDailyDetailPresenter.seeTitbit(UserManager.getInstance().getUid(), showId, new OnResult3Listener<Object>() {
            @Override
            public void onSuccess(Object o) {
                DailyStaticInfo.DailyStatic ds = getData().get(position - getHeaderLayoutCount());
                if (ds.isConsult == 0) {
                    ds.isConsult = 1;
                    try {
                        Objects.requireNonNull(getRecyclerView().findViewHolderForAdapterPosition(position)).itemView.findViewById(R.id.point_remind).setVisibility(View.GONE);
                        if (TitbitsPublishShowAdapter.this.onUnreadClickListener != null) {
                            TitbitsPublishShowAdapter.this.onUnreadClickListener.onClick();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    public void setOnCommentClickListener(OnCommentClickListener listener) {
        this.listener = listener;
    }

    public void setOnUnreadClickListener(OnUnreadClickListener onUnreadClickListener) {
        this.onUnreadClickListener = onUnreadClickListener;
    }

    /**
     * parentPosition is used directly as a data index, with no header subtraction. The first entry
     * equal to delCommentBean is removed, or nothing if none matches. No notify call is made, so
     * the row shows the change on its next bind.
     */
    public void notifySubAdapterItemRemoved(int parentPosition, DailyDynamicInfo.ListBean delCommentBean) {
        getData().get(parentPosition).getDynamic().getList().remove(delCommentBean);
    }

    /**
     * position is either the layout position or that position minus the header count, depending on
     * isCommunity.
     */
    public interface OnCommentClickListener {
        void onClick(int position, DailyDynamicInfo.ListBean item, int showId, View view);
    }

    public interface OnUnreadClickListener {
        void onClick();
    }

    /**
     * Should be set before row clicks so the detail screen receives it; until then the extra
     * carries null.
     */
    public void setTypeName(CharSequence titleName) {
        this.typeName = titleName;
    }

    public void setRvPhotoListener(OnRvPhotoListener rvPhotoListener) {
        this.mRvPhotoListener = rvPhotoListener;
    }

    /**
     * position is the outer row's layout position, taken when a touch on its image grid ends.
     */
    public interface OnRvPhotoListener {
        void onClick(int position);
    }

    public void setPhotoListener(OnPhotoClickListener photoListener) {
        this.photoListener = photoListener;
    }

    public interface OnPhotoClickListener {
        void onClick(int position, List<String> images);
    }
}
