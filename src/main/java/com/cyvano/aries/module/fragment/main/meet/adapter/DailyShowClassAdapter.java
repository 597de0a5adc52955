/*
 * Binds each post in a feed list to one row: poster header, visibility label, media area and like,
 * follow and comment counters. convert reads one DailyStatic and sets every view in the row, since
 * recycled rows keep whatever the previous item left. The media area is chosen by showType: text
 * only, images, video or article link. Rows with counters also get a nested comment list. The host
 * sets uid, showTag and the listeners before binding; nested clicks are forwarded to those
 * listeners with the row's layout position minus one.
 */
package com.cyvano.aries.module.fragment.main.meet.adapter;

import android.graphics.Color;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.classes.adapter.DailyCommentClassAdapter;
import com.cyvano.aries.module.common.activity.ImagePageActivity;
import com.cyvano.aries.module.common.bean.ViewData;
import com.cyvano.aries.utils.ClickUtil;
import com.cyvano.aries.utils.DesUtil;
import com.lantalio.common.util.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

/**
 * 日常 内容适配器
 */

public class DailyShowClassAdapter extends BaseQuickAdapter<DailyStaticInfo.DailyStatic,BaseViewHolder> {

    /**
     * When true, the role tag is shown from userType and the teacher badge is always hidden. When
     * false, the role tag is hidden and the badge depends on posterType.
     */
    private boolean showTag = false;

    public void setShowTag(boolean showTag) {
        this.showTag = showTag;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * The current user's uid, compared with each poster's uid so that the follow button is not
     * offered on the user's own posts.
     */
    private String uid ;

    private int screenWidth;

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public DailyShowClassAdapter(int layoutResId, List<DailyStaticInfo.DailyStatic> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DailyStaticInfo.DailyStatic item) {
        // The show text and visibility label are set or hidden on every bind, so a recycled row
        // never keeps the previous item's text.
        TextView textView = helper.getView(R.id.tv_show);
        TextView privateView = helper.getView(R.id.iv_meet_private);
        if(TextUtils.isEmpty(item.getShowText())){
            textView.setVisibility(View.GONE);
        }else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(item.getShowText());
        }
        // Jurisdiction 1 and any value other than 2 or 3 hide the label. 2 shows the private
        // string, and 3 shows the company string.
        if(item.getJurisdiction()==1){
            privateView.setVisibility(View.GONE);
        }else if(item.getJurisdiction()==2){
            privateView.setVisibility(View.VISIBLE);
            privateView.setText(mContext.getString(R.string.discuss_private));
        }else if(item.getJurisdiction()==3){
            privateView.setVisibility(View.VISIBLE);
            privateView.setText(mContext.getString(R.string.discuss_company));
        }else{
            privateView.setVisibility(View.GONE);
        }
        // getCreatTime is passed to the Date constructor, so it is read as epoch milliseconds.
        helper.setText(R.id.tv_time, DateUtils.generateTimeExculdeDay(new Date(item.getCreatTime())));
        helper.setText(R.id.tv_post, DesUtil.getDes(item.getRoleName(), item.getPosterType(),item.getCompanyName()));
        ImageView iconView = helper.getView(R.id.iv_avatar);
        Glide.with(mContext)
                .load(item.getPosterAvator())
                .dontAnimate()
                .placeholder(R.mipmap.common_ic_default_avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iconView);
        if(showTag){
            helper.setGone(R.id.iv_teacher,false);
            int userType = item.getUserType();
            // userType 1 and 2 each get their own background image and text in white. Any other
            // type hides the tag.
            if (userType == 1){
                helper.setBackgroundRes(R.id.tv_tag, R.mipmap.iv_counselor);
                helper.setText(R.id.tv_tag,"辅导员");
                helper.setTextColor(R.id.tv_tag,Color.parseColor("#ffffff"));
                helper.setGone(R.id.tv_tag,true);
            }else if (userType == 2){
                helper.setBackgroundRes(R.id.tv_tag, R.mipmap.iv_monitor);
                helper.setText(R.id.tv_tag,"课代表");
                helper.setTextColor(R.id.tv_tag,Color.parseColor("#ffffff"));
                helper.setGone(R.id.tv_tag,true);
            }else {
                helper.setGone(R.id.tv_tag, false);
            }
        }else {
            helper.setGone(R.id.tv_tag, false);
            // setGone(id, true) makes a view visible, so the teacher badge shows only for
            // posterType 2.
            helper.setGone(R.id.iv_teacher, item.getPosterType() == 2);
        }
        helper.setText(R.id.tv_name, item.getPosterName());
        final int showType = item.getShowType();
        final RecyclerView rv_photo = helper.getView(R.id.rv_photo);
        final ImageView photo = helper.getView(R.id.iv_photo);
        View video = helper.getView(R.id.fl_video);
        View link = helper.getView(R.id.layout_article);
        final TextView desc = helper.getView(R.id.tv_desc);
        // Every branch below sets all four media containers, because a recycled row may have used
        // a different showType. showType 1 hides all of them, giving a text-only row.
        if(showType==1){
            photo.setVisibility(View.GONE);
            rv_photo.setVisibility(View.GONE);
            video.setVisibility(View.GONE);
            link.setVisibility(View.GONE);
        }else if(showType==2){
            final List<String> images = item.getImages();
            // A null list hides every container. One image uses the single ImageView. Any other
            // count, including an empty list, goes to the three-column grid.
            if(images==null){
                photo.setVisibility(View.GONE);
                rv_photo.setVisibility(View.GONE);
                video.setVisibility(View.GONE);
                link.setVisibility(View.GONE);
            }else if(images!=null&&images.size()==1){
                final String url = images.get(0);
                rv_photo.setVisibility(View.GONE);
                video.setVisibility(View.GONE);
                link.setVisibility(View.GONE);
                // Visibility is set before the tag check, so the view is still correct when
                // loading is skipped.
                photo.setVisibility(StringUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
                // The url is cached in the view's R.id.imageId tag. When a recycled row already
                // shows this url, both the Glide load and the listener setup are skipped. This
                // avoids a reload and a placeholder flicker while scrolling.
                if (!StringUtils.isEmpty(url)&&!url.equals(photo.getTag(R.id.imageId))){
                    photo.setVisibility(View.VISIBLE);
                    photo.setTag(R.id.imageId,url);
                    Glide.with(mContext)
                            .load(url)
                            .dontAnimate()
                            .placeholder(R.mipmap.common_ic_default_horizontal)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(photo);
                    photo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (images == null || images.size() <= 0) {
                                return;
                            } else {
                                ViewData bitmap = ClickUtil.getBitmap(0, photo);
                                // The cast requires getImages to return an ArrayList at runtime.
                                // Any other List type throws ClassCastException on click.
                                ImagePageActivity.startImagePagerActivity(mContext, (ArrayList<String>) images, 0, true, bitmap);
                            }
                        }
                    });
                }
            }else {
                photo.setVisibility(View.GONE);
                video.setVisibility(View.GONE);
                link.setVisibility(View.GONE);
                rv_photo.setVisibility(View.VISIBLE);

                // A new layout manager and photo adapter are created on every bind, so the grid
                // always reflects this item's list and not the recycled one.
                rv_photo.setLayoutManager(new GridLayoutManager(mContext, 3));
                DailyPhotoAdapter photoAdapter = new DailyPhotoAdapter(R.layout.item_daily_photo, images);
                photoAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (images == null || images.size() <= 0) {
                            return;
                        } else {
                            // ClickUtil.getBitmap is given the tapped cell's position and the
                            // grid. The result goes to the pager together with that position as
                            // the start page.
                            ViewData bitmap = ClickUtil.getBitmap(position, rv_photo);
                            ImagePageActivity.startImagePagerActivity(mContext, (ArrayList<String>) images, position, true, bitmap);
                        }
                    }
                });
                rv_photo.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        // Only the finger-up event is reported, so one tap gives one callback.
                        // Returning false leaves the event unconsumed, so the grid cells still
                        // receive it and the photo adapter's item click also runs.
                        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            int i = view.getId();
                            if (i == R.id.rv_photo) {
                                if (mRvPhotoListener != null)
                                    mRvPhotoListener.onClick(helper.getLayoutPosition() - 1);
                            }
                        }
                        return false;
                    }
                });
                // Keeping the nested grid out of touch-mode focus stops it from taking focus from
                // the outer list.
                rv_photo.setFocusableInTouchMode(false);
                photoAdapter.bindToRecyclerView(rv_photo);
            }
        }else if(showType==3){
            photo.setVisibility(View.GONE);
            rv_photo.setVisibility(View.GONE);
            video.setVisibility(View.VISIBLE);
            link.setVisibility(View.GONE);
            ImageView iv_video = video.findViewById(R.id.iv_video);
            // The video cover is loaded into the frame's own ImageView, and only that image opens
            // the player. showText is passed as the title and an empty string as the fourth
            // argument.
            ViewUtils.intoListIv(item.getVideoImg(), iv_video);

            iv_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AManager.getInstance().startClassVideoPlayActivity(mContext,item.getVideoSrc(),item.getShowText(),"",item.getVideoImg());
                }
            });
            // Only the video branch sets tv_desc. It is hidden when describe is empty.
            if(TextUtils.isEmpty(item.getDescribe())){
                desc.setVisibility(View.GONE);
            }else {
                desc.setText(item.getDescribe());
                desc.setVisibility(View.VISIBLE);
            }
        }else if(showType==4){
            photo.setVisibility(View.GONE);
            rv_photo.setVisibility(View.GONE);
            video.setVisibility(View.GONE);
            link.setVisibility(View.VISIBLE);
            // For article links, describe is used both as the page title passed to
            // startHtmlActivity and as the card's text.
            link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AManager.getInstance().startHtmlActivity(mContext,item.getH5Url(),item.getDescribe(),true);
                }
            });
            ImageView ivHead = link.findViewById(R.id.iv_head);
            TextView tvArticle = link.findViewById(R.id.tv_article);
            ViewUtils.intoListIv(item.getArticleImages(), ivHead);
            tvArticle.setText(item.getDescribe());
        }

        RecyclerView commentList = helper.getView(R.id.rv_comment);
        DailyDynamicInfo.ShowListBean dynamic = item.getDynamic();
        // The detail link is hidden first. It is shown again only by the three-comment check
        // below.
        helper.setGone(R.id.tv_detail,false);
        if(dynamic!=null){
            helper.setGone(R.id.tv_detail,false);
            int praiseNum = dynamic.getPraiseNum();
            // setVisible(false) makes the count invisible but keeps its space, so the like icon
            // does not shift. A count of 0 hides the number.
            if(praiseNum==0){
                helper.setVisible(R.id.tv_like,false);
            }else {
                helper.setText(R.id.tv_like,""+praiseNum);
                helper.setVisible(R.id.tv_like,true);
            }
            helper.setImageResource(R.id.iv_like, dynamic.isPraise() ? R.mipmap.ic_meet_liked : R.mipmap.iv_meet_un_like);
            // The follow button shows only when the user does not already follow and the post is
            // not their own. getPosterUid must not be null here, because equals is called on it.
            if(!dynamic.isConcern()&&!item.getPosterUid().equals(uid)){
                helper.setGone(R.id.iv_follow,true);
                helper.setImageResource(R.id.iv_follow,R.mipmap.ic_follow);
            }else {
                helper.setGone(R.id.iv_follow,false);
            }
            int commentNum = dynamic.getCommentNum();
            if(commentNum==0){
                // Zero comments shows a single space instead of "0", so the label stays empty.
                helper.setText(R.id.tv_comment," ");
            }else{
                helper.setText(R.id.tv_comment,""+commentNum);
            }
            int concernNum = dynamic.getConcernNum();
            // The follower label is built only for a positive count. For example, 5 gives the text
            // "5" followed by the follower suffix.
            if(concernNum>0){
                helper.setText(R.id.tv_follow,""+concernNum+"人已关注");
                helper.setGone(R.id.tv_follow,true);
            }else{
                helper.setGone(R.id.tv_follow,false);
            }
            commentList.setVisibility(View.VISIBLE);
            helper.setGone(R.id.v_line,true);
            commentList.setFocusableInTouchMode(false);
            commentList.setLayoutManager(new LinearLayoutManager(mContext));
            List<DailyDynamicInfo.ListBean> list = dynamic.getList();
            // An empty or null comment list hides the divider, while the list view itself stays
            // visible.
            if(CollectionsUtil.isListEmpty(list)){
                helper.setGone(R.id.v_line,false);
            }
            DailyCommentClassAdapter commentAdapter = new DailyCommentClassAdapter(R.layout.item_daily_comment_class, list);
            commentAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if(listener!=null){
                        // The comment is read again from item.getDynamic() at click time, at the
                        // tapped position. The row position is again reduced by one, as in the
                        // photo callback.
                        listener.onClick(helper.getLayoutPosition()-1,item.getDynamic().getList().get(position),item.getShowId(),view);
                    }
                }
            });
            commentList.setAdapter(commentAdapter);
            // "View all" appears only when exactly three comments are loaded and the total is
            // larger. For example, 3 loaded of 7 shows a link to all 7 comments, while 3 of 3
            // shows nothing.
            if(list!=null&&list.size()==3){
                if(commentNum>3){
                    helper.setGone(R.id.tv_detail,true);
                    helper.setText(R.id.tv_detail,"查看所有"+commentNum+"条评论");
                }
            }
        }else{
            // Without dynamic data, the row shows zero likes, zero comments and "0" followers,
            // hides the follow button and hides the comment list and divider.
            helper.setText(R.id.tv_like,"0");
            helper.setVisible(R.id.tv_like,true);
            helper.setImageResource(R.id.iv_like,R.mipmap.iv_meet_un_like);
            helper.setGone(R.id.iv_follow,false);
            helper.setGone(R.id.tv_follow,true);
            helper.setText(R.id.tv_comment,"0");
            helper.setText(R.id.tv_follow,"0人已关注");
            commentList.setVisibility(View.GONE);
            helper.setGone(R.id.v_line,false);
        }
        // These child ids are sent to the adapter's item-child click listener. The like target is
        // the ll_like container, not the icon.
        helper.addOnClickListener(R.id.tv_detail);
        helper.addOnClickListener(R.id.ll_like);
        helper.addOnClickListener(R.id.iv_follow);
        helper.addOnClickListener(R.id.tv_comment);
        helper.addOnClickListener(R.id.iv_avatar);
        helper.addOnClickListener(R.id.tv_name);

    }

    /**
     * Receives taps on one nested comment. It is called only when set.
     */
    private OnCommentClickListener listener;

    public void setOnCommentClickListener(OnCommentClickListener listener) {
        this.listener = listener;
    }

    /**
     * p is the row's layout position minus one, bean is the tapped comment, showPid is the post's
     * showId, and view is the tapped comment view.
     */
    public interface OnCommentClickListener{
        void onClick(int p, DailyDynamicInfo.ListBean bean, int showPid, View view);
    }

    /**
     * Receives the finger-up touch on a multi-image grid, with the row's layout position minus
     * one.
     */
    private OnRvPhotoListener mRvPhotoListener;

    public void setRvPhotoListener(OnRvPhotoListener rvPhotoListener) {
        mRvPhotoListener = rvPhotoListener;
    }

    /**
     * Holds a callback for a row position and its image list, as set by the host.
     */
    private OnPhotoClickListener photoListener;

    public void setPhotoListener(OnPhotoClickListener photoListener) {
        this.photoListener = photoListener;
    }

    public interface OnPhotoClickListener{
        void onClick(int p, List<String> images);
    }

    public interface OnRvPhotoListener{
        void onClick(int p);
    }

}
