// Stand-in for BaseRecyclerViewAdapterHelper 2.9's entity.IExpandable, written from this
// project's callers: an item that can show its sub items under it; getLevel() is its depth
// (0 = top).
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
