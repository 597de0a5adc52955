/*
 * A ListView that shows section headers from a StickyListHeadersAdapter. setAdapter wraps that
 * adapter in SectionAdapter, which puts the header view above the first row of each section inside
 * one vertical LinearLayout per row. dispatchDraw then draws the header of the first visible row
 * over the rows at the top, shifted up when the next section's row comes within its height. The
 * cached header view and its id are reset whenever the adapter or its data changes.
 */
package com.aries.common.widget.stickylistheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * 带分组头的 ListView：每组第一项上方显示 adapter 给出的分组头（相邻两项 getHeaderId 不同即为新组），
 * 滚动时当前组的分组头停在列表顶部，被下一组的分组头推上去。
 */
public class StickyListHeadersListView extends ListView {

    private StickyListHeadersAdapter mStickyAdapter;
    private View mStickyHeader;
    /**
     * Long.MIN_VALUE means no cached header, so the next draw passes null to the adapter rather
     * than rebinding mStickyHeader.
     */
    private long mStickyHeaderId = Long.MIN_VALUE;
    private DataSetObserver mDelegateObserver;

    public StickyListHeadersListView(Context context) {
        super(context);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only this overload wraps the adapter and sets mStickyAdapter, which dispatchDraw and
     * isSectionStart read.
     */
    public void setAdapter(StickyListHeadersAdapter adapter) {
        if (mStickyAdapter != null && mDelegateObserver != null) mStickyAdapter.unregisterDataSetObserver(mDelegateObserver);
        mStickyAdapter = adapter;
        mStickyHeader = null;
        mStickyHeaderId = Long.MIN_VALUE;
        super.setAdapter(adapter == null ? null : new SectionAdapter(adapter));
    }

    public StickyListHeadersAdapter getStickyAdapter() {
        return mStickyAdapter;
    }

    /**
     * With header ids 1, 1, 2 the positions 0 and 2 start sections; mStickyAdapter must be set.
     */
    private boolean isSectionStart(int position) {
        return position == 0 || mStickyAdapter.getHeaderId(position) != mStickyAdapter.getHeaderId(position - 1);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mStickyAdapter == null || getChildCount() == 0) return;
        // The positions of list header views come first, so while one is at the top first is
        // negative and no sticky header is drawn.
        int first = getFirstVisiblePosition() - getHeaderViewsCount();
        if (first < 0 || first >= mStickyAdapter.getCount()) return;

        long headerId = mStickyAdapter.getHeaderId(first);
        // The cached view is offered for reuse only when its id matches; for a new section the
        // adapter gets null and builds one.
        View header = mStickyAdapter.getHeaderView(first, headerId == mStickyHeaderId ? mStickyHeader : null, this);
        if (header == null) return;
        mStickyHeader = header;
        mStickyHeaderId = headerId;
        // The header is not added to this list; it is only measured, laid out at the inner width
        // and drawn here.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        header.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        header.layout(0, 0, width, header.getMeasuredHeight());

        // 下一组的第一项靠近顶部时，把当前的分组头推上去
        int offset = 0;
        for (int i = 1; i < getChildCount(); i++) {
            int position = first + i;
            if (position >= mStickyAdapter.getCount()) break;
            if (isSectionStart(position)) {
                // Example: with a header 40 high and the next section's row at top 25, offset is
                // -15 and the header is drawn 15 pixels higher; a row at 40 or lower leaves it in
                // place.
                int top = getChildAt(i).getTop() - getPaddingTop();
                if (top < header.getMeasuredHeight()) {
                    offset = top - header.getMeasuredHeight();
                }
                break;
            }
        }
        // The clip keeps the header within its own height, and restoring the saved state leaves
        // the canvas as the rows left it.
        int save = canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop() + offset);
        canvas.clipRect(0, 0, width, header.getMeasuredHeight());
        header.draw(canvas);
        canvas.restoreToCount(save);
    }

    /**
     * 把每项包在一个竖直 LinearLayout 里，组内第一项在上方加上分组头
     */
    private class SectionAdapter extends BaseAdapter {
        private final StickyListHeadersAdapter mDelegate;

        SectionAdapter(StickyListHeadersAdapter delegate) {
            mDelegate = delegate;
            // The observer sits in the outer field so setAdapter can unregister it from the old
            // adapter; each change clears the header cache before passing the change on.
            mDelegateObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    mStickyHeaderId = Long.MIN_VALUE;
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    mStickyHeaderId = Long.MIN_VALUE;
                    notifyDataSetInvalidated();
                }
            };
            delegate.registerDataSetObserver(mDelegateObserver);
        }

        @Override
        public int getCount() {
            return mDelegate.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mDelegate.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mDelegate.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mDelegate.hasStableIds();
        }

        @Override
        public boolean isEnabled(int position) {
            return mDelegate.isEnabled(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mDelegate.areAllItemsEnabled();
        }

        @Override
        public int getViewTypeCount() {
            return mDelegate.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return mDelegate.getItemViewType(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout wrapper;
            View oldHeader = null;
            View oldItem = null;
            // The tag marks wrappers made here, so a convertView from anywhere else is never taken
            // apart.
            if (convertView instanceof LinearLayout && convertView.getTag() == SectionAdapter.class) {
                wrapper = (LinearLayout) convertView;
                // Two children mean header and item, one means item only; the old header is reused
                // only if this position also starts a section.
                if (wrapper.getChildCount() == 2) {
                    oldHeader = wrapper.getChildAt(0);
                    oldItem = wrapper.getChildAt(1);
                } else if (wrapper.getChildCount() == 1) {
                    oldItem = wrapper.getChildAt(0);
                }
                // The old children are detached first, because addView rejects a view that still
                // has a parent and the delegate may hand the same views back.
                wrapper.removeAllViews();
            } else {
                wrapper = new LinearLayout(parent.getContext());
                wrapper.setOrientation(LinearLayout.VERTICAL);
                wrapper.setTag(SectionAdapter.class);
            }
            if (isSectionStart(position)) {
                View header = mDelegate.getHeaderView(position, oldHeader, wrapper);
                if (header != null) {
                    wrapper.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
            View item = mDelegate.getView(position, oldItem, wrapper);
            wrapper.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return wrapper;
        }
    }
}
