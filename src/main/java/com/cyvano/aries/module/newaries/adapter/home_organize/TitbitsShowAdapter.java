package com.cyvano.aries.module.newaries.adapter.home_organize;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.bean.meetcircle.DailyDynamicInfo;
import com.aries.common.bean.meetcircle.DailyStaticInfo;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResult3Listener;
import com.aries.common.util.DateUtils;
import com.aries.common.util.ToastUtils;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.ImagePageActivity;
import com.cyvano.aries.module.common.bean.ViewData;
import com.cyvano.aries.module.fragment.main.meet.adapter.DailyCommentAdapter;
import com.cyvano.aries.module.fragment.main.meet.adapter.DailyPhotoAdapter;
import com.cyvano.aries.module.fragment.main.meet.bean.FollowResult;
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
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * 每日展示列表适配器
 */
public class TitbitsShowAdapter extends BaseQuickAdapter<DailyStaticInfo.DailyStatic, BaseViewHolder> {

    private OnCommentClickListener listener;
    private OnUnreadClickListener onUnreadClickListener;
    private boolean isPraise;
    private int screenWidth;
    private CharSequence typeName;
    private boolean showPoint = true;
    private OnRvPhotoListener mRvPhotoListener;
    private OnPhotoClickListener photoListener;

    private String color;

    private boolean isCommunity;
    /**
     * Like and unlike replies come back here with the adapter position passed to getRaise.
     */
    private final MeetPresenter meetPresenter=new MeetPresenter(new AbstractMeetContract() {
        @Override
        public void onRaise(BaseEntity<FollowResult> result, String type, int position) {
            // Only a SUCCESS status with a non-null result changes anything. TOAST shows the
            // server message, and every other status is ignored.
            if (result != null && result.getRt() != null && "SUCCESS".equals(result.status)) {
                FollowResult rt = result.getRt();
                try {
                    if (rt != null && rt.getRes()) {
                        // The target state is the opposite of this item's current flag, which
                        // changes only when a successful reply is applied.
                        boolean isPraise = !getData().get(position).getDynamic().isPraise();
                        if (isPraise) {
                            ToastUtil.showToast(mContext, "点赞成功");
                            // The count is adjusted locally instead of being reloaded, so it stays
                            // correct only if each successful reply is applied exactly once.
                            getData().get(position).getDynamic().notifyPraiseNumIncreased();
                        } else {
                            ToastUtil.showToast(mContext, "取消点赞成功");
                            getData().get(position).getDynamic().notifyPraiseNumDecrement();
                        }
                        getData().get(position).getDynamic().setPraise(isPraise);
                        // findViewHolderForAdapterPosition returns null when the row is not laid out,
                        // and requireNonNull then throws. The catch swallows it after the praise
                        // count and flag are changed, so only the row's views are skipped.
                        View itemView = Objects.requireNonNull(getRecyclerView().findViewHolderForAdapterPosition(position)).itemView;
                        ((ImageView) itemView.findViewById(R.id.iv_like)).setImageResource(isPraise ? R.mipmap.ic_meet_liked : R.mipmap.iv_meet_un_like);
                        TextView tvLike = itemView.findViewById(R.id.tv_like);
                        tvLike.setTextColor(Color.parseColor(isPraise ? "#FF7D00" : "#999999"));
                        // A zero count shows as empty text rather than "0".
                        tvLike.setText(getData().get(position).getDynamic().getPraiseNum()!=0 ?  "" + getData().get(position).getDynamic().getPraiseNum() : "");
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            } else if (result != null && "TOAST".equals(result.status)) {
                ToastUtils.show(mContext, result.getMessage(), Toast.LENGTH_SHORT);
            }
        }
    });
    private DailyDetailsPresenter mDailyDetailPresenter;

    public TitbitsShowAdapter(String color) {
        super(R.layout.item_organize_titbits, null);
        this.color = color;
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

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int positions, List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, positions, payloads);
        } else {
            // 只更新点赞相关的 View
            DailyDynamicInfo.ShowListBean dynamic = getData().get(positions - getHeaderLayoutCount()).getDynamic();
            int praiseNum = dynamic.getPraiseNum();
            holder.setVisible(R.id.tv_like, true);
            if (praiseNum == 0) {
                holder.setText(R.id.tv_like, "");
            } else {
                holder.setText(R.id.tv_like, "" + praiseNum);
            }
            holder.setImageResource(R.id.iv_like, dynamic.isPraise() ? R.mipmap.ic_meet_liked : R.mipmap.iv_meet_un_like);
            holder.setTextColor(R.id.tv_like,Color.parseColor( dynamic.isPraise() ? "#FF7D00" : "#999999"));
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DailyStaticInfo.DailyStatic item) {
        if (!TextUtils.isEmpty(color)) {
            helper.getView(R.id.v_line).setBackgroundColor(Color.parseColor(color));
            // The divider takes the given color and is hidden on the row whose layout position
            // equals the last data index.
            helper.getView(R.id.v_line).setVisibility(helper.getLayoutPosition() == getData().size() - 1 ? View.GONE : View.VISIBLE);
        }

        TextView tvShow = helper.getView(R.id.tv_show);
        View pointRemind = helper.getView(R.id.point_remind);
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        TextView tvCoach = helper.getView(R.id.tv_coach);
        TextView tvCompanyName = helper.getView(R.id.tv_company_name);
        TextView tvClass = helper.getView(R.id.tv_class);

        ViewUtils.intoUserIv(item.getPosterAvator(), ivAvatar);
        tvCoach.setText(item.getPosterName());
        tvCompanyName.setText(item.getCompanyName());
        tvClass.setText(item.showCourseTitle);
        tvCompanyName.setVisibility(TextUtils.isEmpty(item.getCompanyName()) ? View.GONE : View.VISIBLE);
        tvClass.setVisibility(TextUtils.isEmpty(item.showCourseTitle) ? View.GONE : View.VISIBLE);

        TextView tvOptionalAttribute = helper.getView(R.id.tv_optional_attribute);

        helper.setText(R.id.tv_read_num, "阅读 " + item.seeNum);
        // creatTime is read as epoch milliseconds by the Date constructor.
        helper.setText(R.id.tv_time, "" + DateUtils.generateTimeExculdeDay(new Date(item.getCreatTime())));

        if (TextUtils.isEmpty(item.getShowText())) {
            tvShow.setVisibility(View.GONE);
        } else {
            tvShow.setText(item.getShowText());
            tvShow.setVisibility(View.VISIBLE);
        }

        // The formatted string takes two arguments, the coach label and the course title, and is
        // parsed as HTML.
        if (item.isZhishiCoachSay == 1) {
            tvOptionalAttribute.setVisibility(View.VISIBLE);
            tvOptionalAttribute.setText(Html.fromHtml(mContext.getResources().getString(R.string.circle_meet_tv_optional_attribute, item.zhishiCoachSayStr, item.showCourseTitle)));
        } else {
            tvOptionalAttribute.setVisibility(View.GONE);
        }

        //是否已读未读
        if (item.isConsult == 0 && showPoint) {
            pointRemind.setVisibility(View.VISIBLE);
        } else {
            pointRemind.setVisibility(View.GONE);
        }
        // Any other value leaves the media views as they were set by the previous bind of this
        // holder.
        int showType = item.getShowType();//展示形式：1：文字；2：图文；3：视频；4：H5；
        RecyclerView rvPhoto = helper.getView(R.id.rv_photo);
        ImageView photo = helper.getView(R.id.iv_photo);
        View flVideo = helper.getView(R.id.fl_video);
        View layoutArticle = helper.getView(R.id.layout_article);
        TextView tvDesc = helper.getView(R.id.tv_desc);
        TextView tvShare = helper.getView(R.id.tv_share);
        if (showType == 1) {
            photo.setVisibility(View.GONE);
            rvPhoto.setVisibility(View.GONE);
            flVideo.setVisibility(View.GONE);
            layoutArticle.setVisibility(View.GONE);
        } else if (showType == 2) {
            List<String> thumbnailImages = item.getThumbnailImages();
            // A null list hides every media view. An empty list goes to the grid branch below and
            // shows an empty grid.
            if (thumbnailImages == null) {
                photo.setVisibility(View.GONE);
                rvPhoto.setVisibility(View.GONE);
                flVideo.setVisibility(View.GONE);
                layoutArticle.setVisibility(View.GONE);
            } else {
                // A single thumbnail is shown as one large image; two or more use the grid.
                if (thumbnailImages.size() == 1) {
                    String s = thumbnailImages.get(0);
                    rvPhoto.setVisibility(View.GONE);
                    flVideo.setVisibility(View.GONE);
                    layoutArticle.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(s)) {
                        photo.setVisibility(View.VISIBLE);
                        // 同一张图片已加载过时不再重复加载
                        if (!s.equals(photo.getTag(R.id.imageId))) {
                            photo.setTag(R.id.imageId, s);
                            ViewUtils.intoIv(s, photo);

                            photo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    seeTitbit(String.valueOf(item.getShowId()), helper.getAdapterPosition());
                                    //点击跳转到 图片查看器
                                    ViewData imageData = ClickUtil.getBitmap(0, photo);
                                    // getImages() must return an ArrayList, or this cast throws.
                                    // The viewer opens the full image list, while the grid shows
                                    // getThumbnailImages().
                                    ImagePageActivity.startImagePagerActivity(mContext, (ArrayList<String>) item.getImages(), 0, true, imageData);

                                }
                            });
                        }
                    }
                } else {
                    photo.setVisibility(View.GONE);
                    flVideo.setVisibility(View.GONE);
                    layoutArticle.setVisibility(View.GONE);

                    rvPhoto.setVisibility(View.VISIBLE);
                    // A new layout manager and a new DailyPhotoAdapter are created on every bind,
                    // so a recycled row never keeps the previous item's images.
                    rvPhoto.setLayoutManager(new GridLayoutManager(mContext, 3));
                    final DailyPhotoAdapter adapter = new DailyPhotoAdapter(R.layout.item_daily_photo, thumbnailImages);
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            seeTitbit(String.valueOf(item.getShowId()), helper.getAdapterPosition());
                            //点击跳转到 图片查看器
                            ViewData imageData = ClickUtil.getBitmap(position, rvPhoto);
                            ImagePageActivity.startImagePagerActivity(mContext, (ArrayList<String>) item.getImages(), position, true, imageData);
                        }

                    });

                    rvPhoto.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {

                            // Returning false leaves the touch to the grid and its items. An
                            // ACTION_UP on the grid also reports the row's layout position to
                            // mRvPhotoListener.
                            if(event.getAction() == MotionEvent.ACTION_UP && v.getId() == R.id.rv_photo){
                                if(mRvPhotoListener != null){
                                    mRvPhotoListener.onClick(helper.getLayoutPosition());
                                }
                            }

                            return false;
                        }
                    });
                    rvPhoto.setFocusableInTouchMode(false);
                    adapter.bindToRecyclerView(rvPhoto);
                }
            }
        } else if (showType == 3) {
            photo.setVisibility(View.GONE);
            rvPhoto.setVisibility(View.GONE);
            flVideo.setVisibility(View.VISIBLE);
            layoutArticle.setVisibility(View.GONE);
            if (TextUtils.isEmpty(item.getDescribe())) {
                tvDesc.setVisibility(View.GONE);
            } else {
                tvDesc.setText(item.getDescribe());
                tvDesc.setVisibility(View.VISIBLE);
            }

            // Video items replace the "阅读" label set above with "观看", using the same count.
            helper.setText(R.id.tv_read_num, "观看 " + item.seeNum);
            ImageView ivVideo = flVideo.findViewById(R.id.iv_video);
            ViewUtils.intoIv(item.getVideoImg(), ivVideo);
            ivVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    seeTitbit(String.valueOf(item.getShowId()), helper.getAdapterPosition());
                    AManager.getInstance().startClassVideoPlayActivity(mContext, item.getVideoSrc(), item.getShowText(), "", item.getVideoImg());
                }
            });
        } else if (showType == 4) {
            photo.setVisibility(View.GONE);
            rvPhoto.setVisibility(View.GONE);
            flVideo.setVisibility(View.GONE);
            layoutArticle.setVisibility(View.VISIBLE);
            layoutArticle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    seeTitbit(String.valueOf(item.getShowId()), helper.getAdapterPosition());
                    AManager.getInstance().startHtmlActivity(mContext, item.getH5Url(), item.getDescribe(), true);

                }
            });
            ImageView ivHead = layoutArticle.findViewById(R.id.iv_head);
            TextView tvArticle = layoutArticle.findViewById(R.id.tv_article);

            ViewUtils.intoListIv(item.getArticleImages(), ivHead);
            tvArticle.setText(item.getDescribe());
        }

        DailyDynamicInfo.ShowListBean dynamic = item.getDynamic();

        if (dynamic != null) {
            // The share button is shown only for shareType 1. Its count is blank when it is zero.
            if (item.getShareType() != 1){
                tvShare.setVisibility(View.GONE);
            } else {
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

            final int praiseNum = dynamic.getPraiseNum();
            helper.setVisible(R.id.tv_like, true);
            if (praiseNum == 0) {
                helper.setText(R.id.tv_like, "");
            } else {
                helper.setText(R.id.tv_like, "" + praiseNum);
            }
            helper.setImageResource(R.id.iv_like, dynamic.isPraise() ? R.mipmap.ic_meet_liked : R.mipmap.iv_meet_un_like);

            int commentNum = dynamic.getCommentNum();
            if (commentNum == 0) {
                // A zero comment count shows a single space, while a zero like count shows empty
                // text.
                helper.setText(R.id.tv_comment, " ");
            } else {
                helper.setText(R.id.tv_comment, "" + commentNum);
            }
            helper.setTextColor(R.id.tv_like,isPraise ? Color.parseColor("#FF7D00") : Color.parseColor("#999999"));
            helper.setTextColor(R.id.tv_like, dynamic.isPraise() ? Color.parseColor("#FF7D00") : Color.parseColor("#999999"));

            dynamic.getConcernNum();
            //评论列表
            List<DailyDynamicInfo.ListBean> list = dynamic.getList();
            DailyCommentAdapter adapter = new DailyCommentAdapter(R.layout.item_daily_comment, list);
            adapter.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (listener != null) {
                        listener.onClick(isCommunity ? helper.getLayoutPosition() : helper.getLayoutPosition() - getHeaderLayoutCount()
                                , item.getDynamic().getList().get(position), item.getShowId(), view);
                    }
                }
            });
        } else {
            // Without dynamic data both counters show "0", and the like click below does nothing.
            helper.setText(R.id.tv_like, "0");
            helper.setText(R.id.tv_comment, "0");
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seeTitbit(String.valueOf(item.getShowId()), helper.getAdapterPosition());

                Intent intent = new Intent(mContext, OrganizeTitbitDetailsActivity.class);
                intent.putExtra("showId", String.valueOf(item.getShowId()));
                // typeName stays null until setTypeName is called. The comment button below opens
                // the same screen without a title.
                intent.putExtra("title", typeName);
                mContext.startActivity(intent);
            }
        });
        //点赞
        helper.getView(R.id.ll_like).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (item.getDynamic() == null) {
                    return;
                }
                boolean praise = item.getDynamic().isPraise();
                // The state the request asks for is stored before the call, while onRaise takes
                // the state for the toast, the counter change and the icon from the item. Type 2
                // is sent when the item is already praised, and 1 otherwise.
                isPraise = !praise;
                // This adapter position comes back in onRaise, where it indexes both getData() and
                // the view holder lookup.
                meetPresenter.getRaise(UserManager.getInstance().getUid(),"" + item.getShowId(),praise ? 2:1,helper.getAdapterPosition());

            }
        });

        helper.getView(R.id.tv_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seeTitbit(String.valueOf(item.getShowId()), helper.getAdapterPosition());

                Intent intent = new Intent(mContext, OrganizeTitbitDetailsActivity.class);
                intent.putExtra("showId", String.valueOf(item.getShowId()));
                mContext.startActivity(intent);
            }
        });
    }

    //打开分享弹框
    private void showShareDialog(String showId) {
        mDailyDetailPresenter.shareDailyShow(showId, new OnResult3Listener<DailyShareParams>() {
            @Override
            public void onSuccess(DailyShareParams d) {
                // mContext must be an Activity, because the share dialog is attached to its decor
                // view.
                ShareUtil shareUtil = new ShareUtil((Activity) mContext, d.shareUrl, d.title, d.aboutImg, d.desc, 1);
                shareUtil.setId("" + d.showId);
                shareUtil.showShareDialog( ((Activity) mContext).getWindow().getDecorView());
            }
        });
    }

    //点击查看 消除未读标志
    private void seeTitbit(final String showId, final int position) {
        // The read report runs one second after the click on a Handler for the calling thread's
        // looper. The position captured at click time is used unchanged after the delay and the
        // network reply.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mDailyDetailPresenter.seeTitbit(UserManager.getInstance().getUid(), showId, new OnResult3Listener<Object>() {
                    @Override
                    public void onSuccess(Object result) {

                        DailyStaticInfo.DailyStatic ds = getData().get(position);
                        // Only the first change from unread to read hides the dot and notifies
                        // onUnreadClickListener, so the listener fires at most once per item.
                        if (ds.isConsult == 0) {
                            ds.isConsult = 1;

                            try {
                                // This throws when the row is no longer visible. isConsult is
                                // already set to 1 by then, so the next bind hides the dot through
                                // the check in convert.
                                Objects.requireNonNull(getRecyclerView().findViewHolderForAdapterPosition(position)).itemView.findViewById(R.id.point_remind).setVisibility(View.GONE);
                                if (onUnreadClickListener != null) {
                                    onUnreadClickListener.onClick();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }, 1000);
    }


    public void setOnCommentClickListener(OnCommentClickListener listener) {
        this.listener = listener;
    }

    public void setOnUnreadClickListener(OnUnreadClickListener listener) {
        this.onUnreadClickListener = listener;
    }

    public void notifySubAdapterItemRemoved(int i, DailyDynamicInfo.ListBean comment) {
        // The comment is removed from item i by equality. Nothing is notified, so the caller must
        // refresh the row.
        getData().get(i).getDynamic().getList().remove(comment);
    }


    public void setTypeName(CharSequence typeName) {
        this.typeName = typeName;
    }

    public void setShowPoint(boolean showPoint) {
        this.showPoint = showPoint;
    }

    //照片点击监听
    public void setRvPhotoListener(OnRvPhotoListener listener) {
        this.mRvPhotoListener = listener;
    }

    public interface OnRvPhotoListener {
        void onClick(int position);
    }

    //照片点击监听
    public void setPhotoListener(OnPhotoClickListener listener) {
        this.photoListener = listener;
    }

    public interface OnPhotoClickListener {
        void onClick(int position, List<String> list);
    }

    public interface OnCommentClickListener {
        void onClick(int position, DailyDynamicInfo.ListBean comment, int id, View view);
    }

    public interface OnUnreadClickListener {
        void onClick();
    }

}
