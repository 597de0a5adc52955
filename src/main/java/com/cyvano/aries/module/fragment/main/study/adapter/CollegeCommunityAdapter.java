/*
 * Binds each study-community post into a list row: author, optional company, text, one image or a
 * photo grid, an attached question with its first answer, counters, like state, and up to
 * maxDiscussShowCount replies in a nested list. BaseQuickAdapter calls convert for each row it
 * binds, and onBindViewHolder adds row-level long-press handling on top of that. A single shared
 * MotionEvent field is filled by the ACTION_DOWN touch listeners and handed to the long-click
 * callback, so the receiver knows where the press happened. Selection checkboxes write into each
 * item's isSendSelected flag, which getSelectIdStr later reads to build a comma-joined id list.
 */
package com.cyvano.aries.module.fragment.main.study.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.util.DateUtils;
import com.aries.common.util.DensityUtil;
import com.aries.common.util.ViewUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.ImagePageActivity;
import com.cyvano.aries.module.common.bean.ViewData;
import com.cyvano.aries.module.fragment.main.meet.adapter.DailyPhotoAdapter;
import com.cyvano.aries.module.fragment.main.newdiscovery.widget.ShadowLayout;
import com.cyvano.aries.module.fragment.main.study.bean.CommonCommunityListData;
import com.cyvano.aries.utils.ClickUtil;

import java.util.Date;

/**
 * describe 学习社区列表
 */

public class CollegeCommunityAdapter extends BaseQuickAdapter<CommonCommunityListData.CommonCommunityData, BaseViewHolder> {

    /**
     * Copy of the latest ACTION_DOWN seen on any row, text area or question card. It is shared by
     * all rows and overwritten on each press, so a long-click reports the touch that started it.
     * It stays null until the first press.
     */
    private MotionEvent event;

    /**
     * Receiver of long presses; while it is null, long presses are ignored by this adapter.
     */
    private OnRecyclerViewItemLongClick mOnRecyclerViewItemLongClick;
    /**
     * When true, every row shows its selection checkbox; setShowSelectButton rebinds all rows so
     * the change is visible at once.
     */
    private boolean showSelectButton;
    /**
     * Cap on inline replies per row and threshold for the "共N条回复" tip; with 5, a post with 8
     * replies shows 5 of them plus the tip.
     */
    private int maxDiscussShowCount = 5;

    /**
     * The course name label is shown only when this is true and the item has a non-empty course
     * name.
     */
    private boolean showCourseName;

    public CollegeCommunityAdapter(boolean showCourseName) {

        super(R.layout.item_college_community);
        this.showCourseName = showCourseName;
    }

    public void setmOnRecyclerViewItemLongClick(OnRecyclerViewItemLongClick mOnRecyclerViewItemLongClick) {
        this.mOnRecyclerViewItemLongClick = mOnRecyclerViewItemLongClick;
    }

    public boolean isShowSelectButton() {
        return showSelectButton;
    }

    public void setShowSelectButton(boolean showSelectButton) {
        this.showSelectButton = showSelectButton;
        notifyDataSetChanged();
    }

    /**
     * Takes effect on the next bind only, since this setter does not notify the adapter; set it
     * before data is shown or refresh the list afterwards.
     */
    public void setMaxDiscussShowCount(int n) {
        this.maxDiscussShowCount = n;
    }

    public int getMaxDiscussShowCount() {
        return maxDiscussShowCount;
    }

    /**
     * Walks every item, joins the ids of those with isSendSelected set, then drops the trailing
     * comma; selected ids 12 and 40 give "12,40," and then "12,40". With nothing selected the
     * result is empty.
     */
    public String getSelectIdStr() {

        StringBuilder output = new StringBuilder();
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isSendSelected) {

                output.append(ViewUtils.getContent(getData().get(i).id)).append(",");
            }
        }
        if (output.length() > 1) {
            output.deleteCharAt(output.length() - 1);
        }
        return output.toString();
    }


    @Override
    public void bindToRecyclerView(RecyclerView recyclerView) {
        super.bindToRecyclerView(recyclerView);

    }

    /**
     * The layout position is read at long-press time and includes header rows, so the header
     * count is subtracted to get the data index passed on.
     */
    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // Returns false so the touch still reaches click and long-click handling; its only job is
        // to keep a copy of the press, obtained because the framework recycles the event object it
        // passes in.
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    //记录长按弹窗信息
                    CollegeCommunityAdapter.this.event = MotionEvent.obtain(event);
                }
                return false;
            }
        });

        // A row-level long press reports isTextClick false, and returning false leaves the event
        // unconsumed.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if (mOnRecyclerViewItemLongClick != null) {
                    mOnRecyclerViewItemLongClick.onItemLongClick(v, event, holder.getLayoutPosition() - getHeaderLayoutCount(), false);
                }
                return false;
            }
        });
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CommonCommunityListData.CommonCommunityData item) {

        ViewUtils.intoUserIv(item.user.avatar, (ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name, ViewUtils.getContent(item.user.nickName));

        // Without a company, the company line is hidden and the name gets 8dp top and 3dp bottom
        // padding; with one, the name padding is reset to zero. Both branches set padding because
        // a recycled row may carry the other branch's value.
        if (TextUtils.isEmpty(item.userCompany.name)) {
            helper.setGone(R.id.tv_company_name, false);
            helper.getView(R.id.tv_name).setPadding(0, DensityUtil.dip2px(8), 0, DensityUtil.dip2px(3));
        } else {
            helper.setGone(R.id.tv_company_name, true);
            helper.setText(R.id.tv_company_name, item.userCompany.name);
            helper.getView(R.id.tv_name).setPadding(0, 0, 0, 0);
        }

        // The listener is replaced before setChecked so the programmatic check writes into the
        // current item; with the order swapped, a recycled row's old listener would copy this
        // item's state into the previous item.
        helper.setGone(R.id.cb_tohua, showSelectButton);
        ((CheckBox) helper.getView(R.id.cb_tohua)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                item.isSendSelected = ((CheckBox) helper.getView(R.id.cb_tohua)).isChecked();

            }
        });
        ((CheckBox) helper.getView(R.id.cb_tohua)).setChecked(item.isSendSelected);


        if (!TextUtils.isEmpty(item.content)) {

            helper.setGone(R.id.tv_content, true);
            // An isSentToHua of 0 shows plain text; any other value prefixes isSentToHuaStr as
            // "#…#" in blue. The body is HTML-escaped so characters such as < show literally, and
            // newlines become <br/> because Html.fromHtml treats them as ordinary whitespace.
            if (item.isSentToHua == 0) {

                helper.setText(R.id.tv_content, ViewUtils.getContent(item.content));
            } else {


                TextView contentTv = helper.getView(R.id.tv_content);
                contentTv.setText(Html.fromHtml("<font color=#537AA2>#" + item.isSentToHuaStr + "#</font>" + "<font color=#333333>" + TextUtils.htmlEncode(ViewUtils.getContent(item.content)).replaceAll("\n", "<br/>") + "</font>"));
            }
        } else {

            helper.setGone(R.id.tv_content, false);
        }
        // One image uses the single ImageView; two or more use a 3-column grid, where 5 images
        // fill two rows (3 + 2). A new DailyPhotoAdapter is built on every bind, so the grid
        // always matches the current item.
        if (item.imgs != null && item.imgs.size() > 0) {

            helper.setGone(R.id.fl_photo, true);
            if (item.imgs.size() == 1) {

                helper.setGone(R.id.rv_photo, false);
                helper.setGone(R.id.iv_photo, true);
                String imgurl = item.imgs.get(0).url;

                Glide.with(mContext).asBitmap().load(imgurl).placeholder(R.mipmap.common_ic_default_horizontal).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) helper.getView(R.id.iv_photo));
                ((ImageView) helper.getView(R.id.iv_photo)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The ClickUtil.getBitmap result for this view is passed to the pager
                        // together with all image URLs, which opens on index 0.
                        ViewData viewData = ClickUtil.getBitmap(0, (ImageView) helper.getView(R.id.iv_photo));
                        ImagePageActivity.startImagePagerActivity(mContext, item.getImageStringArray(), 0, true, viewData);
                    }
                });

            } else {


                helper.setGone(R.id.rv_photo, true);
                helper.setGone(R.id.iv_photo, false);
                final RecyclerView rvPhoto = helper.getView(R.id.rv_photo);
                rvPhoto.setLayoutManager(new GridLayoutManager(mContext, 3));
                DailyPhotoAdapter dailyPhotoAdapter = new DailyPhotoAdapter(R.layout.item_daily_photo, item.getImageStringArray());
                dailyPhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                        // The tapped grid index picks both the source cell in rvPhoto and the page
                        // the viewer opens on.
                        ViewData viewData = ClickUtil.getBitmap(position, rvPhoto);
                        ImagePageActivity.startImagePagerActivity(mContext, item.getImageStringArray(), position, true, viewData);
                    }
                });
                rvPhoto.setFocusableInTouchMode(false);
                dailyPhotoAdapter.bindToRecyclerView(rvPhoto);
            }
        } else {

            helper.setGone(R.id.fl_photo, false);
        }

        // Only the first attachment is used, and only when it has a body. Its question, answer
        // count and last answer time fill the question card, and its first discussion, if any, is
        // shown as a preview answer.
        if (item.attaches != null && item.attaches.size() > 0 && item.attaches.get(0).attachBody != null) {
            ((ShadowLayout) helper.getView(R.id.cl_answer_qustion)).invalidateShadow();
            helper.setGone(R.id.cl_answer_qustion, true);
            helper.setText(R.id.tv_question, ViewUtils.getContent(item.attaches.get(0).attachBody.content));
            helper.setText(R.id.tv_answer_count, "全部" + item.attaches.get(0).attachBody.discussCount + "个回答");
            helper.setText(R.id.tv_answer_date, "更新于 " + (DateUtils.generateTimeExculdeDay(new Date(item.attaches.get(0).attachBody.lastAnswerTime))));

            if (item.attaches.get(0).attachBody.discussList != null && item.attaches.get(0).attachBody.discussList.size() > 0) {
                helper.setGone(R.id.ll_answer, true);
                helper.setText(R.id.tv_answer, ViewUtils.getContent(item.attaches.get(0).attachBody.discussList.get(0).content));

            } else {

                helper.setGone(R.id.ll_answer, false);
            }

        } else {
            helper.setGone(R.id.cl_answer_qustion, false);
        }

        helper.setText(R.id.tv_date, DateUtils.generateTimeExculdeDay(new Date(item.createTime)));
        // The delete and comment controls follow the item's flags; the comment count text is set
        // even when that control is hidden.
        helper.setGone(R.id.tv_delete, item.canBeDeleted);
        helper.setGone(R.id.tv_comment, item.canBeDiscussed);
        helper.setText(R.id.tv_comment, ((String.valueOf(item.discussCount))));
        ImageView like = helper.getView(R.id.iv_like);
        helper.setText(R.id.tv_like, item.likeCount + "");
        helper.setText(R.id.tv_share, item.shareNum + "");
        helper.setText(R.id.tv_readcount, "阅读 " + item.viewNum);
        if (!TextUtils.isEmpty(item.courseName) && showCourseName) {

            helper.setGone(R.id.tv_cousename, true);
            helper.setText(R.id.tv_cousename, item.courseName);
        } else {

            helper.setGone(R.id.tv_cousename, false);
        }

        // These child clicks go to the adapter's item-child click listener; like is bound on the
        // ll_like container, not on the icon.
        helper.addOnClickListener(R.id.tv_comment);
        helper.addOnClickListener(R.id.ll_like);
        helper.addOnClickListener(R.id.tv_delete);
        helper.addOnClickListener(R.id.tv_share);


        if (item.like) {

            like.setImageResource(R.mipmap.ic_meet_liked);
        } else {

            like.setImageResource(R.mipmap.iv_meet_un_like);
        }

        // With no replies the whole reply area is hidden. Otherwise the tip shows only when the
        // count exceeds the cap: 8 > 5 shows "共8条回复", while 3 shows no tip.
        if (item.discussCount > 0) {
            helper.setGone(R.id.fl_more_comment_tip, true);
            if (item.discussCount > maxDiscussShowCount) {

                helper.setGone(R.id.tv_more_comment_tip, true);
                helper.setText(R.id.tv_more_comment_tip, "共" + item.discussCount + "条回复");
            } else {

                helper.setGone(R.id.tv_more_comment_tip, false);
            }

            // The nested list gets a fresh LinearLayoutManager and CommunityCommentAdapter on each
            // bind. A reply count above zero with an empty or null discussList hides the nested
            // list.
            RecyclerView recyclerView = helper.getView(R.id.rv_comment);
            if (item.discussList != null && item.discussList.size() > 0) {
                recyclerView.setFocusable(false);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                CommunityCommentAdapter communityCommentAdapter = new CommunityCommentAdapter();
                // subList replaces the item's own discussList with a view backed by the original
                // list, so later binds and other readers of discussList see the trimmed list.
                if (item.discussList.size() > maxDiscussShowCount) {

                    item.discussList = item.discussList.subList(0, maxDiscussShowCount);
                }
                communityCommentAdapter.setNewData(item.discussList);
                recyclerView.setAdapter(communityCommentAdapter);
            } else {
                recyclerView.setVisibility(View.GONE);
            }
        } else {

            helper.setGone(R.id.fl_more_comment_tip, false);
        }

        // Because this view is clickable, it takes the touch stream itself, so the row's recorder
        // does not see these presses; this listener keeps event current for the long press below.
        helper.getView(R.id.tv_content).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    //记录长按弹窗信息
                    CollegeCommunityAdapter.this.event = MotionEvent.obtain(event);
                }
                return false;
            }
        });

        // A tap on the text counts as a tap on the row, with the header-adjusted position. An item
        // click listener must be set, because the getter's result is used without a check.
        helper.getView(R.id.tv_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                getOnItemClickListener().onItemClick(CollegeCommunityAdapter.this, helper.itemView, helper.getLayoutPosition() - getHeaderLayoutCount());
            }
        });


        // Reports isTextClick true and returns true, so the press is consumed and no click follows
        // it.
        helper.getView(R.id.tv_content).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if (mOnRecyclerViewItemLongClick != null) {
                    mOnRecyclerViewItemLongClick.onItemLongClick(v, event, helper.getLayoutPosition() - getHeaderLayoutCount(), true);
                }
                return true;
            }
        });

        // The question card repeats the text area's wiring: it records the press, forwards taps as
        // row clicks, and reports long presses with isTextClick true.
        helper.getView(R.id.ll_question).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    //记录长按弹窗信息
                    CollegeCommunityAdapter.this.event = MotionEvent.obtain(event);
                }
                return false;
            }
        });

        helper.getView(R.id.ll_question).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                getOnItemClickListener().onItemClick(CollegeCommunityAdapter.this, helper.itemView, helper.getLayoutPosition() - getHeaderLayoutCount());
            }
        });


        helper.getView(R.id.ll_question).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if (mOnRecyclerViewItemLongClick != null) {
                    mOnRecyclerViewItemLongClick.onItemLongClick(v, event, helper.getLayoutPosition() - getHeaderLayoutCount(), true);
                }
                return true;
            }
        });

    }

    private void modifyChecked(String id, boolean isChecked) {

        int firstSelectedIndex = -1;
        for (int i = 0; i < getData().size(); i++) {

            CommonCommunityListData.CommonCommunityData data = getData().get(i);
            if (TextUtils.equals(data.id, id)) {
                firstSelectedIndex = i;
            } else if (firstSelectedIndex == -1 && isChecked) {

                data.isSendSelected = true;
            } else if (firstSelectedIndex > -1 && !isChecked) {

                data.isSendSelected = false;
            }
        }
    }


    /**
     * event is the press copy recorded by the touch listeners, position excludes header rows, and
     * isTextClick separates a text or question press from a row press.
     */
    public interface OnRecyclerViewItemLongClick {
        void onItemLongClick(View itemView, MotionEvent event, int position, boolean isTextClick);
    }

}
