/*
 * Binds discussion posts into a list split into a leading hot block and a following latest block.
 * Each row works out which section header it shows from its layout position and the hotListCount
 * set by the owner. A bind fills the author, time, visibility tag, like and reply counts, the
 * reply list, and an image grid or single image. It also wires popups for the pin/essence menu and
 * the all/class label filter. User actions leave through onReplyClickListener or as child clicks
 * registered on the holder. The show flags are read on every bind, so they must be set before rows
 * are bound or refreshed.
 */
package com.cyvano.aries.module.discuss.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.util.DateUtils;
import com.aries.common.util.ViewUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.ImagePageActivity;
import com.cyvano.aries.module.common.bean.ViewData;
import com.cyvano.aries.module.discuss.bean.DiscussDetailsList;
import com.cyvano.aries.module.discuss.bean.DiscussDynamic;
import com.cyvano.aries.module.fragment.main.meet.adapter.DailyPhotoAdapter;
import com.cyvano.aries.utils.ClickUtil;
import com.cyvano.aries.view.CommentListView;
import com.cyvano.aries.view.DiscussLabelPwindow;
import com.cyvano.aries.view.DiscussSetPwindow;
import com.cyvano.aries.view.TvDrawableView;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.StringUtils;

import java.util.Date;

import org.xutils.common.util.DensityUtil;

public class DiscussListAdapter extends BaseQuickAdapter<DiscussDetailsList.DiscussDetails, BaseViewHolder> {

    private onReplyClickListener mListener;
    /**
     * Number of hot rows at the top of the list. Layout positions 1 to hotListCount count as hot
     * and later positions as latest; 0 means there is no hot block.
     */
    private int hotListCount;
    private boolean isShowMore = false;
    private boolean isShowClass = false;
    private boolean isShowFootClass = false;
    /**
     * Controls whether the hot section header appears on the first hot row. Defaults to true.
     */
    private boolean isShowTietle = true;
    //置顶  加精
    private boolean isShowSet = false;
    /**
     * Current user's id, read once from preferences at construction with an empty-string default.
     * It is compared with each item's uid to decide whether the delete button shows.
     */
    private String uid;
    /**
     * Shared filter choice for every row: 1 selects the all string and any other value the class
     * string, on both the header and footer labels. The label popups change it.
     */
    private int labelType = 1;

    public DiscussListAdapter(int layoutResId) {
        super(layoutResId);
        uid = PreferenceHelper.getString("user_info_id", "");
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DiscussDetailsList.DiscussDetails item) {
        // Rows are recycled and only some branches below turn these two views back on. Hiding them
        // first stops a row from keeping the more link or footer of the post it showed before.
        helper.getView(R.id.tv_more).setVisibility(View.GONE);
        helper.getView(R.id.rl_foot_title).setVisibility(View.GONE);
        //如果热门列表有数据
        if (hotListCount > 0) {
            //热门列表内
            if (helper.getLayoutPosition() <= hotListCount) {
                //如果是第一条，显示 "热门动态 "
                if (helper.getLayoutPosition() == 1) {
                    // Worked example with hotListCount 3: position 1 shows the hot header and
                    // possibly the more link, position 3 shows the footer label row, position 4
                    // shows the latest header, and every other row shows no header.
                    if (isShowTietle) {
                        helper.getView(R.id.rl_hot_title).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.rl_hot_title).setVisibility(View.GONE);
                    }

                    // With hotListCount 1 the first hot row is also the last one. The footer check
                    // is therefore repeated here as well as in the branch for later hot rows.
                    if (helper.getLayoutPosition() == hotListCount) {
                        if (isShowFootClass) {
                            helper.getView(R.id.rl_foot_title).setVisibility(View.VISIBLE);
                        } else {
                            helper.getView(R.id.rl_foot_title).setVisibility(View.GONE);
                        }

                    }

                    //隐藏 "最新动态"
                    helper.getView(R.id.rl_new_title).setVisibility(View.GONE);

                    // The more link appears only on the first hot row. Its click reaches
                    // onMoreClick only when a listener has been set.
                    if (isShowMore) {
                        //显示多少个热门动态
                        helper.getView(R.id.tv_more).setVisibility(View.VISIBLE);
                        helper.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mListener != null) {
                                    mListener.onMoreClick();
                                }
                            }
                        });
                    } else {
                        helper.getView(R.id.tv_more).setVisibility(View.GONE);
                    }
                } else {

                    // The last hot row, when it is not also the first, carries the footer label
                    // row if isShowFootClass is on.
                    if (helper.getLayoutPosition() == hotListCount) {
                        if (isShowFootClass) {
                            helper.getView(R.id.rl_foot_title).setVisibility(View.VISIBLE);
                        } else {
                            helper.getView(R.id.rl_foot_title).setVisibility(View.GONE);
                        }

                    }

                    //隐藏 "热门动态" 和 最新动态
                    helper.getView(R.id.rl_hot_title).setVisibility(View.GONE);
                    helper.getView(R.id.rl_new_title).setVisibility(View.GONE);

                }

            } else {
                //第一条是最新动态
                if (helper.getLayoutPosition() == hotListCount + 1) {
                    //显示 "最新动态 "
                    helper.getView(R.id.rl_hot_title).setVisibility(View.GONE);
                    // The row right after the hot block, for example position 4 when hotListCount
                    // is 3, opens the latest section.
                    helper.getView(R.id.rl_new_title).setVisibility(View.VISIBLE);
                } else {

                    //隐藏 "热门动态" 和 最新动态
                    helper.getView(R.id.rl_hot_title).setVisibility(View.GONE);
                    helper.getView(R.id.rl_new_title).setVisibility(View.GONE);
                }
            }
        } else {
            //热门列表没有数据
            //第一条是最新动态
            if (helper.getLayoutPosition() == 1) {
                //显示 "最新动态 "
                helper.getView(R.id.rl_hot_title).setVisibility(View.GONE);
                // With no hot rows, layout position 1 is the first latest row and carries the
                // latest header.
                helper.getView(R.id.rl_new_title).setVisibility(View.VISIBLE);
            } else {

                //隐藏 "热门动态" 和 最新动态
                helper.getView(R.id.rl_hot_title).setVisibility(View.GONE);
                helper.getView(R.id.rl_new_title).setVisibility(View.GONE);
            }
        }
        TextView tvInfoTag = helper.getView(R.id.tv_tag_info);
        tvInfoTag.setText(ViewUtils.getContent(item.flagName));
        //图片
        RecyclerView gridView = helper.getView(R.id.gridView);
        TextView tvDelete = helper.getView(R.id.tv_delete);
        ImageView ivSingleView = helper.getView(R.id.iv_single_view);
        //内容
        TextView tvContent = helper.getView(R.id.tv_discuss_content);
        //头像
        ImageView ivAvatar = helper.getView(R.id.iv_Avatar);
        //用户名
        TvDrawableView tvUserName = helper.getView(R.id.tv_username_with_tag);
        //时间
        TextView tvTime = helper.getView(com.lantalio.audio.R.id.tv_time);
        //来自
        TextView tvFrom = helper.getView(R.id.tv_tag_message);
        //评论数量
        TextView tvCommentsCount = helper.getView(R.id.tv_comment_count);
        //点赞数量
        TextView tvRaiseCount = helper.getView(R.id.tv_like_count);
        //点赞
        ImageView ivRaise = helper.getView(R.id.iv_raise);
        //回复布局
        LinearLayout llReplyItem = helper.getView(R.id.ll_reply_item);

        //更多回复
        RelativeLayout mRlMore = helper.getView(R.id.rl_more);

        // A post with no text, null or empty, hides the content view, so an image-only post shows
        // no blank text block.
        if (item.content != null && !item.content.equals("")) {
            tvContent.setText("" + ViewUtils.getContent(item.content));
            tvContent.setVisibility(View.VISIBLE);
        } else {
            tvContent.setVisibility(View.GONE);
        }
        //在首页显示的标签
        helper.setVisible(R.id.rl_label, isShowClass);

        // The label text is recomputed from the shared labelType on each bind. Any row rebound
        // after a label choice shows that choice.
        helper.setText(R.id.tv_label, labelType == 1 ? mContext.getString(R.string.discuss_all) : mContext.getString(R.string.discuss_class));
        helper.setText(R.id.tv_foot_label, labelType == 1 ? mContext.getString(R.string.discuss_all) : mContext.getString(R.string.discuss_class));

        // The set icon is visible only when isShowSet is on and showLimit is 1. isEssence 1 picks
        // the green image and 2 the red one; other values leave the image the view already holds.
        if (isShowSet) {
            //置顶  加精
            if (item.isEssence == 1) {
                helper.setImageResource(R.id.iv_discuss_set, R.mipmap.ic_discuss_green);
            } else if (item.isEssence == 2) {
                helper.setImageResource(R.id.iv_discuss_set, R.mipmap.ic_discuss_red);
            }

            if (item.showLimit == 1) {
                //全部可见
                helper.getView(R.id.iv_discuss_set).setVisibility(View.VISIBLE);
            } else if (item.showLimit == 2) {
                //仅讨论组可见
                helper.getView(R.id.iv_discuss_set).setVisibility(View.GONE);
            } else if (item.showLimit == 3) {
                //仅自己可见
                helper.getView(R.id.iv_discuss_set).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.iv_discuss_set).setVisibility(View.GONE);
            }

        } else {
            helper.getView(R.id.iv_discuss_set).setVisibility(View.GONE);
        }

        // The source tag shows the company string for showLimit 2 and the private string for 3. It
        // is hidden for 1 and for any other value.
        if (item.showLimit == 1) {
            //全部可见
            tvFrom.setVisibility(View.GONE);
        } else if (item.showLimit == 2) {
            //仅讨论组可见
            tvFrom.setVisibility(View.VISIBLE);
            tvFrom.setText(mContext.getString(R.string.discuss_company));
        } else if (item.showLimit == 3) {
            //仅自己可见
            tvFrom.setVisibility(View.VISIBLE);
            tvFrom.setText(mContext.getString(R.string.discuss_private));
        } else {
            tvFrom.setVisibility(View.GONE);
        }

        // 105dp is converted to pixels and passed as the name width, together with role, colour
        // and text size 15. A missing name passes an empty string so the role is still rendered.
        int width = DensityUtil.dip2px(105);
        if (!StringUtils.isEmpty(item.userName)) {
            tvUserName.setData(item.userName, item.userRole, width, true, "#333333", 15);
        } else {

            tvUserName.setData("", item.userRole, width, true, "#333333", 15);
        }

        // The delete button appears only when the post's uid equals the id read from preferences.
        if (item.uid.equals(uid)) {
            //是自己的动态   显示
            tvDelete.setVisibility(View.VISIBLE);
        } else {
            //不是自己的动态   隐藏
            tvDelete.setVisibility(View.GONE);
        }

        // createTime is used as epoch milliseconds for Date before DateUtils formats it.
        tvTime.setText(DateUtils.generateTimeExculdeDay(new Date(item.createTime)));

        // Glide caches both the source and the transformed avatar on disk, showing the default
        // avatar while loading. An empty URL sets the default directly.
        if (!StringUtils.isEmpty(item.userAvator)) {

            Glide.with(mContext).load(item.userAvator)
                    .placeholder(R.mipmap.iv_default_avator)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivAvatar);
        } else {
            ivAvatar.setImageResource(R.mipmap.iv_default_avator);
        }

        CommentListView listViewComment = helper.getView(R.id.ll_comment_listView);

        // The reply listener is replaced on every bind and reads helper.getLayoutPosition() at
        // click time. It therefore reports the row's current position along with the reply index
        // and the reply object.
        listViewComment.setOnItemClickListener(new CommentListView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, DiscussDynamic.ReplyOpenDtos item) {
                if (mListener != null) {
                    mListener.onReplyClick(helper.getLayoutPosition(), position, item);

                }
            }
        });

        // Each click builds a new pin/essence popup. The popup receives the item's isEssence and
        // the row's layout position, and hands that position back in onItemClick.
        helper.getView(R.id.iv_discuss_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DiscussSetPwindow popupWindow = new DiscussSetPwindow(mContext);
                popupWindow.update();
                popupWindow.setmItemClickListener(new DiscussSetPwindow.OnItemClickListener() {
                    @Override
                    public void onItemClick(int cardType, int position) {
                        // Menu choice 1 is reported as type 2 and any other choice as type 1. The
                        // comment id comes from getData().get(position - 1) because layout
                        // position 1 is the first data item; for example, position 4 reads data
                        // index 3.
                        if (cardType == 1) {
                            if (mListener != null) {
                                mListener.onPopWindowClick(2,
                                        getData().get(position - 1).commentId, position);
                            }

                        } else {
                            if (mListener != null) {
                                mListener.onPopWindowClick(1,
                                        getData().get(position - 1).commentId, position);
                            }
                        }

                    }
                });
                popupWindow.showPopupWindow(v, item.isEssence, helper.getLayoutPosition());
            }
        });

        // A choice from the header label popup is stored in labelType and written into both labels
        // of this row straight away, then sent to onLabelWindowClick. Other rows update only when
        // they are next bound.
        helper.getView(R.id.rl_label).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DiscussLabelPwindow popupWindow = new DiscussLabelPwindow(mContext);
                popupWindow.update();
                popupWindow.setmItemClickListener(new DiscussLabelPwindow.OnItemClickListener() {
                    @Override
                    public void onItemClick(int cardType) {
                        labelType = cardType;
                        helper.setText(R.id.tv_label, labelType == 1 ? mContext.getString(R.string.discuss_all) : mContext.getString(R.string.discuss_class));
                        helper.setText(R.id.tv_foot_label, labelType == 1 ? mContext.getString(R.string.discuss_all) : mContext.getString(R.string.discuss_class));
                        if (mListener != null) {
                            mListener.onLabelWindowClick(cardType);
                        }
                    }
                });
                popupWindow.showPopupWindow(helper.getView(R.id.rl_label), labelType);


            }
        });


        // The footer label popup behaves the same as the header one but is anchored to the footer
        // label view.
        helper.getView(R.id.rl_foot_label).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DiscussLabelPwindow popupWindow = new DiscussLabelPwindow(mContext);
                popupWindow.update();
                popupWindow.setmItemClickListener(new DiscussLabelPwindow.OnItemClickListener() {
                    @Override
                    public void onItemClick(int cardType) {
                        labelType = cardType;
                        helper.setText(R.id.tv_label, labelType == 1 ? mContext.getString(R.string.discuss_all) : mContext.getString(R.string.discuss_class));
                        helper.setText(R.id.tv_foot_label, labelType == 1 ? mContext.getString(R.string.discuss_all) : mContext.getString(R.string.discuss_class));
                        if (mListener != null) {
                            mListener.onLabelWindowClick(cardType);
                        }
                    }
                });
                popupWindow.showPopupWindow(helper.getView(R.id.rl_foot_label), labelType);
            }
        });
        //回复
        if (item.mReplys != null) {
            // The like icon follows the praise flag of the reply data.
            if (item.mReplys.praise) {
                ivRaise.setImageResource(R.mipmap.ic_meet_liked);
            } else {
                ivRaise.setImageResource(R.mipmap.iv_meet_un_like);
            }
            //评论数量
            tvCommentsCount.setText("" + item.mReplys.replyNum);

            // Counts of zero are hidden instead of being shown as "0"; likes are handled the same
            // way below.
            if (item.mReplys.replyNum == 0) {
                tvCommentsCount.setVisibility(View.GONE);
            } else {
                tvCommentsCount.setVisibility(View.VISIBLE);
            }
            //点赞数量
            tvRaiseCount.setText("" + item.mReplys.praiseNum);

            if (item.mReplys.praiseNum == 0) {
                tvRaiseCount.setVisibility(View.GONE);
            } else {
                tvRaiseCount.setVisibility(View.VISIBLE);
            }

            // The reply list shows only when replyNum is above zero, and CommentListView receives
            // the whole reply object.
            if (item.mReplys.replyNum > 0) {
                LogCatUtil.DLog("college-tag", "position = " + helper.getLayoutPosition() + "  item.mReplys  = " + item.mReplys.toString());
                llReplyItem.setVisibility(View.VISIBLE);
                //回复条目
                listViewComment.setDatas(item.mReplys);
                // The more-replies row never shows for 3 or fewer replies. Above that, it shows
                // only while fewer replies are loaded than replyNum: replyNum 5 with 3 loaded
                // shows it, and 5 of 5 hides it.
                if (item.mReplys.replyNum <= 3) {
                    //更多回复
                    mRlMore.setVisibility(View.GONE);
                } else {
                    if (listViewComment.getDatas().getReplyOpenDtos().size() < item.mReplys.replyNum) {
                        //更多回复
                        mRlMore.setVisibility(View.VISIBLE);
                    } else {
                        //更多回复
                        mRlMore.setVisibility(View.GONE);
                    }
                }

            } else {
                mRlMore.setVisibility(View.GONE);
                llReplyItem.setVisibility(View.GONE);
            }
        } else {
            // Without reply data the row falls back to the unliked icon and hides both counts, the
            // reply list and the more row.
            ivRaise.setImageResource(R.mipmap.iv_meet_un_like);
            tvCommentsCount.setVisibility(View.GONE);
            tvRaiseCount.setVisibility(View.GONE);
            mRlMore.setVisibility(View.GONE);
            llReplyItem.setVisibility(View.GONE);
        }


        // Images are laid out only for posts of type 2. Every other type hides both image views.
        if (item.type == 2) {
            //图片类型
            if (item.images != null && item.images.size() > 0) {

                if (item.images.size() > 1) {
                    ivSingleView.setVisibility(View.GONE);
                    gridView.setVisibility(View.VISIBLE);
                    // With several images, each bind creates a new 3-column grid manager and
                    // DailyPhotoAdapter. A tap opens ImagePageActivity at the tapped index,
                    // passing view data from ClickUtil.getBitmap for that grid cell.
                    gridView.setLayoutManager(new GridLayoutManager(mContext, 3));
                    DailyPhotoAdapter dailyPhotoAdapter = new DailyPhotoAdapter(R.layout.item_daily_photo, item.images);
                    dailyPhotoAdapter.bindToRecyclerView(gridView);
                    dailyPhotoAdapter.setOnItemClickListener(new OnItemClickListener() {

                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                            if (item.images != null && item.images.size() > 0) {
                                ViewData bitmap = ClickUtil.getBitmap(position, gridView);
                                ImagePageActivity.startImagePagerActivity(mContext, item.images, position, true, bitmap);
                            }
                        }
                    });
                } else {
                    // With exactly one image, the single ImageView replaces the grid and loads the
                    // image through Glide with automatic disk caching.
                    if (item.images.size() == 1) {
                        gridView.setVisibility(View.GONE);
                        ivSingleView.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(item.images.get(0))) {
                            Glide.with(mContext).load(item.images.get(0))
                                    .placeholder(R.mipmap.common_ic_default_horizontal)
                                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                    .into(ivSingleView);
                            ivSingleView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (item.images != null && item.images.size() > 0) {
                                        ViewData bitmap = ClickUtil.getBitmap(0, ivSingleView);
                                        ImagePageActivity.startImagePagerActivity(mContext, item.images, 0, true, bitmap);
                                    }
                                }
                            });
                        } else {
                            // An empty path shows the vertical default image and clears the click,
                            // so a recycled view cannot open another post's images.
                            ivSingleView.setImageResource(R.mipmap.common_ic_default_vertical);
                            ivSingleView.setOnClickListener(null);
                        }

                    }

                }
            } else {
                // A type 2 post with a null or empty image list hides both image views.
                ivSingleView.setVisibility(View.GONE);
                gridView.setVisibility(View.GONE);
            }


        } else {
            ivSingleView.setVisibility(View.GONE);
            gridView.setVisibility(View.GONE);
        }


        // These ids are registered as child clicks, so taps reach the item-child click listener
        // the owner sets on this adapter. None of these actions is handled inside the adapter.
        helper.addOnClickListener(R.id.rl_more);
        helper.addOnClickListener(R.id.ll_comment);
        helper.addOnClickListener(R.id.ll_raise);
        helper.addOnClickListener(R.id.tv_username_with_tag);
        helper.addOnClickListener(R.id.iv_Avatar);
        helper.addOnClickListener(R.id.tv_delete);


    }

    public void setOnReplyClickListener(onReplyClickListener listener) {
        mListener = listener;
    }

    public int getHotListCount() {
        return hotListCount;
    }

    /**
     * Section headers are derived from this count during each bind. Already bound rows change only
     * after the list is refreshed.
     */
    public void setHotListCount(int hotListCount) {
        this.hotListCount = hotListCount;
    }

    public boolean isShowMore() {
        return isShowMore;
    }

    public boolean isShowTietle() {
        return isShowTietle;
    }

    public void setShowTietle(boolean showTietle) {
        isShowTietle = showTietle;
    }

    public void setShowMore(boolean showMore) {
        isShowMore = showMore;
    }

    public boolean isShowSet() {
        return isShowSet;
    }

    public void setShowSet(boolean showSet) {
        isShowSet = showSet;
    }

    public boolean isShowClass() {
        return isShowClass;
    }

    public void setShowClass(boolean showClass) {
        isShowClass = showClass;
    }

    public int getLabelType() {
        return labelType;
    }

    /**
     * Only updates the field. Visible labels change when rows are next bound or when a label popup
     * is used.
     */
    public void setLabelType(int labelType) {
        this.labelType = labelType;
    }

    public boolean isShowFootClass() {
        return isShowFootClass;
    }

    public void setShowFootClass(boolean footClass) {
        isShowFootClass = footClass;
    }

    /**
     * Callbacks for actions handled inside the adapter. All of them are skipped while no listener
     * is set.
     */
    public interface onReplyClickListener {

        void onReplyClick(int discussPosition, int replyPosition, DiscussDynamic.ReplyOpenDtos replyList);

        void onMoreClick();

        /**
         * type is 1 or 2 as mapped in the pin menu, and dicussId receives the item's commentId.
         */
        void onPopWindowClick(int type, int dicussId, int position);

        void onLabelWindowClick(int type);
    }
}
