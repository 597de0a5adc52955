/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.widget.adapter.IViewProviderListener (not
 * served): how an item view reports a click back to its list.
 */
package io.rong.imkit.widget.adapter;

public interface IViewProviderListener<T> {
    void onViewClick(int clickType, T data);
}
