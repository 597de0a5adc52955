/*
 * Declares the binding for one video row built from R.layout.item_cc_video. It exposes the tv1 and
 * tvSeq views, holds the bound item and host adapter, and offers static factories that either
 * inflate the layout or wrap an existing view. The subclass supplies setItem and setHost.
 */
package com.dordenex.tcc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordenex.tcc.R;
import com.dordenex.tcc.adapter.CcVideoListAdapter;
import com.dordenex.tcc.bean.CcVideoList;

public abstract class ItemCcVideoBinding extends ViewDataBinding {
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvSeq;

  /**
   * Read by the subclass on every binding pass and again at click time. It changes only through
   * setItem.
   */
  @Bindable
  protected CcVideoList.CcVideoInfo.CcVideoItem mItem;

  @Bindable
  protected CcVideoListAdapter mHost;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The two views arrive
   * already located by the subclass.
   */
  protected ItemCcVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tv1, TextView tvSeq) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tv1 = tv1;
    this.tvSeq = tvSeq;
  }

  public abstract void setItem(@Nullable CcVideoList.CcVideoInfo.CcVideoItem item);

  @Nullable
  public CcVideoList.CcVideoInfo.CcVideoItem getItem() {
    return mItem;
  }

  public abstract void setHost(@Nullable CcVideoListAdapter host);

  @Nullable
  public CcVideoListAdapter getHost() {
    return mHost;
  }

  @NonNull
  public static ItemCcVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates using the default DataBindingComponent held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCcVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCcVideoBinding>inflateInternal(inflater, R.layout.item_cc_video, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCcVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCcVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root to
    // a hierarchy itself.
    return ViewDataBinding.<ItemCcVideoBinding>inflateInternal(inflater, R.layout.item_cc_video, null, false, component);
  }

  public static ItemCcVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCcVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated from item_cc_video instead of inflating a new one.
    return (ItemCcVideoBinding)bind(component, view, R.layout.item_cc_video);
  }
}
