/*
 * Lays out tag views from a ListAdapter left to right, starting a new row when the next tag would
 * pass the content width, and tracks which tags are selected. setAdapter registers a
 * DataSetObserver, so every adapter change runs reloadData. reloadData rebuilds all children,
 * clears the selection and seeds it again from OnInitSelectedPosition. Clicks go through
 * onTagClick, which updates mCheckedPositions and the children's selected state by check mode,
 * then notifies the click and select listeners. onMeasure and onLayout apply the same wrapping
 * rule and must stay in step.
 */
package com.cyvano.aries.view.flowtag;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式标签：一行放不下时换行。标签由 ListAdapter 提供，
 * 选择模式为不可选、单选或多选，选中的标签 setSelected(true)
 */
public class FlowTagLayout extends ViewGroup {

    /**
     * Check modes: NONE never selects, SINGLE keeps at most one position, MULTI toggles each
     * position on its own.
     */
    public static final int FLOW_TAG_CHECKED_NONE = 0;
    public static final int FLOW_TAG_CHECKED_SINGLE = 1;
    public static final int FLOW_TAG_CHECKED_MULTI = 2;

    private ListAdapter mAdapter;
    private DataSetObserver mObserver;
    private int mTagCheckMode = FLOW_TAG_CHECKED_NONE;
    /**
     * Child indices of selected tags. They equal adapter positions because reloadData adds exactly
     * one child per position, in order.
     */
    private final List<Integer> mCheckedPositions = new ArrayList<>();
    private OnTagClickListener mOnTagClickListener;
    private OnTagSelectListener mOnTagSelectListener;

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Changing the mode neither reloads nor touches mCheckedPositions. It affects the next click
     * and the next reloadData.
     */
    public void setTagCheckedMode(int tagMode) {
        this.mTagCheckMode = tagMode;
    }

    public int getTagCheckedMode() {
        return mTagCheckMode;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.mOnTagClickListener = listener;
    }

    public void setOnTagSelectListener(OnTagSelectListener listener) {
        this.mOnTagSelectListener = listener;
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Unregisters from the previous adapter first, so that adapter's changes stop rebuilding this
     * layout. A null adapter leaves the layout empty.
     */
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null && mObserver != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        removeAllViews();
        mAdapter = adapter;
        if (mAdapter != null) {
            mObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    reloadData();
                }
            };
            mAdapter.registerDataSetObserver(mObserver);
            reloadData();
        }
    }

    private void reloadData() {
        // Every reload discards all children and the current selection, so selections made by
        // clicks are lost whenever the adapter notifies a change.
        removeAllViews();
        mCheckedPositions.clear();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            // convertView is always null here, so each tag view is created anew by the adapter.
            final View child = mAdapter.getView(i, null, this);
            // Initial selection applies only when a check mode is set and the adapter implements
            // OnInitSelectedPosition.
            boolean selected = mTagCheckMode != FLOW_TAG_CHECKED_NONE
                    && mAdapter instanceof OnInitSelectedPosition
                    && ((OnInitSelectedPosition) mAdapter).isSelectedPosition(i);
            // In SINGLE mode only the first position the adapter reports is kept. For example, if
            // positions 1 and 3 report true, only 1 is checked.
            if (selected && (mTagCheckMode == FLOW_TAG_CHECKED_MULTI || mCheckedPositions.isEmpty())) {
                mCheckedPositions.add(i);
                child.setSelected(true);
            }
            addView(child);
            // Captures this tag's child and position so a click maps back to the right index.
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClick(child, position);
                }
            });
        }
    }

    private void onTagClick(View child, int position) {
        if (mTagCheckMode == FLOW_TAG_CHECKED_SINGLE) {
            // Clicking the already checked tag in SINGLE mode clears it, leaving zero selections.
            // Clicking another tag moves the selection there.
            boolean wasChecked = mCheckedPositions.contains(position);
            for (Integer checked : mCheckedPositions) {
                // Stored positions are used directly as child indices.
                getChildAt(checked).setSelected(false);
            }
            mCheckedPositions.clear();
            if (!wasChecked) {
                mCheckedPositions.add(position);
                child.setSelected(true);
            }
        } else if (mTagCheckMode == FLOW_TAG_CHECKED_MULTI) {
            if (mCheckedPositions.contains(position)) {
                // Integer.valueOf forces List.remove(Object). remove(int) would drop the entry at
                // that list index instead.
                mCheckedPositions.remove(Integer.valueOf(position));
                child.setSelected(false);
            } else {
                mCheckedPositions.add(position);
                child.setSelected(true);
            }
        }
        if (mOnTagClickListener != null) {
            mOnTagClickListener.onItemClick(this, child, position);
        }
        if (mTagCheckMode != FLOW_TAG_CHECKED_NONE && mOnTagSelectListener != null) {
            // Listeners get a copy, so they cannot change the internal list. In MULTI mode the
            // order is click order, not position order. In NONE mode no select callback is made.
            mOnTagSelectListener.onItemSelect(this, new ArrayList<>(mCheckedPositions));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // maxLine is the content width. An UNSPECIFIED width means no limit, so every tag lands on
        // one row.
        int maxLine = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int totalHeight = 0;
        int maxWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Zero used width measures each child against the full parent spec. The margins come
            // from the MarginLayoutParams this layout forces on its children.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Wraps only when the row already holds a tag, so a tag wider than the line gets its
            // own row instead of leaving an empty one. Example with maxLine 300 and tags 120, 120
            // and 100: row one reaches 240, and the third tag wraps since 340 > 300.
            if (lineWidth + w > maxLine && lineWidth > 0) {
                maxWidth = Math.max(maxWidth, lineWidth);
                totalHeight += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += w;
            lineHeight = Math.max(lineHeight, h);
        }
        // The loop never closes the last row, so its width and height are added here.
        maxWidth = Math.max(maxWidth, lineWidth);
        totalHeight += lineHeight;
        // An EXACTLY width is used as given. Otherwise the width is the widest row plus horizontal
        // padding.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : maxWidth + getPaddingLeft() + getPaddingRight();
        // resolveSize uses an EXACTLY height as given and caps the content height at an AT_MOST
        // limit.
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // r - l is this view's width, so maxLine is the content's right edge in this view's own
        // coordinates.
        int maxLine = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Same rule as onMeasure: x > paddingLeft plays the role of lineWidth > 0.
            if (x + w > maxLine && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            // Places the child inside its margins at its measured size.
            child.layout(x + lp.leftMargin, y + lp.topMargin,
                    x + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    /**
     * These four overrides give every child MarginLayoutParams, which the casts in onMeasure and
     * onLayout rely on.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
