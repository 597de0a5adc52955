// Stand-in for BaseRecyclerViewAdapterHelper 2.9's entity.MultiItemEntity, written from this
// project's callers: an item that names its view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
