// Stand-in for BaseRecyclerViewAdapterHelper 2.9's BaseMultiItemQuickAdapter, written from this
// project's callers: each item's MultiItemEntity.getItemType() picks the layout registered for it
// with addItemType().
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Inflates each item from the layout that addItemType() registered for its getItemType(). A null
 * item gets type -404, and a type with no layout throws IllegalStateException when its holder is
 * created.
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private static final int TYPE_NOT_FOUND = -404;

    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(@Nullable List<T> data) {
        super(data);
    }

    protected void addItemType(int type, @LayoutRes int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = getData().get(position);
        return item != null ? item.getItemType() : TYPE_NOT_FOUND;
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int layoutResId = layouts.get(viewType, 0);
        if (layoutResId == 0) {
            throw new IllegalStateException("no layout added for item type " + viewType);
        }
        return createBaseViewHolder(parent, layoutResId);
    }

    /** Removing an opened expandable item takes its shown sub items with it. */
    @Override
    public void remove(int position) {
        if (position < 0 || position >= getData().size()) {
            return;
        }
        T item = getData().get(position);
        if (item instanceof IExpandable && ((IExpandable) item).isExpanded()) {
            collapse(position + getHeaderLayoutCount());
        }
        super.remove(position);
    }
}
