/*
 * Declares the view holder for a questionnaire list row. It exposes the sequence TextView and
 * keeps two bindable variables: the QuestionnareListBean shown and the CcQuestionListAdapter host
 * that receives clicks. Static inflate and bind methods create or attach item_cc_quession through
 * ViewDataBinding. Callers set both item and host, since the subclass forwards clicks only when a
 * host is present.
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

import com.aries.chat.model.QuestionnareListBean;
import com.dordenex.zscloudclass.R;
import com.dordenex.zscloudclass.adapter.CcQuestionListAdapter;

public abstract class ItemCcQuessionBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvSeq;

  @Bindable
  protected QuestionnareListBean mItem;

  /**
   * The subclass reads this only when a click arrives, passing the row's item to it; a null host
   * makes clicks do nothing.
   */
  @Bindable
  protected CcQuestionListAdapter mHost;

  protected ItemCcQuessionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvSeq) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSeq = tvSeq;
  }

  /**
   * The setters are abstract so the subclass can set its dirty bits and schedule a rebind as well
   * as store the value.
   */
  public abstract void setHost(@Nullable CcQuestionListAdapter host);

  @Nullable
  public QuestionnareListBean getItem() {
    return mItem;
  }

  public abstract void setItem(@Nullable QuestionnareListBean item);

  @Nullable
  public CcQuestionListAdapter getHost() {
    return mHost;
  }

  @NonNull
  public static ItemCcQuessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application's default binding component; the overload that takes a component is
    // deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCcQuessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout parameters for the row.
    return ViewDataBinding.<ItemCcQuessionBinding>inflateInternal(inflater, R.layout.item_cc_quession, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCcQuessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCcQuessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view.
    return ViewDataBinding.<ItemCcQuessionBinding>inflateInternal(inflater, R.layout.item_cc_quession, null, false, component);
  }

  public static ItemCcQuessionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCcQuessionBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the ViewDataBinding found for this view and the item_cc_quession layout id.
    return (ItemCcQuessionBinding)bind(component, view, R.layout.item_cc_quession);
  }
}
