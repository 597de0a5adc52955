/*
 * Gives a view holder a typed data binding that is created once, in the constructor, from the item
 * view and reused by every later read.
 */
package com.chad.library.adapter.base;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * 创建时通过DataBindingUtil.bind(view)绑定，再通过getBinding()方法获取使用
 */
public class BaseBindingVH<T extends ViewDataBinding> extends BaseViewHolder {
    private T binding;

    public BaseBindingVH(View view) {
        super(view);

        // If the view already has a binding, DataBindingUtil returns that one rather than creating
        // a second.
        binding = DataBindingUtil.bind(view);
    }
    public T getBinding(){ return binding; }

}
