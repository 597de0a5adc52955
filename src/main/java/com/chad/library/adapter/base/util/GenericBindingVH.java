package com.chad.library.adapter.base.util;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseViewHolder;

 /**
  * Package-private base holder that only carries the binding and mapper type parameters for
  * subclasses, adding no state or behavior of its own.
  */
 class GenericBindingVH<T extends ViewDataBinding, M extends DataBinderMapper> extends
        BaseViewHolder {


    GenericBindingVH(View itemView) {
        super(itemView);
    }
}
