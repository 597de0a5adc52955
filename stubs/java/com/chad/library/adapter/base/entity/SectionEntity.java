// Stand-in for BaseRecyclerViewAdapterHelper 2.9's entity.SectionEntity, written from this
// project's callers: a row that is either a section header (with its text) or wraps a body item.
package com.chad.library.adapter.base.entity;

public abstract class SectionEntity<T> {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }
}
