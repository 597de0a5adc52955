/*
 * Binds each daily post row: its text, coach attribution, privacy tag, time, poster line and
 * avatar, then one media block chosen by showType, then the like, follow and comment area from the
 * post's dynamic data. A full bind goes through convert. A bind carrying payloads only refreshes
 * the like count and icon, so a like toggle can be redrawn without rebuilding the nested photo and
 * comment adapters. The viewer id from setUid is compared with each poster id to decide the
 * privacy tag and the follow button. Taps leave the adapter through OnCommentClickListener,
 * OnRvPhotoListener and the child-click ids registered at the end of convert.
 */
package com.cyvano.aries.module.fragment.main.meet.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.bean.meetcircle.DailyDynamicInfo;
import com.aries.common.bean.meetcircle.DailyStaticInfo;
import com.aries.common.manager.AManager;
import com.aries.common.util.DateUtils;
import com.aries.common.util.ViewUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.module.common.activity.ImagePageActivity;
import com.cyvano.aries.module.common.bean.ViewData;
import com.cyvano.aries.utils.ClickUtil;
import com.cyvano.aries.utils.DesUtil;
import com.dordenex.tcc.R;
import com.lantalio.common.util.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

/**
 * Rows are DailyStatic items; each may carry a DailyDynamicInfo.ShowListBean with counts and
 * comments, which may be null.
 */
public class DailyShowAdapter extends BaseQuickAdapter<DailyStaticInfo.DailyStatic, BaseViewHolder> {
    private OnCommentClickListener listener;
    /**
     * Viewer id; when it equals a row's poster uid the privacy tag stays visible and the follow
     * button is hidden. A null uid matches no poster.
     */
    private String uid;
    /**
     * Decides how comment-tap positions are reported: the raw layout position when true, otherwise
     * the layout position minus the header count.
     */
    private boolean isCommunity;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    private int screenWidth;

    public DailyShowAdapter(int layoutResId, List<DailyStaticInfo.DailyStatic> data, boolean isCommunity) {
        super(layoutResId, data);
        this.isCommunity = isCommunity;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder helper, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(helper, position, payloads);
        } else {
            DailyDynamicInfo.ShowListBean dynamic = null;
            if (isCommunity) {
                dynamic = getData().get(position - getHeaderLayoutCount()).getDynamic();
            } else {
                dynamic = getData().get(position - getHeaderLayoutCount()).getDynamic();
            }
            int praiseNum = dynamic.getPraiseNum();
            helper.setVisible(R.id.tv_like, true);

            // Zero likes shows an empty label rather than "0", the same rule convert uses.
            if (praiseNum == 0) {
                helper.setText(R.id.tv_like, "");
            } else {
                helper.setText(R.id.tv_like, "" + praiseNum);
            }
            helper.setImageResource(com.dordenex.college.R.id.iv_like, dynamic.isPraise() ? R.mipmap.ic_meet_liked : R.mipmap.iv_meet_un_like);
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DailyStaticInfo.DailyStatic item) {
        //文本
        TextView showText = helper.getView(R.id.tv_show);
        TextView optionalAttribute = helper.getView(R.id.tv_optional_attribute);
        TextView privateView = helper.getView(R.id.iv_meet_private);

        // A null or empty text hides the view, so recycled rows don't keep an old post's text.
        if (TextUtils.isEmpty(item.getShowText())) {
            showText.setVisibility(View.GONE);
        } else {
            showText.setText(item.getShowText());
            showText.setVisibility(View.VISIBLE);
        }
        //是否是智时老师
        if (item.isZhishiCoachSay == 1) {
            optionalAttribute.setVisibility(View.VISIBLE);
            // The resource string is filled with the coach text and course title, then parsed as
            // HTML so markup in the resource is rendered.
            optionalAttribute.setText(Html.fromHtml(mContext.getResources().getString(R.string.circle_meet_tv_optional_attribute, item.zhishiCoachSayStr, item.showCourseTitle)));
        } else {
            optionalAttribute.setVisibility(View.GONE);
        }
        //隐私
        /**
         * type 权限 1公开 2隐私 3仅本企业可见
         * 权限标签只在自己的动态上显示，别人的动态一律隐藏
         * */
        if (item.getJurisdiction() == 1) {
            privateView.setVisibility(View.GONE);
        } else if (item.getJurisdiction() == 2) {
            privateView.setVisibility(View.VISIBLE);
            privateView.setText(mContext.getString(R.string.discuss_private));
        } else if (item.getJurisdiction() == 3) {
            privateView.setVisibility(View.VISIBLE);
            privateView.setText(mContext.getString(R.string.discuss_company));
        } else {
            privateView.setVisibility(View.GONE);
        }
        // Runs after the jurisdiction checks so it overrides them: on another poster's post the
        // tag is hidden whatever the jurisdiction.
        if (!item.getPosterUid().equals(uid)) {
            privateView.setVisibility(View.GONE);
        }
        // creatTime is taken as epoch milliseconds for Date.
        helper.setText(R.id.tv_time, DateUtils.generateTimeExculdeDay(new Date(item.getCreatTime())));
        helper.setText(R.id.tv_post, DesUtil.getDes(item.getRoleName(), item.getPosterType(), item.getCompanyName()));
        ImageView iv_avatar = helper.getView(R.id.iv_avatar);
        // The default avatar shows while loading; dontAnimate avoids a fade when a recycled row
        // swaps avatars.
        Glide.with(mContext)
                .load(item.getPosterAvator())
                .dontAnimate()
                .placeholder(R.mipmap.common_ic_default_avatar)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(iv_avatar);
        helper.setText(R.id.tv_name, item.getPosterName());
        int showType = item.getShowType();
        RecyclerView rv_photo = helper.getView(R.id.rv_photo);
        ImageView iv_photo = helper.getView(R.id.iv_photo);
        View videoLayout = helper.getView(R.id.fl_video);
        View articleLayout = helper.getView(R.id.layout_article);
        View mediaLayout = helper.getView(R.id.layout_media);
        TextView descView = helper.getView(R.id.tv_desc);

        // All five media containers are reset to GONE because holders are recycled. Only the
        // branch matching showType shows one again, so a showType outside 2 to 5 shows no media.
        rv_photo.setVisibility(View.GONE);
        iv_photo.setVisibility(View.GONE);
        videoLayout.setVisibility(View.GONE);
        articleLayout.setVisibility(View.GONE);
        mediaLayout.setVisibility(View.GONE);
        if (showType == 2) {
            List<String> list = item.getThumbnailImages();
            // Exactly one thumbnail uses the single ImageView. Any other count, zero included,
            // goes to the three-column grid.
            if (list.size() == 1) {
                String url = list.get(0);
                if (!StringUtils.isEmpty(url)) {
                    iv_photo.setVisibility(View.VISIBLE);
                    // The loaded URL is cached in the view tag. Rebinding with the same URL skips
                    // the reload and keeps the existing click listener.
                    if (!url.equals(iv_photo.getTag(R.id.imageId))) {
                        iv_photo.setTag(R.id.imageId, url);
                        ViewUtils.intoIv(url, iv_photo);
                        iv_photo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The pager opens the full image list, not the thumbnails, at
                                // index 0, with view data taken from the tapped image.
                                ViewData data = ClickUtil.getBitmap(0, iv_photo);

                                ImagePageActivity.startImagePagerActivity(mContext, (ArrayList) item.getImages(), 0, true, data);
                            }
                        });
                    }
                }

            } else {
                rv_photo.setVisibility(View.VISIBLE);
                // A fresh layout manager and photo adapter are created on every full bind of this
                // row.
                rv_photo.setLayoutManager(new GridLayoutManager(mContext, 3));
                DailyPhotoAdapter photoAdapter = new DailyPhotoAdapter(R.layout.item_daily_photo, list);
                photoAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The tapped cell's position is both the pager's start index and the index
                        // used to capture view data from the grid.
                        ViewData data = ClickUtil.getBitmap(position, rv_photo);

                        ImagePageActivity.startImagePagerActivity(mContext, (ArrayList) item.getImages(), position, true, data);

                    }
                });
                rv_photo.setOnTouchListener(new View.OnTouchListener() {


                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // On ACTION_UP anywhere on the grid the row's layout position goes to
                        // mRvPhotoListener. Returning false leaves the event unconsumed, so the
                        // cell clicks still fire.
                        if (event.getAction()== MotionEvent.ACTION_UP){

                            if(v.getId()==R.id.rv_photo){
                                if(mRvPhotoListener!=null){
                                    mRvPhotoListener.onClick(helper.getLayoutPosition());
                                }
                            }
                        }
                        return false;
                    }
                });
                rv_photo.setFocusableInTouchMode(false);
                // Attaches the photo adapter to the grid after its listeners are set.
                photoAdapter.bindToRecyclerView(rv_photo);
            }
        } else if (showType == 3) {
            videoLayout.setVisibility(View.VISIBLE);
            // The description under the video appears only when non-empty.
            if (TextUtils.isEmpty(item.getDescribe())) {
                descView.setVisibility(View.GONE);
            } else {
                descView.setText(item.getDescribe());
                descView.setVisibility(View.VISIBLE);
            }
            ImageView iv_video = videoLayout.findViewById(R.id.iv_video);
            ViewUtils.intoListIv(item.getVideoImg(), iv_video);
            iv_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Plays the post's video with the show text as title and the cover image
                    // passed along; the third argument is an empty string.
                    AManager.getInstance().startClassVideoPlayActivity(mContext, item.getVideoSrc(), item.getShowText(), "", item.getVideoImg());
                }
            });
        } else if (showType == 4) {
            // The whole article block is clickable and opens the H5 URL titled with the
            // description; the last argument is true here and false for resources below.
            articleLayout.setVisibility(View.VISIBLE);
            articleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AManager.getInstance().startHtmlActivity(mContext, item.getH5Url(), item.getDescribe(), true);
                }
            });
            ImageView ivHead = articleLayout.findViewById(com.lantalio.audio.R.id.iv_head);
            TextView tvArticle = articleLayout.findViewById(R.id.tv_article);
            // The article thumbnail and the resource icon below reuse the iv_head id from the
            // audio module's resources.
            ViewUtils.intoListIv(item.getArticleImages(), ivHead);
            tvArticle.setText(item.getDescribe());
        } else if (showType == 5) {
            mediaLayout.setVisibility(View.VISIBLE);
            mediaLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AManager.getInstance().startHtmlActivity(mContext, item.url, item.resourceName, false);
                }
            });
            ImageView ivHead = mediaLayout.findViewById(com.lantalio.audio.R.id.iv_head);
            TextView tvArticle = mediaLayout.findViewById(R.id.tv_article);
            TextView fileSize = mediaLayout.findViewById(R.id.tv_file_size);
            tvArticle.setText(item.resourceName);
            // The size string is always shown for resources.
            fileSize.setText(item.sizeStr);
            fileSize.setVisibility(View.VISIBLE);
            // The resource type picks the fallback icon passed with the resource icon URL: 1 pdf,
            // 2 word, 3 excel, 4 ppt, any other value txt.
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
        RecyclerView rv_comment = helper.getView(R.id.rv_comment);
        DailyDynamicInfo.ShowListBean dynamic = item.getDynamic();
        // The "view all comments" label starts hidden on every bind and is shown again only by the
        // check after the comment adapter is set.
        helper.setGone(R.id.tv_detail, false);
        if (dynamic != null) {
            helper.setGone(R.id.tv_detail, false);

            int praiseNum = dynamic.getPraiseNum();
            helper.setVisible(R.id.tv_like, true);
            if (praiseNum == 0) {
                helper.setText(R.id.tv_like, "");
            } else {
                helper.setText(R.id.tv_like, "" + praiseNum);
            }
            helper.setImageResource(com.dordenex.college.R.id.iv_like, dynamic.isPraise() ? R.mipmap.ic_meet_liked : R.mipmap.iv_meet_un_like);

            boolean concern = dynamic.isConcern();
            // The follow icon is shown first, then hidden again below when the poster is the
            // viewer.
            helper.setGone(R.id.iv_follow, true);

            if (concern) {
                helper.setImageResource(R.id.iv_follow, R.mipmap.ic_followed);
            } else {
                helper.setImageResource(R.id.iv_follow, R.mipmap.ic_follow);
            }
            if (item.getPosterUid().equals(uid)) {
                helper.setGone(R.id.iv_follow, false);
            }
            int commentNum = dynamic.getCommentNum();
            if (commentNum == 0) {
                // Zero comments shows a single space, unlike the empty string used for zero likes.
                helper.setText(R.id.tv_comment, " ");
            } else {
                helper.setText(R.id.tv_comment, "" + commentNum);
            }
            int concernNum = dynamic.getConcernNum();
            if (concernNum > 0) {
                // The follower line shows the count with a suffix, e.g. 5 gives "5人已关注", and is
                // hidden when the count is zero or below.
                helper.setText(com.dordenex.college.R.id.tv_follow, concernNum + "人已关注");
                helper.setGone(com.dordenex.college.R.id.tv_follow, true);
            } else {
                helper.setGone(com.dordenex.college.R.id.tv_follow, false);
            }
            rv_comment.setVisibility(View.VISIBLE);
            helper.setGone(R.id.v_line, true);
            rv_comment.setFocusableInTouchMode(false);
            rv_comment.setLayoutManager(new LinearLayoutManager(mContext));
            List<DailyDynamicInfo.ListBean> list = dynamic.getList();
            // The divider under the actions is hidden when the comment list is null or empty.
            if (CollectionsUtil.isListEmpty(list)) {
                helper.setGone(R.id.v_line, false);
            }
            final DailyCommentAdapter commentAdapter = new DailyCommentAdapter(R.layout.item_daily_comment, list);
            commentAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (listener != null) {
                        // The comment is read from the item's current list at tap time, so
                        // removals through notifySubAdapterItemRemoved are reflected. Outside
                        // community mode one header and layout position 4 report position 3.
                        listener.onClick(isCommunity ? helper.getLayoutPosition() : helper.getLayoutPosition() - getHeaderLayoutCount(), item.getDynamic().getList().get(position), item.getShowId(), view);
                    }
                }
            });
            rv_comment.setAdapter(commentAdapter);
            // "View all" appears only when exactly three comments are present and the total is
            // higher, e.g. 3 listed with commentNum 8 shows "查看所有8条评论". With 3 listed and a total
            // of 3 it stays hidden.
            if (list != null && list.size() == 3) {
                if (commentNum > 3) {
                    helper.setGone(R.id.tv_detail, true);
                    helper.setText(R.id.tv_detail, "查看所有" + commentNum + "条评论");
                }
            }

        } else {
            // Without dynamic data the row shows zero counts, an unliked icon and "0人已关注", and
            // hides the follow icon, comment list and divider.
            helper.setText(R.id.tv_like, "0");
            helper.setText(R.id.tv_comment, "0");
            helper.setText(com.dordenex.college.R.id.tv_follow, "0人已关注");
            helper.setGone(com.dordenex.college.R.id.tv_follow, true);
            helper.setImageResource(com.dordenex.college.R.id.iv_like, R.mipmap.iv_meet_un_like);
            helper.setGone(R.id.iv_follow, false);
            rv_comment.setVisibility(View.GONE);
            helper.setGone(R.id.v_line, false);
        }
        // These ids are registered on each bind; their taps reach the base adapter's item-child
        // click listener, not this adapter's own interfaces.
        helper.addOnClickListener(R.id.tv_detail);
        helper.addOnClickListener(com.dordenex.college.R.id.ll_like);
        helper.addOnClickListener(R.id.iv_follow);
        helper.addOnClickListener(R.id.tv_comment);
        helper.addOnClickListener(R.id.iv_avatar);
        helper.addOnClickListener(R.id.tv_name);

    }

    public void setOnCommentClickListener(OnCommentClickListener listener) {
        this.listener = listener;
    }

    public interface OnCommentClickListener {
        /**
         * Receives the reported row position, the tapped comment, the post's show id and the
         * tapped view.
         */
        void onClick(int position, DailyDynamicInfo.ListBean bean, int id, View v);
    }

    /**
     * Removes the comment by equality from the row's dynamic list. The position is a data index
     * with no header adjustment, and the row's dynamic must be non-null. Nothing is notified here,
     * so the caller must refresh the row.
     */
    public void notifySubAdapterItemRemoved(int position, DailyDynamicInfo.ListBean listBean) {
        getData().get(position).getDynamic().getList().remove(listBean);
    }

    public interface OnRvPhotoListener {
        /**
         * Receives the layout position of the row whose photo grid got an ACTION_UP.
         */
        void onClick(int position);
    }

    private OnRvPhotoListener mRvPhotoListener;


    public void setRvPhotoListener(OnRvPhotoListener rvPhotoListener) {
        mRvPhotoListener = rvPhotoListener;
    }

    public interface OnPhotoClickListener {
        /**
         * Takes a position and a list of URLs.
         */
        void onClick(int position, List<String> urls);
    }

    private OnPhotoClickListener photoListener;

    public void setPhotoListener(OnPhotoClickListener photoListener) {
        this.photoListener = photoListener;
    }
}
