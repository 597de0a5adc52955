/*
 * Base activity that inflates its layout through data binding. When its direct subclass names a
 * concrete view-model type, it obtains that view model from ViewModelProviders. onCreate then runs
 * initView, initData and initListener in that order. By default initData forwards to fillViewData,
 * the hook that subclasses fill.
 */
package com.aries.common.base;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.aries.common.base.ui.CommonBaseActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseBindingActivity<T extends ViewDataBinding, VM extends ViewModel> extends CommonBaseActivity {
    protected VM vm;
    protected T binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Class<VM> vmClass = getVmClass();
        // The check is false when the type argument is ViewModel itself, so vm stays null in that
        // case, and also when no type could be resolved.
        if (vmClass != null && !vmClass.isAssignableFrom(ViewModel.class)) {
            vm = ViewModelProviders.of(this).get(vmClass);
        }
        initView();
        initData();
        initListener();
    }

    // resolves the VM type argument declared by the direct subclass
    private Class<VM> getVmClass() {
        Class<VM> vmClass = null;
        Type tp = getClass().getGenericSuperclass();
        if (tp instanceof ParameterizedType) {
            Type[] types = ((ParameterizedType) tp).getActualTypeArguments();
            // Index 1 is VM and index 0 is the binding type T. A subclass that is itself generic
            // over VM yields a type variable here, not a Class, and so gets null.
            if (types[1] instanceof Class)
                vmClass = (Class<VM>) types[1];
        }
        return vmClass;
    }

    @Override
    protected void onInflaterWithDataBinding() {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
    }

    protected T getBinding() {
        return binding;
    }


    @Override
    protected void initView() {
    }

    public void initData() {
        fillViewData();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected int doGetLayoutResId() {
        return -1;
    }

    protected abstract int getLayoutId();

    protected void fillViewData() {
    }
}
