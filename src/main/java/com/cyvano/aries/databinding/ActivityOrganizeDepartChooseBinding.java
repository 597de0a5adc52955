/*
 * Gives typed access to the two views of the activity_organize_depart_choose layout, a
 * RecyclerView and a TitleView, and creates or attaches that binding through the data binding
 * library. Each inflate or bind overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin, and the twin does the work in
 * ViewDataBinding. The layout declares no bound variables, so after creation callers only read the
 * two view fields.
 */
package com.cyvano.aries.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.widget.TitleView;
import com.cyvano.aries.R;

public abstract class ActivityOrganizeDepartChooseBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleView titleView;

  /**
   * Called by the generated implementation once it has located the views; _localFieldCount is the
   * number of observable fields it watches, and it is passed to ViewDataBinding unchanged.
   */
  protected ActivityOrganizeDepartChooseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, TitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @NonNull
  public static ActivityOrganizeDepartChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOrganizeDepartChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding; with attachToRoot true the inflated view is
    // added to root, and with it false root still supplies the layout parameters.
    return ViewDataBinding.<ActivityOrganizeDepartChooseBinding>inflateInternal(inflater, R.layout.activity_organize_depart_choose, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOrganizeDepartChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOrganizeDepartChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view is detached and gets no layout parameters from a
    // parent.
    return ViewDataBinding.<ActivityOrganizeDepartChooseBinding>inflateInternal(inflater, R.layout.activity_organize_depart_choose, null, false, component);
  }

  public static ActivityOrganizeDepartChooseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOrganizeDepartChooseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding already tied to this view or creates one; the cast holds only if the
    // view was inflated from activity_organize_depart_choose.
    return (ActivityOrganizeDepartChooseBinding)bind(component, view, R.layout.activity_organize_depart_choose);
  }
}
