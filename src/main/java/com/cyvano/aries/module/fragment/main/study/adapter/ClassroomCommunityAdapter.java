/*
 * Binds community posts into list rows: the author header, optional topic-tagged text, either one
 * image or a three-column image grid, an attached question card, like, comment and delete actions,
 * and a capped number of nested replies. Touch listeners on the row, the text and the question
 * block each copy the latest ACTION_DOWN into one shared event field. The long-click callbacks
 * then hand that event to OnRecyclerViewItemLongClick, together with the header-adjusted position
 * and whether the text area was pressed. Selection checkboxes write straight into each item's
 * isSendSelected flag, which getSelectIdStr later joins into a comma-separated id string.
 */
package com.cyvano.aries.module.fragment.main.study.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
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
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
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
 * 点击回复 绑定 点击对应位置  longclick为长按事件
 * onItemLongClick(view,event position)
 */
public class ClassroomCommunityAdapter extends BaseQuickAdapter<CommonCommunityListData.CommonCommunityData, BaseViewHolder> {

    /**
     * Fixed at construction; the course label is shown only when this is true and the item has a
     * non-empty course name.
     */
    private boolean showCourseName;
    /**
     * Decoded lazily the first time a row needs it, then shared by every later row.
     */
    private BitmapDrawable likeDrawable;
    private BitmapDrawable unlikeDrawable;
    /**
     * Controls whether each row shows its cb_tohua checkbox.
     */
    private boolean showSelectButton;
    /**
     * Caps the nested replies shown per post, and is the threshold above which the total-reply tip
     * appears.
     */
    private int maxDiscussShowCount = 5;


    /**
     * 是否显示课程名
     *
     * @param showCourseName
     */
    public ClassroomCommunityAdapter(boolean showCourseName) {
        super(R.layout.item_classroom_community);
        this.showCourseName = showCourseName;

    }

    /**
     * 长按事件
     */
    private OnRecyclerViewItemLongClick mOnRecyclerViewItemLongClick;

    public void setmOnRecyclerViewItemLongClick(OnRecyclerViewItemLongClick onRecyclerViewItemLongClick) {
        mOnRecyclerViewItemLongClick = onRecyclerViewItemLongClick;
    }


    public boolean isShowSelectButton() {
        return showSelectButton;
    }

    /**
     * 显示多选按钮
     *
     * @param showSelectButton
     */
    public void setShowSelectButton(boolean showSelectButton) {
        this.showSelectButton = showSelectButton;
        // Rebinds every visible row so convert shows or hides each checkbox immediately.
        notifyDataSetChanged();
    }

    /**
     * Triggers no refresh, so the new cap applies only to rows bound afterwards.
     */
    public void setMaxDiscussShowCount(int maxDiscussShowCount) {
        this.maxDiscussShowCount = maxDiscussShowCount;
    }


    public int getMaxDiscussShowCount() {
        return maxDiscussShowCount;
    }

    /**
     * 获取选中项的id，以逗号分隔
     */
    public String getSelectIdStr() {
        // Example: items with ids a and b selected build "a,b,", and the trailing comma is then
        // removed to give "a,b"; with nothing selected the result is "".
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isSendSelected) {
                builder.append(ViewUtils.getContent(getData().get(i).id)).append(",");
            }
        }
        if (builder.length() > 1) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    @Override
    public void bindToRecyclerView(RecyclerView recyclerView) {
        super.bindToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // The parent bind runs convert first; the whole-row listeners are then replaced on every
        // bind, so a recycled holder never keeps callbacks from an earlier position.
        super.onBindViewHolder(holder, position);
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // The event is copied with obtain because the framework reuses the original
                    // after dispatch; the copy is shared by all rows, so the most recent press
                    // anywhere wins.
                    ClassroomCommunityAdapter.this.event = MotionEvent.obtain(event);
                }
                // Returning false lets the same touch continue on to click and long-click
                // handling.
                return false;
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Subtracting the header count turns the layout position into an index into
                // getData().
                if (mOnRecyclerViewItemLongClick != null) {
                    //false说明长按的不是正文
                    mOnRecyclerViewItemLongClick.onItemLongClick(v, event, holder.getLayoutPosition() - getHeaderLayoutCount(), false);
                }
                // Not consuming the long press means releasing the finger can still deliver a
                // normal click on the row.
                return false;
            }
        });
    }

    private MotionEvent event;

    /**
     * Holders are recycled, so each section both shows and hides its views and resets padding and
     * listeners, leaving nothing from the previously bound item.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final CommonCommunityListData.CommonCommunityData item) {

        //head
        ViewUtils.intoUserIv(item.user.avatar, (ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name, ViewUtils.getContent(item.user.nickName));
        // Without a company line, the name gets 8dp top and 3dp bottom padding; the else branch
        // resets it to zero for recycled rows.
        if (TextUtils.isEmpty(item.userCompany.name)) {//无公司名时调整名字的内边距
            helper.setGone(R.id.tv_company_name, false);
            helper.getView(R.id.tv_name).setPadding(0, DensityUtil.dip2px(8), 0, DensityUtil.dip2px(3));
        } else {
            helper.setGone(R.id.tv_company_name, true);
            helper.setText(R.id.tv_company_name, item.userCompany.name);
            helper.getView(R.id.tv_name).setPadding(0, 0, 0, 0);
        }
        //****显示选择框
        helper.setGone(R.id.cb_tohua, showSelectButton);
        ((CheckBox) helper.getView(R.id.cb_tohua)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener is installed before the setChecked call below, so the callback that
                // setChecked fires writes this item's own value back to it. In the reverse order,
                // the listener left over from the holder's previous item would overwrite that
                // item's flag.
                item.isSendSelected = ((CheckBox) helper.getView(R.id.cb_tohua)).isChecked();
            }
        });
        ((CheckBox) helper.getView(R.id.cb_tohua)).setChecked(item.isSendSelected);
        //content
        if (!TextUtils.isEmpty(item.content)) {
            helper.setGone(R.id.tv_content, true);
            // A value of 0 shows plain text; otherwise a coloured "#tag#" prefix is added. The
            // content is HTML-escaped so characters like < show literally, and newlines become
            // <br/> because Html.fromHtml would otherwise collapse them.
            if (item.isSentToHua == 0) {
                helper.setText(R.id.tv_content, ViewUtils.getContent(item.content));
            } else {
                ((TextView) helper.getView(R.id.tv_content)).setText(Html.fromHtml("<font color=#537AA2>#" + item.isSentToHuaStr + "#</font>" +
                        "<font color=#333333>" + TextUtils.htmlEncode(ViewUtils.getContent(item.content)).replaceAll("\n", "<br/>") + "</font>"));


            }
        } else {
            helper.setGone(R.id.tv_content, false);
        }
        //图片
        if (item.imgs != null && item.imgs.size() > 0) {
            helper.setGone(R.id.fl_photo, true);
            // A single image is shown in one large ImageView; two or more go into the grid in the
            // else branch.
            if (item.imgs.size() == 1) {
                helper.setGone(R.id.rv_photo, false);
                helper.setGone(R.id.iv_photo, true);
                String imgUrl = item.imgs.get(0).url;
                Glide.with(mContext).asBitmap().load(imgUrl)
                        .placeholder(R.mipmap.common_ic_default_horizontal)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new BitmapImageViewTarget((ImageView) helper.getView(R.id.iv_photo)) {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                ((ImageView) helper.getView(R.id.iv_photo)).setImageBitmap(resource);
                            }
                        });
                ((ImageView) helper.getView(R.id.iv_photo)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewData viewData = ClickUtil.getBitmap(0, (ImageView) helper.getView(R.id.iv_photo));
                        // Tapping the single image opens the pager at index 0 over all of the
                        // post's image URLs.
                        ImagePageActivity.startImagePagerActivity(mContext, item.getImageStringArray(), 0, true, viewData);
                    }
                });
            } else {
                helper.setGone(R.id.rv_photo, true);
                helper.setGone(R.id.iv_photo, false);
                final RecyclerView rvPhoto = helper.getView(R.id.rv_photo);
                // A fresh layout manager and DailyPhotoAdapter are created on every bind,
                // replacing whatever the recycled grid held.
                rvPhoto.setLayoutManager(new GridLayoutManager(mContext, 3));
                DailyPhotoAdapter adapter = new DailyPhotoAdapter(R.layout.item_daily_photo, item.getImageStringArray());
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Here the position is the tapped image's index inside the grid, so the
                        // pager opens on that image.
                        ViewData viewData = ClickUtil.getBitmap(position, rvPhoto);
                        ImagePageActivity.startImagePagerActivity(mContext, item.getImageStringArray(), position, true, viewData);
                    }
                });
                // Keeps the nested grid from taking focus when touched.
                rvPhoto.setFocusableInTouchMode(false);
                adapter.bindToRecyclerView(rvPhoto);
            }
        } else {
            helper.setGone(R.id.fl_photo, false);
        }
        //答疑
        if (item.attaches != null && item.attaches.size() > 0 && item.attaches.get(0).attachBody != null) {
            ((ShadowLayout) helper.getView(R.id.cl_answer_qustion)).invalidateShadow();
            // Only the first attachment is used, and the card appears only when that attachment
            // has a body.
            helper.setGone(R.id.cl_answer_qustion, true);
            helper.setText(R.id.tv_question, ViewUtils.getContent(item.attaches.get(0).attachBody.content));
            helper.setText(R.id.tv_answer_count, "全部" + item.attaches.get(0).attachBody.discussCount + "个回答");
            // The timestamp is passed to new Date as milliseconds since the epoch, the same as
            // createTime below.
            helper.setText(R.id.tv_answer_date, "更新于 " + DateUtils.generateTimeExculdeDay(new Date(item.attaches.get(0).attachBody.lastAnswerTime)));
            // Only the first discussion entry is shown, as a preview answer.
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

        // Each action button's visibility comes straight from the item's permission flags.
        helper.setGone(R.id.tv_delete, item.canBeDeleted);
        helper.setGone(R.id.tv_comment, item.canBeDiscussed);
        TextView view = helper.getView(R.id.tv_like);
        helper.setGone(R.id.tv_like, item.canBeLiked);
        // Appending "" makes the count a string, so setText does not treat the int as a string
        // resource id.
        helper.setText(R.id.tv_like, item.likeCount + "");
        if (!TextUtils.isEmpty(item.courseName) && showCourseName) {
            helper.setGone(R.id.tv_cousename, true);
            helper.setText(R.id.tv_cousename, item.courseName);
        } else {
            helper.setGone(R.id.tv_cousename, false);
        }
        // These child views report clicks through the adapter's item-child click listener instead
        // of handlers set up here.
        helper.addOnClickListener(R.id.tv_comment);
        helper.addOnClickListener(R.id.tv_like);
        helper.addOnClickListener(R.id.tv_delete);
        //点赞
        if (item.like) {
            if (likeDrawable == null) {
                likeDrawable = new BitmapDrawable(mContext.getResources(),
                                BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.list_like));
                // setCompoundDrawables draws using the drawable's existing bounds, so the bounds
                // must be set to the intrinsic size or the icon would not show.
                likeDrawable.setBounds(0, 0, likeDrawable.getIntrinsicWidth(), likeDrawable.getIntrinsicHeight());
            }
            view.setCompoundDrawables(likeDrawable, null, null, null);
        } else {
            if (unlikeDrawable == null) {
                unlikeDrawable = new BitmapDrawable(mContext.getResources(),
                        BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.list_nolike));
                unlikeDrawable.setBounds(0, 0, unlikeDrawable.getIntrinsicWidth(), unlikeDrawable.getIntrinsicHeight());
            }
            view.setCompoundDrawables(unlikeDrawable, null, null, null);
        }
        // Example with a cap of 5: discussCount 8 shows "共8条回复" and lists 5 replies, while
        // discussCount 3 hides the tip and lists all 3.
        if (item.discussCount > 0) {
            helper.setGone(R.id.fl_more_comment_tip, true);
            if (item.discussCount > maxDiscussShowCount) {
                helper.setGone(R.id.tv_more_comment_tip, true);
                helper.setText(R.id.tv_more_comment_tip, "共" + item.discussCount + "条回复");
            } else {
                helper.setGone(R.id.tv_more_comment_tip, false);
            }
            //显示评论
            RecyclerView rvComment = (RecyclerView) helper.getView(R.id.rv_comment);
            if (item.discussList != null && item.discussList.size() > 0) {
                rvComment.setFocusable(false);
                rvComment.setVisibility(View.VISIBLE);
                rvComment.setLayoutManager(new LinearLayoutManager(mContext));
                CommunityCommentAdapter commentAdapter = new CommunityCommentAdapter();
                if (item.discussList.size() > maxDiscussShowCount) {
                    // The shortened subList replaces the item's own list, so the dropped replies
                    // stay gone on later binds even if the cap is raised.
                    item.discussList = item.discussList.subList(0, maxDiscussShowCount);
                }
                commentAdapter.setNewData(item.discussList);
                rvComment.setAdapter(commentAdapter);
            } else {
                // The count can be positive while the list is empty; only the nested list is
                // hidden then, and the tip frame stays visible.
                rvComment.setVisibility(View.GONE);
            }
        } else {
            helper.setGone(R.id.fl_more_comment_tip, false);
        }
        //点击,长按
        helper.getView(R.id.tv_content).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The clickable text view handles its own touches, so the row's touch listener
                // never sees these presses; the press must be recorded here for the long-click to
                // report it.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ClassroomCommunityAdapter.this.event = MotionEvent.obtain(event);
                }
                return false;
            }
        });
        helper.getView(R.id.tv_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the text is reported as a click on the whole item, using the
                // header-adjusted position.
                getOnItemClickListener().onItemClick(ClassroomCommunityAdapter.this,
                        helper.itemView, helper.getLayoutPosition() - getHeaderLayoutCount());
            }
        });
        helper.getView(R.id.tv_content).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnRecyclerViewItemLongClick != null) {
                    //+true说明是点击的内容
                    mOnRecyclerViewItemLongClick.onItemLongClick(v, event, helper.getLayoutPosition() - getHeaderLayoutCount(), true);
                }
                // Consuming the long press stops a click from also firing when the finger is
                // released.
                return true;
            }
        });

        // The question block records presses and reports clicks and long-clicks the same way as
        // the text, also flagged as content.
        helper.getView(R.id.ll_question).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ClassroomCommunityAdapter.this.event = MotionEvent.obtain(event);
                }
                return false;
            }
        });
        helper.getView(R.id.ll_question).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOnItemClickListener().onItemClick(ClassroomCommunityAdapter.this,
                        helper.itemView, helper.getLayoutPosition() - getHeaderLayoutCount());
            }
        });
        helper.getView(R.id.ll_question).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnRecyclerViewItemLongClick != null) {
                    //+true说明是点击的内容
                    mOnRecyclerViewItemLongClick.onItemLongClick(v, event, helper.getLayoutPosition() - getHeaderLayoutCount(), true);
                }
                return true;
            }
        });
    }

    /**
     * 以指定id的项为界，选中时勾选其前面的项，取消时取消其后面的项
     */
    private void modifyChecked(String currId, boolean isChecked) {
        // Example: for ids a, b, c, d and currId c, checking sets a and b to true, while
        // unchecking clears only d. If currId is absent, checking selects every item and
        // unchecking changes nothing.
        int currIndex = -1;
        for (int i = 0; i < getData().size(); i++) {
            CommonCommunityListData.CommonCommunityData item = getData().get(i);
            if (TextUtils.equals(item.id, currId)) {
                currIndex = i;
            } else if (currIndex == -1 && isChecked) {
                item.isSendSelected = true;
            } else if (currIndex > -1 && !isChecked) {
                item.isSendSelected = false;
            }
        }
    }

    /**
     * 长按事件的接口
     */
    public interface OnRecyclerViewItemLongClick {
        /**
         * item长按
         *
         * @param view     被长按的视图
         * @param event    长按的event
         * @param position 长按的位置
         * @param isText   是否是正文
         */
        void onItemLongClick(View view, MotionEvent event, int position, boolean isText);
    }

}
