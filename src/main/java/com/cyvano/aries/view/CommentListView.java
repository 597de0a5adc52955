/*
 * Renders a reply list as a vertical stack of comment rows, with one inflated item per reply.
 * setDatas stores the list and calls notifyDataSetChanged, which clears every child and rebuilds
 * the rows through getView. Each row's text view reports clicks, with its index and reply, to the
 * OnItemClickListener. The list and the listener are kept in fields and read only when rows are
 * built or clicked, so they can be set in either order.
 */
package com.cyvano.aries.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cyvano.aries.R;
import com.cyvano.aries.module.discuss.bean.DiscussDynamic;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.StringUtils;

public class CommentListView extends LinearLayout {

    private OnItemClickListener onItemClickListener;


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }


    private DiscussDynamic.DiscussDynamicList mDatas;

    public void setDatas(DiscussDynamic.DiscussDynamicList list) {
        // A null list is ignored, so the previous rows and data stay in place.
        if (list == null) return;
        this.mDatas = list;
        notifyDataSetChanged();
    }

    public DiscussDynamic.DiscussDynamicList getDatas() {
        return this.mDatas;
    }


    public CommentListView(Context context) {
        super(context);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initAttrs is an empty hook here, and the single-argument constructor does not call it.
        initAttrs(attrs);
    }


    public CommentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }


    protected void initAttrs(AttributeSet attrs) {
    }

    public void notifyDataSetChanged() {
        // Rows are rebuilt from scratch on every call. Children are removed first so a shorter
        // list leaves no stale rows, and an empty or missing list leaves the view blank.
        removeAllViews();
        if (mDatas == null || mDatas.getReplyOpenDtos().size() == 0) return;
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < mDatas.getReplyOpenDtos().size(); i++) {
            final View v = getView(i);
            // The row is inflated without a parent, so these params give it full width and wrap
            // height; index i keeps rows in list order.
            addView(v, i, params);
        }
    }

    private LayoutInflater layoutInflater;

    private View getView(final int position) {
        // The inflater is created once and reused for every row.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(getContext());
        }
        View view = layoutInflater.inflate(R.layout.layout_discuss_item_comment, null, false);

        TvReplyHtmlView tvCommentHtml = view.findViewById(R.id.commentTv);
        final DiscussDynamic.ReplyOpenDtos item = mDatas.getReplyOpenDtos().get(position);
        if (!StringUtils.isEmpty(item.atUserName)) {
            String contentHtml = "<font color='#4379B8'>" + item.userName + "</font>" + "@<font color='#4379B8'>" + item.atUserName + "</font>: " + item.content;

            // A reply that names an addressed user uses the two-user form; an empty name falls
            // back to the single-user form below.
            tvCommentHtml.setAtData(item.userName, item.userType, true, item.atUserName, item.atUserType, true,item.content);
        } else {
            tvCommentHtml.setData(item.userName, item.userType,true,item.content);
        }
        LogCatUtil.DLog("college-tag", "mDatas = " + item.content);
        tvCommentHtml.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so a listener set after the rows were
                // built still receives clicks.
                if (onItemClickListener != null) {

                    LogCatUtil.DLog("college-tag", "item = " + item.userName);
                    onItemClickListener.onItemClick(position, item);

                }
            }
        });

        return view;
    }


    public interface OnItemClickListener {

        void onItemClick(int position, DiscussDynamic.ReplyOpenDtos item);
    }
}
