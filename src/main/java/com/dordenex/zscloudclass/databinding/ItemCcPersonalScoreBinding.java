/*
 * Declares the view holder for the personal score row. Five views reached by id (avatar,
 * description, gold count, sequence, silver count) are exposed as public final fields, and a
 * bindable UserScoreItem is kept for the subclass to render. Static inflate and bind methods
 * create or attach item_cc_personal_score through ViewDataBinding and return the concrete
 * subclass; callers then pass data through setItem.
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

import com.aries.common.widget.CircleImageView;
import com.dordenex.zscloudclass.R;
import com.dordenex.zscloudclass.bean.CloudClassMessageBean;

public abstract class ItemCcPersonalScoreBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGoldCount;

  @NonNull
  public final TextView tvSeq;

  @NonNull
  public final TextView tvSilverCount;

  /**
   * Holds the last value given to setItem, which getItem returns; it may be null.
   */
  @Bindable
  protected CloudClassMessageBean.UserScoreItem mItem;

  /**
   * The views arrive already located by the subclass, which passes zero for _localFieldCount
   * because it observes no fields.
   */
  protected ItemCcPersonalScoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView ivAvatar, TextView tvDesc, TextView tvGoldCount, TextView tvSeq,
      TextView tvSilverCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.tvDesc = tvDesc;
    this.tvGoldCount = tvGoldCount;
    this.tvSeq = tvSeq;
    this.tvSilverCount = tvSilverCount;
  }

  /**
   * Implementations store the item, set their dirty bit and schedule a rebind.
   */
  public abstract void setItem(@Nullable CloudClassMessageBean.UserScoreItem item);

  @Nullable
  public CloudClassMessageBean.UserScoreItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemCcPersonalScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application's default binding component; the overload that takes a component is
    // deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCcPersonalScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the root view is added to root; with false, a non-null root only
    // supplies layout parameters.
    return ViewDataBinding.<ItemCcPersonalScoreBinding>inflateInternal(inflater, R.layout.item_cc_personal_score, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCcPersonalScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCcPersonalScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<ItemCcPersonalScoreBinding>inflateInternal(inflater, R.layout.item_cc_personal_score, null, false, component);
  }

  public static ItemCcPersonalScoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCcPersonalScoreBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the ViewDataBinding found for this view and the item_cc_personal_score layout id.
    return (ItemCcPersonalScoreBinding)bind(component, view, R.layout.item_cc_personal_score);
  }
}
