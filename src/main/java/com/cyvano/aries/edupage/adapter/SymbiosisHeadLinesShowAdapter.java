/*
 * Binds a feed of headline posts into a RecyclerView. Each row gets an avatar-style or title-style
 * header block chosen by the item's dynamicType, a media block (photos, video, article or
 * document) chosen by its show type, and like, share and comment counts below. Taps open detail,
 * image-pager, video or web screens, and most of them first queue a delayed view report through
 * seeTitbit. A like tap passes the login check and sends a request through MeetPresenter; its
 * onRaise callback flips the row's model and repaints the matching holder, and a bind with a
 * payload repaints only the like views. Both presenters need a FragmentActivity context and are
 * set up when the adapter is attached. Image-pager returns arrive over EventBus and are matched by
 * this instance's identity hash.
 */
package com.cyvano.aries.edupage.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.bean.meetcircle.DailyDynamicInfo;
import com.aries.common.bean.meetcircle.DailyStaticInfo;
import com.aries.common.event.PhotoBusEvent;
import com.aries.common.manager.AManager;
import com.aries.common.manager.LoginStatusManager;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResult3Listener;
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
import com.cyvano.aries.module.newaries.activity.CoursePreviewActivity;
import com.cyvano.aries.module.newaries.activity.home_organize.HomeHeadlinesDetailsActivity;
import com.cyvano.aries.module.share.ShareUtil;
import com.cyvano.aries.utils.ClickUtil;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.bean.BaseEntity;
import com.ralsano.common.signin.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public class SymbiosisHeadLinesShowAdapter extends BaseQuickAdapter<DailyStaticInfo.DailyStatic, BaseViewHolder> {
    /**
     * Created once, on first attach. seeTitbit, showShareDialog and the article tap all call it,
     * so they rely on the adapter having been attached to a RecyclerView first.
     */
    private DailyDetailsPresenter mDailyDetailPresenter;
    private OnCommentClickListener listener;
    private OnUnreadClickListener onUnreadClickListener;
    private boolean isCommunity;
    /**
     * Keyword that setHighLightText marks in orange. The two-argument constructor passes an empty
     * string, which leaves every text unmarked.
     */
    private String searchKeyWord;
    private int dynamicType;
    private int headLineType;
    private OnRvPhotoListener mRvPhotoListener;
    private OnPhotoClickListener photoListener;
    /**
     * Sent as the "title" extra when a whole row is tapped. The comment tap opens the same screen
     * without it.
     */
    private CharSequence typeName;
    private int screenWidth;

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public SymbiosisHeadLinesShowAdapter(int dynamicType, int headLineType) {
        // Used for lists without a search. The empty keyword turns highlighting off.
        this(dynamicType, headLineType, "");
    }

    public SymbiosisHeadLinesShowAdapter(int dynamicType, int headLineType, String searchKeyWord) {
        // Every row inflates the same layout, and convert shows or hides the type-specific parts
        // rather than choosing them by view type.
        super(R.layout.item_home_symbiosis_headline, null);
        this.dynamicType = dynamicType;
        this.headLineType = headLineType;
        this.searchKeyWord = searchKeyWord;
        // The presenters are bound in onAttachedToRecyclerView, where a context is available.
        // Paired with the unregister in onDetachedFromWindow.
        EventBus.getDefault().register(this);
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
    public void onBindViewHolder(BaseViewHolder helper, int position, List<Object> payloads) {
        // An empty payload list means a full bind through convert. Any payload, such as a like
        // change, repaints only the row's like icon, count and color.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(helper, position, payloads);
        } else {
            // Adapter positions count header rows, so the header count is subtracted before
            // indexing getData(). With one header, position 4 reads item 3.
            DailyDynamicInfo.ShowListBean bean = getData().get(position - getHeaderLayoutCount()).getDynamic();
            int praiseNum = bean.getPraiseNum();
            helper.setVisible(com.dordenex.tcc.R.id.tv_like, true);
            // A zero count is shown as empty text beside the icon rather than "0".
            if (praiseNum == 0)
                helper.setText(com.dordenex.tcc.R.id.tv_like, "");
            else
                helper.setText(com.dordenex.tcc.R.id.tv_like, praiseNum + "");
            helper.setImageResource(com.dordenex.college.R.id.iv_like, bean.isPraise() ? R.mipmap.ic_meet_liked : R.mipmap.iv_meet_un_like);
            helper.setTextColor(com.dordenex.tcc.R.id.tv_like, Color.parseColor(bean.isPraise() ? "#FF7D00" : "#999999"));
        }
    }

    public void setOnCommentClickListener(OnCommentClickListener listener) {
        this.listener = listener;
    }

    public void setOnUnreadClickListener(OnUnreadClickListener listener) {
        onUnreadClickListener = listener;
    }

    public interface OnCommentClickListener {
        /**
         * showPosition is the row index computed in convert's comment tap. listBean is the tapped
         * comment, showId the post id and view the tapped item view.
         */
        void onClick(int showPosition, DailyDynamicInfo.ListBean listBean, int showId, View view);
    }

    public interface OnUnreadClickListener {
        void onClick();
    }

    /**
     * Target like state of the most recent like request, shared by every row. onRaise derives
     * each row's target from that row's own model instead.
     */
    private boolean isPraise;

    /**
     * Created by the field initializers, before the constructor body runs, so it already exists
     * when onAttachedToRecyclerView binds it to the activity lifecycle. Its one callback handles
     * replies to the getRaise requests sent from the like button.
     */
    private final MeetPresenter meetPresenter = new MeetPresenter(new AbstractMeetContract() {
        @Override
        public void onRaise(BaseEntity<FollowResult> followResultBaseEntity, String errorType, int position) {
            // Only a SUCCESS status with a result body changes anything. A TOAST status shows the
            // server's message, and a null reply or any other status is ignored.
            if (followResultBaseEntity != null && followResultBaseEntity.getRt() != null && "SUCCESS".equals(followResultBaseEntity.status)) {
                FollowResult rt = followResultBaseEntity.getRt();
                try {
                    // The adapter position includes header rows, so it is shifted to a data index.
                    // The model is updated even when the row has no bound holder, for example after
                    // it scrolled away; only the view update is skipped then.
                    DailyDynamicInfo.ShowListBean dynamic = getData().get(position - getHeaderLayoutCount()).getDynamic();
                    // A successful call whose result is false leaves both the model and the view
                    // untouched.
                    if (rt != null && rt.getRes()) {
                        // The new state is the inverse of this row's model flag. For example, a
                        // liked row becomes unliked, shows the cancel toast and calls
                        // notifyPraiseNumDecrement before storing the new flag.
                        boolean isPraise = !dynamic.isPraise();
                        if (isPraise) {//点赞成功
                            ToastUtil.showToast(mContext, "点赞成功");
                            dynamic.notifyPraiseNumIncreased();
                        } else {//取消点赞成功
                            ToastUtil.showToast(mContext, "取消点赞成功");
                            dynamic.notifyPraiseNumDecrement();

                        }
                        dynamic.setPraise(isPraise);
                        // The adapter position sent with the request is used here unchanged, since
                        // it was taken from getAdapterPosition and already counts headers.
                        RecyclerView.ViewHolder holder = getRecyclerView().findViewHolderForAdapterPosition(position);
                        if (holder != null) {
                            View view = holder.itemView;
                            ((ImageView) view.findViewById(com.dordenex.college.R.id.iv_like)).setImageResource(isPraise ? R.mipmap.ic_meet_liked : R.mipmap.iv_meet_un_like);

                            TextView tvLike = view.findViewById(com.dordenex.tcc.R.id.tv_like);
                            String color = isPraise ? "#FF7D00" : "#999999";
                            tvLike.setTextColor(Color.parseColor(color));
                            // Same text rule as the binds: zero likes show empty text.
                            tvLike.setText(dynamic.getPraiseNum() != 0 ? dynamic.getPraiseNum() + "" : "");
                        }

                    }
                } catch (NullPointerException e) {
                    // Reached when a link in the row's model chain is null, for example an item
                    // without a dynamic block. The reply is then dropped after the stack trace is
                    // printed.
                    e.printStackTrace();
                }
            } else if (followResultBaseEntity != null && "TOAST".equals(followResultBaseEntity.status)) {
                ToastUtils.show(mContext, followResultBaseEntity.getMessage(), Toast.LENGTH_SHORT);
            }
        }
    });

    @Override
    protected void convert(final BaseViewHolder helper, final DailyStaticInfo.DailyStatic item) {


        // These stay null unless dynamicType is 2 to 6. Each use below is guarded by the same type
        // checks, and the course-name view also by a null check.
        TextView tvTitle1 = null;
        TextView tvTitle2 = null;
        TextView tvTitle3 = null;
        TextView tvCoach = null;
        TextView tvCompanyName = null;
        TextView tvShow = null;
        TextView tvTime = null;
        TextView tvCourseName = null;
        ImageView ivAvatar = null;


        // Types 2, 3 and 6 use the avatar block, and types 4 and 5 use the title block. Each case
        // hides the other block when it already exists, because a recycled row may have shown it
        // for an earlier item.
        switch (item.dynamicType) {
            case 2:
            case 3:
            case 6:
                View viewIcon = helper.getView(R.id.layout_icon);
                // Until the block first appears in this row, layout_icon is not found and vs_icon
                // is made visible instead. Later binds find layout_icon and show it directly.
                if (viewIcon == null) {
                    helper.getView(R.id.vs_icon).setVisibility(View.VISIBLE);
                } else {
                    viewIcon.setVisibility(View.VISIBLE);
                }
                ivAvatar = helper.getView(R.id.iv_avatar);
                tvCoach = helper.getView(R.id.tv_coach);
                tvCompanyName = helper.getView(R.id.tv_company_name);
                tvShow = helper.getView(R.id.tv_show);
                tvTime = helper.getView(com.lantalio.audio.R.id.tv_time);
                tvCourseName = helper.getView(com.dordenex.college.R.id.tv_course_name);
                if (helper.getView(R.id.layout_text) != null) {
                    helper.getView(R.id.layout_text).setVisibility(View.GONE);
                }
                break;
            case 4:
            case 5:
                View viewText = helper.getView(R.id.layout_text);
                // Same first-use rule as the avatar block, applied to layout_text and vs_text.
                if (viewText == null) {
                    helper.getView(R.id.vs_text).setVisibility(View.VISIBLE);
                } else {
                    viewText.setVisibility(View.VISIBLE);
                }
                tvTitle1 = helper.getView(R.id.tv_title1);
                tvTitle2 = helper.getView(R.id.tv_title2);
                tvTitle3 = helper.getView(R.id.tv_title3);
                tvCourseName = helper.getView(com.dordenex.college.R.id.tv_course_name);
                if (helper.getView(R.id.layout_icon) != null) {
                    helper.getView(R.id.layout_icon).setVisibility(View.GONE);
                }
                break;

        }
        // Type 2 shows a company: its logo as the avatar and its name in the coach line, with the
        // separate company-name line hidden.
        if (item.dynamicType == 2) {
            setHighLightText(tvShow, item.getShowText());
            ViewUtils.intoUserIv(item.companyLogo, ivAvatar);
            tvCoach.setText(item.getCompanyName());
            tvCoach.setVisibility(TextUtils.isEmpty(item.getCompanyName()) ? View.GONE : View.VISIBLE);
            tvCompanyName.setVisibility(View.GONE);
            setHighLightText(tvCourseName, item.courseName);
            setHighLightText(tvCoach, item.getCompanyName());

            tvTime.setText(item.publishTimeStr);
            tvTime.setVisibility(TextUtils.isEmpty(item.publishTimeStr) ? View.GONE : View.VISIBLE);

        }
        // Types 3 and 6 show a student: the headline image as the avatar, the student's name in
        // the coach line and a company line filled from company and post.
        if (item.dynamicType == 3 || item.dynamicType == 6) {
            setHighLightText(tvShow, item.getShowText());
            ViewUtils.intoUserIv(item.headlinesImg, ivAvatar);
            tvCoach.setText(item.studentName);
            tvCompanyName.setText(item.getCompanyName() + item.studentPost);
            tvCompanyName.setVisibility(TextUtils.isEmpty(item.getCompanyName()) ? View.GONE : View.VISIBLE);
            setHighLightText(tvCourseName, item.courseName);
            setHighLightText(tvCoach, item.studentName);
            setHighLightText(tvCompanyName, item.getCompanyName());

            tvTime.setText(item.publishTimeStr);
            tvTime.setVisibility(TextUtils.isEmpty(item.publishTimeStr) ? View.GONE : View.VISIBLE);
        }
        // Types 4 and 5 fill the same three title lines. Only type 4 also fills the course name,
        // which is hidden when courseName is empty.
        if (item.dynamicType == 4) {
            setHighLightText(tvTitle1, item.headlinesName);
            tvTitle2.setText(item.publishTimeStr);
            tvTitle2.setVisibility(TextUtils.isEmpty(item.publishTimeStr) ? View.GONE : View.VISIBLE);
            tvTitle3.setText(item.headlinesSite);
            tvTitle3.setVisibility(TextUtils.isEmpty(item.headlinesSite) ? View.GONE : View.VISIBLE);
            setHighLightText(tvCourseName, item.courseName);
        }
        if (item.dynamicType == 5) {
            setHighLightText(tvTitle1, item.headlinesName);
            tvTitle2.setText(item.publishTimeStr);
            tvTitle2.setVisibility(TextUtils.isEmpty(item.publishTimeStr) ? View.GONE : View.VISIBLE);
            tvTitle3.setText(item.headlinesSite);
            tvTitle3.setVisibility(TextUtils.isEmpty(item.headlinesSite) ? View.GONE : View.VISIBLE);
        }


        final TextView finalTvCourseName = tvCourseName;
        // Null for an item whose type matches no case above; no course link is set then.
        if (finalTvCourseName != null) {
            finalTvCourseName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the course preview for the item's itemCourseId.
                    CoursePreviewActivity.startAction(mContext, item.itemCourseId);
                }
            });
        }

        // Default caption with the view count. The video branch below replaces this prefix.
        helper.setText(R.id.tv_read_num, "阅读 " + item.seeNum);

        int showType = item.getShowType();
        RecyclerView rvPhoto = helper.getView(R.id.rv_photo);
        // Keeps the nested photo grid from taking focus.
        rvPhoto.setFocusable(false);
        ImageView photo = helper.getView(com.necer.R.id.iv_photo);
        View video = helper.getView(R.id.fl_video);
        View article = helper.getView(R.id.layout_article);
        View layoutMedia = helper.getView(R.id.layout_media);

        // Every media block is hidden first so a recycled row does not keep its previous item's
        // block. The branch for the item's show type then shows at most one of them.
        rvPhoto.setVisibility(View.GONE);
        photo.setVisibility(View.GONE);
        video.setVisibility(View.GONE);
        article.setVisibility(View.GONE);
        layoutMedia.setVisibility(View.GONE);
        TextView tvDesc = helper.getView(R.id.tv_desc);
        TextView tvShare = helper.getView(com.dordenex.college.R.id.tv_share);

        if (showType == 2) {//图片
            List<String> thumbnailImages = item.getThumbnailImages();
            // A missing or empty thumbnail list leaves all media blocks hidden.
            if (!CollectionsUtil.isListEmpty(thumbnailImages)) {
                if (thumbnailImages.size() == 1) {//单图
                    String url = thumbnailImages.get(0);
                    if (!StringUtils.isEmpty(url)) {
                        photo.setVisibility(View.VISIBLE);
                        //同一图片不重复加载
                        if (url.equals(photo.getTag(R.id.imageId))) {

                        } else {
                            photo.setTag(R.id.imageId, url);
                            ViewUtils.intoIv(url, photo);

                            photo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    seeTitbit(String.valueOf(item.getShowId()), helper.getAdapterPosition());
                                    ViewData bitmap = ClickUtil.getBitmap(0, photo);
                                    HashMap<String, String> map = new HashMap<>();
                                    // The image pager gets this class's hash code. It comes back
                                    // in PhotoCountAddBusEvent and is matched in
                                    // onPhotoCountAddBusEvent. It identifies this adapter
                                    // instance only.
                                    map.put("classHashCode", String.valueOf(System.identityHashCode(SymbiosisHeadLinesShowAdapter.this)));
                                    // The row shows thumbnails, but the pager receives the full
                                    // image list and opens at index 0.
                                    ImagePageActivity.startImagePagerActivity(mContext, (ArrayList) item.getImages(), 0, true, bitmap, map);
                                }
                            });
                        }
                    }

                } else {
                    //多张图
                    rvPhoto.setVisibility(View.VISIBLE);
                    // A new three-column grid and a new photo adapter are built from the thumbnail
                    // list on every bind.
                    rvPhoto.setLayoutManager(new GridLayoutManager(mContext, 3));
                    DailyPhotoAdapter rvPhotoAdapter = new DailyPhotoAdapter(R.layout.item_daily_photo, thumbnailImages);
                    rvPhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            seeTitbit(String.valueOf(item.getShowId()), helper.getAdapterPosition());
                            ViewData bitmap = ClickUtil.getBitmap(position, rvPhoto);
                            HashMap<String, String> map = new HashMap<>();
                            map.put("classHashCode", String.valueOf(System.identityHashCode(SymbiosisHeadLinesShowAdapter.this)));
                            // The pager opens at the tapped grid index and carries the same
                            // identity-hash extra as the single-image case.
                            ImagePageActivity.startImagePagerActivity(mContext, (ArrayList) item.getImages(), position, true, bitmap, map);
                        }
                    });
                    rvPhotoAdapter.bindToRecyclerView(rvPhoto);
                }

            }


        } else if (showType == 3) {//3-视频 关联视频
            video.setVisibility(View.VISIBLE);
            // The description line is hidden when it is empty.
            if (TextUtils.isEmpty(item.getDescribe())) {
                tvDesc.setVisibility(View.GONE);
            } else {
                tvDesc.setText(item.getDescribe());
                tvDesc.setVisibility(View.VISIBLE);
            }
            helper.setText(R.id.tv_read_num, "观看 " + item.seeNum);
            ImageView ivVideo = video.findViewById(R.id.iv_video);
            ViewUtils.intoIv(item.getVideoImg(), ivVideo);
            ivVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    seeTitbit(String.valueOf(item.getShowId()), helper.getAdapterPosition());
                    // Starts video playback with the item's video source, show text and cover
                    // image.
                    AManager.getInstance().startClassVideoPlayActivity(mContext, item.getVideoSrc(), item.getShowText(), "", item.getVideoImg());
                }
            });
        } else if (showType == 4) {//关联文章
            article.setVisibility(View.VISIBLE);
            article.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    seeTitbit(String.valueOf(item.getShowId()), helper.getAdapterPosition());
                    // Share parameters are fetched first. The web page opens only when that
                    // request succeeds, using the item's H5 url with the returned title,
                    // description and image.
                    mDailyDetailPresenter.shareDailyShow(String.valueOf(item.getShowId()), new OnResult3Listener<DailyShareParams>() {
                        @Override
                        public void onSuccess(DailyShareParams dailyShareParams) {
                            AManager.getInstance().startHtmlActivityShare(mContext, item.getH5Url(), dailyShareParams.title, dailyShareParams.desc, dailyShareParams.aboutImg, true);
                        }
                    });
                }
            });
            ImageView ivHead = article.findViewById(com.lantalio.audio.R.id.iv_head);
            TextView tvArticle = article.findViewById(R.id.tv_article);
            TextView tvFileSize = article.findViewById(R.id.tv_file_size);
            // The article block shows the article image, resource name and description, and hides
            // the description when it is empty.
            ViewUtils.intoIv(item.getArticleImages(), ivHead);
            tvArticle.setText(item.resourceName);
            tvFileSize.setText(item.resourceDescribe);
            tvFileSize.setVisibility(TextUtils.isEmpty(item.resourceDescribe) ? View.GONE : View.VISIBLE);
        } else if (showType == 5) {//关联文档
            layoutMedia.setVisibility(View.VISIBLE);

            layoutMedia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    seeTitbit(String.valueOf(item.getShowId()), helper.getAdapterPosition());
                    // Opens the document's url, passing resourceName to the web screen.
                    AManager.getInstance().startHtmlActivity(mContext, item.url, item.resourceName, false);
                }
            });
            ImageView ivHead = layoutMedia.findViewById(com.lantalio.audio.R.id.iv_head);
            TextView tvArticle = layoutMedia.findViewById(R.id.tv_article);
            TextView tvFileSize = layoutMedia.findViewById(R.id.tv_file_size);

            tvArticle.setText(item.resourceName);
            tvFileSize.setText(item.sizeStr);
            tvFileSize.setVisibility(TextUtils.isEmpty(item.sizeStr) ? View.GONE : View.VISIBLE);
            // resourceType picks the fallback image handed to the loader along with
            // resourceTypeIcon: 1 gives document_pdf, 2 document_word, 3 document_excel, 4
            // document_ppt, and any other value document_txt.
            if (item.resourceType == 2) {
                ViewUtils.intoImageDefault(item.resourceTypeIcon, ivHead, R.mipmap.document_word);
            } else if (item.resourceType == 1) {
                ViewUtils.intoImageDefault(item.resourceTypeIcon, ivHead, R.mipmap.document_pdf);
            } else if (item.resourceType == 4) {
                ViewUtils.intoImageDefault(item.resourceTypeIcon, ivHead, R.mipmap.document_ppt);
            } else if (item.resourceType == 3) {
                ViewUtils.intoImageDefault(item.resourceTypeIcon, ivHead, R.mipmap.document_excel);
            } else {
                ViewUtils.intoImageDefault(item.resourceTypeIcon, ivHead, R.mipmap.document_txt);
            }
        }

        // The counts, share button and comment list all read the dynamic block. Without it, the
        // like and comment texts show "0".
        DailyDynamicInfo.ShowListBean bean = item.getDynamic();
        if (bean != null) {
            // Sharing is offered only when shareType is 1. Any other value hides the share button.
            if (item.getShareType() != 1) {//动态不允许分享
                tvShare.setVisibility(View.GONE);
            } else {
                if (bean.getShareNum() == 0) {
                    tvShare.setText("");
                } else {
                    tvShare.setText(bean.getShareNum() + "");
                }
                tvShare.setVisibility(View.VISIBLE);
                tvShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {//显示分享弹框
                        showShareDialog("" + item.getShowId());
                    }
                });
            }
            // Same like rendering as the payload path in onBindViewHolder, so full and partial
            // binds look alike.
            int praiseNum = bean.getPraiseNum();
            helper.setVisible(com.dordenex.tcc.R.id.tv_like, true);
            if (praiseNum == 0)
                helper.setText(com.dordenex.tcc.R.id.tv_like, "");
            else
                helper.setText(com.dordenex.tcc.R.id.tv_like, praiseNum + "");
            helper.setImageResource(com.dordenex.college.R.id.iv_like, bean.isPraise() ? R.mipmap.ic_meet_liked : R.mipmap.iv_meet_un_like);
            int commentNum = bean.getCommentNum();
            // A zero comment count shows a single space.
            if (commentNum == 0)
                helper.setText(R.id.tv_comment, " ");
            else
                helper.setText(R.id.tv_comment, commentNum + "");
            helper.setTextColor(com.dordenex.tcc.R.id.tv_like, isPraise ? Color.parseColor("#FF7D00") : Color.parseColor("#999999"));

            // The last color set wins, so the like color follows this row's own praise flag.
            // onRaise and the payload bind use the same rule.
            helper.setTextColor(com.dordenex.tcc.R.id.tv_like, bean.isPraise() ? Color.parseColor("#FF7D00") : Color.parseColor("#999999"));


            bean.getConcernNum();

            List<DailyDynamicInfo.ListBean> list = bean.getList();
            // Built from the dynamic block's comment list.
            DailyCommentAdapter commentAdapter = new DailyCommentAdapter(R.layout.item_daily_comment, list);
            commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (listener != null) {
                        // When isCommunity is false, the layout position minus headers gives a
                        // data index. notifySubAdapterItemRemoved reads getData() with an index of
                        // that form.
                        listener.onClick(isCommunity ? helper.getLayoutPosition() : (helper.getLayoutPosition() - getHeaderLayoutCount()), item.getDynamic().getList().get(position), item.getShowId(), view);
                    }
                }
            });


        } else {
            helper.setText(com.dordenex.tcc.R.id.tv_like, "0");
            helper.setText(R.id.tv_comment, "0");
        }
        // Tapping the row reports a view and opens the details screen with the show id as a string
        // and typeName as the title.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seeTitbit(String.valueOf(item.getShowId()), helper.getAdapterPosition());
                Intent intent = new Intent(mContext, HomeHeadlinesDetailsActivity.class);
                intent.putExtra("showId", String.valueOf(item.getShowId()));
                intent.putExtra("title", typeName);
                mContext.startActivity(intent);
            }
        });
        helper.getView(com.dordenex.college.R.id.ll_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The like request is sent only from the onLogin callback of the login check.
                LoginStatusManager.getInstance().ensureAutoLogin(new LoginStatusManager.AbstractLoginStatusListener() {
                    @Override
                    public void onLogin() {
                        if (item.getDynamic() == null) {
                            return;
                        }
                        // The current flag picks the request type: 2 when already liked, 1
                        // otherwise. The shared field stores the target state, but onRaise flips
                        // the model from the row's own flag.
                        boolean isPraise = item.getDynamic().isPraise();
                        SymbiosisHeadLinesShowAdapter.this.isPraise = !isPraise;
                        // The adapter position travels with the request and comes back in onRaise
                        // to locate the row.
                        meetPresenter.getRaise(UserManager.getInstance().getUid(), item.getShowId() + "", isPraise ? 2 : 1, helper.getAdapterPosition());
                    }
                });

            }
        });

        // The comment count opens the same details screen, without the title extra.
        helper.getView(R.id.tv_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seeTitbit(String.valueOf(item.getShowId()), helper.getAdapterPosition());
                Intent intent = new Intent(mContext, HomeHeadlinesDetailsActivity.class);
                intent.putExtra("showId", String.valueOf(item.getShowId()));
                mContext.startActivity(intent);
            }
        });


    }

    /**
     * 指定内容高亮
     */
    private void setHighLightText(TextView textview, String showStr) {
        // Empty text hides the view, so an item missing a field leaves no blank line.
        if (TextUtils.isEmpty(showStr)) {
            textview.setVisibility(View.GONE);
            return;
        }
        textview.setVisibility(View.VISIBLE);
        // Both strings pass through ViewUtils.getContent and are uppercased, so the match ignores
        // case. Only the first match is marked.
        int indexOf = ViewUtils.getContent(showStr).toUpperCase().indexOf(ViewUtils.getContent(searchKeyWord).toUpperCase());
        if (!TextUtils.isEmpty(searchKeyWord)) {
            // indexOf is -1 when nothing matches, and the text is then shown without markup.
            if (indexOf > 0) {
                // Example: "Java Basics" with keyword "basics" gives index 5 and "Java <font
                // color='#fda12e'>Basics</font>". The matched text keeps its own casing.
                String startStr = showStr.substring(0, indexOf);
                String endStr = showStr.substring(indexOf + searchKeyWord.length());
                showStr = startStr + "<font color='#fda12e'>" + showStr.substring(indexOf, indexOf + searchKeyWord.length()) + "</font>" + endStr;
            } else if (indexOf == 0) {
                String endStr = showStr.substring(indexOf + searchKeyWord.length());
                showStr = "<font color='#fda12e'>" + showStr.substring(indexOf, indexOf + searchKeyWord.length()) + "</font>" + endStr;
            }
        }
        // The result is parsed as HTML, so the font tag takes effect and any markup already in the
        // text is interpreted too.
        textview.setText(Html.fromHtml(ViewUtils.getContent(showStr)));
    }

    /**
     * Share parameters come from the presenter. On success, a share dialog is built from them and
     * shown over the activity's decor view, which requires mContext to be an Activity.
     */
    private void showShareDialog(String showId) {
        mDailyDetailPresenter.shareDailyShow(showId, new OnResult3Listener<DailyShareParams>() {
            @Override
            public void onSuccess(DailyShareParams dailyShareParams) {

                ShareUtil shareUtil = new ShareUtil((Activity) mContext, dailyShareParams.shareUrl, dailyShareParams.title, dailyShareParams.aboutImg, dailyShareParams.desc, 1);
                shareUtil.setId(dailyShareParams.showId + "");
                shareUtil.setShowType("5,6");
                shareUtil.showShareDialog(((Activity) mContext).getWindow().getDecorView());

            }
        });
    }

    /**
     * Id of the post last reported by seeTitbit. It is reused when a report arrives without its
     * own id.
     */
    private String lastSeeId;

    /**
     * Reports a view of a post one second later through mDailyDetailPresenter. A showId of "-1"
     * repeats the last reported id; before any real report, that id is null.
     */
    private void seeTitbit(String showId, int position) {
        final String seeId = "-1".equals(showId) ? lastSeeId : showId;
        lastSeeId = seeId;
        // The id is captured when the delayed task is posted, so each task reports its own id.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mDailyDetailPresenter.seeTitbit(UserManager.getInstance().getUid(), seeId, new OnResult3Listener<Object>() {
                    @Override
                    public void onSuccess(Object bean) {
                    }
                });
            }
        }, 1000);

    }


    /**
     * Removes one comment from a row's model. showPosition must be a data index into getData(),
     * not an adapter position.
     */
    public void notifySubAdapterItemRemoved(int showPosition, DailyDynamicInfo.ListBean listBean) {
        getData().get(showPosition).getDynamic().getList().remove(listBean);
    }

    public void setTypeName(CharSequence typeName) {
        this.typeName = typeName;
    }

    @Subscribe
    public void onPhotoCountAddBusEvent(PhotoBusEvent.PhotoCountAddBusEvent event) {
        // Handles only events carrying this instance's identity hash, the value sent to the image
        // pager. Events from other adapters' pagers are ignored.
        if (String.valueOf(System.identityHashCode(this)).equals(event.getData())) {
            seeTitbit("-1", -1);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Ends the EventBus registration made in the constructor.
        EventBus.getDefault().unregister(this);
    }

    public void setRvPhotoListener(OnRvPhotoListener rvPhotoListener) {
        mRvPhotoListener = rvPhotoListener;
    }


    public void setPhotoListener(OnPhotoClickListener photoListener) {
        this.photoListener = photoListener;
    }

    public interface OnRvPhotoListener {
        void onClick(int position);
    }


    public interface OnPhotoClickListener {
        void onClick(int position, List<String> thumbnailImages);
    }
}
