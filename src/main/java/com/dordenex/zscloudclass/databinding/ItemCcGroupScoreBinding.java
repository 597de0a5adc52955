/*
 * Data-binding holder for one row laid out by item_cc_group_score: it keeps the row's views (a
 * nested RecyclerView, gold and silver count texts, name and order number) and the GroupScoreItem
 * bound to it. The static inflate and bind methods build it from that layout, and a concrete
 * subclass supplies setItem.
 */
package com.dordenex.zscloudclass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dordenex.zscloudclass.R;
import com.dordenex.zscloudclass.bean.CloudClassMessageBean;

public abstract class ItemCcGroupScoreBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvGoldCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSeq;

  @NonNull
  public final TextView tvSilverCount;

  /**
   * Read by getItem; it stays null until an item has been set.
   */
  @Bindable
  protected CloudClassMessageBean.GroupScoreItem mItem;

  /**
   * Stores the layout's views as final fields; the first three arguments pass unchanged to
   * ViewDataBinding.
   */
  protected ItemCcGroupScoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView tvGoldCount, TextView tvName, TextView tvSeq,
      TextView tvSilverCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvGoldCount = tvGoldCount;
    this.tvName = tvName;
    this.tvSeq = tvSeq;
    this.tvSilverCount = tvSilverCount;
  }

  /**
   * Abstract: the subclass binds the item to the views, and the item may be null.
   */
  public abstract void setItem(@Nullable CloudClassMessageBean.GroupScoreItem item);

  @Nullable
  public CloudClassMessageBean.GroupScoreItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemCcGroupScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, then inflates into root, attaching only if
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCcGroupScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCcGroupScoreBinding>inflateInternal(inflater, R.layout.item_cc_group_score, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCcGroupScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCcGroupScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add the root view itself.
    return ViewDataBinding.<ItemCcGroupScoreBinding>inflateInternal(inflater, R.layout.item_cc_group_score, null, false, component);
  }

  public static ItemCcGroupScoreBinding bind(@NonNull View view) {
    // Wraps a view already inflated from item_cc_group_score, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCcGroupScoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCcGroupScoreBinding)bind(component, view, R.layout.item_cc_group_score);
  }
}
