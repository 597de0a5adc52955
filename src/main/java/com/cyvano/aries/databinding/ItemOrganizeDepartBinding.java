/*
 * Declares the binding for the item_organize_depart layout, which has one bound variable, item, a
 * department tree node. The binding exposes no view fields, so callers work with it only through
 * setItem and getItem. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(), and the deprecated overloads call into ViewDataBinding.
 */
package com.cyvano.aries.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aries.common.bean.meetcircle.OrganizeDepartTreeBean;
import com.cyvano.aries.R;

public abstract class ItemOrganizeDepartBinding extends ViewDataBinding {
  /**
   * Holds the node last passed to setItem and is null until then; the generated implementation
   * reads it when it rebinds.
   */
  @Bindable
  protected OrganizeDepartTreeBean.OrganizeDepartTreeItem mItem;

  protected ItemOrganizeDepartBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation stores the node and schedules a rebind that updates the name text and the
   * image visibility.
   */
  public abstract void setItem(@Nullable OrganizeDepartTreeBean.OrganizeDepartTreeItem item);

  @Nullable
  public OrganizeDepartTreeBean.OrganizeDepartTreeItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemOrganizeDepartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOrganizeDepartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOrganizeDepartBinding>inflateInternal(inflater, R.layout.item_organize_depart, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOrganizeDepartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOrganizeDepartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<ItemOrganizeDepartBinding>inflateInternal(inflater, R.layout.item_organize_depart, null, false, component);
  }

  public static ItemOrganizeDepartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOrganizeDepartBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses the existing binding for the view if there is one, otherwise creates one; the view
    // must come from item_organize_depart.
    return (ItemOrganizeDepartBinding)bind(component, view, R.layout.item_organize_depart);
  }
}
