/*
 * Exposes the views of the item_global_work layout (a ConstraintLayout, an ImageView and two
 * TextViews) together with one bound variable, item, which holds a task list entry. Callers create
 * the binding with inflate or attach it to an existing view with bind. Each convenience overload
 * routes to a deprecated overload with the default component, which defers to ViewDataBinding.
 * Setting item through setItem marks the binding dirty, so the generated implementation refreshes
 * the views on its next pass.
 */
package com.cyvano.aries.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvano.aries.R;
import com.cyvano.aries.module.newaries.databean.SchoolbagStudentTaskListTemp;

public abstract class ItemGlobalWorkBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  /**
   * Holds the last value passed to setItem and is null until then; the implementation reads it
   * when it rebinds, and getItem returns it.
   */
  @Bindable
  protected SchoolbagStudentTaskListTemp.SchoolbagStudentTaskList mItem;

  protected ItemGlobalWorkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cl2, ImageView iv1, TextView tv1, TextView tv2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cl2 = cl2;
    this.iv1 = iv1;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  /**
   * Implemented by the generated subclass, which stores the value and schedules a rebind; null is
   * accepted, and the image is then hidden.
   */
  public abstract void setItem(
      @Nullable SchoolbagStudentTaskListTemp.SchoolbagStudentTaskList item);

  @Nullable
  public SchoolbagStudentTaskListTemp.SchoolbagStudentTaskList getItem() {
    return mItem;
  }

  @NonNull
  public static ItemGlobalWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGlobalWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the parent with attachToRoot false gives the row correct layout parameters without
    // adding it to the parent.
    return ViewDataBinding.<ItemGlobalWorkBinding>inflateInternal(inflater, R.layout.item_global_work, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGlobalWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGlobalWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGlobalWorkBinding>inflateInternal(inflater, R.layout.item_global_work, null, false, component);
  }

  public static ItemGlobalWorkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGlobalWorkBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding already tied to the view or creates one; the view must have been
    // inflated from item_global_work.
    return (ItemGlobalWorkBinding)bind(component, view, R.layout.item_global_work);
  }
}
