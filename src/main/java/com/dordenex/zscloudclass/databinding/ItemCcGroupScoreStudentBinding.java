/*
 * Declares the typed view holder for the student row layout. It keeps the name TextView and the
 * bindable User item, and its static inflate and bind methods create or attach
 * item_cc_group_score_student through ViewDataBinding. They return the concrete subclass that
 * fills the views, and callers then pass data with setItem.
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

import com.aries.common.bean.GroupListBean;
import com.dordenex.zscloudclass.R;

public abstract class ItemCcGroupScoreStudentBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  /**
   * Holds the last value passed to setItem; getItem returns it and may return null.
   */
  @Bindable
  protected GroupListBean.User mItem;

  protected ItemCcGroupScoreStudentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
  }

  /**
   * Subclasses store the user, mark it dirty and schedule a rebind.
   */
  public abstract void setItem(@Nullable GroupListBean.User item);

  @Nullable
  public GroupListBean.User getItem() {
    return mItem;
  }

  @NonNull
  public static ItemCcGroupScoreStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application's default binding component; the overload that takes an explicit
    // component is marked deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCcGroupScoreStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the root view is added to root; with false, a non-null root only
    // supplies layout parameters.
    return ViewDataBinding.<ItemCcGroupScoreStudentBinding>inflateInternal(inflater, R.layout.item_cc_group_score_student, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCcGroupScoreStudentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCcGroupScoreStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container.
    return ViewDataBinding.<ItemCcGroupScoreStudentBinding>inflateInternal(inflater, R.layout.item_cc_group_score_student, null, false, component);
  }

  public static ItemCcGroupScoreStudentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCcGroupScoreStudentBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the ViewDataBinding lookup for this view and layout id; the view is
    // expected to come from that layout.
    return (ItemCcGroupScoreStudentBinding)bind(component, view, R.layout.item_cc_group_score_student);
  }
}
